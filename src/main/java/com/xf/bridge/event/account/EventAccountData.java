/*
 * Account-data event of type ET_ACCOUNT_DATA that passes its parameters to onLogin or onRegister
 * on an IWrapperAccountData module, chosen by eventName.
 */
package com.xf.bridge.event.account;

import com.xf.bridge.define.EventDefine;
import com.xf.bridge.event.IEvent;
import com.xf.bridge.module.IModule;
import com.xf.bridge.wrapper.IWrapperAccountData;

public class EventAccountData extends IEvent {

    public EventAccountData(String event_name) {
        super(event_name);
        eventType = EventDefine.ET_ACCOUNT_DATA;
    }


    @Override
    public void AttachModule(IModule iModule) {
        IWrapperAccountData inst = (IWrapperAccountData) iModule;
        // Names other than the two handled here do nothing; the cast above requires the module to
        // implement IWrapperAccountData.
        switch (eventName) {
            case EventDefine.ACCOUNT_DATA_ON_LOGIN:
                inst.onLogin(eventParams);
                break;
            case EventDefine.ACCOUNT_DATA_ON_REGISTER:
                inst.onRegister(eventParams);
                break;
        }
    }
}
