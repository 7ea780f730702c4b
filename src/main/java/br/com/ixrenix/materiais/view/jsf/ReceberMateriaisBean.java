/*
 * JSF session bean that drives a four-view wizard for receiving materials through a
 * ReceberMateriaisProcess. The steps run in order: generate items, then confirm them, then receive
 * them, each moving to the next view on success. The last step can print a receipt protocol using
 * the template set on the chosen material center. Failures keep the current view and show the
 * process's error messages. The action methods use the process field directly, so getProcess must
 * have created it first.
 */
package br.com.ixrenix.materiais.view.jsf;

import br.com.ixrenix.basic.view.jsf.bean.BeanSessionBasic;
import br.com.ixrenix.basic.view.jsf.crud.DocumentEntityBean;
import br.com.ixrenix.basic.view.jsf.util.FacesUtils;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.process.ProcessException;
import br.com.ixrenix.framework.crud.entity.EntityException;
import br.com.ixrenix.materiais.processes.ReceberMateriaisProcess;

public class ReceberMateriaisBean extends BeanSessionBasic
{

    public static final String FACES_VIEW_RECEBER_1 = "receberMateriais1";
    public static final String FACES_VIEW_RECEBER_2 = "receberMateriais2";
    public static final String FACES_VIEW_RECEBER_3 = "receberMateriais3";
    public static final String FACES_VIEW_RECEBER_4 = "receberMateriais4";

    private ReceberMateriaisProcess process;
    private DocumentEntityBean documentEntityBean;

    public ReceberMateriaisBean()
    {
        super();
    }

    public DocumentEntityBean getDocumentEntityBean()
    {
        return documentEntityBean;
    }

    public void setDocumentEntityBean(DocumentEntityBean documentEntityBean)
    {
        this.documentEntityBean = documentEntityBean;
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

    public ReceberMateriaisProcess getProcess() throws ProcessException
    {
        if (process == null)
        {
            // Created once, for the current user session, so every wizard step and item removal
            // works on the same process state.
            process = (ReceberMateriaisProcess) getApplicationBean().getProcessManager()
                .createProcessByName("ReceberMateriaisProcess",
                    getUserSessionBean().getUserSession());
        }
        return process;
    }

    public String actionStart()
    {
        log.debug("ReceberMateriaisBean.actionStart");
        return FACES_VIEW_RECEBER_1;
    }

    public String actionGerarItens() throws Exception
    {
        log.debug("ReceberMateriaisBean.actionGerarItens");
        // Success moves from the first view to the second; failure returns "" and stays on the
        // same view.
        if (process.runGerarItens())
        {
            FacesUtils.addInfoMsgs(process.getMessageList());
            return FACES_VIEW_RECEBER_2;
        }
        FacesUtils.addErrorMsgs(process.getMessageList());
        return "";
    }

    public String actionConfirmarItens()
    {
        log.debug("ReceberMateriaisBean.actionConfirmarItens");
        // Success moves on to the third view.
        if (process.runConfirmarItens())
        {
            FacesUtils.addInfoMsgs(process.getMessageList());
            return FACES_VIEW_RECEBER_3;
        }
        FacesUtils.addErrorMsgs(process.getMessageList());
        return "";
    }

    public String actionReceber() throws Exception
    {
        log.debug("ReceberMateriaisBean.actionReceber");
        // Success moves on to the fourth view, after which the received entity can be printed.
        if (process.runReceber())
        {
            FacesUtils.addInfoMsgs(process.getMessageList());
            return FACES_VIEW_RECEBER_4;
        }
        FacesUtils.addErrorMsgs(process.getMessageList());
        return "";
    }

    public String actionImprimirProtocolo() throws Exception
    {
        log.debug("ReceberMateriaisBean.actionImprimirProtocolo");

        // The process messages are shown before the template check, so they appear even when
        // printing fails.
        FacesUtils.addInfoMsgs(process.getMessageList());
        // Guards the print: without a protocoloRecebimento template on the received entity's
        // center, getAsEntity().getId() below cannot be reached, so the method stops with an error
        // and the "failure" outcome.
        if (process.getMaterialRecebido().getProperty("centroMaterial").getValue().getAsEntity()
            .getProperty("protocoloRecebimento").getValue().isValueNull())
        {
            FacesUtils.addErrorMsg(
                "O centro de material escolhido não possui um modelo de protocolo de recebimento.<br>Defina um modelo de protocolo válido para o centro de materiais.");
            return "failure";
        }

        // The received entity is the document source, and the template id comes from its center's
        // protocoloRecebimento.
        getDocumentEntityBean().actionPreparePrint(process.getMaterialRecebido(),
            process.getMaterialRecebido().getProperty("centroMaterial").getValue().getAsEntity()
                .getProperty("protocoloRecebimento").getValue().getAsEntity().getId());
        return getDocumentEntityBean().actionPrint();
    }

    public String actionFechar() throws Exception
    {
        log.debug("ReceberMateriaisBean.actionFechar");
        return "close";
    }
    
    /**
     * Name of the request parameter that carries the id of the item to remove.
     */
    public static final String REMOVER_ITEM = "removerItem";
    
    /**
     * Mantém a view atual, usada para o refresh via Ajax.
     */
    public String actionRefreshAjax() {
        // An empty outcome keeps the current view, so an Ajax request only re-renders it.
        return "";
    }
    
    /**
     * Holds the id from the last removal request.
     */
    private Long removerItem;
    
    /**
     * Pegar removerItem a partir do request e remover o item do processo.
     * @throws EntityException
     */
    public void doRemoverItem() throws EntityException {
        // The parameter value is parsed as a decimal long, for example "12" becomes 12L; a
        // non-numeric value throws NumberFormatException before the process is touched.
        removerItem = Long.parseLong(super.getRequestParams().get(REMOVER_ITEM).toString());
        
        process.removerItem(removerItem);
    }
    
}
