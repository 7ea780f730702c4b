/*
 * Holds what one service call reads and produces: named arguments, the messages it raises, and
 * outputs in the order the service appends them. ServiceManager.execute looks the service up by
 * the stored name.
 */
package br.com.ixrenix.framework.core.service;

import br.com.ixrenix.framework.core.exception.MessageList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The arguments, messages and ordered outputs of one service call. The parent, the call of the
 * service that makes this one, is not kept.
 */
public class ServiceData {

	private String serviceName;
	private ArgumentList argumentList = new ArgumentList();
	private MessageList messageList = new MessageList();
	private List<Object> outputData = new ArrayList<Object>();

	public ServiceData(String serviceName, ServiceData parent) {
		this.serviceName = serviceName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public ArgumentList getArgumentList() {
		return argumentList;
	}

	public MessageList getMessageList() {
		return messageList;
	}

	public List<Object> getOutputData() {
		return outputData;
	}

	public Object getOutputData(int index) {
		return outputData.get(index);
	}

	public Object getFirstOutput() {
		// Throws IndexOutOfBoundsException when the service appended no output.
		return outputData.get(0);
	}

	/**
	 * Setting a name again replaces its value. getProperty returns null both for a missing name
	 * and for a stored null, and containsProperty tells them apart.
	 */
	public static class ArgumentList {
		private Map<String, Object> properties = new HashMap<String, Object>();

		public void setProperty(String name, Object value) {
			properties.put(name, value);
		}

		public Object getProperty(String name) {
			return properties.get(name);
		}

		public boolean containsProperty(String name) {
			return properties.containsKey(name);
		}
	}
}
