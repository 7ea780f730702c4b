/*
 * Maps a material record to materiais_material with a quantity, a receiving date, and references
 * to a center, an origin and a contract, plus its item rows. The item list loads eagerly, and
 * every persistence operation cascades to it. MaterialDvo reads the receiving date and the items
 * through the DATA_RECEBIMENTO and MATERIAL_ITENS names to check item dates.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.basic.entities.Contrato;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name="materiais_material")
public class Material {
	
	public static final String QUANTIDADE= "quantidade";	
	public static final String DATA_RECEBIMENTO= "dataRecebimento";
	
	public static final String CENTRO_MATERIAL= "centroMaterial";	
	public static final String ORIGEM_MATERIAL= "origemMaterial";
	public static final String MATERIAL_ITENS= "materialItens";
	public static final String CONTRATO= "contrato";	

	/**
	 * Stays -1 until the database assigns an identity on insert, and toString prints that value.
	 */
	private long id = -1L;
	/**
	 * A primitive, so it is 0 when never set.
	 */
	private int quantidade; 
	private Calendar dataRecebimento;
	
	private CentroMaterial centroMaterial;	
	private OrigemMaterial origemMaterial;
	private List<MaterialItem> materialItens = new ArrayList<MaterialItem>();
	private Contrato contrato;
	
	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	@Column
	public int getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(int quantidade) {
		this.quantidade = quantidade;
	}
	
	@Column
	public Calendar getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Calendar dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	/**
	 * The center, contract and origin references are each a foreign key column named after the
	 * property.
	 */
	@ManyToOne
	@JoinColumn(name="centroMaterial")
	@ForeignKey(name="centroMaterial")
	public CentroMaterial getCentroMaterial() {
		return centroMaterial;
	}

	public void setCentroMaterial(CentroMaterial centroMaterial) {
		this.centroMaterial = centroMaterial;
	}
	
	@ManyToOne
	@JoinColumn(name="contrato")
	@ForeignKey(name="contrato")
	public Contrato getContrato() {
		return contrato;
	}

	public void setContrato(Contrato contrato) {
		this.contrato = contrato;
	}

	@ManyToOne
	@JoinColumn(name="origemMaterial")
	@ForeignKey(name="origemMaterial")
	public OrigemMaterial getOrigemMaterial() {
		return origemMaterial;
	}

	public void setOrigemMaterial(OrigemMaterial origemMaterial) {
		this.origemMaterial = origemMaterial;
	}

	/**
	 * The material column lives on materiais_material_item, and MaterialItem.getMaterial maps that
	 * same column, so both sides of the link write it. Cascade ALL saves and deletes the items
	 * together with their material.
	 */
	@OneToMany(cascade=CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.FALSE)
	@ForeignKey(name="material")
	@JoinColumn(name="material")
	public List<MaterialItem> getMaterialItens() {
		return materialItens;
	}

	public void setMaterialItens(List<MaterialItem> materialItens) {
		this.materialItens = materialItens;
	}

	//
	// Overrides
	//		
	public String toString() {
		// Returns the id as text, for example "-1" for an unsaved record.
		return String.valueOf(id);
	}
	
}
