/*
 * JPA entity naming one Java class by its full class name, up to 200 characters.
 * UtilsSecurity.retrieveEntity finds or stores it per class, and UserReportBean refers to it.
 */
package br.com.ixrenix.framework.security.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class ApplicationEntity {

	private long id = -1L;
	private String className;

	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Column(length=200)
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
