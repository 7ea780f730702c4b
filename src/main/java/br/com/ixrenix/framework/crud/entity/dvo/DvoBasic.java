/*
 * Validation hooks for before and after each create, update and delete. Each hook gets the entity
 * and the call's ServiceData, so it can add messages or throw to fail the operation.
 * EntityManager.getDvo finds a subclass by the entity class name plus Dvo and returns null where
 * none exists.
 */
package br.com.ixrenix.framework.crud.entity.dvo;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.crud.entity.IEntity;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Validation hooks of one entity class, run by UtilsCrud inside the transaction that saves it.
 */
public abstract class DvoBasic {

	protected Log log = LogFactory.getLog(getClass());

	public abstract Class getEntityType();

	public abstract void beforeCreate(IEntity entity, ServiceData serviceData) throws DvoException, BusinessException;

	public abstract void afterCreate(IEntity entity, ServiceData serviceData) throws DvoException, BusinessException;

	public abstract void beforeUpdate(IEntity entity, ServiceData serviceData) throws DvoException, BusinessException;

	public abstract void afterUpdate(IEntity entity, ServiceData serviceData) throws DvoException, BusinessException;

	public abstract void beforeDelete(IEntity entity, ServiceData serviceData) throws DvoException, BusinessException;

	public abstract void afterDelete(IEntity entity, ServiceData serviceData) throws DvoException, BusinessException;
}
