/*
 * JPA entity linking a Pessoa through the pessoa join column, with a start date; its id keeps the
 * -1 initial value until the database generates the identity on insert.
 */
package br.com.ixrenix.basic.entities;

import br.com.ixrenix.basic.entities.pessoa.Pessoa;

import java.util.Calendar;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Contrato {

	private long id = -1L;
	private Pessoa pessoa;
	private Calendar dataInicio;

	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name="pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	public Calendar getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Calendar dataInicio) {
		this.dataInicio = dataInicio;
	}

	/**
	 * Prints the linked person through Pessoa.toString; with no person set, String.valueOf yields
	 * the text "null" instead of throwing.
	 */
	public String toString() {
		return String.valueOf(pessoa);
	}
}
