/*
 * Builds and seeds the test database, and provides a helper that receives a material into a
 * centre. Tests call criar before setUp, then receber. receber builds the requested number of new
 * items, fills a ServiceData with the centre, contract 1, origin 1, quantity, today's date and the
 * items, and returns the service's first output.
 */
package br.com.ixrenix.materiais;

import br.com.ixrenix.basic.entities.Contrato;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceManager;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.IEntityList;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.MaterialItem;
import br.com.ixrenix.materiais.entities.OrigemMaterial;
import br.com.ixrenix.materiais.entities.ProcedimentoMaterial;
import br.com.ixrenix.materiais.entities.TipoMaterial;
import br.com.ixrenix.materiais.services.ReceberMateriaisService;

import java.util.ArrayList;
import java.util.Calendar;

import junit.framework.Assert;

import org.junit.runner.JUnitCore;

/**
 * Makes the schema with GerarTabelas and seeds it with PopularTabelas, as the README does, on the
 * in-memory database of the tests.
 */
public class TabelasDeTeste {

	public static void criar() throws Exception {
		// GerarTabelas and PopularTabelas are in the default package, which a named package cannot
		// import, so they are reached by name through reflection.
		Assert.assertTrue(JUnitCore.runClasses(Class.forName("GerarTabelas")).wasSuccessful());
		// The cast to Object passes the empty array as main's single argument instead of spreading
		// it as varargs.
		Class.forName("PopularTabelas").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
	}

	/** Receives, through ReceberMateriaisService, a material of contract 1 into the given centre. */
	public static IEntity receber(ServiceManager serviceManager, long centroId, int quantidade) throws Exception {
		// Starts with an empty list of MaterialItem entities that the loop fills.
		IEntityList itens = serviceManager.getEntityManager().getEntityList(new ArrayList(), MaterialItem.class);
		for (int i = 0; i < quantidade; i++) {
			// Each item is new, with id -1, and gets type 1, procedure 1 and an expected return
			// date two days from today. With quantidade 0 the list stays empty.
			IEntity item = UtilsCrud.create(serviceManager, MaterialItem.class, null);
			item.setPropertyValue("tipoMaterial", UtilsCrud.retrieve(serviceManager, TipoMaterial.class, 1L, null));
			item.setPropertyValue("procedimentoMaterial", UtilsCrud.retrieve(serviceManager, ProcedimentoMaterial.class, 1L, null));
			Calendar prevista = CalendarUtils.getCalendar();
			prevista.add(Calendar.DATE, 2);
			item.setPropertyValue("dataPrevistaDevolucao", prevista);
			itens.add(item);
		}
		// A ServiceData named for ReceberMateriaisService lets serviceManager.execute find that
		// service.
		ServiceData sd = new ServiceData(ReceberMateriaisService.SERVICE_NAME, null);
		sd.getArgumentList().setProperty("centroMaterial", UtilsCrud.retrieve(serviceManager, CentroMaterial.class, centroId, null));
		sd.getArgumentList().setProperty("contrato", UtilsCrud.retrieve(serviceManager, Contrato.class, 1L, null));
		sd.getArgumentList().setProperty("origemMaterial", UtilsCrud.retrieve(serviceManager, OrigemMaterial.class, 1L, null));
		sd.getArgumentList().setProperty("quantidade", quantidade);
		sd.getArgumentList().setProperty("dataRecebimento", CalendarUtils.getCalendar());
		sd.getArgumentList().setProperty("materialItens", itens);
		serviceManager.execute(sd);
		// The first output is taken to be the received material, which ProtocoloTest then prints.
		return (IEntity) sd.getFirstOutput();
	}
}
