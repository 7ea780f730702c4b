package br.com.ixrenix.framework.core.process;

import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.security.UserSession;

/**
 * Base of every process. The process manager joins it to itself and to the user session, then
 * starts it.
 */
public abstract class ProcessBasic {

	private MessageList messageList = new MessageList();
	private ProcessManager processManager;
	private UserSession userSession;

	public abstract String getProcessName();

	public void start() throws ProcessException {
	}

	/** Clears the messages of the previous run. */
	public void beforeRun() {
		messageList.clear();
	}

	public MessageList getMessageList() {
		return messageList;
	}

	public ProcessManager getProcessManager() {
		return processManager;
	}

	public void setProcessManager(ProcessManager processManager) {
		this.processManager = processManager;
	}

	public UserSession getUserSession() {
		return userSession;
	}

	public void setUserSession(UserSession userSession) {
		this.userSession = userSession;
	}
}
