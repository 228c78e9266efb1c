/*
 * Account event of type ET_ACCOUNT that forwards its parameters to login or logout on an
 * IWrapperAccount module, chosen by eventName.
 */
package com.xf.bridge.event.account;

import com.xf.bridge.define.EventDefine;
import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperAccount;

public class EventAccount extends IEvent {

    public EventAccount(String event_name) {
        super(event_name);
        eventType = EventDefine.ET_ACCOUNT;
    }


    @Override
    public void AttachModule(IModule iModule) {
        IWrapperAccount inst = (IWrapperAccount) iModule;
        // Any other name is ignored; a module that does not implement IWrapperAccount fails the
        // cast above with a ClassCastException.
        switch (eventName) {
            case EventDefine.ACCOUNT_LOGIN:
                inst.login(eventParams);
                break;
            case EventDefine.ACCOUNT_LOGOUT:
                inst.logout(eventParams);
                break;
        }
    }
}
