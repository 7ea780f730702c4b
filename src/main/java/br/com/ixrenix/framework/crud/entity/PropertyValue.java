/*
 * Reads and writes one JavaBean property of an object through its descriptor's getter and setter,
 * turning any reflection failure into a PropertyValueException. Typed accessors cast or convert
 * the raw value. Entity-valued properties are wrapped on read and unwrapped on write through the
 * EntityManager, which also reaches the service layer to load an entity by id.
 */
package br.com.ixrenix.framework.crud.entity;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.services.UtilsCrud;

import java.beans.PropertyDescriptor;
import java.lang.reflect.ParameterizedType;
import java.util.Calendar;
import java.util.List;

/**
 * The value of one property of an entity object, read and written in place.
 */
public class PropertyValue {

	private EntityManager entityManager;
	private Object object;
	private PropertyDescriptor descriptor;

	public PropertyValue(EntityManager entityManager, Object object, PropertyDescriptor descriptor) {
		this.entityManager = entityManager;
		this.object = object;
		this.descriptor = descriptor;
	}

	public Object getAsObject() throws PropertyValueException {
		try {
			// An exception from the getter itself arrives wrapped in InvocationTargetException and
			// becomes an internal-error message too.
			return descriptor.getReadMethod().invoke(object);
		} catch (Exception e) {
			throw new PropertyValueException(MessageList.createSingleInternalError(e));
		}
	}

	/** Stores an IEntity or IEntityList as the object or list it wraps. */
	public void setAsObject(Object value) throws PropertyValueException {
		if (value instanceof IEntity) {
			value = ((IEntity) value).getObject();
		} else if (value instanceof IEntityList) {
			value = ((IEntityList) value).getList();
		}
		try {
			// An argument of the wrong type fails as IllegalArgumentException and is reported the
			// same way.
			descriptor.getWriteMethod().invoke(object, value);
		} catch (Exception e) {
			throw new PropertyValueException(MessageList.createSingleInternalError(e));
		}
	}

	public boolean isValueNull() throws PropertyValueException {
		return getAsObject() == null;
	}

	public Calendar getAsCalendar() throws PropertyValueException {
		// A value of another type throws ClassCastException, which is not caught here.
		return (Calendar) getAsObject();
	}

	public Integer getAsInteger() throws PropertyValueException {
		return (Integer) getAsObject();
	}

	/** An entity gives its toString, a date dd/MM/yyyy and null "". */
	public String getAsString() throws PropertyValueException {
		Object value = getAsObject();
		if (value instanceof Calendar) {
			return CalendarUtils.formatDate((Calendar) value);
		}
		return value == null ? "" : value.toString();
	}

	public IEntity getAsEntity() throws PropertyValueException {
		Object value = getAsObject();
		return value == null ? null : entityManager.getEntity(value);
	}

	public IEntityList getAsEntityList() throws PropertyValueException {
		// Reads the element type from the getter's generic return type, so List<Item> gives Item;
		// a raw List return makes this cast fail.
		Class type = (Class) ((ParameterizedType) descriptor.getReadMethod().getGenericReturnType()).getActualTypeArguments()[0];
		return entityManager.getEntityList((List) getAsObject(), type);
	}

	/** The id of the entity held, null when none is. */
	public Long getId() throws PropertyValueException {
		IEntity entity = getAsEntity();
		return entity == null ? null : entity.getId();
	}

	/** Holds the stored entity of the property's type with that id, or none for null. */
	public void setId(Long id) throws BusinessException {
		// Passes the property's declared type and the id to UtilsCrud.retrieve and stores whatever
		// entity it returns.
		setAsEntity(id == null ? null : UtilsCrud.retrieve(entityManager.getServiceManager(), descriptor.getPropertyType(), id, null));
	}

	public void setAsEntity(IEntity entity) throws PropertyValueException {
		setAsObject(entity);
	}

	public void setAsInteger(int value) throws PropertyValueException {
		// The int is boxed to Integer before the setter is invoked.
		setAsObject(value);
	}

	public void setAsCalendar(Calendar value) throws PropertyValueException {
		setAsObject(value);
	}

	public void setAsEntityList(IEntityList list) throws PropertyValueException {
		setAsObject(list);
	}
}
