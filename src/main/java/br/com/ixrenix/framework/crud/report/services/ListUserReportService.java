/*
 * Builds an HQL query over UserReportBean, adding an entity filter and a user filter only for the
 * ids given, and runs it in the service manager's session. It turns each report into a SelectItem
 * of id and name, and appends that list to the output data.
 */
package br.com.ixrenix.framework.crud.report.services;

import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.core.service.ServiceBasic;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceException;
import br.com.ixrenix.framework.crud.report.entities.UserReportBean;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.hibernate.Query;

/**
 * Outputs the SelectItems (id, name) of the saved reports, of one entity and one user when given.
 */
public class ListUserReportService extends ServiceBasic {
	public static final String SERVICE_NAME = "ListUserReportService";

	public static final String IN_APPLICATION_ENTITY_ID_OPT = "applicationEntityId";
	public static final String IN_APPLICATION_USER_ID_OPT = "applicationUserId";

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void execute(ServiceData serviceData) throws ServiceException {
		try {
			// Both ids are optional; a missing one leaves its filter out, and with neither given
			// every report is listed.
			Long inEntityId = (Long) serviceData.getArgumentList().getProperty(IN_APPLICATION_ENTITY_ID_OPT);
			Long inUserId = (Long) serviceData.getArgumentList().getProperty(IN_APPLICATION_USER_ID_OPT);
			// The always-true "1 = 1" lets each optional filter be appended with a leading "and",
			// whichever filters are present.
			StringBuilder hql = new StringBuilder("from UserReportBean report where 1 = 1");
			if (inEntityId != null) {
				hql.append(" and report.applicationEntity.id = :entityId");
			}
			if (inUserId != null) {
				hql.append(" and report.applicationUser.id = :userId");
			}
			Query query = getServiceManager().getSession().createQuery(hql.append(" order by report.name").toString());
			// A parameter is bound only when its clause was appended, because Hibernate rejects
			// binding a name the query does not contain.
			if (inEntityId != null) {
				query.setParameter("entityId", inEntityId);
			}
			if (inUserId != null) {
				query.setParameter("userId", inUserId);
			}
			List<SelectItem> result = new ArrayList<SelectItem>();
			for (Object report : query.list()) {
				// The SelectItem value is the report's long id, boxed, and its label is the report
				// name.
				result.add(new SelectItem(((UserReportBean) report).getId(), ((UserReportBean) report).getName()));
			}
			serviceData.getOutputData().add(result);
		} catch (RuntimeException e) {
			log.fatal(e.getMessage());
			throw new ServiceException(MessageList.createSingleInternalError(e));
		}
	}
}
