package br.com.ixrenix.framework.core.service;

/**
 * Base of the rows a service returns; the checked flag marks the rows a user has selected.
 */
public class ServiceResultBean {

	private boolean checked = false;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
