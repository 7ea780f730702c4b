package br.com.ixrenix.framework.core.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of every service. The service manager makes one for each call and hands itself on.
 */
public abstract class ServiceBasic {

	protected Log log = LogFactory.getLog(getClass());

	private ServiceManager serviceManager;

	public abstract String getServiceName();

	public abstract void execute(ServiceData serviceData) throws ServiceException;

	public ServiceManager getServiceManager() {
		return serviceManager;
	}

	public void setServiceManager(ServiceManager serviceManager) {
		this.serviceManager = serviceManager;
	}

	protected void addInfoMessage(ServiceData serviceData, String key, Object[] args) {
		serviceData.getMessageList().add(1, getClass(), key, args);
	}
}
