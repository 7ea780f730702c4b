/*
 * Maps one item of a material to materiais_material_item, with a due return date, an optional
 * actual return date, and links to a type, a procedure and its parent Material. MaterialDvo reads
 * both dates through the DATA_PREVISTA_DEVOLUCAO and DATA_DEVOLUCAO names. It requires a due date
 * whenever the parent has a receiving date. toString builds a one-line label from the type,
 * procedure and due date.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.core.util.CalendarUtils;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name="materiais_material_item")
public class MaterialItem {
	
	/**
	 * Each constant matches its getter's property name and is the key used for lookups by name.
	 */
	public static final String DATA_PREVISTA_DEVOLUCAO = "dataPrevistaDevolucao";
	public static final String DATA_DEVOLUCAO = "dataDevolucao";
	public static final String TIPO_MATERIAL = "tipoMaterial";
	public static final String PROCEDIMENTO_MATERIAL = "procedimentoMaterial";
	public static final String MATERIAL = "material";

	/**
	 * Stays -1 until the database assigns an identity on insert.
	 */
	private long id = -1L;
	
	private Calendar dataPrevistaDevolucao;
	private Calendar dataDevolucao;
	
	private TipoMaterial tipoMaterial;
	private ProcedimentoMaterial procedimentoMaterial;
	private Material material;
	
	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Column
	public Calendar getDataPrevistaDevolucao() {
		return dataPrevistaDevolucao;
	}

	public void setDataPrevistaDevolucao(Calendar dataPrevistaDevolucao) {
		this.dataPrevistaDevolucao = dataPrevistaDevolucao;
	}

	@Column
	public Calendar getDataDevolucao() {
		return dataDevolucao;
	}

	public void setDataDevolucao(Calendar dataDevolucao) {
		this.dataDevolucao = dataDevolucao;
	}
	
	@ManyToOne
	@JoinColumn(name="procedimentoMaterial")
	@ForeignKey(name="procedimentoMaterial")
	public ProcedimentoMaterial getProcedimentoMaterial() {
		return procedimentoMaterial;
	}

	public void setProcedimentoMaterial(
			ProcedimentoMaterial procedimentoMaterial) {
		this.procedimentoMaterial = procedimentoMaterial;
	}
	
	@ManyToOne
	@JoinColumn(name="tipoMaterial")
	@ForeignKey(name="tipoMaterial")
	public TipoMaterial getTipoMaterial() {
		return tipoMaterial;
	}

	public void setTipoMaterial(TipoMaterial tipoMaterial) {
		this.tipoMaterial = tipoMaterial;
	}

	/**
	 * Maps the same material column that Material.getMaterialItens joins on, so either side can
	 * set the link.
	 */
	@ManyToOne
	@JoinColumn(name="material")
	@ForeignKey(name="material")
	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public String toString() {		
		// String concatenation prints null references as null, so an item without a type or
		// procedure still yields a label.
		return tipoMaterial+" para "+procedimentoMaterial +" - Previsão de Devolução: "+CalendarUtils.formatDate(this.dataPrevistaDevolucao);
	}	

}
