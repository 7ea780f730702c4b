package br.com.ixrenix.materiais.processes;

import br.com.ixrenix.basic.entities.Contrato;
import br.com.ixrenix.framework.auditorship.services.UtilsAuditorship;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.BusinessMessage;
import br.com.ixrenix.framework.core.process.ProcessBasic;
import br.com.ixrenix.framework.core.process.ProcessException;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.crud.entity.EntityException;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.IEntityList;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.MaterialItem;
import br.com.ixrenix.materiais.entities.OrigemMaterial;
import br.com.ixrenix.materiais.entities.ProcedimentoMaterial;
import br.com.ixrenix.materiais.entities.TipoMaterial;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Process for receiving materials into a centre. start picks the first centre and origin,
 * runGerarItens creates quantidade items, runConfirmarItens sets their due dates, and runReceber
 * sends everything to the service.
 */
public class ReceberMateriaisProcess extends ProcessBasic {

	public final static String PROCESS_NAME = "ReceberMateriaisProcess";

	private int quantidade = 1;
	/**
	 * The value -1 means "nothing chosen". getContrato and getOrigemMaterial return null for it.
	 */
	private long centroMaterialId = -1;
	private long origemMaterialId = -1;
	private long contratoId = -1;
	private IEntityList itens;

	/** Output do servico de cadastrar */
	private IEntity materialRecebido = null;

	@Override
	public String getProcessName() {
		return PROCESS_NAME;
	}

