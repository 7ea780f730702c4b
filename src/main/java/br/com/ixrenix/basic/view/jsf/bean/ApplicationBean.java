package br.com.ixrenix.basic.view.jsf.bean;

import br.com.ixrenix.framework.core.process.ProcessManager;

/**
 * Application-scoped bean that hands the process manager to the session beans.
 */
public class ApplicationBean
{
    public ProcessManager getProcessManager()
    {
        return ProcessManager.getInstance();
    }
}
