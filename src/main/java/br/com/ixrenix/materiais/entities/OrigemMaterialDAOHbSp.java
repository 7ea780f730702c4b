/*
 * Points the shared DaoBasic data access at the OrigemMaterial entity class.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.crud.entity.dao.DaoBasic;

public class OrigemMaterialDAOHbSp extends DaoBasic {

	@Override
	public Class getEntityClass() {
		return OrigemMaterial.class;
	}

}
