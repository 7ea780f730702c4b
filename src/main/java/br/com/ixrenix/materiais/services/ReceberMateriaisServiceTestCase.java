/*
 * Exercises the receiving service end to end. It loads a material center, a contract, an origin, a
 * material type and a procedure by fixed ids through the inherited serviceManager. It builds two
 * MaterialItem entities that share the type, procedure and expected return date. It puts these
 * with a quantity and a receipt date into the argument list of "ReceberMateriaisService", runs it,
 * and checks that the first output entity carries the same values. Every lookup id has to exist in
 * the test data, and any exception makes the test fail.
 */
package br.com.ixrenix.materiais.services;

import br.com.ixrenix.basic.entities.Contrato;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.core.test.UtilsTest;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.IEntityList;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.MaterialItem;
import br.com.ixrenix.materiais.entities.OrigemMaterial;
import br.com.ixrenix.materiais.entities.ProcedimentoMaterial;
import br.com.ixrenix.materiais.entities.TipoMaterial;

import java.util.ArrayList;
import java.util.Calendar;

import junit.framework.Assert;

public class ReceberMateriaisServiceTestCase extends ServiceBasicTest
{

    public void testExecute() throws BusinessException
    {
        try
        {
            IEntity centro = UtilsCrud.retrieve(serviceManager, CentroMaterial.class, 1L, null);
            IEntity contrato = UtilsCrud.retrieve(serviceManager, Contrato.class, 1L, null);
            IEntity origemMaterial = UtilsCrud.retrieve(serviceManager, OrigemMaterial.class, 2L, null);
            // Set to 2, the same as the number of items added to the list below.
            Integer quantidade = 2;
            IEntity tipoMaterial = UtilsCrud.retrieve(serviceManager, TipoMaterial.class, 1L, null);
            IEntity procedimentoMaterial = UtilsCrud.retrieve(serviceManager, ProcedimentoMaterial.class, 1L, null);
            Calendar dataRecebimento = Calendar.getInstance();
            // A fixed calendar date shared by both items as their expected return date.
            Calendar dataPrevistaDevolucao = CalendarUtils.getCalendar(2007, Calendar.JULY, 11);

            // Created with no initial values; the properties are filled in one by one through the
            // generic property API.
            IEntity item1 = UtilsCrud.create(serviceManager, MaterialItem.class, null);
            item1.getProperty("tipoMaterial").getValue().setAsEntity(tipoMaterial);
            item1.getProperty("procedimentoMaterial").getValue().setAsEntity(procedimentoMaterial);
            item1.getProperty("dataPrevistaDevolucao").getValue().setAsCalendar(dataPrevistaDevolucao);

            IEntity item2 = UtilsCrud.create(serviceManager, MaterialItem.class, null);
            item2.getProperty("tipoMaterial").getValue().setAsEntity(tipoMaterial);
            item2.getProperty("procedimentoMaterial").getValue().setAsEntity(procedimentoMaterial);
            item2.getProperty("dataPrevistaDevolucao").getValue().setAsCalendar(dataPrevistaDevolucao);

            // The list is typed to MaterialItem and starts from an ArrayList sized for the two
            // items added next.
            IEntityList itens = serviceManager.getEntityManager().getEntityList(new ArrayList(2), MaterialItem.class);
            itens.add(item1);
            itens.add(item2);

            ServiceData sdReceberMateriais = new ServiceData("ReceberMateriaisService", null);
            // Argument names must match the property names the service reads; the same names are
            // used again in the assertions on the output.
            sdReceberMateriais.getArgumentList().setProperty("centroMaterial", centro);
            sdReceberMateriais.getArgumentList().setProperty("contrato", contrato);
            sdReceberMateriais.getArgumentList().setProperty("origemMaterial", origemMaterial);
            sdReceberMateriais.getArgumentList().setProperty("quantidade", quantidade);
            sdReceberMateriais.getArgumentList().setProperty("dataRecebimento", dataRecebimento);
            sdReceberMateriais.getArgumentList().setProperty("materialItens", itens);

            System.out.println("::Iniciando ReceberMateriaisServiceTestCase");
            serviceManager.execute(sdReceberMateriais);
            // The service's result is read as its first output and cast to IEntity; the assertions
            // then read its properties.
            IEntity receberMateriais = (IEntity) sdReceberMateriais.getFirstOutput();

            // Entity-valued properties are compared as strings: the input entity's toString
            // against the output property's string form.
            Assert.assertEquals(centro.toString(), receberMateriais.getProperty("centroMaterial")
                    .getValue().getAsString());
            Assert.assertEquals(contrato.toString(), receberMateriais.getProperty("contrato")
                    .getValue().getAsString());
            Assert.assertEquals(origemMaterial.toString(), receberMateriais.getProperty(
                    "origemMaterial").getValue().getAsString());
            Assert.assertEquals(quantidade, receberMateriais.getProperty("quantidade").getValue()
                    .getAsInteger());
            // Calendar equality compares the instant and the calendar settings, so the service
            // must keep the exact receipt instant passed in.
            Assert.assertEquals(dataRecebimento, receberMateriais.getProperty("dataRecebimento")
                    .getValue().getAsCalendar());
        }
        catch (ServiceException se)
        {
            // Prints each message of the service's error list before failing.
            UtilsTest.showMessageList(se.getErrorList());
            // Forces the test to fail after the messages are shown.
            Assert.assertTrue(false);
        }
        catch (Exception e)
        {
            // Any other exception is printed and then fails the test the same way.
            e.printStackTrace();
            Assert.assertTrue(false);
        }
    }

}
