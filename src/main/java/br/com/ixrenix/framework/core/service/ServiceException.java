/*
 * The BusinessException that ServiceManager.execute and runInTransaction throw, carrying the
 * failure's messages.
 */
package br.com.ixrenix.framework.core.service;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;

public class ServiceException extends BusinessException {

	public ServiceException(MessageList errorList) {
		super(errorList);
	}
}
