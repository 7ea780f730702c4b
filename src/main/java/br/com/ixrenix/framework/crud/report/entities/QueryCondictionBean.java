/*
 * Persists one query condiction of a saved user report. It keeps QueryCondiction's path, operator,
 * values, init operator and parenthesis flags, but not the entity manager, entity class or
 * read-only flag. Rows are attached to their report through the userReport join column declared on
 * UserReportBean.
 */
package br.com.ixrenix.framework.crud.report.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class QueryCondictionBean {

	private long id = -1L;
	private String propertyPath;
	/**
	 * Operator code as QueryCondiction reads it: 8 writes "is null", 6 writes a case-insensitive
	 * like, and any other code, 0 included, is written as an equality.
	 */
	private int operatorId;
	private String value1;
	private String value2;
	private String initOperator;
	private boolean openPar;
	private boolean closePar;

	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * The path is relative to the queried entity, and QueryCondiction prefixes it with "entity.".
	 */
	@Column(length=200)
	public String getPropertyPath() {
		return propertyPath;
	}

	public void setPropertyPath(String propertyPath) {
		this.propertyPath = propertyPath;
	}

	public int getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
	}

	@Column(length=200)
	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	@Column(length=200)
	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	/**
	 * Three characters are enough for the init operators QueryCondiction defines, "and" and "or".
	 */
	@Column(length=3)
	public String getInitOperator() {
		return initOperator;
	}

	public void setInitOperator(String initOperator) {
		this.initOperator = initOperator;
	}

	public boolean isOpenPar() {
		return openPar;
	}

	public void setOpenPar(boolean openPar) {
		this.openPar = openPar;
	}

	public boolean isClosePar() {
		return closePar;
	}

	public void setClosePar(boolean closePar) {
		this.closePar = closePar;
	}
}
