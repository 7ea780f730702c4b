/*
 * Exercises the return process over the two items that setUp receives into centre 1. runListar
 * filters them by contract holder name or document, and runDevolver returns the checked rows,
 * stores their return date, moves them to the returned list and writes one audit record.
 */
package br.com.ixrenix.materiais.processes;

import br.com.ixrenix.framework.auditorship.entities.AuditProcessRegister;
import br.com.ixrenix.framework.core.exception.BusinessMessage;
import br.com.ixrenix.framework.core.test.ProcessBasicTest;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.TabelasDeTeste;
import br.com.ixrenix.materiais.entities.MaterialItem;

public class DevolverMateriaisProcessTest extends ProcessBasicTest {

	DevolverMateriaisProcess process;

	public void setUp() throws Exception {
		TabelasDeTeste.criar();
		super.setUp();
		TabelasDeTeste.receber(serviceManager, 1L, 2);
	}

	/**
	 * Scans the process's message list for a key; an empty list or no match gives false.
	 */
	private boolean temMensagem(String key) {
		for (BusinessMessage message : process.getMessageList()) {
			if (message.getKey().equals(key)) {
				return true;
			}
		}
		return false;
	}

	public void testListarEDevolver() throws Exception {
		assertEquals(1L, process.getCentroMaterialId());
		assertTrue(process.runListar());
		assertEquals(2, process.getMateriais().size());
		assertEquals("Fulano", process.getMateriais().get(0).getContratoPessoaNome());

		// Mixed case still finds both rows, so the name match ignores case.
		process.setConteudoPesquisa("fULANO");
		assertTrue(process.runListar());
		assertEquals(2, process.getMateriais().size());
		process.setConteudoPesquisa("0000000");
		assertTrue(process.runListar());
		assertEquals(2, process.getMateriais().size());
		// documento is searched from 7 characters on
		process.setConteudoPesquisa("000000");
		// Six zeros are one short of that length, so nothing matches and runListar returns false.
		assertFalse(process.runListar());
		process.setConteudoPesquisa("Beltrano");
		assertFalse(process.runListar());
		assertTrue(process.getMateriais().isEmpty());
		assertTrue(temMensagem("LISTA_VAZIA"));

		// An empty search brings both rows back before any return.
		process.setConteudoPesquisa("");
		assertTrue(process.runListar());
		// Both ids are kept now because runDevolver changes what getMateriais holds.
		long devolvido = process.getMateriais().get(0).getId();
		long outro = process.getMateriais().get(1).getId();
		process.getMateriais().get(0).setChecked(true);
		// Only the first row is checked. Afterwards it alone has a dataDevolucao, the listing
		// keeps just the other row, and one audit record is stored.
		assertTrue(process.runDevolver());
		assertTrue(temMensagem("DEVOLVER_MATERIAL_SUCESSO"));
		assertEquals(1, process.getMateriaisDevolvido().size());
		assertFalse(UtilsCrud.retrieve(serviceManager, MaterialItem.class, devolvido, null).getProperty("dataDevolucao").getValue().isValueNull());
		assertTrue(UtilsCrud.retrieve(serviceManager, MaterialItem.class, outro, null).getProperty("dataDevolucao").getValue().isValueNull());
		assertEquals(1, process.getMateriais().size());
		assertEquals(outro, process.getMateriais().get(0).getId());
		assertEquals(1, UtilsCrud.list(serviceManager, AuditProcessRegister.class, null).size());
	}

	public void testDevolverNadaMarcado() throws Exception {
		process.runListar();
		// With no row checked, runDevolver still returns true, but it only reports
		// DEVOLVER_MATERIAL_VAZIO and leaves both rows listed.
		assertTrue(process.runDevolver());
		assertTrue(temMensagem("DEVOLVER_MATERIAL_VAZIO"));
		assertTrue(process.getMateriaisDevolvido().isEmpty());
		assertEquals(2, process.getMateriais().size());
	}
}
