/*
 * The BusinessException that Entity and EntityList throw when a property or new object cannot be
 * reached.
 */
package br.com.ixrenix.framework.crud.entity;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;

public class EntityException extends BusinessException {

	public EntityException(MessageList errorList) {
		super(errorList);
	}
}
