/*
 * Receives one material into the seeded centre, fills the centre's receipt template for it through
 * DocumentEntityBean, and checks the filled document's date, person, number, item line, empty
 * cells and total.
 */
package br.com.ixrenix.materiais;

import br.com.ixrenix.basic.view.jsf.crud.DocumentEntityBean;
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;

/**
 * The template filling that both protocols rest on, on the seeded receipt template.
 */
public class ProtocoloTest extends ServiceBasicTest {

	public void testPreencheProtocoloDeRecebimento() throws Exception {
		TabelasDeTeste.criar();
		super.setUp();
		// One item is received, so only materialItens[0] has a value in the template.
		IEntity material = TabelasDeTeste.receber(serviceManager, 1L, 1);
		IEntity centro = material.getProperty("centroMaterial").getValue().getAsEntity();

		DocumentEntityBean bean = new DocumentEntityBean();
		// The template id comes from the centre's protocoloRecebimento reference.
		bean.actionPreparePrint(material, centro.getProperty("protocoloRecebimento").getValue().getId());
		assertEquals(DocumentEntityBean.FACES_VIEW_PRINT, bean.actionPrint());
		String documento = bean.getDocument();

		// The expected date is today's, formatted the same way the template fills it.
		assertTrue(documento.contains("<br />" + CalendarUtils.formatDate(CalendarUtils.getCalendar()) + "<br />"));
		assertTrue(documento.contains("Nome: Fulano<br />"));
		assertTrue(documento.contains("N° " + material.getId() + "<br />"));
		assertTrue(documento.contains("<td>Sacola para Esterilização - Previsão de Devolução: "));
		// materialItens[1] to [9] are past the end of the one item
		assertTrue(documento.contains("<td></td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td></td>"));
		assertTrue(documento.contains("Total: 1 item(s)"));
		// No "#{" left shows that every template expression was replaced.
		assertFalse(documento.contains("#{"));
	}
}
