package org.teleal.cling.c.a.a.w;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * BrowseQueue action callback that passes the QueueContext output and the requested queue name to
 * i.
 */
public abstract class b_2 extends ActionCallback {

    protected String h_3;
        
    public b_2(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
        
	/**
     * @param service   当前播放器设备
     * @param queueName queue的名称
     * 
     */
    public b_2(Service service, String queueName) {
        // The QueueName input must be set on the invocation before it is executed.
        this(new ActionInvocation(service.a("BrowseQueue")));
        e().j("QueueName", queueName);
        this.h_3 = queueName;
    }

    public abstract void i(String queueName,Object queueContext);
    
    @Override
    public void success(ActionInvocation invocation) {
        // Any exception while reading the output or inside i is reported through failure with no
        // response object, so success never throws.
        try
        {
        Object queueContext = invocation.e("QueueContext").b();
        i(h_3, queueContext);
        }
        catch (Exception e)
        {
            failure(invocation, null, e.toString());
        }
    }
}
