/*
 * Writes one AuditProcessRegister per call: it creates the entity through UtilsCrud, fills the
 * user, process name, current date and description from the given process, then saves it with
 * update, passing the same ServiceData both times.
 */
package br.com.ixrenix.framework.auditorship.services;

import br.com.ixrenix.framework.auditorship.entities.AuditProcessRegister;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.process.ProcessBasic;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.util.CalendarUtils;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.services.UtilsCrud;

public class UtilsAuditorship {

	/** Stores what the process did, by whom and when. */
	public static void auditProcess(ProcessBasic process, String description, ServiceData serviceData) throws BusinessException {
		IEntity register = UtilsCrud.create(process.getProcessManager().getServiceManager(), AuditProcessRegister.class, serviceData);
		// The session's user becomes the applicationUser link.
		register.setPropertyValue("applicationUser", process.getUserSession().getUser());
		register.setPropertyValue("processName", process.getProcessName());
		// The timestamp is taken at call time from CalendarUtils.
		register.setPropertyValue("date", CalendarUtils.getCalendar());
		register.setPropertyValue("description", description);
		UtilsCrud.update(process.getProcessManager().getServiceManager(), register, serviceData);
	}
}
