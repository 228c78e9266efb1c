/*
 * Routes a payment-callback event to a module: a pay-start or pay-success name calls the matching
 * IWrapperIAPData method with the event's parameters.
 */
package com.xf.bridge.event.pay;

import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperIAPData;

public class EventIAPData extends IEvent {

    //事件创建
    public EventIAPData(String eventName)
    {
        super(eventName);
        this.eventType = "ET_IAP_DATA";
    }

    //事件分发
    @Override
    public void AttachModule(IModule module)
    {
        // The module must implement IWrapperIAPData or this throws; only modules listing
        // "ET_IAP_DATA" reach here.
        IWrapperIAPData wrapperIAPData = (IWrapperIAPData)module;

        switch (this.eventName)
        {
            //渠道支付回调
            case "IAP_DATA_ON_PAY_START":
                wrapperIAPData.onPayStart(this.eventParams);
                break;
            case "IAP_DATA_ON_PAY_SUCCESS":
                wrapperIAPData.onPaySuccess(this.eventParams);
                break;
            default:
                break;
        }
    }
}
