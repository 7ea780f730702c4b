/*
 * Lists the material items of one centre that have no return date yet, optionally narrowed by a
 * search text, as MateriaisItensBean rows sorted by person name. It builds a list of
 * QueryCondiction objects and runs them through QueryService in a nested ServiceData, using the
 * bean's constructor select. It then clears the checked flag on every returned bean, so the caller
 * starts with nothing selected. An empty result adds a LISTA_VAZIA message, and the list is output
 * either way.
 */
package br.com.ixrenix.materiais.services;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.service.ServiceBasic;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;
import br.com.ixrenix.framework.crud.services.QueryCondiction;
import br.com.ixrenix.framework.crud.services.QueryService;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.MaterialItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ListarMateriaisService extends ServiceBasic{
	public static final String SERVICE_NAME = "ListarMateriaisService";
	
	public static final String IN_CENTRO_MATERIAL_ID = "centroMaterialId";
	public static final String IN_CONTEUDO_PESQUISA = "conteudoPesquisa";
	
	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void execute(ServiceData serviceData) throws ServiceException {
		log.debug("::Iniciando execução do servico " + SERVICE_NAME);
		
		try {
			//Recuperando os parâmetros de entrada
			Long inCentroId = (Long) serviceData.getArgumentList().getProperty(IN_CENTRO_MATERIAL_ID);
			String inConteudoPesquisa = (String) serviceData.getArgumentList().getProperty(IN_CONTEUDO_PESQUISA);
			
			log.debug("Buscando material");
			//Busca os MaterialItens que atendem os paramêtros
			List<QueryCondiction> condictions = new ArrayList<QueryCondiction>();
			
			QueryCondiction condiction = new QueryCondiction(getServiceManager().getEntityManager(), MaterialItem.class, "material.centroMaterial", QueryCondiction.OPERATOR_EQUAL, inCentroId.toString(), "");
			condictions.add(condiction);
			
			// Items that already have a return date are left out, so items marked by
			// DevolverMateriaisService stop appearing in the listing.
			condiction = new QueryCondiction(getServiceManager().getEntityManager(), MaterialItem.class, "dataDevolucao", QueryCondiction.OPERATOR_NULL, "", "");
			condiction.setInitOperator(QueryCondiction.INIT_AND);
			condictions.add(condiction);
			
			// A null or empty search text adds no further conditions, which gives every unreturned
			// item of the centre.
			if(StringUtils.isNotEmpty(inConteudoPesquisa)){
				// The open parenthesis set here and the close set on the last condition group the
				// OR alternatives. The filter then reads: centre AND no return date AND (name OR
				// [document] OR id OR contract).
				condiction = new QueryCondiction(getServiceManager().getEntityManager(), MaterialItem.class, "material.contrato.pessoa.nome", QueryCondiction.OPERATOR_CONTAINS, inConteudoPesquisa, "");
				condiction.setInitOperator(QueryCondiction.INIT_AND);
				condiction.setOpenPar(true);
				condictions.add(condiction);
				
				// The document match is only added for texts longer than six characters. A
				// six-character text skips it, and a seven-character text includes it.
				if(inConteudoPesquisa.length() > 6){
					condiction = new QueryCondiction(getServiceManager().getEntityManager(), MaterialItem.class, "material.contrato.pessoa.documento", QueryCondiction.OPERATOR_CONTAINS, inConteudoPesquisa, "");
					condiction.setInitOperator(QueryCondiction.INIT_OR);
					condictions.add(condiction);
				}
				// The same raw search text is also compared for equality with the item id and with
				// the contract.
				condiction = new QueryCondiction(getServiceManager().getEntityManager(), MaterialItem.class, "id", QueryCondiction.OPERATOR_EQUAL, inConteudoPesquisa, "");
				condiction.setInitOperator(QueryCondiction.INIT_OR);
				condictions.add(condiction);
				
				condiction = new QueryCondiction(getServiceManager().getEntityManager(), MaterialItem.class, "material.contrato", QueryCondiction.OPERATOR_EQUAL, inConteudoPesquisa, "");
				condiction.setInitOperator(QueryCondiction.INIT_OR);
				condiction.setClosePar(true);
				condictions.add(condiction);
			}
			
			// The query runs in a nested ServiceData created with this request's ServiceData as
			// its second argument. Its rows are read back from OUT_OBJECT_LIST.
			ServiceData sd = new ServiceData(QueryService.SERVICE_NAME, serviceData);
			sd.getArgumentList().setProperty(QueryService.IN_ENTITY_TYPE, MaterialItem.class);
			// Rows are built by the bean's constructor expression, so each result is a
			// MateriaisItensBean rather than an entity.
			sd.getArgumentList().setProperty(QueryService.IN_QUERY_SELECT, MateriaisItensBean.QUERY_SELECT);
			sd.getArgumentList().setProperty(QueryService.IN_QUERY_CONDICTIONS, condictions);
			sd.getArgumentList().setProperty(QueryService.IN_ORDER_EXPRESSION_OPT, MateriaisItensBean.QUERY_ORDER_NOME);
			
			getServiceManager().execute(sd);
			
			List<MateriaisItensBean> beanList = (List<MateriaisItensBean>) sd.getOutputData(QueryService.OUT_OBJECT_LIST);
			for (MateriaisItensBean bean : beanList) {
				bean.setChecked(false);
			}
			if(beanList.isEmpty() ){
				// The centre entity is loaded only here, as the first message argument. The search
				// text is the second.
				addInfoMessage(serviceData, "LISTA_VAZIA",  new Object[]{UtilsCrud.retrieve(getServiceManager(), CentroMaterial.class, inCentroId, serviceData), inConteudoPesquisa });
			
			}
			//Setando saída
			serviceData.getOutputData().add(beanList);
	
			
		} catch (BusinessException e) {
			log.fatal(e.getErrorList());
			throw new ServiceException(e.getErrorList());
		} catch (Exception e) {
			log.fatal(e.getMessage());
			throw new ServiceException(MessageList.createSingleInternalError(e));
		}
		log.debug("::Fim da execução do serviço");
	}

}
