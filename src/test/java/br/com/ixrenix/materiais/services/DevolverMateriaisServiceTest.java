/*
 * Calls DevolverMateriaisService directly through a ServiceData. One item is received into centre
 * 1, reread, and passed with a return date of 15 January 2030; the first output must be a list
 * holding just that item, and the stored item must read that date back.
 */
package br.com.ixrenix.materiais.services;

import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.TabelasDeTeste;
import br.com.ixrenix.materiais.entities.MaterialItem;

import java.util.Calendar;
import java.util.List;

public class DevolverMateriaisServiceTest extends ServiceBasicTest {

	public void testDevolverUmItem() throws Exception {
		// The tables and the base setUp are prepared inside the test, in that order, rather than
		// in a setUp method.
		TabelasDeTeste.criar();
		super.setUp();
		IEntity material = TabelasDeTeste.receber(serviceManager, 1L, 1);
		IEntity item = UtilsCrud.retrieve(serviceManager, MaterialItem.class, material.getProperty("materialItens").getValue().getAsEntityList().get(0).getId(), null);
		Calendar dataDevolucao = CalendarUtils.getCalendar(2030, Calendar.JANUARY, 15);

		ServiceData sd = new ServiceData(DevolverMateriaisService.SERVICE_NAME, null);
		sd.getArgumentList().setProperty(DevolverMateriaisService.IN_MATERIAL_ITEM_OPT, item);
		sd.getArgumentList().setProperty(DevolverMateriaisService.IN_DATA_DEVOLUCAO, dataDevolucao);
		serviceManager.execute(sd);

		List<IEntity> devolvidos = (List<IEntity>) sd.getFirstOutput();
		assertEquals(1, devolvidos.size());
		assertEquals(item, devolvidos.get(0));
		IEntity gravado = UtilsCrud.retrieve(serviceManager, MaterialItem.class, item.getId(), null);
		// The stored 15 January 2030 reads back as day/month/year.
		assertEquals("15/01/2030", gravado.getProperty("dataDevolucao").getValue().getAsString());
	}
}