	@Override
	public void start() throws ProcessException {
		super.start();
		super.beforeRun();
		try {

			// [RN01] - Carregar primeiro centro de Material para carregar todos os itens (cadastro) que serao mexidos no modal.
			if (this.getListCentroMaterial().isEmpty()) {
				super.getMessageList().add(new BusinessMessage(ReceberMateriaisProcess.class, "CENTRO_MATERIAL_VAZIO", new Object[0]));
			} else {
				this.centroMaterialId = (Long) this.getListCentroMaterial().get(0).getValue();
				// This must come after centroMaterialId is assigned, because getListOrigemMaterial
				// filters by the current centre. A centre with no origins leaves -1.
				this.origemMaterialId = this.getPrimeiraOrigemMaterialId();
			}

		} catch (BusinessException e) {
			super.getMessageList().addAll(e.getErrorList());
		}
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// || G E T ' s | | S E T ' s ||
	// ----------------------------------------------------------------------------------------------------------------------

	public long getCentroMaterialId() {
		return centroMaterialId;
	}

	public void setCentroMaterialId(long centroMaterialId) throws BusinessException {
		// The origin is reset to the first origin of the new centre, or to -1 when it has none,
		// only when the centre actually changes. Setting the same id again keeps the chosen
		// origin, and a later setOrigemMaterialId must follow this call.
		if (this.centroMaterialId != centroMaterialId) {
			this.centroMaterialId = centroMaterialId;
			this.origemMaterialId = this.getPrimeiraOrigemMaterialId();
		}
	}

	public long getContratoId() {
		return contratoId;
	}

	public void setContratoId(long contratoId) {
		this.contratoId = contratoId;
	}

	/**
	 * Returns null both when no contract is chosen and when retrieval throws. In that case the
	 * error messages are dropped.
	 */
	public IEntity getContrato() {
		if (this.contratoId != -1) {
			try {
				return UtilsCrud.retrieve(this.getProcessManager().getServiceManager(), Contrato.class, this.contratoId, null);
			} catch (BusinessException e) {
				return null;
			}
		} else {
			return null;
		}
	}

	public long getOrigemMaterialId() {
		return origemMaterialId;
	}

	public void setOrigemMaterialId(long origemMaterialId) {
		this.origemMaterialId = origemMaterialId;
	}

	/**
	 * Unlike getContrato, a retrieval failure here propagates as BusinessException.
	 */
	public IEntity getOrigemMaterial() throws BusinessException {
		if (this.origemMaterialId != -1) {
			return UtilsCrud.retrieve(this.getProcessManager().getServiceManager(), OrigemMaterial.class, this.origemMaterialId, null);
		} else {
			return null;
		}
	}

	public int getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(int quantidade) {
		this.quantidade = quantidade;
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// || L I S T - M E T H O D S | | S E L E C T - I T E M S ||
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * Metodo que pega todos os centros de materiais do usuario atual
	 * @return List de SelectItems com dados dos centros
	 */
	public List<SelectItem> getListCentroMaterial() throws BusinessException {
		StringBuffer hqlWhere = new StringBuffer();
		hqlWhere.append("entity").append('.').append("id");
		hqlWhere.append(" in (SELECT centro.id FROM ").append(CentroMaterial.class.getSimpleName()).append(" centro ");
		hqlWhere.append("JOIN centro.").append("applicationUsers").append(" user ");
		hqlWhere.append("WHERE user.").append("id").append(" = ").append(this.getUserSession().getUser().getId()).append(")");
		return this.getProcessManager().getServiceManager().getEntityManager().getEntitySelectItems(CentroMaterial.class, hqlWhere.toString());
	}

	/**
	 * Metodo que pega todos os tipos de origem de materiais do centro de material
	 * @return List de SelectItems com dados dos origens de materiais
	 */
	public List<SelectItem> getListOrigemMaterial() throws BusinessException {
		StringBuffer hqlWhere = new StringBuffer();
		// Origins linked to the current centre. For centre 3 the filter ends "WHERE centro.id =
		// 3)". With -1, no centre matches and the list is empty.
		hqlWhere.append("entity in (SELECT elements(centro.origensMaterial) FROM CentroMaterial centro WHERE centro.id = ").append(this.getCentroMaterialId()).append(")");
		return this.getProcessManager().getServiceManager().getEntityManager().getEntitySelectItems(OrigemMaterial.class, hqlWhere.toString());
	}

	/** The first origin of the current centre, or -1 when it has none; the list is read once. */
	private long getPrimeiraOrigemMaterialId() throws BusinessException {
		List<SelectItem> origens = this.getListOrigemMaterial();
		return origens.isEmpty() ? -1L : (Long) origens.get(0).getValue();
	}

	/**
	 * Metodo que pega todos os tipos de materiais do centro de material
	 * @return List de SelectItems com dados dos tipos de materiais
	 */
	public List<SelectItem> getListTipoMaterial() throws BusinessException {
		StringBuffer hqlWhere = new StringBuffer();
		// Same filter shape as the origins, over the centre's tiposMaterial.
		hqlWhere.append("entity in (SELECT elements(centro.tiposMaterial) FROM CentroMaterial centro WHERE centro.id = ").append(this.getCentroMaterialId()).append(")");
		return this.getProcessManager().getServiceManager().getEntityManager().getEntitySelectItems(TipoMaterial.class, hqlWhere.toString());
	}

	/**
	 * Metodo que pega todos os procedimentos de materiais do centro de material
	 * @return List de SelectItems com dados dos procedimentos de materiais
	 */
	public List<SelectItem> getListProcedimentoMaterial() throws BusinessException {
		StringBuffer hqlWhere = new StringBuffer();
		// Same filter shape, over the centre's procedimentosMaterial.
		hqlWhere.append("entity in (SELECT elements(centro.procedimentosMaterial) FROM CentroMaterial centro WHERE centro.id = ").append(this.getCentroMaterialId()).append(")");
		return this.getProcessManager().getServiceManager().getEntityManager().getEntitySelectItems(ProcedimentoMaterial.class, hqlWhere.toString());
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// || R u n ' s ||
	// ----------------------------------------------------------------------------------------------------------------------

	/**
	 * Metodo que gera os itens da quantidade especificada
	 * @return True se nao der erro em nenhum service, False se houver algum erro.
	 */
	public boolean runGerarItens() {
		// Replaces any earlier item list. On error, earlier messages are cleared rather than
		// appended to.
		try {
			// Instanciar a list de itens
			this.itens = this.getProcessManager().getServiceManager().getEntityManager().getEntityList(new ArrayList<MaterialItem>(this.quantidade), MaterialItem.class);
			// Criar os itens com a quantidade especificada
			for (int i = 0; i < this.quantidade; i++) {
				this.itens.getRunEntity();
				// The ids are temporary sequence numbers so removerItem can find an item:
				// quantidade 3 gives ids 1, 2 and 3. A quantidade of 0 or less creates no items
				// and still returns true.
				this.itens.getRunEntity().setPropertyValue("id", new Long(i + 1));
				this.itens.runAdd();
			}
			return true;
		} catch (BusinessException e) {
			// Replicar mensagens de erro do service
			this.getMessageList().clear();
			this.getMessageList().addAll(e.getErrorList());
			return false;
		}
	}

	/**
	 * Metodo que calcula a data prevista de devolucao de cada item
	 * de acordo com o procedimento do item
	 * @return Sempre True; erros ficam na lista de mensagens.
	 */
	public boolean runConfirmarItens() {
		// Returns true even when the catch runs, so callers must read the message list to detect
		// an error.
		try {
			for (IEntity item : this.getItens()) {

				// Zerar id para forcar um insert para cada item
				item.setPropertyValue("id", -1L);

				Calendar soma = Calendar.getInstance();
				// Alterar a data da devolucao de acordo com o procedimento
				soma.add(Calendar.DATE, //
						item.getProperty("procedimentoMaterial").getValue().getAsEntity()//
								.getProperty("diasDemoraMaterial") //
								.getValue().getAsInteger());//
				// Due date is today plus the procedure's diasDemoraMaterial, and Calendar rolls
				// over month ends. For example, 5 days added on the 29th of a 30-day month lands
				// on the 4th of the next month.
				item.setPropertyValue("dataPrevistaDevolucao", soma);
			}
			return true;
		} catch (BusinessException e) {
			// Replicar mensagens de erro do service
			this.getMessageList().clear();
			this.getMessageList().addAll(e.getErrorList());
		}
		return true;
	}

	/**
	 * Metodo que busca o centro, a origem e o contrato pelos ids e chama o service especializado
	 * @return <code>true</code> se todos os servicos terminaram sem erro
	 * de campo obrigatorio ou de regra de negocio.
	 */
	public boolean runReceber() {
		// Centre, origin and contract are retrieved from the current ids inside one try, so a
		// failed retrieval stops before the service runs.
		super.beforeRun();
		try {
			ServiceData sd;

			IEntity centro = UtilsCrud.retrieve(this.getProcessManager().getServiceManager(), CentroMaterial.class, this.centroMaterialId, null);
			IEntity origem = UtilsCrud.retrieve(this.getProcessManager().getServiceManager(), OrigemMaterial.class, this.origemMaterialId, null);
			IEntity contrato = UtilsCrud.retrieve(this.getProcessManager().getServiceManager(), Contrato.class, this.contratoId, null);

			// Service de receber materiais
			sd = new ServiceData("ReceberMateriaisService", null);
			sd.getArgumentList().setProperty("quantidade", this.quantidade);
			sd.getArgumentList().setProperty("dataRecebimento", Calendar.getInstance());
			sd.getArgumentList().setProperty("centroMaterial", centro);
			sd.getArgumentList().setProperty("origemMaterial", origem);
			sd.getArgumentList().setProperty("contrato", contrato);
			// This is null unless runGerarItens has run.
			sd.getArgumentList().setProperty("materialItens", this.getItens());
			this.getProcessManager().getServiceManager().execute(sd);
			// Without transaction success the service's messages hold its errors.
			if (!sd.getMessageList().isTransactionSuccess()) {
				super.getMessageList().add(sd.getMessageList());
				return false;
			}

			// Atribuir output do service
			this.materialRecebido = (IEntity) sd.getFirstOutput();

			// Gravar Audit
			UtilsAuditorship.auditProcess(this, "Receber materiais gravado com sucesso", null);

			// Adicionar messages de sucesso
			super.getMessageList().add(sd.getMessageList());
			super.getMessageList().add(new BusinessMessage(ReceberMateriaisProcess.class, "SUCESSO", new Object[0]));

			return true;
		} catch (BusinessException e) {
			super.getMessageList().addAll(e.getErrorList());
			return false;
		}
	}

	/**
	 * Deletar um item de acordo com o ID do item.
	 * @throws EntityException
	 */
	public void removerItem(Long itemId) throws EntityException {
		// Items are matched by the temporary id from runGerarItens. quantidade is decremented so
		// it follows the list size.
		for (int i = 0; i < this.itens.size(); i++) {
			if (itemId.longValue() == this.itens.get(i).getId()) {
				this.itens.remove(this.itens.get(i));
				this.quantidade--;
			}
		}
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// || S E R V I C E - O U T P U T | | A N D - A C C E S S O R S ||
	// ----------------------------------------------------------------------------------------------------------------------

	public IEntity getMaterialRecebido() {
		return this.materialRecebido;
	}

	public IEntityList getItens() {
		return itens;
	}

}
