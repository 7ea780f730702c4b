/*
 * Finds the ApplicationEntity row for a Java class by its full name, and creates and stores it
 * through UtilsCrud when the lookup finds none. The lookup and the creation run in one
 * transaction.
 */
package br.com.ixrenix.framework.security.services;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceManager;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.framework.security.entities.ApplicationEntity;

public class UtilsSecurity {

	/** The ApplicationEntity of the class, stored the first time it is asked for. */
	public static IEntity retrieveEntity(final ServiceManager serviceManager, final Class type, final ServiceData serviceData) throws BusinessException {
		return (IEntity) serviceManager.runInTransaction(serviceData, session -> {
			// uniqueResult expects at most one row per class name. If two rows shared a name,
			// Hibernate would throw instead of choosing one.
			Object found = session.createQuery("from ApplicationEntity entity where entity.className = :className")
					.setParameter("className", type.getName()).uniqueResult();
			if (found != null) {
				return serviceManager.getEntityManager().getEntity(found);
			}
			// The new row goes through UtilsCrud.create and update, so it is inserted because its
			// id is still -1.
			IEntity result = UtilsCrud.create(serviceManager, ApplicationEntity.class, serviceData);
			result.setPropertyValue("className", type.getName());
			UtilsCrud.update(serviceManager, result, serviceData);
			return result;
		});
	}
}
