/*
 * Holds the PropertyValue that reads and writes one property of an entity object, built fresh by
 * Entity.getProperty.
 */
package br.com.ixrenix.framework.crud.entity;

import java.beans.PropertyDescriptor;

public class EntityProperty {

	private PropertyValue value;

	public EntityProperty(EntityManager entityManager, Object object, PropertyDescriptor descriptor) {
		this.value = new PropertyValue(entityManager, object, descriptor);
	}

	public PropertyValue getValue() {
		return value;
	}
}
