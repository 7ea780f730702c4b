/*
 * Exercises the return flow against centre material 1. It first lists that centre's unreturned
 * items with an empty search. It then clears the checked flag of the first bean and passes the
 * whole list to DevolverMateriaisService with a return date five days ahead. Nothing is asserted
 * on success: messages are printed, and the test fails only when a ServiceException or any other
 * exception is caught.
 */
package br.com.ixrenix.materiais.services;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.core.test.UtilsTest;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.entities.CentroMaterial;

import java.util.Calendar;
import java.util.List;

import junit.framework.Assert;

public class DevolverMateriaisServiceTestCase extends ServiceBasicTest {
	
	@SuppressWarnings("unchecked")
	public void testExecute() throws BusinessException {
		try{
			IEntity centro = UtilsCrud.retrieve(serviceManager, CentroMaterial.class, 1L, null);
			String conteudoPesquisa = "";
			
			
			ServiceData sdListarMateriais = new ServiceData("ListarMateriaisService", null);
			sdListarMateriais.getArgumentList().setProperty(ListarMateriaisService.IN_CENTRO_MATERIAL_ID, centro.getId());
			sdListarMateriais.getArgumentList().setProperty(ListarMateriaisService.IN_CONTEUDO_PESQUISA, conteudoPesquisa);
			serviceManager.execute(sdListarMateriais);
			// Holds every unreturned item of the centre, because the empty search adds no extra
			// filter. The get(0) below needs at least one item; otherwise the exception is caught
			// and fails the test.
			List<MateriaisItensBean> materiaisBeans = (List<MateriaisItensBean>) sdListarMateriais.getFirstOutput();
			
			//Desmarcando o primeiro item
			materiaisBeans.get(0).setChecked(false);
			System.out.println("==> ANTES DA DEVOLUÇÂO");
			for (MateriaisItensBean material : materiaisBeans) {
				System.out.println(material);
			}
			Calendar dataDevolucao = CalendarUtils.getCalendar();
			// Calendar.add rolls over month ends. For example, day 29 of a 31-day month plus 5
			// gives day 3 of the next month.
			dataDevolucao.add(Calendar.DAY_OF_MONTH, 5);
			ServiceData sdDevolverMateriais = new ServiceData("DevolverMateriaisService", null);
			sdDevolverMateriais.getArgumentList().setProperty(DevolverMateriaisService.IN_DATA_DEVOLUCAO, dataDevolucao);
			// Only the bean list is given, so the service skips its single-item branch.
			sdDevolverMateriais.getArgumentList().setProperty(DevolverMateriaisService.IN_MATERIAIS_ITENS_BEAN_OPT, materiaisBeans);
			
			System.out.println("::Iniciando DevolverMateriaisServiceTestCase");
			serviceManager.execute(sdDevolverMateriais);
			UtilsTest.showMessageList(sdDevolverMateriais.getMessageList());

		}catch(ServiceException se){
			UtilsTest.showMessageList(se.getErrorList());
			Assert.assertTrue(false);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.assertTrue(false);
		}
	}



}
