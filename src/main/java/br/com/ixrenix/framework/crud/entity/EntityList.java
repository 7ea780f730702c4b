/*
 * An IEntityList view over a raw list of entity objects. Reads wrap each element in a new Entity,
 * and writes unwrap the IEntity to its object, so changes land in the underlying list. It also
 * holds one pending new object of the list's type for runAdd.
 */
package br.com.ixrenix.framework.crud.entity;

import br.com.ixrenix.framework.core.exception.MessageList;

import java.util.AbstractList;
import java.util.List;

public class EntityList extends AbstractList<IEntity> implements IEntityList {

	private EntityManager entityManager;
	private List list;
	private Class type;
	private IEntity runEntity;

	public EntityList(EntityManager entityManager, List list, Class type) {
		this.entityManager = entityManager;
		this.list = list;
		this.type = type;
	}

	public List getList() {
		return list;
	}

	public IEntity get(int index) {
		return entityManager.getEntity(list.get(index));
	}

	public int size() {
		return list.size();
	}

	public IEntity set(int index, IEntity entity) {
		return entityManager.getEntity(list.set(index, entity.getObject()));
	}

	public void add(int index, IEntity entity) {
		list.add(index, entity.getObject());
	}

	public IEntity remove(int index) {
		return entityManager.getEntity(list.remove(index));
	}

	public IEntity getRunEntity() throws EntityException {
		if (runEntity == null) {
			try {
				runEntity = entityManager.getEntity(type.newInstance());
			} catch (ReflectiveOperationException e) {
				throw new EntityException(MessageList.createSingleInternalError(e));
			}
		}
		return runEntity;
	}

	public void runAdd() {
		add(runEntity);
		// Clearing it makes the next getRunEntity create another object.
		runEntity = null;
	}
}
