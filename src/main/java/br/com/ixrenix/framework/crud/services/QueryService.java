/*
 * Builds one HQL statement from the entity type, an optional select expression, a list of
 * QueryCondiction objects and an optional order expression. The statement is run in the service
 * manager's session. Each condiction appends its text to a shared where builder and its value to a
 * shared parameter list, and the parameters are then bound by position.
 */
package br.com.ixrenix.framework.crud.services;

import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.service.ServiceBasic;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;

/**
 * Runs "select [select or entity] from Entity entity where [condictions] order by [order]" and
 * outputs the list of rows.
 */
public class QueryService extends ServiceBasic {
	public static final String SERVICE_NAME = "QueryService";

	public static final String IN_ENTITY_TYPE = "entityType";
	public static final String IN_QUERY_SELECT = "querySelect";
	public static final String IN_QUERY_CONDICTIONS = "queryCondictions";
	public static final String IN_ORDER_EXPRESSION_OPT = "orderExpression";

	public static final int OUT_OBJECT_LIST = 0;

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void execute(ServiceData serviceData) throws ServiceException {
		try {
			Class inEntityType = (Class) serviceData.getArgumentList().getProperty(IN_ENTITY_TYPE);
			String inSelect = (String) serviceData.getArgumentList().getProperty(IN_QUERY_SELECT);
			// The condictions are written in list order, so their init operators and parenthesis
			// flags combine left to right.
			List<QueryCondiction> inCondictions = (List<QueryCondiction>) serviceData.getArgumentList().getProperty(IN_QUERY_CONDICTIONS);
			String inOrder = (String) serviceData.getArgumentList().getProperty(IN_ORDER_EXPRESSION_OPT);

			StringBuilder where = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			// The where builder and params list are shared across condictions, so each one names
			// its parameter after the current list size. For example, an equality on id with value
			// 5 writes "entity.id = :p0" and adds 5. A contains on nome with "Ab" then writes "
			// and lower(entity.nome) like :p1" and adds "%ab%".
			if (inCondictions != null) {
				for (QueryCondiction condiction : inCondictions) {
					condiction.write(where, params);
				}
			}
			// Without a select expression the whole entity is selected, so the rows are entity
			// objects.
			StringBuilder hql = new StringBuilder("select ").append(inSelect == null ? "entity" : inSelect);
			hql.append(" from ").append(inEntityType.getName()).append(" entity");
			// With no condictions, or none that wrote text, the where keyword is left out.
			if (where.length() > 0) {
				hql.append(" where ").append(where);
			}
			if (inOrder != null) {
				hql.append(" order by ").append(inOrder);
			}
			log.debug(hql);
			Query query = getServiceManager().getSession().createQuery(hql.toString());
			// Binds p0, p1 and so on from the list positions, matching the names the condictions
			// wrote.
			for (int i = 0; i < params.size(); i++) {
				query.setParameter("p" + i, params.get(i));
			}
			// The result list becomes output number OUT_OBJECT_LIST, position 0.
			serviceData.getOutputData().add(query.list());
		} catch (RuntimeException e) {
			log.fatal(e.getMessage());
			throw new ServiceException(MessageList.createSingleInternalError(e));
		}
	}
}
