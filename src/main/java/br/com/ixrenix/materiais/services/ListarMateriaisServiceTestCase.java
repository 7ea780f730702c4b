/*
 * Runs ListarMateriaisService for centre material 1 with an empty search text and prints every
 * returned bean through its toString. Nothing about the content is asserted. The test fails only
 * when a ServiceException is caught (its messages are printed first) or when any other exception
 * is caught.
 */
package br.com.ixrenix.materiais.services;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.core.test.UtilsTest;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.entities.CentroMaterial;

import java.util.List;

import junit.framework.Assert;

public class ListarMateriaisServiceTestCase extends ServiceBasicTest {
	
	@SuppressWarnings("unchecked")
	public void testExecute() throws BusinessException {
		try{
			// Centre 1 is assumed to exist, and its id is the value the service filters on.
			IEntity centro = UtilsCrud.retrieve(serviceManager, CentroMaterial.class, 1L, null);
			
			// An empty search adds no name, document, id or contract filter, so every unreturned
			// item of the centre is listed.
			String conteudoPesquisa = "";
			
			ServiceData sdListarMateriais = new ServiceData("ListarMateriaisService", null);
			sdListarMateriais.getArgumentList().setProperty(ListarMateriaisService.IN_CENTRO_MATERIAL_ID, centro.getId());
			sdListarMateriais.getArgumentList().setProperty(ListarMateriaisService.IN_CONTEUDO_PESQUISA, conteudoPesquisa);
			System.out.println("::Iniciando ListarMateriaisServiceTestCase");
			serviceManager.execute(sdListarMateriais);
			
			List<MateriaisItensBean> materiais = (List<MateriaisItensBean>) sdListarMateriais.getFirstOutput();
			for (MateriaisItensBean materialItem : materiais) {
				System.out.println(materialItem);
			}
			

		}catch(ServiceException se){
			UtilsTest.showMessageList(se.getErrorList());
			Assert.assertTrue(false);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.assertTrue(false);
		}
	}



}
