/*
 * Records the return of material items by setting their dataDevolucao to a given date and saving
 * each one through UtilsCrud.update. A caller can pass one item entity, a list of beans from
 * ListarMateriaisService, or both. When both are given, the single item is handled first and then
 * the checked beans, each of which is reloaded by id before it is updated. Every updated entity
 * goes into one result list, and that list is added to the output even when it is empty.
 */
package br.com.ixrenix.materiais.services;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.service.ServiceBasic;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.entities.MaterialItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DevolverMateriaisService extends ServiceBasic{
	public static final String SERVICE_NAME = "DevolverMateriaisService";
	
	/** Obrigatório se o {@link #IN_MATERIAIS_ITENS_BEAN_OPT} não for informado*/
	public static final String IN_MATERIAL_ITEM_OPT = "materialItem";
	/** Obrigatório se o {@link #IN_MATERIAL_ITEM_OPT} não for informado*/
	public static final String IN_MATERIAIS_ITENS_BEAN_OPT = "materiaisItensBean";
	/**
	 * Required input. The same Calendar instance is set on every item handled in one call.
	 */
	public static final String IN_DATA_DEVOLUCAO = "dataDevolucao";
	
	
	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void execute(ServiceData serviceData) throws ServiceException {
		log.debug("::Iniciando execução do servico " + SERVICE_NAME);
		
		try {
			//Recuperando os parâmetros de entrada
			Calendar inDataDevolucao = (Calendar) serviceData.getArgumentList().getProperty(IN_DATA_DEVOLUCAO);
			IEntity inMaterialItem = null; 
			// Each optional input is read only when its key is present, so a missing key leaves
			// the variable null and its branch is skipped.
			if(serviceData.getArgumentList().containsProperty(IN_MATERIAL_ITEM_OPT))
				inMaterialItem = (IEntity) serviceData.getArgumentList().getProperty(IN_MATERIAL_ITEM_OPT);
			List<MateriaisItensBean> inMateriaisBeans = null; 
			if(serviceData.getArgumentList().containsProperty(IN_MATERIAIS_ITENS_BEAN_OPT))
				inMateriaisBeans = (List<MateriaisItensBean> ) serviceData.getArgumentList().getProperty(IN_MATERIAIS_ITENS_BEAN_OPT);
			
			List<IEntity> outResult = new ArrayList<IEntity>();
			
			if(inMaterialItem != null){
				inMaterialItem.setPropertyValue("dataDevolucao",inDataDevolucao);
				UtilsCrud.update(getServiceManager(), inMaterialItem, serviceData);
				
				//Adicionando a mensagem de sucesso
				log.debug("Adicionando a mensagem de sucesso");
				addInfoMessage(serviceData, "DEVOLVER_MATERIAL_SUCESSO", new Object[]{inMaterialItem.toString()} );
				outResult.add(inMaterialItem);
			}
			if(inMateriaisBeans != null){
				for (MateriaisItensBean materialBean : inMateriaisBeans) {
					// Unchecked beans are skipped. ListarMateriaisService returns every bean
					// unchecked, so the caller must tick the ones to return before calling this
					// service.
					if(materialBean.isChecked()){
						// A bean carries only the item id, so the entity is fetched again before
						// its return date can be set and saved.
						IEntity materialItem = UtilsCrud.retrieve(getServiceManager(), MaterialItem.class, materialBean.getId() , serviceData);
						materialItem.setPropertyValue("dataDevolucao", inDataDevolucao);
						UtilsCrud.update(getServiceManager(), materialItem, serviceData);
						
						//Adicionando a mensagem de sucesso
						log.debug("Adicionando a mensagem de sucesso");
						addInfoMessage(serviceData, "DEVOLVER_MATERIAL_SUCESSO", new Object[]{materialItem.toString()} );
						outResult.add(materialItem);
					}
				}
			}
			// Reached when neither input was given or no bean was checked. The message is added
			// with level 2, and the empty list is still output below.
			if(outResult.isEmpty() ){
				serviceData.getMessageList().add(2,DevolverMateriaisService.class, "DEVOLVER_MATERIAL_VAZIO" ,new Object[]{});
			}
			
			//Setando saída
			serviceData.getOutputData().add(outResult);
	
			
		} catch (BusinessException e) {
			// Business errors keep their own message list, while any other exception becomes a
			// single internal error. In both cases the closing debug log is not reached.
			log.fatal(e.getErrorList());
			throw new ServiceException(e.getErrorList());
		} catch (Exception e) {
			log.fatal(e.getMessage());
			throw new ServiceException(MessageList.createSingleInternalError(e));
		}
		log.debug("::Fim da execução do serviço");
	}

}
