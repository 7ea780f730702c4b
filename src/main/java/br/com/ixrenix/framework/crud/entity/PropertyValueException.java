/*
 * The BusinessException that PropertyValue throws when reflective reading or writing fails; Entity
 * rewraps its messages.
 */
package br.com.ixrenix.framework.crud.entity;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;

public class PropertyValueException extends BusinessException {

	public PropertyValueException(MessageList errorList) {
		super(errorList);
	}
}
