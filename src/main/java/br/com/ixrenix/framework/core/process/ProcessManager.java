/*
 * Builds a single registry from process name to class. It instantiates each class listed under the
 * processes setting and asks for its name. createProcessByName then makes a fresh instance per
 * call, wires it to this manager and the user session, and starts it. Creating the instance also
 * creates the ServiceManager singleton, so the settings are loaded first.
 */
package br.com.ixrenix.framework.core.process;

import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.service.ServiceManager;
import br.com.ixrenix.framework.security.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the processes listed in framework.properties by name.
 */
public class ProcessManager {

	private static ProcessManager instance;

	private ServiceManager serviceManager;
	private Map<String, Class> processes = new HashMap<String, Class>();

	public static synchronized ProcessManager getInstance() {
		if (instance == null) {
			instance = new ProcessManager(ServiceManager.getInstance());
		}
		return instance;
	}

	private ProcessManager(ServiceManager serviceManager) {
		this.serviceManager = serviceManager;
		try {
			for (String name : serviceManager.getSettingList("processes")) {
				Class type = Class.forName(name);
				// Each listed class is instantiated once just to read its name; a duplicate name
				// keeps the last class.
				processes.put(((ProcessBasic) type.newInstance()).getProcessName(), type);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Invalid " + ServiceManager.SETTINGS, e);
		}
	}

	public ServiceManager getServiceManager() {
		return serviceManager;
	}

	public ProcessBasic createProcessByName(String name, UserSession userSession) throws ProcessException {
		ProcessBasic process;
		try {
			// An unregistered name gives null here, and the NullPointerException becomes an
			// internal-error message like any instantiation failure.
			process = (ProcessBasic) processes.get(name).newInstance();
		} catch (Exception e) {
			throw new ProcessException(MessageList.createSingleInternalError(e));
		}
		process.setProcessManager(this);
		process.setUserSession(userSession);
		process.start();
		return process;
	}
}
