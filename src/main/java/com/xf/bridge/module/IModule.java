/*
 * Base class for pluggable modules. Each one holds a name and a nested map of configuration.
 * ModuleManager asks hasEventType to decide which events reach a module.
 */
package com.xf.bridge.module;

import android.support.v4.util.ArrayMap;

public abstract class IModule {
    private String moduleName;
    /**
     * Raw map expected to hold an "events" sub-map and an "arguments" sub-map; it stays null until
     * setModuleData is called.
     */
    private ArrayMap moduleData;
    protected IModule(String moduleName)
    {
        this.moduleName = moduleName;
    }

    public String getModuleName()
    {
        return this.moduleName;
    }

    public void setModuleData(ArrayMap moduleData)
    {
        this.moduleData = moduleData;
    }

    public ArrayMap getModuleData()
    {
        return this.moduleData;
    }

    public ArrayMap getEventsMap()
    {
        return (ArrayMap)this.moduleData.get("events");
    }

    public ArrayMap getArgumentMap()
    {
        return (ArrayMap)this.moduleData.get("arguments");
    }

    /**
     * Checks the events map's values, not its keys. It throws NullPointerException if moduleData
     * was never set or has no "events" entry.
     */
    public boolean hasEventType(String eventType)
    {
        ArrayMap eventsMap = this.getEventsMap();
        return eventsMap.containsValue(eventType);
    }
}
