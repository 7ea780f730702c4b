package br.com.ixrenix.materiais.processes;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.test.ProcessBasicTest;
import br.com.ixrenix.framework.core.test.UtilsTest;
import br.com.ixrenix.framework.crud.entity.IEntity;

import java.text.ParseException;
import java.util.List;

import javax.faces.model.SelectItem;

import junit.framework.Assert;

/**
 * These tests depend on stored data: centre 1, origin 2, contract 1, tipoMaterial 1 and
 * procedimentoMaterial 1.
 */
public class ReceberMateriaisProcessTestCase extends ProcessBasicTest {

	ReceberMateriaisProcess process;

	/**
	 * Teste de preenchimento do combo de CENTROS DE MATERIAIS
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
	 * Teste de preenchimento do combo de ORIGENS DE MATERIAIS
	 */
	public void testGetListOrigemMaterial() throws BusinessException {
		// Executa o teste
		List<SelectItem> itens = process.getListOrigemMaterial();
		Assert.assertFalse(itens.isEmpty());
		for (SelectItem item : itens) {
			System.out.println(item.getValue() + "-" + item.getLabel());
		}
	}

	/**
	 * Teste de preenchimento do combo de TIPOS DE MATERIAIS
	 */
	public void testGetListTipoMaterial() throws BusinessException {
		// Executa o teste
		List<SelectItem> itens = process.getListTipoMaterial();
		Assert.assertFalse(itens.isEmpty());
		for (SelectItem item : itens) {
			System.out.println(item.getValue() + "-" + item.getLabel());
		}
	}

	/**
	 * Teste de preenchimento do combo de PROCEDIMENTOS DE MATERIAIS
	 */
	public void testGetListProcedimentoMaterial() throws BusinessException {
		// Executa o teste
		List<SelectItem> itens = process.getListProcedimentoMaterial();
		Assert.assertFalse(itens.isEmpty());
		for (SelectItem item : itens) {
			System.out.println(item.getValue() + "-" + item.getLabel());
		}
	}

	/**
	 * Teste de recebimento de materiais
	 */
	public void testRunReceber() throws BusinessException, ParseException {

		//Centro de Material
		process.setCentroMaterialId(1);
		//Origem de Material
		process.setOrigemMaterialId(2);
		//Contrato
		process.setContratoId(1);

		// Executa o teste
		if (process.runReceber()) {

			// Executa teste da saida da cadastro
			IEntity entity = process.getMaterialRecebido();
			// Mostrar propriedades e valores na tela
			UtilsTest.showEntityProperties(entity);

			Assert.assertEquals(entity.getProperty("centroMaterial").getValue().getId(), new Long(1));
			Assert.assertTrue(entity.getProperty("origemMaterial").getValue().getId().equals(new Long(2)));
			// The test never sets tipoMaterial or procedimentoMaterial. These checks expect the
			// service output to carry id 1 for both.
			Assert.assertTrue(entity.getProperty("tipoMaterial").getValue().getId().equals(new Long(1)));
			Assert.assertTrue(entity.getProperty("procedimentoMaterial").getValue().getId().equals(new Long(1)));
			Assert.assertTrue(entity.getProperty("contrato").getValue().getId().equals(new Long(1)));

		} else {
			// Messages are printed before the forced failure so the cause is visible in the test
			// output.
			UtilsTest.showMessageList(process.getMessageList());
			//Adicionado para dar o fail na execucao do teste
			Assert.assertTrue(false);
		}
	}
}
