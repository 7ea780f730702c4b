/*
 * Supports returning materials to a material centre. start loads the centres linked to the session
 * user and selects the first; runListar asks ListarMateriaisService for that centre's items
 * matching the search text and stores them in materiais; runDevolver sends that stored list, with
 * the current time, to DevolverMateriaisService. The fields centroMaterialId, conteudoPesquisa and
 * materiais are shared state, so runDevolver works on whatever list runListar last produced.
 */
package br.com.ixrenix.materiais.processes;

import br.com.ixrenix.framework.auditorship.services.UtilsAuditorship;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.BusinessMessage;
import br.com.ixrenix.framework.core.process.ProcessBasic;
import br.com.ixrenix.framework.core.process.ProcessException;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.services.MateriaisItensBean;

import java.util.Calendar;
import java.util.List;

import javax.faces.model.SelectItem;

public class DevolverMateriaisProcess extends ProcessBasic {

	public final static String PROCESS_NAME = "DevolverMateriaisProcess";

	private long centroMaterialId;
	private String conteudoPesquisa;

	private List<MateriaisItensBean> materiais = null;
	private List<IEntity> materiaisDevolvido = null;

	@Override
	public String getProcessName() {
		return PROCESS_NAME;
	}

	@Override
	public void start() throws ProcessException {
		super.start();
		super.beforeRun();
		try {

			// [RN01] - Preencher o combo com Centros de Materiais, buscar o primeiro centro de Material para carregar os itens para devolver.
			if (this.getListCentroMaterial().isEmpty()) {
				// With no centre for the user, a message is queued and centroMaterialId keeps its
				// default of 0.
				super.getMessageList().add(new BusinessMessage(DevolverMateriaisProcess.class, "CENTRO_MATERIAL_VAZIO", new Object[0]));
			} else {
				// The list is queried again here and the first item's value, cast to Long, becomes
				// the default centre.
				this.centroMaterialId = (Long) this.getListCentroMaterial().get(0).getValue();
			}

		} catch (BusinessException e) {
			super.getMessageList().addAll(e.getErrorList());
		}
	}

	public long getCentroMaterialId() {
		return centroMaterialId;
	}

	public void setCentroMaterialId(long centroMaterialId) {
		this.centroMaterialId = centroMaterialId;
	}

	public String getConteudoPesquisa() {
		return conteudoPesquisa;
	}

	public void setConteudoPesquisa(String conteudoPesquisa) {
		this.conteudoPesquisa = conteudoPesquisa;
	}

	public List<MateriaisItensBean> getMateriais() {
		return materiais;
	}

	/**
	 * Builds a condition that keeps only the centres whose applicationUsers contain the session
	 * user, e.g. "entity.id in (SELECT centro.id FROM CentroMaterial centro JOIN
	 * centro.applicationUsers user WHERE user.id = 7)" for user 7.
	 */
	public List<SelectItem> getListCentroMaterial() throws BusinessException {
		StringBuffer hqlWhere = new StringBuffer();
		hqlWhere.append("entity").append('.').append("id");
		hqlWhere.append(" in (SELECT centro.id FROM ").append(CentroMaterial.class.getSimpleName()).append(" centro ");
		hqlWhere.append("JOIN centro.").append("applicationUsers").append(" user ");
		hqlWhere.append("WHERE user.").append("id").append(" = ").append(this.getUserSession().getUser().getId()).append(")");
		return this.getProcessManager().getServiceManager().getEntityManager().getEntitySelectItems(CentroMaterial.class, hqlWhere.toString());
	}

	public boolean runListar() {
		super.beforeRun();
		try {
			ServiceData sd;

			sd = new ServiceData("ListarMateriaisService", null);
			// Both arguments come from the setters, so the caller must set the centre and search
			// text before listing.
			sd.getArgumentList().setProperty("centroMaterialId", this.centroMaterialId);// Centro ID
			sd.getArgumentList().setProperty("conteudoPesquisa", this.conteudoPesquisa);// Conteudo pesquisa

			this.getProcessManager().getServiceManager().execute(sd);
			this.materiais = (List<MateriaisItensBean>) sd.getFirstOutput();
			super.getMessageList().addAll(sd.getMessageList());
			// The service messages are copied even when the result is empty, and an empty list
			// yields false.
			return !this.materiais.isEmpty();
		} catch (BusinessException e) {
			super.getMessageList().addAll(e.getErrorList());
			return false;
		}
	}

	public boolean runDevolver() {
		super.beforeRun();

		boolean result = true;
		try {
			ServiceData sd;

			sd = new ServiceData("DevolverMateriaisService", null);
			sd.getArgumentList().setProperty("dataDevolucao", Calendar.getInstance());// Data da devolucao
			sd.getArgumentList().setProperty("materiaisItensBean", this.materiais);// Lista de materiais para devolver
			this.getProcessManager().getServiceManager().execute(sd);

			// The output is read, audited and followed by a new listing only when the service
			// reports transaction success.
			if (sd.getMessageList().isTransactionSuccess()) {
				this.materiaisDevolvido = (List<IEntity>) sd.getFirstOutput();
				UtilsAuditorship.auditProcess(this, new StringBuilder("Materiais devolvido:").append(this.materiaisDevolvido.toString()).toString(), null);
				// Reloads materiais with the same centre and search text after the return.
				this.runListar();
				result = true;
			} else {
				result = false;
			}

			// The service message list is added as a whole in both branches, after any messages
			// from the new listing.
			super.getMessageList().add(sd.getMessageList());
		} catch (BusinessException e) {
			super.getMessageList().addAll(e.getErrorList());
			result = false;
		}
		return result;
	}

	public List<IEntity> getMateriaisDevolvido() {
		return materiaisDevolvido;
	}

}
