/*
 * Generic data access for one entity class. All work runs on the session that ServiceManager keeps
 * for the current thread, so calls belong inside runInTransaction. EntityManager.getDao makes one
 * when no specific DAO class exists.
 */
package br.com.ixrenix.framework.crud.entity.dao;

import br.com.ixrenix.framework.core.service.ServiceManager;

import java.util.List;

import org.hibernate.Session;

/**
 * Reads and writes the objects of one entity class on the session of the current transaction.
 */
public class DaoBasic {

	private Class entityClass;
	private ServiceManager serviceManager;

	public Class getEntityClass() {
		return entityClass;
	}

	public void setEntityClass(Class entityClass) {
		this.entityClass = entityClass;
	}

	public void setServiceManager(ServiceManager serviceManager) {
		this.serviceManager = serviceManager;
	}

	protected Session getSession() {
		return serviceManager.getSession();
	}

	public Object retrieve(long id) {
		return getSession().get(getEntityClass(), id);
	}

	public void save(Object object) {
		getSession().save(object);
	}

	public void update(Object object) {
		// merge copies the object's state onto the persistent instance instead of attaching the
		// object itself.
		getSession().merge(object);
	}

	public List list() {
		return getSession().createQuery("from " + getEntityClass().getName() + " entity order by entity.id").list();
	}
}
