package br.com.ixrenix.framework.core.exception;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * One message of a MessageList. Its text comes from the bundle named after the class that raises
 * it, with the arguments filled in.
 */
public class BusinessMessage {

	private Class source;
	private String key;
	private Object[] args;

	public BusinessMessage(Class source, String key, Object[] args) {
		this.source = source;
		this.key = key;
		this.args = args;
	}

	public String getKey() {
		return key;
	}

	public String getMessage() {
		return MessageFormat.format(ResourceBundle.getBundle(source.getName()).getString(key), args);
	}

	public String toString() {
		return getMessage();
	}
}
