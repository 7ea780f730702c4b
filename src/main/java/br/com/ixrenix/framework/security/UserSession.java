package br.com.ixrenix.framework.security;

import br.com.ixrenix.framework.security.entities.ApplicationUser;

/**
 * The signed-in user, handed to every process.
 */
public class UserSession {

	private ApplicationUser user;

	public UserSession(ApplicationUser user) {
		this.user = user;
	}

	public ApplicationUser getUser() {
		return user;
	}
}
