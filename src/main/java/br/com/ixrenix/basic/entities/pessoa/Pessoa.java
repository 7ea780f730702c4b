/*
 * JPA entity for a person record that Fisica and Juridica extend; with no @Inheritance annotation,
 * JPA's default single-table mapping applies, so their rows share one table. It holds a name, a
 * document string, registration and end dates and a many-to-one mailing address, and prints as its
 * name.
 */
package br.com.ixrenix.basic.entities.pessoa;

import br.com.ixrenix.basic.entities.endereco.Endereco;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Pessoa {

	private long id = -1L;
	private String nome;
	private String documento;
	private Calendar dataCadastro;
	private Calendar dataFinal;
	private Endereco enderecoCorrespondencia;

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

	/**
	 * Document text is limited to 20 characters in the column.
	 */
	@Column(length=20)
	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public Calendar getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Calendar dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public Calendar getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Calendar dataFinal) {
		this.dataFinal = dataFinal;
	}

	/**
	 * Stored as a foreign key in the enderecoCorrespondencia column; several people may share one
	 * Endereco row.
	 */
	@ManyToOne
	@JoinColumn(name="enderecoCorrespondencia")
	public Endereco getEnderecoCorrespondencia() {
		return enderecoCorrespondencia;
	}

	public void setEnderecoCorrespondencia(Endereco enderecoCorrespondencia) {
		this.enderecoCorrespondencia = enderecoCorrespondencia;
	}

	/**
	 * Returns nome as is, so an unnamed person prints null here and "null" through
	 * Contrato.toString.
	 */
	public String toString() {
		return nome;
	}
}
