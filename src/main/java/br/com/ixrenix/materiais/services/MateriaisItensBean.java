/*
 * Carries one row of the material item listing: the item and contract ids, the contract person's
 * name and document, the origin, type and procedure names, the quantity and three dates. The query
 * engine builds the rows from QUERY_SELECT, a constructor expression whose eleven paths feed the
 * eleven constructor parameters in order. The checked flag that selects rows for
 * DevolverMateriaisService comes from ServiceResultBean. toString gives the space-separated line
 * that the tests print.
 */
package br.com.ixrenix.materiais.services;

import br.com.ixrenix.framework.core.service.ServiceResultBean;
import br.com.ixrenix.framework.core.util.CalendarUtils;

import java.util.Calendar;

public class MateriaisItensBean extends ServiceResultBean {

	/**
	 * Path order and types must match the constructor parameters exactly, so adding a column means
	 * changing both. Contract, person, origin, quantity and receipt date come through the item's
	 * material, while type, procedure and the two return dates belong to the item itself.
	 */
	public static final String QUERY_SELECT = "new br.com.ixrenix.materiais.services.MateriaisItensBean("
								+ "entity.id" +  ","
								+ "entity.material.contrato.id" +  ","
								+ "entity.material.contrato.pessoa.nome" +  ","
								+ "entity.material.contrato.pessoa.documento" +  ","
								+ "entity.material.origemMaterial.nome" +  ","
								+ "entity.tipoMaterial.nome" +  ","
								+ "entity.procedimentoMaterial.nome" +  ","
								+ "entity.material.quantidade" +  ","
								+ "entity.material.dataRecebimento" +  ","
								+ "entity.dataPrevistaDevolucao" +  ","
								+ "entity.dataDevolucao"
								+")";
	
	/**
	 * Passed by ListarMateriaisService as the order expression, which sorts rows by the contract
	 * person's name.
	 */
	public static final String QUERY_ORDER_NOME = "entity.material.contrato.pessoa.nome";
	/**
	 * Alternative order expression, by the material's receipt date.
	 */
	public static final String QUERY_ORDER_DATA = "entity.material.dataRecebimento";
	
	/**
	 * The boxed Long and Integer parameters are unboxed into primitive fields, so those query
	 * columns must not be null.
	 */
	public MateriaisItensBean(Long id,
			Long contratoId,
			String contratoPessoaNome,
			String contratoPessoaDocumento,
			String origemMaterialNome, 
			String tipoMaterialNome,
			String procedimentoMaterialNome,
			Integer quantidade, 
			Calendar dataRecebimento, 
			Calendar dataPrevistaDevolucao, 
			Calendar dataDevolucao) {
		super();
		this.id = id;
		this.contratoId = contratoId;
		this.contratoPessoaNome = contratoPessoaNome;
		this.contratoPessoaDocumento = contratoPessoaDocumento;
		this.origemMaterialNome = origemMaterialNome;
		this.tipoMaterialNome = tipoMaterialNome;
		this.procedimentoMaterialNome = procedimentoMaterialNome;
		this.quantidade = quantidade;
		this.dataRecebimento = dataRecebimento;
		this.dataPrevistaDevolucao = dataPrevistaDevolucao;
		this.dataDevolucao = dataDevolucao;
	}
	
