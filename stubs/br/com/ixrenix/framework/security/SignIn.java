/*
 * STAND-IN for the product's sign-in service, which this module cannot have here. It asks for no
 * password: it opens the user session of the stored ApplicationUser whose login framework.properties
 * names (user.login).
 */
package br.com.ixrenix.framework.security;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.service.ServiceManager;
import br.com.ixrenix.framework.security.entities.ApplicationUser;

public class SignIn {

	public static UserSession signIn(final ServiceManager serviceManager) throws BusinessException {
		final String login = serviceManager.getSetting("user.login");
		ApplicationUser user = (ApplicationUser) serviceManager.runInTransaction(null, session -> session
				.createQuery("from ApplicationUser user where user.login = :login")
				.setParameter("login", login).uniqueResult());
		if (user == null) {
			throw new BusinessException(MessageList.createSingleInternalError(new IllegalStateException("No stored user " + login)));
		}
		return new UserSession(user);
	}
}
