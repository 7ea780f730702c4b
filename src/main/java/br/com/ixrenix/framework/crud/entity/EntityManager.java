package br.com.ixrenix.framework.crud.entity;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.service.ServiceManager;
import br.com.ixrenix.framework.crud.entity.dao.DaoBasic;
import br.com.ixrenix.framework.crud.entity.dvo.DvoBasic;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Wraps entity objects and finds the DAO and the DVO of each entity class.
 */
public class EntityManager {

	private ServiceManager serviceManager;

	public EntityManager(ServiceManager serviceManager) {
		this.serviceManager = serviceManager;
	}

	public ServiceManager getServiceManager() {
		return serviceManager;
	}

	public IEntity getEntity(Object object) {
		return new Entity(this, object);
	}

	public IEntityList getEntityList(List list, Class type) {
		return new EntityList(this, list, type);
	}

	/** The SelectItems (id, toString) of "from Entity entity where hqlWhere". */
	public List<SelectItem> getEntitySelectItems(final Class type, final String hqlWhere) throws BusinessException {
		List<SelectItem> result = new ArrayList<SelectItem>();
		List objects = (List) serviceManager.runInTransaction(null, session -> session
				.createQuery("from " + type.getName() + " entity where " + hqlWhere + " order by entity.id").list());
		for (Object object : objects) {
			IEntity entity = getEntity(object);
			result.add(new SelectItem(entity.getId(), entity.toString()));
		}
		return result;
	}

	/** The class EntityDAOHbSp beside the entity where one exists, else a DaoBasic for it. */
	public DaoBasic getDao(Class type) {
		DaoBasic dao;
		try {
			dao = (DaoBasic) Class.forName(type.getName() + "DAOHbSp").newInstance();
		} catch (ReflectiveOperationException e) {
			dao = new DaoBasic();
			dao.setEntityClass(type);
		}
		dao.setServiceManager(serviceManager);
		return dao;
	}

	/** The class EntityDvo beside the entity, null where there is none. */
	public DvoBasic getDvo(Class type) {
		try {
			return (DvoBasic) Class.forName(type.getName() + "Dvo").newInstance();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	public static PropertyDescriptor[] getDescriptors(Class type) {
		try {
			return Introspector.getBeanInfo(type).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The descriptor of the named property, null when the type has none. */
	public static PropertyDescriptor getDescriptor(Class type, String name) {
		for (PropertyDescriptor descriptor : getDescriptors(type)) {
			if (descriptor.getName().equals(name)) {
				return descriptor;
			}
		}
		return null;
	}

	/** The type of a property path such as "material.contrato"; null when a step is unknown. */
	public Class getPropertyType(Class type, String propertyPath) {
		for (String name : propertyPath.split("\\.")) {
			PropertyDescriptor descriptor = getDescriptor(type, name);
			if (descriptor == null) {
				return null;
			}
			type = descriptor.getPropertyType();
		}
		return type;
	}
}
