/*
 * Seeds a database with a small, linked set of sample records: a CentroMaterial with its
 * OrigemMaterial, TipoMaterial and ProcedimentoMaterial lists, two ModelDocumentEntity templates,
 * a Fisica with an Endereco, a Contrato and a TipoTelefone. The single test first runs the basic
 * package's seeding class, then calls the retrieve methods. Each retrieve method creates its
 * entity with UtilsCrud.create, fills properties by name with setPropertyValue, persists it with
 * UtilsCrud.update and caches it in an instance field. A method pulls in its dependencies through
 * other retrieve methods and returns the cached object on later calls. So the order in popular()
 * only decides creation order, and each cached record is inserted once per run.
 */
import br.com.ixrenix.basic.entities.Contrato;
import br.com.ixrenix.basic.entities.endereco.Endereco;
import br.com.ixrenix.basic.entities.endereco.Logradouro;
import br.com.ixrenix.basic.entities.endereco.Municipio;
import br.com.ixrenix.basic.entities.endereco.TipoLogradouro;
import br.com.ixrenix.basic.entities.endereco.TipoTelefone;
import br.com.ixrenix.basic.entities.endereco.Uf;
import br.com.ixrenix.basic.entities.pessoa.Fisica;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.test.ServiceBasicTest;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.documents.entities.ModelDocumentEntity;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.IEntityList;
import br.com.ixrenix.framework.crud.services.UtilsCrud;
import br.com.ixrenix.framework.security.entities.ApplicationUser;
import br.com.ixrenix.framework.security.services.UtilsSecurity;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.Material;
import br.com.ixrenix.materiais.entities.MaterialItem;
import br.com.ixrenix.materiais.entities.OrigemMaterial;
import br.com.ixrenix.materiais.entities.ProcedimentoMaterial;
import br.com.ixrenix.materiais.entities.TipoMaterial;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.internal.runners.InitializationError;
import org.junit.internal.runners.TestClassRunner;
import org.junit.runner.notification.RunNotifier;

/**
 * serviceManager, used by every retrieve method, comes from ServiceBasicTest. The cache fields
 * below live only as long as one instance, and JUnit 4 builds a new instance for each test method.
 * A second run of popular() therefore inserts a second set of records.
 */
public class PopularTabelas extends ServiceBasicTest {

	public static void main(String args[]) throws InitializationError {
		// Lets the seeding run as a plain Java program. TestClassRunner runs this class's @Test
		// methods and reports to a new RunNotifier with no listeners attached, so the runner
		// itself prints no results.
		new TestClassRunner(PopularTabelas.class).run(new RunNotifier());
	}

