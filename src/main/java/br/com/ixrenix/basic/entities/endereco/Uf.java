/*
 * Enum with one constant, persisted by Municipio under its name.
 */
package br.com.ixrenix.basic.entities.endereco;

public enum Uf {
	PR
}
