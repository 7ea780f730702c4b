/*
 * Wraps the entity manager's DAO and DVO lookups for one entity class in static helpers. Each
 * helper runs through ServiceManager.runInTransaction. Errors are thrown as BusinessException, and
 * their messages are also copied into the given ServiceData when one is passed. Callers use create
 * or retrieve, change properties through the IEntity, then call update, which chooses insert or
 * update by the -1 id.
 */
package br.com.ixrenix.framework.crud.services;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;
import br.com.ixrenix.framework.core.service.ServiceManager;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.IEntityList;
import br.com.ixrenix.framework.crud.entity.dao.DaoBasic;
import br.com.ixrenix.framework.crud.entity.dvo.DvoBasic;

import java.util.List;

/**
 * Create, retrieve, save and list entities, in the current transaction or in one of their own. A
 * given ServiceData receives the error messages.
 */
public class UtilsCrud {

	/** A new entity, not yet stored (id -1). */
	public static IEntity create(ServiceManager serviceManager, Class type, ServiceData serviceData) throws BusinessException {
		try {
			// newInstance needs an accessible no-argument constructor. The new object keeps its
			// field default id of -1 and is wrapped as an IEntity.
			return serviceManager.getEntityManager().getEntity(type.newInstance());
		} catch (ReflectiveOperationException e) {
			// A reflection failure becomes a single internal error and goes through failed, so the
			// ServiceData also gets the message.
			throw failed(new ServiceException(MessageList.createSingleInternalError(e)), serviceData);
		}
	}

	/** The stored entity with that id, null when there is none. */
	public static IEntity retrieve(ServiceManager serviceManager, final Class type, final long id, ServiceData serviceData) throws BusinessException {
		final DaoBasic dao = serviceManager.getEntityManager().getDao(type);
		// The DAO lookup runs inside a transaction. When no row matches, it yields null and no
		// wrapper is built.
		Object object = run(serviceManager, serviceData, session -> dao.retrieve(id));
		return object == null ? null : serviceManager.getEntityManager().getEntity(object);
	}

	/** Inserts an entity whose id is -1, else updates it; the DVO's hooks run in the transaction. */
	public static void update(ServiceManager serviceManager, final IEntity entity, final ServiceData serviceData) throws BusinessException {
		Class type = entity.getObject().getClass();
		final DaoBasic dao = serviceManager.getEntityManager().getDao(type);
		final DvoBasic dvo = serviceManager.getEntityManager().getDvo(type);
		run(serviceManager, serviceData, session -> {
			// The -1 default set on every shown entity is the only mark of an unsaved object. An
			// object saved with any other id is updated, not inserted.
			boolean insert = entity.getId().longValue() == -1L;
			if (dvo != null) {
				if (insert) {
					dvo.beforeCreate(entity, serviceData);
				} else {
					dvo.beforeUpdate(entity, serviceData);
				}
			}
			if (insert) {
				dao.save(entity.getObject());
			} else {
				dao.update(entity.getObject());
			}
			// Flushing sends the pending insert or update to the database before the after-hooks
			// run. This way they see the written row, and database errors are raised before the
			// hooks rather than at commit.
			session.flush();
			if (dvo != null) {
				if (insert) {
					dvo.afterCreate(entity, serviceData);
				} else {
					dvo.afterUpdate(entity, serviceData);
				}
			}
			return null;
		});
	}

	/**
	 * Loads every stored object of the type through its DAO and wraps the raw list as an
	 * IEntityList.
	 */
	public static IEntityList list(ServiceManager serviceManager, Class type, ServiceData serviceData) throws BusinessException {
		final DaoBasic dao = serviceManager.getEntityManager().getDao(type);
		return serviceManager.getEntityManager().getEntityList((List) run(serviceManager, serviceData, session -> dao.list()), type);
	}

	/**
	 * Any BusinessException from the transaction passes through failed before being rethrown, so
	 * its messages reach the ServiceData.
	 */
	private static Object run(ServiceManager serviceManager, ServiceData serviceData, ServiceManager.Work work) throws BusinessException {
		try {
			return serviceManager.runInTransaction(serviceData, work);
		} catch (BusinessException e) {
			throw failed(e, serviceData);
		}
	}

	/**
	 * Returns the same exception so callers can write "throw failed(...)". A null ServiceData, as
	 * the tests pass, skips the message copy.
	 */
	private static BusinessException failed(BusinessException e, ServiceData serviceData) {
		if (serviceData != null) {
			serviceData.getMessageList().addAll(e.getErrorList());
		}
		return e;
	}
}
