/*
 * Checks that a user report run through PesquisarMateriaisBean stays limited to the chosen centre.
 * Each test passes its own report conditions to pesquisarNoCentro2, which builds the data, stores
 * the report, runs actionPesquisar and asserts the rows. The tests differ only in how a second
 * condition is joined.
 */
package br.com.ixrenix.materiais.view.jsf;

import br.com.ixrenix.basic.view.jsf.crud.QueryBean;
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.report.entities.QueryCondictionBean;
import br.com.ixrenix.framework.crud.report.entities.UserReportBean;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.framework.security.entities.ApplicationUser;
import br.com.ixrenix.framework.security.services.UtilsSecurity;
import br.com.ixrenix.materiais.TabelasDeTeste;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.MaterialItem;

import java.util.Arrays;

public class PesquisarMateriaisBeanTest extends ServiceBasicTest {

	public void testPesquisaRelatorioNoCentro() throws Exception {
		pesquisarNoCentro2(condiction("dataDevolucao", 8, null, null));
	}

	/** The report's "or" stays inside its group: the centre still limits every row. */
	public void testPesquisaRelatorioComOrNoCentro() throws Exception {
		// The id condition with value "1" is joined by "or"; item 1 was received into centre 1, so
		// it must stay out of the results even though it matches that branch.
		pesquisarNoCentro2(condiction("dataDevolucao", 8, null, null), condiction("id", 0, "1", "or"));
	}

	/** An init operator that was never stored reads as "and". */
	public void testPesquisaRelatorioSemInitOperator() throws Exception {
		// The contract condition carries a null init operator, and the helper still expects
		// exactly the two unreturned centre-2 items.
		pesquisarNoCentro2(condiction("dataDevolucao", 8, null, null), condiction("material.contrato", 0, "1", null));
	}

	/**
	 * Builds one report condition; value1 and initOperator may be null, and the operator is kept
	 * as the bare id given.
	 */
	private static QueryCondictionBean condiction(String propertyPath, int operatorId, String value1, String initOperator) {
		QueryCondictionBean condiction = new QueryCondictionBean();
		condiction.setPropertyPath(propertyPath);
		condiction.setOperatorId(operatorId);
		condiction.setValue1(value1);
		condiction.setInitOperator(initOperator);
		return condiction;
	}

	/**
	 * Receives item 1 into centre 1 and three items into a centre 2, returns one of these, and
	 * runs the report of the signed-in user on centre 2: only its two unreturned items are listed.
	 */
	private void pesquisarNoCentro2(QueryCondictionBean... condictions) throws Exception {
		TabelasDeTeste.criar();
		super.setUp();
		IEntity centro2 = UtilsCrud.create(serviceManager, CentroMaterial.class, null);
		centro2.setPropertyValue("nome", "Centro 2");
		UtilsCrud.update(serviceManager, centro2, null);
		TabelasDeTeste.receber(serviceManager, 1L, 1);
		// Centre 2 receives three items in one material, so two remain after one is returned.
		IEntity material = TabelasDeTeste.receber(serviceManager, centro2.getId(), 3);

		// The report targets the MaterialItem entity for user 1, and the conditions are added to
		// the wrapped bean's list before the report is saved.
		IEntity report = UtilsCrud.create(serviceManager, UserReportBean.class, null);
		report.setPropertyValue("name", "Não devolvidos");
		report.setPropertyValue("applicationEntity", UtilsSecurity.retrieveEntity(serviceManager, MaterialItem.class, null));
		report.setPropertyValue("applicationUser", UtilsCrud.retrieve(serviceManager, ApplicationUser.class, 1L, null));
		((UserReportBean) report.getObject()).getCondictions().addAll(Arrays.asList(condictions));
		UtilsCrud.update(serviceManager, report, null);

		IEntity devolvido = material.getProperty("materialItens").getValue().getAsEntityList().get(0);
		// The first centre-2 item gets today as its return date and is saved, so it must be
		// missing from the results.
		devolvido.setPropertyValue("dataDevolucao", CalendarUtils.getCalendar());
		UtilsCrud.update(serviceManager, devolvido, null);

		// The bean gets a fresh QueryBean plus the centre and report ids, and actionPesquisar must
		// return the query results view.
		PesquisarMateriaisBean bean = new PesquisarMateriaisBean();
		bean.setQueryBean(new QueryBean());
		bean.setCentroMaterialId(centro2.getId());
		bean.setUserReportId(report.getId());
		assertEquals(QueryBean.FACES_VIEW_QUERY_RESULTS, bean.actionPesquisar());

		assertEquals(2, bean.getQueryBean().getCurrentProcess().getResults().size());
		for (IEntity item : bean.getQueryBean().getCurrentProcess().getResults()) {
			assertEquals("Centro 2", item.getProperty("material").getValue().getAsEntity().getProperty("centroMaterial").getValue().getAsString());
			assertFalse(item.getId().equals(devolvido.getId()));
		}
	}
}
