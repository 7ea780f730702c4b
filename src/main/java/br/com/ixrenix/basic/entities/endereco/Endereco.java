/*
 * JPA entity for an address: a number, a postal-code string and many-to-one links to a Logradouro
 * and a Municipio, each stored as a foreign key in the join column named here.
 */
package br.com.ixrenix.basic.entities.endereco;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Endereco {

	private long id = -1L;
	/**
	 * Primitive int, so an address saved without a number stores 0 rather than null.
	 */
	private int numero;
	private Logradouro logradouro;
	private String cep;
	private Municipio municipio;

	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	@ManyToOne
	@JoinColumn(name="logradouro")
	public Logradouro getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(Logradouro logradouro) {
		this.logradouro = logradouro;
	}

	/**
	 * The database column is sized to 8 characters.
	 */
	@Column(length=8)
	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	/**
	 * Many addresses may point at one Municipio row; nothing here cascades to it.
	 */
	@ManyToOne
	@JoinColumn(name="municipio")
	public Municipio getMunicipio() {
		return municipio;
	}

	public void setMunicipio(Municipio municipio) {
		this.municipio = municipio;
	}
}
