package br.com.ixrenix.framework.core.test;

import br.com.ixrenix.framework.core.service.ServiceManager;

import junit.framework.TestCase;

import org.junit.Before;

/**
 * Base of the tests that call services. It runs under JUnit 3 and, through @Before, JUnit 4.
 */
public class ServiceBasicTest extends TestCase {

	protected ServiceManager serviceManager;

	@Before
	public void setUp() throws Exception {
		serviceManager = ServiceManager.getInstance();
	}
}
