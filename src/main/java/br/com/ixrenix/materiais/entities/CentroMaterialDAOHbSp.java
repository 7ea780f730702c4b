/*
 * Points the shared DaoBasic data access at the CentroMaterial entity class.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.crud.entity.dao.DaoBasic;

public class CentroMaterialDAOHbSp extends DaoBasic {

	@Override
	public Class getEntityClass() {
		return CentroMaterial.class;
	}

}
