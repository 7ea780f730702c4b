/*
 * Checks the rule linking a material's receipt date to its items' planned return dates, by saving
 * through UtilsCrud.update and reading the error keys of the DvoException. A planned return one
 * day before receipt is rejected and leaves no Material or MaterialItem rows, an item with no
 * planned return is rejected, and a return on the receipt day itself is stored.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.dvo.DvoException;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.TabelasDeTeste;

import java.util.Calendar;

public class MaterialDvoTest extends ServiceBasicTest {

	public void setUp() throws Exception {
		TabelasDeTeste.criar();
		super.setUp();
	}

	/**
	 * Builds an unsaved material received on 20 July 2007 with one item; diaPrevisto sets only the
	 * day of that item's planned return in July 2007, so 19 falls one day before receipt and 20 on
	 * the same day.
	 */
	private IEntity material(int diaPrevisto) throws Exception {
		IEntity material = UtilsCrud.create(serviceManager, Material.class, null);
		material.setPropertyValue(Material.DATA_RECEBIMENTO, CalendarUtils.getCalendar(2007, Calendar.JULY, 20));
		IEntity item = UtilsCrud.create(serviceManager, MaterialItem.class, null);
		item.setPropertyValue(MaterialItem.DATA_PREVISTA_DEVOLUCAO, CalendarUtils.getCalendar(2007, Calendar.JULY, diaPrevisto));
		material.getProperty(Material.MATERIAL_ITENS).getValue().getAsEntityList().add(item);
		return material;
	}

	public void testPrevisaoAntesDoRecebimentoRecusada() throws Exception {
		try {
			UtilsCrud.update(serviceManager, material(19), null);
			fail();
		} catch (DvoException e) {
			assertEquals("DATA_RECEBIMENTO_E_DATA_PREVISTA_DEVOLUCAO_INCOMPATIVEIS", e.getErrorList().get(0).getKey());
		}
		// Both lists being empty shows the rejected update stored neither the material nor its
		// item.
		assertTrue(UtilsCrud.list(serviceManager, Material.class, null).isEmpty());
		assertTrue(UtilsCrud.list(serviceManager, MaterialItem.class, null).isEmpty());
	}

	public void testItemSemPrevisaoRecusado() throws Exception {
		IEntity material = material(20);
		material.getProperty(Material.MATERIAL_ITENS).getValue().getAsEntityList().get(0).setPropertyValue(MaterialItem.DATA_PREVISTA_DEVOLUCAO, null);
		try {
			UtilsCrud.update(serviceManager, material, null);
			fail();
		} catch (DvoException e) {
			assertEquals("DATA_PREVISTA_DEVOLUCAO_VAZIA", e.getErrorList().get(0).getKey());
		}
	}

	public void testPrevisaoNoDiaDoRecebimentoAceita() throws Exception {
		// With no try block here, any DvoException fails the test.
		UtilsCrud.update(serviceManager, material(20), null);
		assertEquals(1, UtilsCrud.list(serviceManager, Material.class, null).size());
	}
}