	@Test
	public void popular() throws Exception {
		try {
			// Runs the basic package's PopularTabelas test class inside this test, so its records
			// are written before any entity below is created. Its outcome goes to a notifier with
			// no listeners, so a failure there does not end this method.
			new TestClassRunner(br.com.ixrenix.basic.PopularTabelas.class).run(new RunNotifier());
			// retrieveCentroMaterial already creates the OrigemMaterial, TipoMaterial and
			// ProcedimentoMaterial lists and both templates, so the later calls for those just
			// return cached values. retrieveContrato likewise creates the Fisica, Endereco,
			// Logradouro and Municipio records. Only retrieveTipoTelefone creates something new at
			// its own position.
			this.retrieveCentroMaterial();
			this.retrieveContrato();
			this.retrieveEndereco();
			this.retrieveLogradouro();
			this.retrieveMunicipio();
			this.retrieveOrigensMaterial();
			this.retrievePessoa1();
			this.retrieveProcedimentosMaterial();
			this.retrieveTiposMaterial();
			this.retrieveTipoTelefone();
		} catch(Exception e) {
			// The trace is printed here because a runner started from main has no listener to show
			// it. Rethrowing keeps the test marked as failed.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Cache for the single CentroMaterial; null means it has not been created yet in this
	 * instance.
	 */
	IEntity centroMaterial = null;

	/**
	 * Links the CentroMaterial to its lookups by calling the other retrieve methods, which is why
	 * calling it first creates most of the data set. The field is assigned before the properties
	 * are filled, and none of the retrieve methods it calls comes back here.
	 */
	IEntity retrieveCentroMaterial() throws Exception {
		if (this.centroMaterial == null) {
			this.centroMaterial = UtilsCrud.create(this.serviceManager, CentroMaterial.class, null);
			this.centroMaterial.setPropertyValue("nome", "Centro de Material");
			this.centroMaterial.setPropertyValue("origensMaterial", this.retrieveOrigensMaterial());
			this.centroMaterial.setPropertyValue("tiposMaterial", this.retrieveTiposMaterial());
			this.centroMaterial.setPropertyValue("procedimentosMaterial", this.retrieveProcedimentosMaterial());
			// Receives every ApplicationUser row present at this moment, listed without a filter.
			// Users added afterwards are not linked.
			this.centroMaterial.setPropertyValue("applicationUsers", this.retrieveAppUsers());
			// protocoloDevolucao gets the template bound to MaterialItem. protocoloRecebimento
			// goes through retrieveProtocoloRecebimento, which returns the very object
			// retrieveProcoloRecebimento made, the template bound to Material.
			this.centroMaterial.setPropertyValue("protocoloDevolucao", this.retrieveProcoloDevolucao());
			this.centroMaterial.setPropertyValue("protocoloRecebimento", this.retrieveProtocoloRecebimento());
			// Called once, after every property is set, so the record is written with all its
			// links in one update.
			UtilsCrud.update(this.serviceManager, this.centroMaterial, null);
		}
		return this.centroMaterial;
	}

	IEntityList listOrigensMaterial = null;

	/**
	 * Returns a two-element list of OrigemMaterial. Each item is persisted before it is added, so
	 * the list handed to retrieveCentroMaterial holds saved entities.
	 */
	IEntityList retrieveOrigensMaterial() throws Exception {
		if (this.listOrigensMaterial == null) {
			// The field is set to an empty list before the items exist. If creating an item
			// throws, the field keeps the partial list, and later calls return it without trying
			// again.
			this.listOrigensMaterial = this.serviceManager.getEntityManager().getEntityList(new ArrayList(), OrigemMaterial.class);
			IEntity origensMaterial = UtilsCrud.create(this.serviceManager, OrigemMaterial.class, null);
			origensMaterial.setPropertyValue("nome", "Departamento de Odontologia");
			UtilsCrud.update(this.serviceManager, origensMaterial, null);
			this.listOrigensMaterial.add(origensMaterial);
			origensMaterial = UtilsCrud.create(this.serviceManager, OrigemMaterial.class, null);
			origensMaterial.setPropertyValue("nome", "Departamento de Medicina");
			UtilsCrud.update(this.serviceManager, origensMaterial, null);
			this.listOrigensMaterial.add(origensMaterial);
		}
		return this.listOrigensMaterial;
	}

	IEntityList listTiposMaterial = null;

	/**
	 * Same pattern as retrieveOrigensMaterial: two TipoMaterial records, each updated and then
	 * added to a list built by getEntityList.
	 */
	IEntityList retrieveTiposMaterial() throws Exception {
		if (this.listTiposMaterial == null) {
			this.listTiposMaterial = this.serviceManager.getEntityManager().getEntityList(new ArrayList(), TipoMaterial.class);
			IEntity tiposMaterial = UtilsCrud.create(this.serviceManager, TipoMaterial.class, null);
			tiposMaterial.setPropertyValue("nome", "Sacola");
			UtilsCrud.update(this.serviceManager, tiposMaterial, null);
			this.listTiposMaterial.add(tiposMaterial);
			tiposMaterial = UtilsCrud.create(this.serviceManager, TipoMaterial.class, null);
			tiposMaterial.setPropertyValue("nome", "Caixa");
			UtilsCrud.update(this.serviceManager, tiposMaterial, null);
			this.listTiposMaterial.add(tiposMaterial);
		}
		return this.listTiposMaterial;
	}

	IEntityList listProcedimentosMaterial = null;

	IEntityList retrieveProcedimentosMaterial() throws Exception {
		if (this.listProcedimentosMaterial == null) {
			this.listProcedimentosMaterial = this.serviceManager.getEntityManager().getEntityList(new ArrayList(), ProcedimentoMaterial.class);
			IEntity procedimentosMaterial = UtilsCrud.create(this.serviceManager, ProcedimentoMaterial.class, null);
			procedimentosMaterial.setPropertyValue("nome", "Esterilização");
			// diasDemoraMaterial takes an int that is autoboxed to Integer: 2 here and 5 for the
			// second procedure.
			procedimentosMaterial.setPropertyValue("diasDemoraMaterial", 2);
			UtilsCrud.update(this.serviceManager, procedimentosMaterial, null);
			this.listProcedimentosMaterial.add(procedimentosMaterial);
			procedimentosMaterial = UtilsCrud.create(this.serviceManager, ProcedimentoMaterial.class, null);
			procedimentosMaterial.setPropertyValue("nome", "Limpeza");
			procedimentosMaterial.setPropertyValue("diasDemoraMaterial", 5);
			UtilsCrud.update(this.serviceManager, procedimentosMaterial, null);
			this.listProcedimentosMaterial.add(procedimentosMaterial);
		}
		return this.listProcedimentosMaterial;
	}

	/**
	 * Cache for the template bound to Material. retrieveProtocoloRecebimento hands out this same
	 * object.
	 */
	IEntity procoloRecebimento = null;

	IEntity retrieveProcoloRecebimento() throws Exception {
		if (this.procoloRecebimento == null) {
			this.procoloRecebimento = UtilsCrud.create(this.serviceManager, ModelDocumentEntity.class, null);
			// applicationEntity is set to whatever UtilsSecurity.retrieveEntity returns for
			// Material.class. This matches the type named in the template's #{Material[?]...}
			// placeholders.
			this.procoloRecebimento.setPropertyValue("applicationEntity", UtilsSecurity.retrieveEntity(this.serviceManager, Material.class, null));
			// applicationUser is set to null explicitly, so the template is stored without a user.
			this.procoloRecebimento.setPropertyValue("applicationUser", null);
			this.procoloRecebimento.setPropertyValue("date", CalendarUtils.getCalendar());
			this.procoloRecebimento.setPropertyValue("description", "Modelo básico do protocolo de recebimento");
			this.procoloRecebimento.setPropertyValue("name", "Protocolo de recebimento de materiais");
			// The source is HTML with #{Material[?].path} placeholders. The item list is a table
			// of exactly ten rows, for indexes 0 to 9 of materialItens. An eleventh item has no
			// row, while the Total line still shows quantidade.
			this.procoloRecebimento.setPropertyValue("source", "<div style='text-align: left; font-size: 8pt; font-family: courier;'>-----------------------------------------------------------------------------------------<br /><span style='color: rgb(255, 0, 0); font-weight: bold;'>EXEMPLO - Materiais</span><br />CNPJ 00.000.000/0000-00<br />Av. Exemplo, 100 - CEP 00000-000<br />Cidade/UF - Fone/FAX: (00) 0000-0000<br />-----------------------------------------------------------------------------------------<br />#{Material[?].dataRecebimento}<br /><br />Protocolo de Recebimento N° #{Material[?].id}<br /><br />Nome: #{Material[?].contrato.pessoa.nome}<br />-----------------------------------------------------------------------------------------<br />Referente ao recebimento do(s) seguinte(s) item(s):<br /><table><tbody><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[0]}</td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[1]}</td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[2]}</td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[3]}</td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[4]}</td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[5]}</td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[6]}</td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[7]}</td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[8]}</td></tr><tr style='text-align: left; font-size: 8pt; font-family: courier;'><td>#{Material[?].materialItens[9]}</td></tr></tbody></table>Total: #{Material[?].quantidade} item(s)<br />-----------------------------------------------------------------------------------------<br /><br /><br />__________________________________________<br />#{Material[?].contrato.pessoa.nome}<br />-----------------------------------------------------------------------------------------<br /></div>");
			UtilsCrud.update(this.serviceManager, this.procoloRecebimento, null);
		}
		return this.procoloRecebimento;
	}

	/**
	 * Cache for the template bound to MaterialItem, filled only through retrieveProcoloDevolucao.
	 */
	IEntity procoloDevolucao = null;

	IEntity retrieveProcoloDevolucao() throws Exception {
		if (this.procoloDevolucao == null) {
			this.procoloDevolucao = UtilsCrud.create(this.serviceManager, ModelDocumentEntity.class, null);
			// Bound to MaterialItem rather than Material, so its placeholders start at
			// MaterialItem[?] and reach Material data through the material property.
			this.procoloDevolucao.setPropertyValue("applicationEntity", UtilsSecurity.retrieveEntity(this.serviceManager, MaterialItem.class, null));
			this.procoloDevolucao.setPropertyValue("applicationUser", null);
			this.procoloDevolucao.setPropertyValue("date", CalendarUtils.getCalendar());
			this.procoloDevolucao.setPropertyValue("description", "Modelo básico do protocolo de devolução");
			this.procoloDevolucao.setPropertyValue("name", "Protocolo de devolução de materiais");
			// Shows one MaterialItem: its return date, id, tipoMaterial, procedimentoMaterial and
			// material.origemMaterial. After that comes the person name, reached through
			// material.contrato.pessoa.
			this.procoloDevolucao.setPropertyValue("source", "<div style='text-align: left; font-size: 8pt; font-family: courier;'>----------------------------------------------------------------------------------------<br />Data de devolução: #{MaterialItem[?].dataDevolucao}<br /><br />Protocolo de Devolução N° #{MaterialItem[?].id}<br /><br />Devolução de #{MaterialItem[?].tipoMaterial} para #{MaterialItem[?].procedimentoMaterial} efetuada ao #{MaterialItem[?].material.origemMaterial} <br />#{MaterialItem[?].material.contrato.pessoa.nome}<br />-----------------------------------------------------------------------------------------<br /><br />_________________________<br />Atendente<br />-----------------------------------------------------------------------------------------<br />-----------------------------------------------------------------------------------------<br /><br /><br /></div>");
			UtilsCrud.update(this.serviceManager, this.procoloDevolucao, null);
		}
		return this.procoloDevolucao;
	}

	IEntity contrato = null;

	/**
	 * Needs a person, so retrievePessoa1 runs first and may in turn create the whole address
	 * chain. dataInicio takes the value of CalendarUtils.getCalendar().
	 */
	IEntity retrieveContrato() throws Exception {
		if (this.contrato == null) {
			this.contrato = UtilsCrud.create(this.serviceManager, Contrato.class, null);
			this.contrato.setPropertyValue("pessoa", this.retrievePessoa1());
			this.contrato.setPropertyValue("dataInicio", CalendarUtils.getCalendar());
			UtilsCrud.update(this.serviceManager, this.contrato, null);
		}
		return this.contrato;
	}

	IEntity fisica1 = null;

	/**
	 * dataCadastro comes from CalendarUtils.getCalendar(). dataFinal is parsed from a fixed string
	 * by CalendarUtils.getCalendar(String), so dataFinal does not change from one run to the next.
	 */
	IEntity retrievePessoa1() throws Exception {
		if (this.fisica1 == null) {
			this.fisica1 = UtilsCrud.create(this.serviceManager, Fisica.class, null);
			this.fisica1.setPropertyValue("nome", "Fulano");
			this.fisica1.setPropertyValue("dataCadastro", CalendarUtils.getCalendar());
			this.fisica1.setPropertyValue("dataFinal", CalendarUtils.getCalendar("20/07/2008"));
			this.fisica1.setPropertyValue("documento", "00000000000");
			// retrieveEndereco creates and saves the Logradouro and Municipio it needs before
			// saving the Endereco, so all three exist before this Fisica is updated.
			this.fisica1.setPropertyValue("enderecoCorrespondencia", this.retrieveEndereco());
			this.fisica1.setPropertyValue("sexo", "M");
			UtilsCrud.update(this.serviceManager, this.fisica1, null);
		}
		return this.fisica1;
	}

	IEntity endereco = null;

	IEntity retrieveEndereco() throws Exception {
		if (this.endereco == null) {
			this.endereco = UtilsCrud.create(this.serviceManager, Endereco.class, null);
			this.endereco.setPropertyValue("numero", 100);
			this.endereco.setPropertyValue("logradouro", this.retrieveLogradouro());
			this.endereco.setPropertyValue("cep", "00000000");
			// Both references come from their own retrieve methods, which have already run
			// UtilsCrud.update on them before this Endereco is updated.
			this.endereco.setPropertyValue("municipio", this.retrieveMunicipio());
			UtilsCrud.update(this.serviceManager, this.endereco, null);
		}
		return this.endereco;
	}

	IEntity municipio = null;

	IEntity retrieveMunicipio() throws Exception {
		if (this.municipio == null) {
			this.municipio = UtilsCrud.create(this.serviceManager, Municipio.class, null);
			this.municipio.setPropertyValue("nome", "Maringá");
			// uf takes an enum constant rather than an entity, so no retrieve method or update is
			// needed for it.
			this.municipio.setPropertyValue("uf", Uf.PR);
			UtilsCrud.update(this.serviceManager, this.municipio, null);
		}
		return this.municipio;
	}

	IEntity logradouro = null;

	IEntity retrieveLogradouro() throws Exception {
		if (this.logradouro == null) {
			this.logradouro = UtilsCrud.create(this.serviceManager, Logradouro.class, null);
			this.logradouro.setPropertyValue("nome", "Brasil");
			// tipoLogradouro is also an enum constant, stored on the Logradouro without a record
			// of its own.
			this.logradouro.setPropertyValue("tipoLogradouro", TipoLogradouro.RUA);
			UtilsCrud.update(this.serviceManager, this.logradouro, null);
		}
		return this.logradouro;
	}

	IEntity tipoTelefone = null;

	/**
	 * No other retrieve method references this record. popular() calls it last, and it creates one
	 * TipoTelefone.
	 */
	IEntity retrieveTipoTelefone() throws Exception {
		if (this.tipoTelefone == null) {
			this.tipoTelefone = UtilsCrud.create(this.serviceManager, TipoTelefone.class, null);
			this.tipoTelefone.setPropertyValue("nome", "Residencial");
			UtilsCrud.update(this.serviceManager, this.tipoTelefone, null);
		}
		return this.tipoTelefone;
	}

	/**
	 * Not cached: each call lists the ApplicationUser table again with no filter. Only
	 * retrieveCentroMaterial calls it, once per instance.
	 */
	IEntityList retrieveAppUsers() throws Exception {
		return UtilsCrud.list(this.serviceManager, ApplicationUser.class, null);
	}

	/**
	 * A separate cache, but it is filled from retrieveProcoloRecebimento. Both fields therefore
	 * end up holding the same ModelDocumentEntity, and no second receipt template is created.
	 */
	IEntity protocoloRecebimento = null;

	IEntity retrieveProtocoloRecebimento() throws Exception {
		if (this.protocoloRecebimento == null) {
			this.protocoloRecebimento = this.retrieveProcoloRecebimento();
		}
		return this.protocoloRecebimento;
	}

}
