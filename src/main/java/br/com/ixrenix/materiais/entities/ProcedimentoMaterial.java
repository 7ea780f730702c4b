/*
 * JPA entity for a material procedure, stored in table materiais_procedimento_material. It has a
 * name of up to 100 characters and a whole number of days. toString returns the name.
 */
package br.com.ixrenix.materiais.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="materiais_procedimento_material")
public class ProcedimentoMaterial {

	private long id = -1L;
	private String nome;
	/**
	 * Stored as an int. The seeded procedures hold 2 and 5, which PopularTabelasTest checks.
	 */
	private int diasDemoraMaterial;

	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Column(length=100)
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public int getDiasDemoraMaterial() {
		return diasDemoraMaterial;
	}

	public void setDiasDemoraMaterial(int diasDemoraMaterial) {
		this.diasDemoraMaterial = diasDemoraMaterial;
	}

	public String toString() {
		return nome;
	}
}
