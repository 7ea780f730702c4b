/*
 * Points the shared DaoBasic data access at the TipoMaterial entity class.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.crud.entity.dao.DaoBasic;

public class TipoMaterialDAOHbSp extends DaoBasic {

	@Override
	public Class getEntityClass() {
		return TipoMaterial.class;
	}

}
