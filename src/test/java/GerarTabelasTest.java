/*
 * Checks that running GerarTabelas on an emptied database creates the twelve tables it expects.
 * Each database step runs through ServiceManager.runInTransaction with no ServiceData.
 */
import br.com.ixrenix.framework.core.service.ServiceManager;

import junit.framework.TestCase;

import org.junit.runner.JUnitCore;

public class GerarTabelasTest extends TestCase {

	public void testCriaAsTabelas() throws Exception {
		ServiceManager serviceManager = ServiceManager.getInstance();
		// Dropping every object first means the count below can only come from tables GerarTabelas
		// made.
		serviceManager.runInTransaction(null, session -> session.createSQLQuery("drop all objects").executeUpdate());
		assertTrue(JUnitCore.runClasses(GerarTabelas.class).wasSuccessful());
		// Names are listed in upper case, the form the catalog reports here for unquoted names.
		Object tabelas = serviceManager.runInTransaction(null, session -> session.createSQLQuery(
				"select count(*) from information_schema.tables where table_schema = 'PUBLIC' and table_name in ('MATERIAIS_MATERIAL', 'MATERIAIS_MATERIAL_ITEM', "
				+ "'MATERIAIS_CENTRO_MATERIAL', 'MATERIAIS_CENTRO_MATERIAL_USER', 'MATERIAIS_ORIGEM_MATERIAL', 'MATERIAIS_TIPO_MATERIAL', "
				+ "'MATERIAIS_PROCEDIMENTO_MATERIAL', 'CONTRATO', 'PESSOA', 'APPLICATIONUSER', 'MODELDOCUMENTENTITY', 'USERREPORTBEAN')").uniqueResult());
		assertEquals(12, ((Number) tabelas).intValue());
	}
}
