/*
 * JPA entity recording one process run: the ApplicationUser through the applicationUser join
 * column, the process name, a date and a long description. UtilsAuditorship sets these fields
 * through property names that match the getters here.
 */
package br.com.ixrenix.framework.auditorship.entities;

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
public class AuditProcessRegister {

	/**
	 * Stays -1 until the identity is generated on insert.
	 */
	private long id = -1L;
	private ApplicationUser applicationUser;
	private String processName;
	private Calendar date;
	private String description;

	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name="applicationUser")
	public ApplicationUser getApplicationUser() {
		return applicationUser;
	}

	public void setApplicationUser(ApplicationUser applicationUser) {
		this.applicationUser = applicationUser;
	}

	@Column(length=100)
	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	/**
	 * Column sized to 100000 characters so long descriptions fit.
	 */
	@Column(length=100000)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
