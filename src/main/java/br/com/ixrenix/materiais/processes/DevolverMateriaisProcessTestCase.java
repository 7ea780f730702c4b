package br.com.ixrenix.materiais.processes;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.test.ProcessBasicTest;
import br.com.ixrenix.framework.core.test.UtilsTest;
import br.com.ixrenix.materiais.services.MateriaisItensBean;

import java.text.ParseException;
import java.util.List;

import javax.faces.model.SelectItem;

import junit.framework.Assert;

public class DevolverMateriaisProcessTestCase extends ProcessBasicTest {

	DevolverMateriaisProcess process;

	/**
	 * Teste de preenchimento do combo
	 */
	public void testGetListCentroMaterial() throws BusinessException {

		// Executa o teste
		List<SelectItem> itens = process.getListCentroMaterial();
		Assert.assertFalse(itens.isEmpty());
		for (SelectItem item : itens) {
			System.out.println(item.getValue() + "-" + item.getLabel());
		}
	}

	/**
	 * Needs centre 1 to have items. If runListar returns false, the test ends without any
	 * assertion.
	 */
	public void testRunListar() throws BusinessException, ParseException {

		// Devolver materiais para pegar Centro Material = 1
		process.setCentroMaterialId(1);
		if (process.runListar()) {
			UtilsTest.showMessageList(process.getMessageList());

			// Remover as marcacoes dos itens da lista
			for (MateriaisItensBean material : process.getMateriais()) {
				// Clearing every flag and then checking only the first item sends exactly one item
				// to be returned. get(0) is reachable only because runListar returned true, which
				// means the list is non-empty.
				material.setChecked(false);
			}

			// Devolver o primeiro item da lista
			process.getMateriais().get(0).setChecked(true);

			// Executa o teste
			if (process.runDevolver()) {
				UtilsTest.showMessageList(process.getMessageList());
			}
		}
	}
}
