/*
 * Wraps a MessageList of errors in a BusinessException, so a whole list of validation messages can
 * be thrown and caught as one exception.
 */
package br.com.ixrenix.framework.crud.entity.dvo;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;

public class DvoException extends BusinessException {

	public DvoException(MessageList errorList) {
		super(errorList);
	}
}
