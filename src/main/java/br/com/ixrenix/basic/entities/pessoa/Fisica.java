/*
 * Pessoa subtype adding a sexo column of at most one character; every other field is inherited.
 */
package br.com.ixrenix.basic.entities.pessoa;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class Fisica extends Pessoa {

	private String sexo;

	@Column(length=1)
	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}
}
