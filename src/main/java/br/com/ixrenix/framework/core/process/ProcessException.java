/*
 * The BusinessException that process creation and start throw, carrying the error messages.
 */
package br.com.ixrenix.framework.core.process;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;

public class ProcessException extends BusinessException {

	public ProcessException(MessageList errorList) {
		super(errorList);
	}
}
