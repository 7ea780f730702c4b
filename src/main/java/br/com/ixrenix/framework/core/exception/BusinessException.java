/*
 * A checked exception that carries the MessageList of the errors it reports.
 */
package br.com.ixrenix.framework.core.exception;

public class BusinessException extends Exception {

	private MessageList errorList;

	public BusinessException(MessageList errorList) {
		this.errorList = errorList;
	}

	public MessageList getErrorList() {
		return errorList;
	}

	/**
	 * Prints the whole list, bracketed and comma-separated, with each message formatted from its
	 * bundle.
	 */
	public String getMessage() {
		return errorList.toString();
	}
}
