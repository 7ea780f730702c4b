package br.com.ixrenix.basic;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.framework.security.entities.ApplicationUser;

import org.junit.Test;

/**
 * Seeds what the modules read from the basic module: the application user whose login the
 * settings name.
 */
public class PopularTabelas extends ServiceBasicTest {

	@Test
	public void popular() throws BusinessException {
		IEntity user = UtilsCrud.create(this.serviceManager, ApplicationUser.class, null);
		user.setPropertyValue("login", this.serviceManager.getSetting("user.login"));
		UtilsCrud.update(this.serviceManager, user, null);
	}

}
