package br.com.ixrenix.framework.crud.services;

import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.EntityManager;

import java.util.Calendar;
import java.util.List;

/**
 * One condiction of a query on a property path of the entity. Its value is converted to the
 * property's type (an entity compares its id) and bound as a parameter; a value that can't be
 * converted makes the condiction match nothing.
 */
public class QueryCondiction {

	public static final String INIT_AND = "and";
	public static final String INIT_OR = "or";

	public static final int OPERATOR_EQUAL = 0;
	public static final int OPERATOR_CONTAINS = 6;
	public static final int OPERATOR_NULL = 8;

	private EntityManager entityManager;
	private Class entityClass;
	private String propertyPath;
	private int operatorId;
	private String value1;
	private String value2;
	private String initOperator = INIT_AND;
	private boolean openPar = false;
	private boolean closePar = false;
	private boolean readOnly = false;

	public QueryCondiction(EntityManager entityManager, Class entityClass, String propertyPath, int operatorId, String value1, String value2) {
		this.entityManager = entityManager;
		this.entityClass = entityClass;
		this.propertyPath = propertyPath;
		this.operatorId = operatorId;
		this.value1 = value1;
		this.value2 = value2;
	}

	/**
	 * Appends this condiction to the where clause and its value to the parameters. The first
	 * condiction's init operator is not written. A read-only condiction, added to a user's own,
	 * makes the condictions before it one group.
	 */
	public void write(StringBuilder hql, List<Object> params) {
		if (readOnly && hql.length() > 0) {
			hql.insert(0, '(').append(')');
		}
		if (hql.length() > 0) {
			hql.append(' ').append(initOperator).append(' ');
		}
		if (openPar) {
			hql.append('(');
		}
		String path = "entity." + propertyPath;
		Class type = entityManager.getPropertyType(entityClass, propertyPath);
		if (type != null && type.isAnnotationPresent(javax.persistence.Entity.class)) {
			path = path + ".id";
			type = Long.class;
		}
		if (operatorId == OPERATOR_NULL) {
			hql.append(path).append(" is null");
		} else if (operatorId == OPERATOR_CONTAINS) {
			hql.append("lower(").append(path).append(") like :p").append(params.size());
			params.add("%" + value1.toLowerCase() + "%");
		} else {
			Object value = convert(value1, type);
			if (value == null) {
				hql.append("1 = 0");
			} else {
				hql.append(path).append(" = :p").append(params.size());
				params.add(value);
			}
		}
		if (closePar) {
			hql.append(')');
		}
	}

	/** The value as the property type, null when it can't be converted. */
	private static Object convert(String value, Class type) {
		try {
			if (type == Long.class || type == long.class) {
				return Long.valueOf(value.trim());
			}
			if (type == Integer.class || type == int.class) {
				return Integer.valueOf(value.trim());
			}
			if (type == Calendar.class) {
				return CalendarUtils.getCalendar(value.trim());
			}
			if (type != null && type.isEnum()) {
				return Enum.valueOf(type, value.trim());
			}
			return type == String.class ? value : null;
		} catch (Exception e) {
			return null;
		}
	}

	public void setPropertyPath(String propertyPath) {
		this.propertyPath = propertyPath;
	}

	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public void setInitOperator(String initOperator) {
		this.initOperator = initOperator;
	}

	public void setOpenPar(boolean openPar) {
		this.openPar = openPar;
	}

	public void setClosePar(boolean closePar) {
		this.closePar = closePar;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
