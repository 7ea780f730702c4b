package br.com.ixrenix.framework.core.exception;

import java.util.ArrayList;

/**
 * The messages of a service or process. The service manager marks it transaction-successful when
 * the transaction that filled it commits.
 */
public class MessageList extends ArrayList<BusinessMessage> {

	private boolean transactionSuccess = false;

	public static MessageList create(Class source, String key) {
		MessageList result = new MessageList();
		result.add(new BusinessMessage(source, key, new Object[0]));
		return result;
	}

	public static MessageList createSingleInternalError(Exception e) {
		MessageList result = new MessageList();
		result.add(new BusinessMessage(MessageList.class, "ERRO_INTERNO", new Object[]{String.valueOf(e)}));
		return result;
	}

	public void add(MessageList messageList) {
		addAll(messageList);
	}

	/** Adds a message; its type is not kept. */
	public void add(int type, Class source, String key, Object[] args) {
		add(new BusinessMessage(source, key, args));
	}

	public boolean isTransactionSuccess() {
		return transactionSuccess;
	}

	public void setTransactionSuccess(boolean transactionSuccess) {
		this.transactionSuccess = transactionSuccess;
	}
}
