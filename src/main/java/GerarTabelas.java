/*
 * Builds the database schema for the Hibernate-annotated entity classes imported here. Its single
 * JUnit test registers each class with a Hibernate AnnotationConfiguration. It then hands that
 * configuration to SchemaExport, which both prints the DDL and executes it. The setUp and tearDown
 * hooks do nothing, so the test needs no prior state and keeps none in this object. Its whole
 * effect is in the target database.
 */
import br.com.ixrenix.basic.entities.Contrato;
import br.com.ixrenix.basic.entities.ContratoCategoria;
import br.com.ixrenix.basic.entities.ContratoContato;
import br.com.ixrenix.basic.entities.ContratoContatoMotivo;
import br.com.ixrenix.basic.entities.Observacoes;
import br.com.ixrenix.basic.entities.commons.Feriado;
import br.com.ixrenix.basic.entities.commons.FeriadoRecesso;
import br.com.ixrenix.basic.entities.endereco.Bairro;
import br.com.ixrenix.basic.entities.endereco.Endereco;
import br.com.ixrenix.basic.entities.endereco.EnderecoCategoria;
import br.com.ixrenix.basic.entities.endereco.Logradouro;
import br.com.ixrenix.basic.entities.endereco.Municipio;
import br.com.ixrenix.basic.entities.endereco.Telefone;
import br.com.ixrenix.basic.entities.endereco.TipoTelefone;
import br.com.ixrenix.basic.entities.pessoa.CNAE;
import br.com.ixrenix.basic.entities.pessoa.Cargo;
import br.com.ixrenix.basic.entities.pessoa.Contador;
import br.com.ixrenix.basic.entities.pessoa.Contato;
import br.com.ixrenix.basic.entities.pessoa.EscritorioContabil;
import br.com.ixrenix.basic.entities.pessoa.Fisica;
import br.com.ixrenix.basic.entities.pessoa.Funcionario;
import br.com.ixrenix.basic.entities.pessoa.GrauParentesco;
import br.com.ixrenix.basic.entities.pessoa.GrupoRepresentante;
import br.com.ixrenix.basic.entities.pessoa.Juridica;
import br.com.ixrenix.basic.entities.pessoa.NecessidadeEspecial;
import br.com.ixrenix.basic.entities.pessoa.Pessoa;
import br.com.ixrenix.basic.entities.pessoa.PessoaEndereco;
import br.com.ixrenix.basic.entities.pessoa.Profissao;
import br.com.ixrenix.basic.entities.pessoa.Representante;
import br.com.ixrenix.basic.entities.pessoa.ResponsavelCpf;
import br.com.ixrenix.basic.entities.pessoa.Socio;
import br.com.ixrenix.framework.auditorship.entities.AuditCrudRegister;
import br.com.ixrenix.framework.auditorship.entities.AuditProcessRegister;
import br.com.ixrenix.framework.auditorship.entities.AuditRegister;
import br.com.ixrenix.framework.crud.documents.entities.ModelDocumentEntity;
import br.com.ixrenix.framework.crud.labels.entities.AddressLabel;
import br.com.ixrenix.framework.crud.labels.entities.ModelLabel;
import br.com.ixrenix.framework.crud.labels.entities.ModelLabelEntity;
import br.com.ixrenix.framework.crud.report.entities.OrderCondictionBean;
import br.com.ixrenix.framework.crud.report.entities.PageCondictionBean;
import br.com.ixrenix.framework.crud.report.entities.ParentCondictionBean;
import br.com.ixrenix.framework.crud.report.entities.QueryCondictionBean;
import br.com.ixrenix.framework.crud.report.entities.ResultCondictionBean;
import br.com.ixrenix.framework.crud.report.entities.UserReportBean;
import br.com.ixrenix.framework.security.entities.ApplicationEntity;
import br.com.ixrenix.framework.security.entities.ApplicationEntityProperty;
import br.com.ixrenix.framework.security.entities.ApplicationEntityPropertyGroup;
import br.com.ixrenix.framework.security.entities.ApplicationModule;
import br.com.ixrenix.framework.security.entities.ApplicationProcess;
import br.com.ixrenix.framework.security.entities.ApplicationUser;
import br.com.ixrenix.framework.security.entities.RightCrud;
import br.com.ixrenix.framework.security.entities.RightProcess;
import br.com.ixrenix.framework.security.entities.SecurityGroup;
import br.com.ixrenix.materiais.entities.CentroMaterial;
import br.com.ixrenix.materiais.entities.Material;
import br.com.ixrenix.materiais.entities.MaterialItem;
import br.com.ixrenix.materiais.entities.OrigemMaterial;
import br.com.ixrenix.materiais.entities.ProcedimentoMaterial;
import br.com.ixrenix.materiais.entities.TipoMaterial;

import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.tool.hbm2ddl.SchemaExport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Running this test rewrites the schema of whatever database the Hibernate settings point at. The
 * existing tables are dropped before being recreated, so any rows they held are gone afterwards.
 */
