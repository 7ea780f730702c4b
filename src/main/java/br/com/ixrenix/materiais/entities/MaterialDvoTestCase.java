/*
 * Runs one passing case for MaterialDvo. A material received July 20, with one item due July 20
 * and returned July 21, is saved through UtilsCrud.update. Equal receiving and due dates and a
 * later return must pass, so any DvoException or BusinessException fails the test after printing
 * its messages.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.core.test.UtilsTest;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.dvo.DvoException;
import br.com.ixrenix.framework.crud.services.UtilsCrud;

import java.util.Calendar;

import junit.framework.Assert;

public class MaterialDvoTestCase extends ServiceBasicTest {

	public void testRun() {
		
		try {
			
			//Testes sobre a inclusão do Material.
			IEntity material = UtilsCrud.create(serviceManager, Material.class, null);
			material.setPropertyValue(Material.DATA_RECEBIMENTO, CalendarUtils.getCalendar(2007, Calendar.JULY, 20));
			
			IEntity iMaterialItem = UtilsCrud.create(serviceManager, MaterialItem.class, null);
			iMaterialItem.setPropertyValue(MaterialItem.DATA_PREVISTA_DEVOLUCAO, CalendarUtils.getCalendar(2007, Calendar.JULY, 20));
			iMaterialItem.setPropertyValue(MaterialItem.DATA_DEVOLUCAO, CalendarUtils.getCalendar(2007, Calendar.JULY, 21));
			// Adding the item to the list puts its dates under the MATERIAL_ITENS loop in
			// validarDatas.
			material.getProperty(Material.MATERIAL_ITENS).getValue().getAsEntityList().add(iMaterialItem);			
			
			UtilsCrud.update(serviceManager, material, null);
			
		} catch (DvoException e) {
			UtilsTest.showMessageList(e.getErrorList());
			// Reached only on failure, after the messages are printed.
			Assert.assertTrue(false);
		} catch (BusinessException e) {
			UtilsTest.showMessageList(e.getErrorList());
			Assert.assertTrue(false);
		}
	}
	
}
