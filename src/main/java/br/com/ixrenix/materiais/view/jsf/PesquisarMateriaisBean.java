/*
 * JSF session bean for searching material items. The user picks a material center and a saved user
 * report. getListCentroMaterial offers only the centers linked to the logged-in user, and
 * getListUserReport offers the user's reports for MaterialItem, cached after the first successful
 * load. actionPesquisar restores the chosen report in the QueryBean, then adds a read-only
 * equality condition on the item's material center and refreshes the results.
 */
package br.com.ixrenix.materiais.view.jsf;

import br.com.ixrenix.basic.view.jsf.bean.BeanSessionBasic;
import br.com.ixrenix.basic.view.jsf.crud.QueryBean;
import br.com.ixrenix.basic.view.jsf.util.FacesUtils;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;
import br.com.ixrenix.framework.crud.report.services.ListUserReportService;
import br.com.ixrenix.framework.crud.services.QueryCondiction;
import br.com.ixrenix.framework.security.services.UtilsSecurity;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.MaterialItem;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

public class PesquisarMateriaisBean extends BeanSessionBasic
{
    public static final String FACES_VIEW_PESQUISAR_MATERIAIS = "pesquisarMateriais";

    /**
     * A primitive, so it is 0 until the view sets it, and 0 is what the search condition would use
     * then.
     */
    private long centroMaterialId;
    private long userReportId;

    private QueryBean queryBean;

    public long getCentroMaterialId()
    {
        return centroMaterialId;
    }

    public void setCentroMaterialId(long centroMaterialId)
    {
        this.centroMaterialId = centroMaterialId;
    }

    public long getUserReportId()
    {
        return userReportId;
    }

    public void setUserReportId(long userReportId)
    {
        this.userReportId = userReportId;
    }
    
    public QueryBean getQueryBean()
    {
        return queryBean;
    }

    public void setQueryBean(QueryBean queryBean)
    {
        this.queryBean = queryBean;
    }

    public String actionStart()
    {
        return FACES_VIEW_PESQUISAR_MATERIAIS;
    }

    public void loadParams() throws Exception
    {
    }

    public void doReset() throws BusinessException, Exception
    {
    }

    public void doReload() throws BusinessException, Exception
    {
    }
    
    public String actionPesquisar() throws Exception {
        // The report is restored first so that the new condition is taken from, and added to, that
        // restored report. Its outcome is returned only after the refresh.
        String result = getQueryBean().actionRestoreUserReport(MaterialItem.class.getName(), getUserReportId());
        QueryCondiction condiction = getQueryBean().getCurrentProcess().getUserReport().getCondictionParam().getNewCondiction();
        condiction.setReadOnly(true);
        // The path goes from the item through its material to the material's center.
        condiction.setPropertyPath("material.centroMaterial");
        condiction.setOperatorId(QueryCondiction.OPERATOR_EQUAL);
        // The id is passed as text, for example 5 becomes "5".
        condiction.setValue1(Long.toString(centroMaterialId));
        
        // Adds the prepared condition and reruns the query in one step.
        getQueryBean().doAddNewCondictionAndRefresh();
        return result;
    }
    
    public List<SelectItem> getListCentroMaterial() throws BusinessException {
        // Builds an HQL filter such as "entity.id in (SELECT centro.id FROM CentroMaterial centro
        // JOIN centro.applicationUsers user WHERE user.id = 7)" for user id 7. It is rebuilt and
        // queried on every call, with no caching.
        StringBuffer hqlWhere = new StringBuffer();
        hqlWhere.append("entity")
                .append('.')
                .append("id")
                .append(" in (SELECT centro.id FROM ")
                .append(CentroMaterial.class.getSimpleName())
                .append(" centro JOIN centro.")
                .append("applicationUsers")
                .append(" user WHERE user.")
                .append("id")
                .append(" = ")
                .append(getUserSessionBean().getUserSession().getUser().getId())
                
                .append(")");

        // The entity manager turns the filtered CentroMaterial rows into select items for the
        // view.
        return getApplicationBean().getProcessManager().getServiceManager().getEntityManager().getEntitySelectItems(CentroMaterial.class, hqlWhere.toString());
    }
    
    /**
     * Null means not loaded yet; once a service call succeeds, its list is reused for the rest of
     * the session.
     */
    private List<SelectItem> listUserReportBuffer = null;

    public List<SelectItem> getListUserReport() throws BusinessException
    {
        try
        {
            if (listUserReportBuffer == null)
            {
                ServiceData sd = new ServiceData(ListUserReportService.SERVICE_NAME, null);
                // Both optional filters are set: the security entity registered for MaterialItem
                // and the current user's id.
                sd.getArgumentList().setProperty(ListUserReportService.IN_APPLICATION_ENTITY_ID_OPT, UtilsSecurity.retrieveEntity(getApplicationBean().getProcessManager().getServiceManager(), MaterialItem.class, null).getId());
                sd.getArgumentList().setProperty(ListUserReportService.IN_APPLICATION_USER_ID_OPT, getUserSessionBean().getUserSession().getUser().getId());
                getApplicationBean().getProcessManager().getServiceManager().execute(sd);

                // The service returns a raw List, which is stored as the cached select-item list.
                listUserReportBuffer = (List) sd.getFirstOutput();
            }
            return listUserReportBuffer;
        }
        catch (ServiceException e)
        {
            // On a service error the messages are shown and an empty list is returned without
            // caching, so the next call queries again.
            FacesUtils.addErrorMsgs(e.getErrorList());
            return new ArrayList<SelectItem>();
        }
    }
    
    public boolean isHasReportDocumentEntity() throws BusinessException
    {
        // May run the report-list service on its first call; on a service error the list is empty,
        // so this returns false.
        if (getListUserReport().size() > 0)
        {
            return true;
        }
        return false;
    }

}
