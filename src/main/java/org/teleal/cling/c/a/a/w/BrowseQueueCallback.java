package org.teleal.cling.c.a.a.w;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * BrowseQueue action callback that passes the QueueContext output and the requested queue name to
 * onQueueContext.
 */
public abstract class BrowseQueueCallback extends ActionCallback {

    protected String queueName;
        
    public BrowseQueueCallback(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
        
	/**
     * @param service   当前播放器设备
     * @param queueName queue的名称
     * 
     */
    public BrowseQueueCallback(Service service, String queueName) {
        // The QueueName input must be set on the invocation before it is executed.
        this(new ActionInvocation(service.getAction("BrowseQueue")));
        getActionInvocation().setInput("QueueName", queueName);
        this.queueName = queueName;
    }

    public abstract void onQueueContext(String queueName,Object queueContext);
    
    @Override
    public void success(ActionInvocation invocation) {
        // Any exception while reading the output or inside onQueueContext is reported through failure with no
        // response object, so success never throws.
        try
        {
        Object queueContext = invocation.getOutput("QueueContext").getValue();
        onQueueContext(queueName, queueContext);
        }
        catch (Exception e)
        {
            failure(invocation, null, e.toString());
        }
    }
}
