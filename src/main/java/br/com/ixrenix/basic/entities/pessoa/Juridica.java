/*
 * Pessoa subtype adding no fields; it shares Pessoa's mapping and identity id.
 */
package br.com.ixrenix.basic.entities.pessoa;

import javax.persistence.Entity;

@Entity
public class Juridica extends Pessoa {
}
