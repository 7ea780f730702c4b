package br.com.ixrenix.basic.view.jsf.bean;

import java.util.Map;

import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the session beans: reaches the application bean, the user session bean and the
 * request parameters of the current request.
 */
public class BeanSessionBasic
{
    protected Log log = LogFactory.getLog(getClass());

    public ApplicationBean getApplicationBean()
    {
        return evaluate("#{applicationBean}", ApplicationBean.class);
    }

    public UserSessionBean getUserSessionBean()
    {
        return evaluate("#{userSessionBean}", UserSessionBean.class);
    }

    public Map<String, String> getRequestParams()
    {
        return FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
    }

    private <T> T evaluate(String expression, Class<T> type)
    {
        FacesContext context = FacesContext.getCurrentInstance();
        return context.getApplication().evaluateExpressionGet(context, expression, type);
    }
}
