/*
 * Points the shared DaoBasic data access at the ProcedimentoMaterial entity class.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.crud.entity.dao.DaoBasic;

public class ProcedimentoMaterialDAOHbSp extends DaoBasic {

	@Override
	public Class getEntityClass() {
		return ProcedimentoMaterial.class;
	}

}
