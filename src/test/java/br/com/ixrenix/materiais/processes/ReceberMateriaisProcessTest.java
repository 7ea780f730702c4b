/*
 * Drives the receipt process from its start state to a stored material. Start selects the user's
 * first centre and that centre's first origin, and runGerarItens builds as many items as the
 * quantity. runConfirmarItens sets each item's planned return from its procedure, and runReceber
 * stores the material with one audit record. The second test shows that a centre without origins
 * leaves the origin id at -1.
 */
package br.com.ixrenix.materiais.processes;

import br.com.ixrenix.framework.auditorship.entities.AuditProcessRegister;
import br.com.ixrenix.framework.core.process.ProcessManager;
import br.com.ixrenix.framework.core.test.ProcessBasicTest;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.TabelasDeTeste;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.Material;

import java.util.Calendar;
import java.util.List;

import javax.faces.model.SelectItem;

public class ReceberMateriaisProcessTest extends ProcessBasicTest {

	ReceberMateriaisProcess process;

	public void setUp() throws Exception {
		TabelasDeTeste.criar();
		super.setUp();
	}

	public void testReceber() throws Exception {
		// start picked the user's first centre and its first origin
		assertEquals("Centro de Material", process.getListCentroMaterial().get(0).getLabel());
		assertEquals(process.getListCentroMaterial().get(0).getValue(), process.getCentroMaterialId());
		assertEquals("Departamento de Odontologia", process.getOrigemMaterial().toString());
		process.setContratoId(1);
		assertEquals("Fulano", process.getContrato().toString());

		// A quantity of 3 yields three items with ids 1 to 3 in order.
		process.setQuantidade(3);
		assertTrue(process.runGerarItens());
		assertEquals(3, process.getItens().size());
		assertEquals(Long.valueOf(3), process.getItens().get(2).getId());
		// removerItem takes an id, not an index: dropping id 2 moves id 3 to index 1 and lowers
		// the quantity from 3 to 2.
		process.removerItem(2L);
		assertEquals(2, process.getItens().size());
		assertEquals(Long.valueOf(3), process.getItens().get(1).getId());
		assertEquals(2, process.getQuantidade());

		// Item i gets the option at position i in each list.
		List<SelectItem> tipos = process.getListTipoMaterial();
		List<SelectItem> procedimentos = process.getListProcedimentoMaterial();
		for (int i = 0; i < 2; i++) {
			IEntity item = process.getItens().get(i);
			item.getProperty("tipoMaterial").getValue().setId((Long) tipos.get(i).getValue());
			item.getProperty("procedimentoMaterial").getValue().setId((Long) procedimentos.get(i).getValue());
		}
		assertTrue(process.runConfirmarItens());
		for (int i = 0; i < 2; i++) {
			IEntity item = process.getItens().get(i);
			Calendar esperada = CalendarUtils.getCalendar();
			// The expected date is today plus the chosen procedure's diasDemoraMaterial, compared
			// as formatted strings; a procedure of 3 days gives today moved 3 days on.
			esperada.add(Calendar.DATE, item.getProperty("procedimentoMaterial").getValue().getAsEntity().getProperty("diasDemoraMaterial").getValue().getAsInteger());
			assertEquals(CalendarUtils.formatDate(esperada), item.getProperty("dataPrevistaDevolucao").getValue().getAsString());
		}

		assertTrue(process.runReceber());
		// The material is reread by the id of getMaterialRecebido, so the checks below see what
		// was stored: two items, quantity 2 after the removal, and the contract "Fulano".
		IEntity material = UtilsCrud.retrieve(serviceManager, Material.class, process.getMaterialRecebido().getId(), null);
		assertEquals(2, material.getProperty("materialItens").getValue().getAsEntityList().size());
		assertEquals(2, material.getProperty("quantidade").getValue().getAsInteger().intValue());
		assertEquals("Fulano", material.getProperty("contrato").getValue().getAsString());
		assertEquals(1, UtilsCrud.list(serviceManager, AuditProcessRegister.class, null).size());
	}

	/** A centre with no origins leaves the origin unchosen, on a change of centre and at start. */
	public void testCentroSemOrigens() throws Exception {
		// A new centre with only a name has no origins, so choosing it sets the origin id to -1.
		IEntity centro2 = UtilsCrud.create(serviceManager, CentroMaterial.class, null);
		centro2.setPropertyValue("nome", "Centro 2");
		UtilsCrud.update(serviceManager, centro2, null);
		process.setCentroMaterialId(centro2.getId());
		assertEquals(-1, process.getOrigemMaterialId());

		IEntity centro1 = UtilsCrud.retrieve(serviceManager, CentroMaterial.class, 1L, null);
		centro1.getProperty("origensMaterial").getValue().getAsEntityList().clear();
		UtilsCrud.update(serviceManager, centro1, null);
		// A fresh process is created by name with the test's user session, so the start choices
		// run again over centre 1 with its origins cleared.
		process = (ReceberMateriaisProcess) ProcessManager.getInstance().createProcessByName(ReceberMateriaisProcess.PROCESS_NAME, userSession);
		assertEquals(1L, process.getCentroMaterialId());
		assertEquals(-1, process.getOrigemMaterialId());
	}
}
