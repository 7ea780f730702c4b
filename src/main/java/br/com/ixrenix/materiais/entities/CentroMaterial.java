/*
 * Maps a named material center to the materiais_centro_material table, together with its origins,
 * types, procedures and users, and two optional document-model references. The JPA annotations sit
 * on the getters, so the persistence provider reads and writes state through these accessors
 * rather than the fields. The three one-to-many lists cascade every operation to their children,
 * which hold the foreign key in a centroMaterial column. Users link through a separate join table
 * instead. The string constants name the bean properties, for code that reads values by property
 * name.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.crud.documents.entities.ModelDocumentEntity;
import br.com.ixrenix.framework.security.entities.ApplicationUser;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name="materiais_centro_material")
public class CentroMaterial {
	
	/**
	 * Each constant equals the property name of its matching getter, so renaming a getter without
	 * updating its constant breaks lookups by name.
	 */
	public static final String NOME="nome";
	public static final String ORIGENS_MATERIAL="origensMaterial";
	public static final String TIPOS_MATERIAL="tiposMaterial";
	public static final String PROCEDIMENTOS_MATERIAL="procedimentosMaterial";
	public static final String APPLICATION_USERS="applicationUsers";
	public static final String PROTOCOLO_RECEBIMENTO="protocoloRecebimento";
	public static final String PROTOCOLO_DEVOLUCAO="protocoloDevolucao";
	
	/**
	 * Stays -1 until the database assigns an identity value on insert.
	 */
	private long id = -1L;
	
	private String nome;
	
	/**
	 * The lists start empty so a new instance can be filled without null checks. The setters
	 * replace the list object itself.
	 */
	private List<OrigemMaterial> origensMaterial = new ArrayList<OrigemMaterial>();	
	private List<TipoMaterial> tiposMaterial = new ArrayList<TipoMaterial>();
	private List<ProcedimentoMaterial> procedimentosMaterial = new ArrayList<ProcedimentoMaterial>();
	private List<ApplicationUser> applicationUsers = new ArrayList<ApplicationUser>();
	
	/**
	 * Both references are optional and start null. Each is stored as a foreign key column on this
	 * table.
	 */
	private ModelDocumentEntity protocoloRecebimento = null;
	private ModelDocumentEntity protocoloDevolucao = null;
	
	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	@Column(length=100)
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
	
	/**
	 * Users load eagerly with the center, and each pair is a row in
	 * materiais_centro_material_user. Removing a user from the list deletes only that link row.
	 */
	@ManyToMany
	@LazyCollection(LazyCollectionOption.FALSE)
	@JoinTable(name="materiais_centro_material_user",
			joinColumns={@JoinColumn(name="centroMaterial")},
			inverseJoinColumns={@JoinColumn(name="applicationUsers")}
		)
	@ForeignKey(name = "centroMaterial")	
	public List<ApplicationUser> getApplicationUsers() {
		return applicationUsers;
	}

	public void setApplicationUsers(List<ApplicationUser> applicationUser) {
		this.applicationUsers = applicationUser;
	}

	/**
	 * Cascade ALL means saving or deleting the center also saves or deletes its origins. Rows load
	 * eagerly and come back sorted by their nome property.
	 */
	@OneToMany(cascade=CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.FALSE)
	@OrderBy(value="nome")	
	@ForeignKey(name = "centroMaterial")
	@org.hibernate.annotations.Index(name="centroMaterial")
	@JoinColumn(name="centroMaterial")
	public List<OrigemMaterial> getOrigensMaterial() {
		return origensMaterial;
	}

	public void setOrigensMaterial(List<OrigemMaterial> origensMaterial) {
		this.origensMaterial = origensMaterial;
	}

	/**
	 * Same mapping as the origins: the children carry the centroMaterial column, load eagerly and
	 * come back ordered by nome.
	 */
	@OneToMany(cascade=CascadeType.ALL)	
	@LazyCollection(LazyCollectionOption.FALSE)
	@OrderBy(value="nome")	
	@ForeignKey(name = "centroMaterial")
	@org.hibernate.annotations.Index(name="centroMaterial")
	@JoinColumn(name="centroMaterial")
	public List<ProcedimentoMaterial> getProcedimentosMaterial() {
		return procedimentosMaterial;
	}

	public void setProcedimentosMaterial(List<ProcedimentoMaterial> procedimentosMaterial) {
		this.procedimentosMaterial = procedimentosMaterial;
	}

	@OneToMany(cascade=CascadeType.ALL)	
	@LazyCollection(LazyCollectionOption.FALSE)
	@OrderBy(value="nome")	
	@ForeignKey(name = "centroMaterial")
	@org.hibernate.annotations.Index(name="centroMaterial")
	@JoinColumn(name="centroMaterial")
	public List<TipoMaterial> getTiposMaterial() {
		return tiposMaterial;
	}

	public void setTiposMaterial(List<TipoMaterial> tiposMaterial) {
		this.tiposMaterial = tiposMaterial;
	}

	/**
	 * Many centers may share one document model. The protocoloDevolucao column holds its key and
	 * may be null.
	 */
	@ManyToOne
	@JoinColumn(name="protocoloDevolucao")
	@ForeignKey(name = "protocoloDevolucao")
	public ModelDocumentEntity getProtocoloDevolucao() {
		return protocoloDevolucao;
	}

	public void setProtocoloDevolucao(ModelDocumentEntity protocoloDevolucao) {
		this.protocoloDevolucao = protocoloDevolucao;
	}

	@ManyToOne
	@JoinColumn(name="protocoloRecebimento")
	@ForeignKey(name = "protocoloRecebimento")
	public ModelDocumentEntity getProtocoloRecebimento() {
		return protocoloRecebimento;
	}

	public void setProtocoloRecebimento(ModelDocumentEntity protocoloRecebimento) {
		this.protocoloRecebimento = protocoloRecebimento;
	}

	//
	// Overrides
	//		
	public String toString() {		
		// Returns the name as it is, so this is null while nome is unset.
		return nome;
	}
}
