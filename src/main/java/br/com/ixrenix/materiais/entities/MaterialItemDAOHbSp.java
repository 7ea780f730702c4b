/*
 * Points the shared DaoBasic data access at the MaterialItem entity class.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.crud.entity.dao.DaoBasic;

public class MaterialItemDAOHbSp extends DaoBasic {

	@Override
	public Class getEntityClass() {
		return MaterialItem.class;
	}

}
