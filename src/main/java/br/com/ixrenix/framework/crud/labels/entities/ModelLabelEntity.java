/*
 * JPA entity whose only state is an identity-generated id. Its initial -1 is the marker
 * UtilsCrud.update uses to choose an insert over an update.
 */
package br.com.ixrenix.framework.crud.labels.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class ModelLabelEntity {

	private long id = -1L;

	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
