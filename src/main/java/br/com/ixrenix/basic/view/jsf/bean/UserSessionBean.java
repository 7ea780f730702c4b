/*
 * Signs in once through SignIn, using the process manager's service manager, and caches the
 * resulting UserSession in a field; business errors are rethrown as a ProcessException.
 */
package br.com.ixrenix.basic.view.jsf.bean;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.process.ProcessException;
import br.com.ixrenix.framework.core.process.ProcessManager;
import br.com.ixrenix.framework.security.SignIn;
import br.com.ixrenix.framework.security.UserSession;

/**
 * Session-scoped bean holding the signed-in user's session, opened on first use.
 */
public class UserSessionBean
{
    private UserSession userSession;

    public UserSession getUserSession() throws ProcessException
    {
        if (userSession == null)
        {
            try
            {
                userSession = SignIn.signIn(ProcessManager.getInstance().getServiceManager());
            }
            catch (BusinessException e)
            {
                // The field stays null on failure, so the next call tries to sign in again; the
                // error list is carried over unchanged.
                throw new ProcessException(e.getErrorList());
            }
        }
        return userSession;
    }
}
