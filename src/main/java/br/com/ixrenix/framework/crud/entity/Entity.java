/*
 * Wraps one entity object and reaches its JavaBean properties by name through introspection. Each
 * getProperty builds a fresh EntityProperty over the live object, so reads and writes act on it
 * directly. The hash uses the object's identity so that sets and maps agree with equals.
 */
package br.com.ixrenix.framework.crud.entity;

import br.com.ixrenix.framework.core.exception.MessageList;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

public class Entity implements IEntity {

	private EntityManager entityManager;
	private Object object;

	public Entity(EntityManager entityManager, Object object) {
		this.entityManager = entityManager;
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public Long getId() {
		try {
			// Any failure, such as a missing id property or a non-Long value, gives null rather
			// than an exception.
			return (Long) getProperty("id").getValue().getAsObject();
		} catch (Exception e) {
			return null;
		}
	}

	public List<String> getPropertyNames() {
		List<String> result = new ArrayList<String>();
		for (PropertyDescriptor descriptor : EntityManager.getDescriptors(object.getClass())) {
			// Read-only properties, such as the class property every bean has, are left out.
			if (descriptor.getWriteMethod() != null) {
				result.add(descriptor.getName());
			}
		}
		return result;
	}

	public EntityProperty getProperty(String name) throws EntityException {
		PropertyDescriptor descriptor = EntityManager.getDescriptor(object.getClass(), name);
		if (descriptor != null) {
			return new EntityProperty(entityManager, object, descriptor);
		}
		// An unknown name becomes an internal-error message naming Type.property.
		throw new EntityException(MessageList.createSingleInternalError(new NoSuchFieldException(object.getClass().getSimpleName() + "." + name)));
	}

	public void setPropertyValue(String name, Object value) throws EntityException {
		try {
			getProperty(name).getValue().setAsObject(value);
		} catch (PropertyValueException e) {
			throw new EntityException(e.getErrorList());
		}
	}

	public boolean equals(Object other) {
		return other instanceof IEntity && ((IEntity) other).getObject() == object;
	}

	public int hashCode() {
		return System.identityHashCode(object);
	}

	public String toString() {
		return String.valueOf(object);
	}
}
