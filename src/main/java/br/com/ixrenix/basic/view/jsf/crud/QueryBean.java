/*
 * Holds one QueryProcess per bean. actionRestoreUserReport resolves the entity class by name,
 * rebuilds QueryCondiction objects from the saved UserReportBean into a CondictionParam and wraps
 * it in a QueryProcess, whose runQuery sends the condictions to QueryService ordered by entity.id
 * and keeps the rows as an entity list. doAddNewCondictionAndRefresh appends the condiction being
 * edited and reruns the query, so it relies on a prior restore having set currentProcess.
 * UserReport only wraps the CondictionParam, which owns the condiction list that the query reads.
 */
package br.com.ixrenix.basic.view.jsf.crud;

import br.com.ixrenix.basic.view.jsf.bean.BeanSessionBasic;
import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.process.ProcessManager;
import br.com.ixrenix.framework.core.service.ServiceData;
import br.com.ixrenix.framework.core.service.ServiceManager;
import br.com.ixrenix.framework.crud.entity.IEntity;
import br.com.ixrenix.framework.crud.entity.IEntityList;
import br.com.ixrenix.framework.crud.report.entities.QueryCondictionBean;
import br.com.ixrenix.framework.crud.report.entities.UserReportBean;
import br.com.ixrenix.framework.crud.services.QueryCondiction;
import br.com.ixrenix.framework.crud.services.QueryService;
import br.com.ixrenix.framework.crud.services.UtilsCrud;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Runs a user's saved report: its condictions, with those added here, are queried on the
 * report's entity and the rows are listed by the results view.
 */
public class QueryBean extends BeanSessionBasic
{
    public static final String FACES_VIEW_QUERY_RESULTS = "queryResults";

    /**
     * Null until actionRestoreUserReport runs; each restore replaces it rather than merging into
     * it.
     */
    private QueryProcess currentProcess;

    public QueryProcess getCurrentProcess()
    {
        return currentProcess;
    }

    /**
     * Loads the condictions of the saved report into a new current process.
     */
    public String actionRestoreUserReport(String entityClassName, long userReportId) throws Exception
    {
        ServiceManager serviceManager = ProcessManager.getInstance().getServiceManager();
        // A raw Class built from the fully qualified name; an unknown name throws
        // ClassNotFoundException out of the action.
        Class entityClass = Class.forName(entityClassName);
        UserReport userReport = new UserReport(new CondictionParam(serviceManager, entityClass));
        IEntity report = UtilsCrud.retrieve(serviceManager, UserReportBean.class, userReportId, null);
        // With no saved report, the process starts with an empty condiction list.
        if (report != null)
        {
            for (QueryCondictionBean bean : ((UserReportBean) report.getObject()).getCondictions())
            {
                QueryCondiction condiction = new QueryCondiction(serviceManager.getEntityManager(), entityClass, bean.getPropertyPath(), bean.getOperatorId(), bean.getValue1(), bean.getValue2());
                // A null or empty stored initial operator falls back to INIT_AND.
                condiction.setInitOperator(StringUtils.defaultIfEmpty(bean.getInitOperator(), QueryCondiction.INIT_AND));
                condiction.setOpenPar(bean.isOpenPar());
                condiction.setClosePar(bean.isClosePar());
                userReport.getCondictionParam().getCondictions().add(condiction);
            }
        }
        // Results stay null here; only runQuery fills them.
        currentProcess = new QueryProcess(serviceManager, entityClass, userReport);
        return FACES_VIEW_QUERY_RESULTS;
    }

    /**
     * Adds the new condiction to the report's condictions and runs the query again.
     */
    public void doAddNewCondictionAndRefresh() throws BusinessException
    {
        CondictionParam condictionParam = currentProcess.getUserReport().getCondictionParam();
        // The edited condiction object itself goes into the list, not a copy; clearing the field
        // next makes the following getNewCondiction return a fresh blank one instead of the one
        // now in the list.
        condictionParam.getCondictions().add(condictionParam.getNewCondiction());
        condictionParam.newCondiction = null;
        // Reruns with the whole list, the new condiction included.
        currentProcess.runQuery();
    }

    public static class QueryProcess
    {
        private ServiceManager serviceManager;
        private Class entityClass;
        private UserReport userReport;
        private IEntityList results;

        public QueryProcess(ServiceManager serviceManager, Class entityClass, UserReport userReport)
        {
            this.serviceManager = serviceManager;
            this.entityClass = entityClass;
            this.userReport = userReport;
        }

        public UserReport getUserReport()
        {
            return userReport;
        }

        public IEntityList getResults()
        {
            return results;
        }

        /**
         * Builds a QueryService request with the entity type, the live condiction list and the
         * order entity.id, executes it, then wraps the returned object list as an entity list of
         * entityClass.
         */
        public void runQuery() throws BusinessException
        {
            ServiceData sd = new ServiceData(QueryService.SERVICE_NAME, null);
            sd.getArgumentList().setProperty(QueryService.IN_ENTITY_TYPE, entityClass);
            sd.getArgumentList().setProperty(QueryService.IN_QUERY_CONDICTIONS, userReport.getCondictionParam().getCondictions());
            sd.getArgumentList().setProperty(QueryService.IN_ORDER_EXPRESSION_OPT, "entity.id");
            serviceManager.execute(sd);
            // Each run replaces the previous results.
            results = serviceManager.getEntityManager().getEntityList((List) sd.getOutputData(QueryService.OUT_OBJECT_LIST), entityClass);
        }
    }

    public static class UserReport
    {
        private CondictionParam condictionParam;

        public UserReport(CondictionParam condictionParam)
        {
            this.condictionParam = condictionParam;
        }

        public CondictionParam getCondictionParam()
        {
            return condictionParam;
        }
    }

    /**
     * Owns the condiction list and the condiction being edited for one entity class.
     */
    public static class CondictionParam
    {
        private ServiceManager serviceManager;
        private Class entityClass;
        private List<QueryCondiction> condictions = new ArrayList<QueryCondiction>();
        private QueryCondiction newCondiction;

        public CondictionParam(ServiceManager serviceManager, Class entityClass)
        {
            this.serviceManager = serviceManager;
            this.entityClass = entityClass;
        }

        public List<QueryCondiction> getCondictions()
        {
            return condictions;
        }

        /**
         * The condiction being edited, a new one on the report's entity until it is added.
         */
        public QueryCondiction getNewCondiction()
        {
            if (newCondiction == null)
            {
                // Starts as id equal to an empty value until the user edits it.
                newCondiction = new QueryCondiction(serviceManager.getEntityManager(), entityClass, "id", QueryCondiction.OPERATOR_EQUAL, "", "");
            }
            return newCondiction;
        }
    }
}
