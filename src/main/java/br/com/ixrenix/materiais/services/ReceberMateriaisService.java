/*
 * Registers a received material. It reads the centre, contract, origin, quantity, receipt date and
 * item list from the arguments, obtains a new Material entity through UtilsCrud.create, sets those
 * six properties and passes the entity to UtilsCrud.update. On success it adds a
 * RECEBER_MATERIAIS_SUCESSO message with the material's text and outputs the entity. Business
 * errors are rethrown with their own message list, and any other exception is rethrown as a single
 * internal error.
 */
package br.com.ixrenix.materiais.services;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.service.ServiceBasic;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.IEntityList;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.entities.Material;

import java.util.Calendar;

public class ReceberMateriaisService extends ServiceBasic{
	public static final String SERVICE_NAME = "ReceberMateriaisService";
	
	public static final String IN_CENTRO_MATERIAL = "centroMaterial";
	public static final String IN_CONTRATO = "contrato";
	public static final String IN_ORIGEM_MATERIAL = "origemMaterial";
	public static final String IN_DATA_RECEBIMENTO = "dataRecebimento";
	public static final String IN_QUANTIDADE = "quantidade";
	/**
	 * An entity list stored on the material's materialItens property as given.
	 */
	public static final String IN_MATERIAL_ITENS = "materialItens";
	
	
	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void execute(ServiceData serviceData) throws ServiceException {
		log.debug("::Iniciando execução do servico " + SERVICE_NAME);
		
		try {
			//Recuperando os parâmetros de entrada
			IEntity inCentro = (IEntity) serviceData.getArgumentList().getProperty(IN_CENTRO_MATERIAL);
			IEntity inContrato = (IEntity) serviceData.getArgumentList().getProperty(IN_CONTRATO);
			IEntity inOrigemMaterial= (IEntity) serviceData.getArgumentList().getProperty(IN_ORIGEM_MATERIAL);
			// Quantity is required: unboxing a missing Integer throws, and that surfaces as the
			// internal error.
			int inQuantidade= (Integer) serviceData.getArgumentList().getProperty(IN_QUANTIDADE);
			Calendar inDataRecebimento = (Calendar) serviceData.getArgumentList().getProperty(IN_DATA_RECEBIMENTO);
			IEntityList inMaterialItens = (IEntityList) serviceData.getArgumentList().getProperty(IN_MATERIAL_ITENS);
				
			//Criando o material
			IEntity material = UtilsCrud.create(getServiceManager(), Material.class, serviceData);
			
			
			// Each property is filled through the typed setter that matches its kind: entity,
			// integer, calendar or entity list.
			material.getProperty("centroMaterial").getValue().setAsEntity(inCentro);
			material.getProperty("contrato").getValue().setAsEntity(inContrato);
			material.getProperty("origemMaterial").getValue().setAsEntity(inOrigemMaterial);
			material.getProperty("quantidade").getValue().setAsInteger(inQuantidade);
			material.getProperty("dataRecebimento").getValue().setAsCalendar(inDataRecebimento);
			material.getProperty("materialItens").getValue().setAsEntityList(inMaterialItens);
			
			// All six properties are set before this single update call.
			UtilsCrud.update(getServiceManager(), material, serviceData);
			
			//Adicionando a mensagem de sucesso
			log.debug("Adicionando a mensagem de sucesso");
			// This message is added with level 1, whereas the empty-return message in
			// DevolverMateriaisService uses level 2.
			serviceData.getMessageList().add(1,ReceberMateriaisService.class, "RECEBER_MATERIAIS_SUCESSO" ,new Object[]{material.toString()});
			//Setando saída
			log.debug("::Fim da execução do serviço");
			// The end-of-service log just above runs before the output is added, while still
			// inside the try.
			serviceData.getOutputData().add(material);
			
		} catch (BusinessException e) {
			log.fatal(e.getErrorList());
			throw new ServiceException(e.getErrorList());
		} catch (Exception e) {
			log.fatal(e.getMessage());
			throw new ServiceException(MessageList.createSingleInternalError(e));
		}
		
	}

}
