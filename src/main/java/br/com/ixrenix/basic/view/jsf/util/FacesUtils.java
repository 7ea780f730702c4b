/*
 * Static helpers that turn each BusinessMessage of a MessageList into a FacesMessage on the
 * current request, with info or error severity, in list order.
 */
package br.com.ixrenix.basic.view.jsf.util;

import br.com.ixrenix.framework.core.exception.BusinessMessage;
import br.com.ixrenix.framework.core.exception.MessageList;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

/**
 * Shows messages through the page's h:messages.
 */
public class FacesUtils
{
    public static void addInfoMsgs(MessageList messageList)
    {
        for (BusinessMessage message : messageList)
        {
            addMsg(FacesMessage.SEVERITY_INFO, message.getMessage());
        }
    }

    public static void addErrorMsgs(MessageList messageList)
    {
        for (BusinessMessage message : messageList)
        {
            addErrorMsg(message.getMessage());
        }
    }

    public static void addErrorMsg(String message)
    {
        addMsg(FacesMessage.SEVERITY_ERROR, message);
    }

    private static void addMsg(FacesMessage.Severity severity, String message)
    {
        // A null client id makes the message global rather than tied to a component; only the
        // summary is set, the detail is null.
        FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(severity, message, null));
    }
}