public class GerarTabelas {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
    }

    @Test
	public void createSchema(){
        // There is no configure() call, so Hibernate reads the connection URL, driver and dialect
        // from its global properties (hibernate.properties on the classpath), not from a
        // hibernate.cfg.xml. Without those settings SchemaExport has no database to work on.
        AnnotationConfiguration cfg = new AnnotationConfiguration();
        // Each mapped class that needs a table must be listed here, and a class left out gets no
        // table. If a listed class has an association to an entity that is not listed, Hibernate
        // fails while building the mappings.
        cfg.addAnnotatedClass(Contrato.class);
        cfg.addAnnotatedClass(ContratoCategoria.class);
        cfg.addAnnotatedClass(ContratoContato.class);
        cfg.addAnnotatedClass(ContratoContatoMotivo.class);
        cfg.addAnnotatedClass(Observacoes.class);
        cfg.addAnnotatedClass(Feriado.class);
        cfg.addAnnotatedClass(FeriadoRecesso.class);
        cfg.addAnnotatedClass(Bairro.class);
        cfg.addAnnotatedClass(Endereco.class);
        cfg.addAnnotatedClass(EnderecoCategoria.class);
        cfg.addAnnotatedClass(Logradouro.class);
        cfg.addAnnotatedClass(Municipio.class);
        cfg.addAnnotatedClass(Telefone.class);
        cfg.addAnnotatedClass(TipoTelefone.class);
        cfg.addAnnotatedClass(CNAE.class);
        cfg.addAnnotatedClass(Cargo.class);
        cfg.addAnnotatedClass(Contador.class);
        cfg.addAnnotatedClass(Contato.class);
        cfg.addAnnotatedClass(EscritorioContabil.class);
        cfg.addAnnotatedClass(Fisica.class);
        cfg.addAnnotatedClass(Funcionario.class);
        cfg.addAnnotatedClass(GrauParentesco.class);
        cfg.addAnnotatedClass(GrupoRepresentante.class);
        cfg.addAnnotatedClass(Juridica.class);
        cfg.addAnnotatedClass(NecessidadeEspecial.class);
        cfg.addAnnotatedClass(Pessoa.class);
        cfg.addAnnotatedClass(PessoaEndereco.class);
        cfg.addAnnotatedClass(Profissao.class);
        cfg.addAnnotatedClass(Representante.class);
        cfg.addAnnotatedClass(ResponsavelCpf.class);
        cfg.addAnnotatedClass(Socio.class);
        // The audit, document, label and report entities are registered in the same configuration
        // as the entities above, so their tables land in the same schema and are dropped and
        // recreated on the same run.
        cfg.addAnnotatedClass(AuditCrudRegister.class);
        cfg.addAnnotatedClass(AuditProcessRegister.class);
        cfg.addAnnotatedClass(AuditRegister.class);
        cfg.addAnnotatedClass(ModelDocumentEntity.class);
        cfg.addAnnotatedClass(AddressLabel.class);
        cfg.addAnnotatedClass(ModelLabel.class);
        cfg.addAnnotatedClass(ModelLabelEntity.class);
        cfg.addAnnotatedClass(OrderCondictionBean.class);
        cfg.addAnnotatedClass(PageCondictionBean.class);
        cfg.addAnnotatedClass(ParentCondictionBean.class);
        cfg.addAnnotatedClass(QueryCondictionBean.class);
        cfg.addAnnotatedClass(ResultCondictionBean.class);
        cfg.addAnnotatedClass(UserReportBean.class);
        // The security entities follow the same rule: being in this configuration is what makes
        // SchemaExport generate their tables, keys and foreign keys.
        cfg.addAnnotatedClass(ApplicationEntity.class);
        cfg.addAnnotatedClass(ApplicationEntityProperty.class);
        cfg.addAnnotatedClass(ApplicationEntityPropertyGroup.class);
        cfg.addAnnotatedClass(ApplicationModule.class);
        cfg.addAnnotatedClass(ApplicationProcess.class);
        cfg.addAnnotatedClass(ApplicationUser.class);
        cfg.addAnnotatedClass(RightCrud.class);
        cfg.addAnnotatedClass(RightProcess.class);
        cfg.addAnnotatedClass(SecurityGroup.class);
        // The materials entities close the list, 59 classes registered in all. A new entity gets a
        // generated table only once a line for it is added here.
        cfg.addAnnotatedClass(CentroMaterial.class);
        cfg.addAnnotatedClass(Material.class);
        cfg.addAnnotatedClass(MaterialItem.class);
        cfg.addAnnotatedClass(OrigemMaterial.class);
        cfg.addAnnotatedClass(ProcedimentoMaterial.class);
        cfg.addAnnotatedClass(TipoMaterial.class);
        // SchemaExport derives the CREATE TABLE, constraint and DROP statements from the
        // configuration as it stands now. Every addAnnotatedClass call must therefore come before
        // this line.
        SchemaExport export = new SchemaExport(cfg);
        // The first flag prints the generated DDL to standard output and the second runs it
        // against the database. With both set, Hibernate drops the existing tables and then
        // creates them. Passing false as the second flag would only print the script.
        export.create(true, true);
    }

}