	/**
	 * Holds the MaterialItem id that DevolverMateriaisService uses to reload the entity. The
	 * constructor always overwrites the -1 default.
	 */
	private long id = -1;//ID do MaterialItem
	private long contratoId;
	private String contratoPessoaNome;
	private String contratoPessoaDocumento;
	private String origemMaterialNome;
	private String tipoMaterialNome;
	private String procedimentoMaterialNome;
	private int quantidade;
	private Calendar dataRecebimento;
	private Calendar dataPrevistaDevolucao;
	private Calendar dataDevolucao;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * @return the contratoId
	 */
	public long getContratoId() {
		return contratoId;
	}
	/**
	 * @param contratoId the contratoId to set
	 */
	public void setContratoId(long contratoId) {
		this.contratoId = contratoId;
	}
	/**
	 * @return the dataDevolucao
	 */
	public Calendar getDataDevolucao() {
		return dataDevolucao;
	}
	/**
	 * @param dataDevolucao the dataDevolucao to set
	 */
	public void setDataDevolucao(Calendar dataDevolucao) {
		this.dataDevolucao = dataDevolucao;
	}
	/**
	 * @return the dataPrevistaDevolucao
	 */
	public Calendar getDataPrevistaDevolucao() {
		return dataPrevistaDevolucao;
	}
	/**
	 * @param dataPrevistaDevolucao the dataPrevistaDevolucao to set
	 */
	public void setDataPrevistaDevolucao(Calendar dataPrevistaDevolucao) {
		this.dataPrevistaDevolucao = dataPrevistaDevolucao;
	}
	/**
	 * @return the dataRecebimento
	 */
	public Calendar getDataRecebimento() {
		return dataRecebimento;
	}
	/**
	 * @param dataRecebimento the dataRecebimento to set
	 */
	public void setDataRecebimento(Calendar dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}
	/**
	 * @return the origemMaterialNome
	 */
	public String getOrigemMaterialNome() {
		return origemMaterialNome;
	}
	/**
	 * @param origemMaterialNome the origemMaterialNome to set
	 */
	public void setOrigemMaterialNome(String origemMaterialNome) {
		this.origemMaterialNome = origemMaterialNome;
	}
	/**
	 * @return the contratoPessoaNome
	 */
	public String getContratoPessoaNome() {
		return contratoPessoaNome;
	}
	/**
	 * @param pessoaNome the contratoPessoaNome to set
	 */
	public void setContratoPessoaNome(String pessoaNome) {
		this.contratoPessoaNome = pessoaNome;
	}
	/**
	 * @return the contratoPessoaDocumento
	 */
	public String getContratoPessoaDocumento() {
		return contratoPessoaDocumento;
	}
	/**
	 * @param contratoPessoaDocumento the contratoPessoaDocumento to set
	 */
	public void setContratoPessoaDocumento(String contratoPessoaDocumento) {
		this.contratoPessoaDocumento = contratoPessoaDocumento;
	}
	/**
	 * @return the procedimentoMaterialNome
	 */
	public String getProcedimentoMaterialNome() {
		return procedimentoMaterialNome;
	}
	/**
	 * @param procedimentoMaterialNome the procedimentoMaterialNome to set
	 */
	public void setProcedimentoMaterialNome(String procedimentoMaterialNome) {
		this.procedimentoMaterialNome = procedimentoMaterialNome;
	}
	/**
	 * @return the quantidade
	 */
	public int getQuantidade() {
		return quantidade;
	}
	/**
	 * @param quantidade the quantidade to set
	 */
	public void setQuantidade(int quantidade) {
		this.quantidade = quantidade;
	}
	public String getTipoMaterialNome() {
		return tipoMaterialNome;
	}
	public void setTipoMaterialNome(String tipoMaterialNome) {
		this.tipoMaterialNome = tipoMaterialNome;
	}
	@Override
	public String toString() {
		// Builds a line of the nine display values, each preceded by one space. The item and
		// contract ids are left out.
		String result = " " + contratoPessoaNome.toString();
		result = result + " " + contratoPessoaDocumento.toString();
		result = result + " " + origemMaterialNome.toString();
		result = result + " " + tipoMaterialNome.toString();
		result = result + " " + procedimentoMaterialNome.toString();
		result = result + " " + quantidade;
		// Dates are rendered by CalendarUtils.formatDate. Rows from ListarMateriaisService always
		// carry a null dataDevolucao, because that listing filters on it being null.
		result = result + " " + CalendarUtils.formatDate(dataRecebimento);
		result = result + " " + CalendarUtils.formatDate(dataPrevistaDevolucao);
		result = result + " " + CalendarUtils.formatDate(dataDevolucao);
		return result;
	}

	
}
