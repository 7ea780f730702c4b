/*
 * JSF session bean behind the material return screens, delegating each step to a
 * DevolverMateriaisProcess. getProcess creates the process once, for the current user session,
 * through the application's process manager. The action methods then use the field directly, so
 * they depend on getProcess having been called first. Each action copies the process's messages
 * into Faces messages and returns a navigation outcome.
 */
package br.com.ixrenix.materiais.view.jsf;

import br.com.ixrenix.basic.view.jsf.bean.BeanSessionBasic;
import br.com.ixrenix.basic.view.jsf.crud.DocumentEntityBean;
import br.com.ixrenix.basic.view.jsf.util.FacesUtils;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.process.ProcessException;
import br.com.ixrenix.materiais.processes.DevolverMateriaisProcess;

import java.text.ParseException;

public class DevolverMateriaisBean extends BeanSessionBasic
{

    public void loadParams() throws Exception
    {
    }
    
    public static final String FACES_VIEW_DEVOLVER_1 = "devolverMateriais1";
    public static final String FACES_VIEW_DEVOLVER_2 = "devolverMateriais2";
    
    private DevolverMateriaisProcess process = null;
    private DocumentEntityBean documentEntityBean;
    
    public DocumentEntityBean getDocumentEntityBean()
    {
        return documentEntityBean;
    }

    public void setDocumentEntityBean(DocumentEntityBean documentEntityBean)
    {
        this.documentEntityBean = documentEntityBean;
    }
    
    public void doReset() throws BusinessException, Exception
    {
    }

    public void doReload() throws BusinessException, Exception
    {
    }

    public DevolverMateriaisProcess getProcess() throws ProcessException {
        if (process == null) {
            // Created lazily and kept for the life of the session bean, so the listing, return and
            // print steps all share one process state.
            process = (DevolverMateriaisProcess) getApplicationBean().getProcessManager().createProcessByName("DevolverMateriaisProcess", getUserSessionBean().getUserSession());
        }
        return process;
    }
    
    public String actionStart() {
        log.debug("DevolverMateriaisBean.actionStart");
        return FACES_VIEW_DEVOLVER_1;
    }  
    
    public String actionListar() throws ParseException
    {
        log.debug("DevolverMateriaisBean.actionListar");
        // Both branches return "" and stay on the current view; only the severity of the copied
        // messages depends on the result.
        if (process.runListar())
        {
            FacesUtils.addInfoMsgs(process.getMessageList());
            return "";
        }
        FacesUtils.addErrorMsgs(process.getMessageList());
        return "";
    }  
    
    public String actionImprimirProtocolo() throws Exception {
        log.debug("DevolverMateriaisBean.actionImprimirProtocolo");
        // The print model comes from the first returned item: its material, that material's
        // center, and the center's protocoloDevolucao entity id. All returned items are the print
        // source, so at least one item must have been returned.
        getDocumentEntityBean().actionPreparePrint(process.getMateriaisDevolvido(), process.getMateriaisDevolvido().get(0).getProperty("material").getValue().getAsEntity().getProperty("centroMaterial").getValue().getAsEntity().getProperty("protocoloDevolucao").getValue().getAsEntity().getId());
        return getDocumentEntityBean().actionPrint();
    }
    
    public String actionDevolver() throws Exception
    {
        log.debug("DevolverMateriaisBean.actionDevolver");
        // On success it moves to the second view; otherwise it returns the "failure" outcome with
        // the error messages.
        if (process.runDevolver())
        {
            FacesUtils.addInfoMsgs(process.getMessageList());
            return FACES_VIEW_DEVOLVER_2;
        }
        FacesUtils.addErrorMsgs(process.getMessageList());
        return "failure";
    }  
    
    public String actionFechar() throws Exception {
        log.debug("DevolverMateriaisBean.actionFechar");
        return "close";
    }

    public int getSize() throws BusinessException
    {
        // Goes through getProcess, so it also creates the process; it returns 0 while the material
        // list is still null.
        if (getProcess().getMateriais()!=null)
            return getProcess().getMateriais().size();
        else
            return 0;
    }

}
