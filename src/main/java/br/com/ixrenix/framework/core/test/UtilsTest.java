/*
 * Debug helpers that print to standard output a MessageList as key and text per line, and an
 * entity's class, id and writable properties.
 */
package br.com.ixrenix.framework.core.test;

import br.com.ixrenix.framework.core.exception.BusinessMessage;
import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.crud.entity.IEntity;

public class UtilsTest {

	public static void showMessageList(MessageList messageList) {
		for (BusinessMessage message : messageList) {
			System.out.println(message.getKey() + ": " + message.getMessage());
		}
	}

	public static void showEntityProperties(IEntity entity) {
		System.out.println(entity.getObject().getClass().getSimpleName() + " " + entity.getId());
		for (String name : entity.getPropertyNames()) {
			try {
				System.out.println("  " + name + " = " + entity.getProperty(name).getValue().getAsString());
			} catch (Exception e) {
				// A property that cannot be read prints its error instead, so one failure does not
				// stop the listing.
				System.out.println("  " + name + ": " + e.getMessage());
			}
		}
	}
}
