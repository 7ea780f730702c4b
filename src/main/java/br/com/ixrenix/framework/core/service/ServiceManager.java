/*
 * A singleton that loads framework.properties from the classpath, builds the Hibernate
 * SessionFactory from the listed entity classes and maps each listed service name to its class.
 * execute makes a new service per call and runs it through runInTransaction, which keeps one
 * Session per thread. The first call on a thread opens the session and transaction, nested calls
 * reuse them, and the outermost call commits or rolls back, then clears and closes. DAOs read that
 * session back through getSession.
 */
package br.com.ixrenix.framework.core.service;

import br.com.ixrenix.framework.core.exception.BusinessException;
import br.com.ixrenix.framework.core.exception.MessageList;
import br.com.ixrenix.framework.crud.entity.EntityManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.AnnotationConfiguration;

/**
 * Runs the services listed in framework.properties. The outermost call on a thread opens the
 * Hibernate transaction; the work done inside it, nested services included, joins it.
 */
public class ServiceManager {

	public static final String SETTINGS = "framework.properties";

	private static ServiceManager instance;

	private Properties settings = new Properties();
	private SessionFactory sessionFactory;
	private EntityManager entityManager = new EntityManager(this);
	private Map<String, Class> services = new HashMap<String, Class>();
	/**
	 * Set only while an outermost runInTransaction runs on this thread; non-null means a
	 * transaction is open.
	 */
	private ThreadLocal<Session> currentSession = new ThreadLocal<Session>();

	/** Work done inside the current transaction. */
	public interface Work {
		Object run(Session session) throws BusinessException;
	}

	public static synchronized ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	private ServiceManager() {
		try {
			InputStream in = ServiceManager.class.getClassLoader().getResourceAsStream(SETTINGS);
			settings.load(in);
			in.close();
			AnnotationConfiguration cfg = new AnnotationConfiguration();
			for (String name : getSettingList("entities")) {
				cfg.addAnnotatedClass(Class.forName(name));
			}
			sessionFactory = cfg.buildSessionFactory();
			for (String name : getSettingList("services")) {
				Class type = Class.forName(name);
				services.put(((ServiceBasic) type.newInstance()).getServiceName(), type);
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Invalid " + SETTINGS, e);
		}
	}

	public String getSetting(String name) {
		return settings.getProperty(name);
	}

	public String[] getSettingList(String name) {
		// Splits on runs of commas and whitespace, so "a, b\n c" gives [a, b, c]; trimming first
		// keeps a leading separator from producing an empty first element.
		return getSetting(name).trim().split("[\\s,]+");
	}

	public EntityManager getEntityManager() {
		return entityManager;
	}

	/** The session of the current transaction, null outside one. */
	public Session getSession() {
		return currentSession.get();
	}

	public void execute(final ServiceData serviceData) throws ServiceException {
		final ServiceBasic service;
		try {
			service = (ServiceBasic) services.get(serviceData.getServiceName()).newInstance();
		} catch (Exception e) {
			throw new ServiceException(MessageList.createSingleInternalError(e));
		}
		service.setServiceManager(this);
		try {
			runInTransaction(serviceData, session -> {
				service.execute(serviceData);
				return null;
			});
		} catch (BusinessException e) {
			// Keeps a ServiceException as is and rewraps any other BusinessException's messages,
			// since execute declares only ServiceException.
			throw e instanceof ServiceException ? (ServiceException) e : new ServiceException(e.getErrorList());
		}
	}

	/**
	 * Runs the work in the current transaction, or in a new one that is committed on success and
	 * rolled back on failure. A new transaction that commits marks the messages of serviceData.
	 */
	public Object runInTransaction(ServiceData serviceData, Work work) throws BusinessException {
		Session session = currentSession.get();
		// A nested call joins the open transaction, and the outer call decides whether to commit
		// or roll back.
		if (session != null) {
			return work.run(session);
		}
		session = sessionFactory.openSession();
		currentSession.set(session);
		Transaction transaction = session.beginTransaction();
		try {
			Object result = work.run(session);
			transaction.commit();
			// serviceData may be null, as EntityManager.getEntitySelectItems passes it.
			if (serviceData != null) {
				serviceData.getMessageList().setTransactionSuccess(true);
			}
			return result;
		} catch (BusinessException e) {
			transaction.rollback();
			throw e;
		} catch (RuntimeException e) {
			// Rolls back only an active transaction, then turns the runtime failure into an
			// internal-error message.
			if (transaction.isActive()) {
				transaction.rollback();
			}
			throw new ServiceException(MessageList.createSingleInternalError(e));
		} finally {
			// Clearing the ThreadLocal before closing lets the next call on this thread, a pooled
			// one included, start a fresh transaction.
			currentSession.remove();
			session.close();
		}
	}
}
