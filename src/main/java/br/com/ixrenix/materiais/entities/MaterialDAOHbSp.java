/*
 * Points the shared DaoBasic data access at the Material entity.
 */
package br.com.ixrenix.materiais.entities;

import br.com.ixrenix.framework.crud.entity.dao.DaoBasic;

public class MaterialDAOHbSp extends DaoBasic {

	@Override
	public Class getEntityClass() {
		return Material.class;
	}

}
