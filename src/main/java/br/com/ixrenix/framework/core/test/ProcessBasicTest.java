/*
 * Before each test, gets the services and signs in. It then walks from the concrete test class up
 * to this one for a field named process, filling it with the process registered under the field
 * type's simple name.
 */
package br.com.ixrenix.framework.core.test;

import br.com.ixrenix.framework.core.process.ProcessManager;
import br.com.ixrenix.framework.security.SignIn;
import br.com.ixrenix.framework.security.UserSession;

import java.lang.reflect.Field;

import org.junit.Before;

/**
 * Signs in and fills the test's process field with the process named after the field's type.
 */
public class ProcessBasicTest extends ServiceBasicTest {

	protected UserSession userSession;

	@Before
	public void setUp() throws Exception {
		super.setUp();
		userSession = SignIn.signIn(serviceManager);
		for (Class type = getClass(); type != ProcessBasicTest.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getName().equals("process")) {
					field.setAccessible(true);
					field.set(this, ProcessManager.getInstance().createProcessByName(field.getType().getSimpleName(), userSession));
					// Only the first such field, nearest the concrete class, is filled.
					return;
				}
			}
		}
	}
}
