/*
 * A JPA entity mapped through its getters, where its annotations sit. It records a name,
 * description, date and long source text, with many-to-one links to an ApplicationEntity and an
 * ApplicationUser.
 */
package br.com.ixrenix.framework.crud.documents.entities;

import br.com.ixrenix.framework.security.entities.ApplicationEntity;
import br.com.ixrenix.framework.security.entities.ApplicationUser;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class ModelDocumentEntity {

	/**
	 * Starts at -1 until the database assigns the IDENTITY key on insert.
	 */
	private long id = -1L;
	private ApplicationEntity applicationEntity;
	private ApplicationUser applicationUser;
	private Calendar date;
	private String description;
	private String name;
	private String source;

	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name="applicationEntity")
	public ApplicationEntity getApplicationEntity() {
		return applicationEntity;
	}

	public void setApplicationEntity(ApplicationEntity applicationEntity) {
		this.applicationEntity = applicationEntity;
	}

	@ManyToOne
	@JoinColumn(name="applicationUser")
	public ApplicationUser getApplicationUser() {
		return applicationUser;
	}

	public void setApplicationUser(ApplicationUser applicationUser) {
		this.applicationUser = applicationUser;
	}

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	@Column(length=200)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(length=100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The length sets the column size when Hibernate generates the schema.
	 */
	@Column(length=100000)
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
