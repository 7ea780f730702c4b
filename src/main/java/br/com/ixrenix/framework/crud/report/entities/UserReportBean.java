/*
 * A report a user saved for one entity class: a name, the ApplicationEntity it queries, the owning
 * ApplicationUser and its ordered list of condictions. ListUserReportService lists reports by
 * these two references, ordered by name.
 */
package br.com.ixrenix.framework.crud.report.entities;

import br.com.ixrenix.framework.security.entities.ApplicationEntity;
import br.com.ixrenix.framework.security.entities.ApplicationUser;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
public class UserReportBean {

	private long id = -1L;
	private String name;
	private ApplicationEntity applicationEntity;
	private ApplicationUser applicationUser;
	/**
	 * Starts as an empty list, so a new report can take condictions without a null check.
	 */
	private List<QueryCondictionBean> condictions = new ArrayList<QueryCondictionBean>();

	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Column(length=100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stored as a foreign key column named applicationEntity; ListUserReportService filters on its
	 * id.
	 */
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

	/**
	 * Cascade ALL saves and deletes the condictions together with the report. LazyCollection FALSE
	 * loads them together with the report, so the list can be read after the session ends.
	 * Ordering by the identity id returns them in the order they were stored. The userReport
	 * foreign key sits in the QueryCondictionBean table.
	 */
	@OneToMany(cascade=CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.FALSE)
	@OrderBy(value="id")
	@JoinColumn(name="userReport")
	public List<QueryCondictionBean> getCondictions() {
		return condictions;
	}

	public void setCondictions(List<QueryCondictionBean> condictions) {
		this.condictions = condictions;
	}
}
