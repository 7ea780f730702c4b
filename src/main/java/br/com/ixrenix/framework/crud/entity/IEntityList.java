package br.com.ixrenix.framework.crud.entity;

import java.util.List;

/**
 * A list of entities, live over a list of entity objects.
 */
public interface IEntityList extends List<IEntity> {

	List getList();

	/** A new entity of the list's type, kept until runAdd adds it. */
	IEntity getRunEntity() throws EntityException;

	void runAdd();
}
