/*
 * Validates Material records through the DvoBasic lifecycle hooks. Only afterCreate and
 * afterUpdate do work: each runs validarDatas and rethrows its date errors as one DvoException.
 * The four other hooks are empty. Failures while reading properties become a BusinessException,
 * which passes through both hooks unchanged.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.crud.entity.EntityException;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.PropertyValueException;
import br.com.ixrenix.framework.crud.entity.dvo.DvoBasic;
import br.com.ixrenix.framework.crud.entity.dvo.DvoException;

public class MaterialDvo extends DvoBasic {

	/**
	 * Names Material as the entity type these hooks handle.
	 */
	@Override
	public Class getEntityType() {
		return Material.class;
	}	

	@Override
	public void afterCreate(IEntity entity, ServiceData serviceData)
			throws DvoException, BusinessException {
		// Collects the messages from the check into one list. If the list is still empty after the
		// check, the record passed and the hook returns normally.
		DvoException dvoExceptions = new DvoException(new MessageList());
		try {
			validarDatas(entity);
		} catch (DvoException e) {
			// Only DvoException is caught here, so a BusinessException from validarDatas leaves
			// the hook at once.
			dvoExceptions.getErrorList().addAll(e.getErrorList());
		}
		if ( !dvoExceptions.getErrorList().isEmpty()) {
			throw dvoExceptions;
		}				
	}

	@Override
	public void afterDelete(IEntity entity, ServiceData serviceData)
			throws DvoException, BusinessException {		
	}

	@Override
	public void afterUpdate(IEntity entity, ServiceData serviceData)
			throws DvoException, BusinessException {
		// Uses the same collect-and-rethrow step as afterCreate, so an edited record faces the
		// same date rule as a new one.
		DvoException dvoExceptions = new DvoException(new MessageList());
		try {
			validarDatas(entity);
		} catch (DvoException e) {
			dvoExceptions.getErrorList().addAll(e.getErrorList());
		}
		if (!dvoExceptions.getErrorList().isEmpty()) {
			throw dvoExceptions;
		}
	}

	@Override
	public void beforeCreate(IEntity entity, ServiceData serviceData)
			throws DvoException, BusinessException {
	}

	@Override
	public void beforeDelete(IEntity entity, ServiceData serviceData)
			throws DvoException, BusinessException {
}

	@Override
	public void beforeUpdate(IEntity entity, ServiceData serviceData)
			throws DvoException, BusinessException {
	}
	
	/**
	 * With dataRecebimento set, no item's dataPrevistaDevolucao, nor its dataDevolucao when
	 * present, may be earlier than it. Equal dates pass. Example: received July 20, due July 20
	 * and returned July 21 passes; due July 19 fails, and so does an item with no due date.
	 * Checking stops at the first failing item.
	 */
	private void validarDatas(IEntity entity) throws DvoException, BusinessException {
		try {
			// With no receiving date the items are not checked at all, so any item dates pass.
			if (!entity.getProperty(Material.DATA_RECEBIMENTO).getValue().isValueNull()) {
				for(IEntity materialItem: entity.getProperty(Material.MATERIAL_ITENS).getValue().getAsEntityList()) {
					if (materialItem.getProperty(MaterialItem.DATA_PREVISTA_DEVOLUCAO).getValue().isValueNull()) {
						// Runs before the comparison, which needs a due date it can read as a
						// Calendar.
						throw new DvoException(MessageList.create(MaterialDvo.class, "DATA_PREVISTA_DEVOLUCAO_VAZIA"));
					}
					// A compareTo result above zero means the receiving date is strictly later.
					// For example, received July 21 against due July 20 gives a positive result
					// and fails.
					if ((entity.getProperty(Material.DATA_RECEBIMENTO).getValue().getAsCalendar().compareTo(materialItem.getProperty(MaterialItem.DATA_PREVISTA_DEVOLUCAO).getValue().getAsCalendar()))>0) {
						throw new DvoException(MessageList.create(MaterialDvo.class, "DATA_RECEBIMENTO_E_DATA_PREVISTA_DEVOLUCAO_INCOMPATIVEIS"));
					} 
					if (!materialItem.getProperty(MaterialItem.DATA_DEVOLUCAO).getValue().isValueNull()) {
						if ((entity.getProperty(Material.DATA_RECEBIMENTO).getValue().getAsCalendar().compareTo(materialItem.getProperty(MaterialItem.DATA_DEVOLUCAO).getValue().getAsCalendar()))>0) {						
							throw new DvoException(MessageList.create(MaterialDvo.class, "DATA_RECEBIMENTO_E_DATA_DEVOLUCAO_INCOMPATIVEIS"));
						} 
						log.debug("DATA_OK");
					}
				}
			}
		} catch (PropertyValueException e) {
			throw new BusinessException(e.getErrorList());
		} catch (EntityException e) {		
			throw new BusinessException(e.getErrorList());
		} 
	}
	
}
