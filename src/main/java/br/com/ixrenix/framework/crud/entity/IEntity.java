package br.com.ixrenix.framework.crud.entity;

import java.util.List;

/**
 * One entity object, read and written by property name. Two wrappers of one object are equal.
 */
public interface IEntity {

	Long getId();

	Object getObject();

	List<String> getPropertyNames();

	EntityProperty getProperty(String name) throws EntityException;

	/** Stores an IEntity or IEntityList as the object or list it wraps. */
	void setPropertyValue(String name, Object value) throws EntityException;
}
