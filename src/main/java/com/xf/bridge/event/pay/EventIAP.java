/*
 * Routes an "IAP_PAY" event to the module's IWrapperIAP.pay with the event's parameters.
 */
package com.xf.bridge.event.pay;

import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperIAP;

public class EventIAP extends IEvent {

    //事件创建
    public EventIAP(String eventName)
    {
        super(eventName);
        this.eventType = "ET_IAP";
    }

    //事件分发
    @Override
    public void AttachModule(IModule module)
    {
        IWrapperIAP wrapperIAP = (IWrapperIAP)module;

        switch (this.eventName)
        {
            //支付
            case "IAP_PAY":
                wrapperIAP.pay(this.eventParams);
                break;
            // Any other name is ignored silently.
            default:
                break;
        }
    }
}
