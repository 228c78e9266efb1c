package com.xf.bridge.event;

import com.xf.bridge.module.IModule;

import org.json.JSONObject;

/**
 * An event from Lua: its name picks the method, its type picks the modules that receive it.
 */
public abstract class IEvent {
    protected String eventName;
    protected String eventType;
    protected JSONObject eventParams;

    public IEvent(String eventName)
    {
        this.eventName = eventName;
    }

    public String getEventName()
    {
        return this.eventName;
    }

    public String getEventType()
    {
        return this.eventType;
    }

    public void setEventParams(JSONObject eventParams)
    {
        this.eventParams = eventParams;
    }

    public abstract void AttachModule(IModule module);
}
