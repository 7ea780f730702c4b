/*
 * Seeds the database, then checks the seeded material centre, its users and protocol templates,
 * and contract 1. Everything is read back through UtilsCrud with no ServiceData.
 */
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.TabelasDeTeste;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.ProcedimentoMaterial;
import br.com.ixrenix.basic.entities.Contrato;

import java.util.List;

public class PopularTabelasTest extends ServiceBasicTest {

	public void testPopula() throws Exception {
		// The tables are made and seeded before setUp runs, so setUp works against the populated
		// database.
		TabelasDeTeste.criar();
		super.setUp();
		List<CentroMaterial> centros = UtilsCrud.list(serviceManager, CentroMaterial.class, null).getList();
		assertEquals(1, centros.size());
		CentroMaterial centro = centros.get(0);
		assertEquals("Centro de Material", centro.getNome());
		assertEquals(2, centro.getOrigensMaterial().size());
		assertEquals(2, centro.getTiposMaterial().size());
		assertEquals(2, centro.getProcedimentosMaterial().size());
		// Shifting a decimal digit per procedure checks both values and their order at once. With
		// procedures of 2 and 5 days, dias goes 0, then 2, then 25; in the order 5 then 2 it would
		// be 52.
		int dias = 0;
		for (ProcedimentoMaterial procedimento : centro.getProcedimentosMaterial()) {
			dias = dias * 10 + procedimento.getDiasDemoraMaterial();
		}
		assertEquals(25, dias);
		assertEquals("admin", centro.getApplicationUsers().get(0).getLogin());
		assertEquals("br.com.ixrenix.materiais.entities.Material", centro.getProtocoloRecebimento().getApplicationEntity().getClassName());
		assertEquals("br.com.ixrenix.materiais.entities.MaterialItem", centro.getProtocoloDevolucao().getApplicationEntity().getClassName());
		// The receipt template must contain an item expression at index 9, which ProtocoloTest
		// relies on to show empty cells past the last item.
		assertTrue(centro.getProtocoloRecebimento().getSource().contains("#{Material[?].materialItens[9]}"));
		assertEquals("Fulano", ((Contrato) UtilsCrud.retrieve(serviceManager, Contrato.class, 1L, null).getObject()).getPessoa().getNome());
	}
}
