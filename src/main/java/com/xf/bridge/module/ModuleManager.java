/*
 * Process-wide registry of loaded modules. Events are fanned out to every module whose events map
 * lists the event's type, and reflective method calls are sent to every module. The list is filled
 * by loadModule and read in load order.
 */
package com.xf.bridge.module;

import android.util.Log;

import com.xf.bridge.event.IEvent;
import com.xf.bridge.tool.ReflectTool;

import java.util.ArrayList;

public class ModuleManager {
    private static ModuleManager sModuleManager;
    private ArrayList<IModule> mModuleList;

    private ModuleManager()
    {
        this.mModuleList = new ArrayList<IModule>();
    }

    /**
     * Lazy singleton; synchronized so two threads cannot create separate instances. The module
     * list itself has no locking.
     */
    public static synchronized ModuleManager getInstance()
    {
        if(sModuleManager == null)
        {
            sModuleManager = new ModuleManager();
        }
        return sModuleManager;
    }

    /**
     * Duplicates are not checked, so a module loaded twice receives every event twice.
     * unLoadModule removes only the first match.
     */
    public void loadModule(IModule module)
    {
        this.mModuleList.add(module);
    }

    public void unLoadModule(IModule module)
    {
        this.mModuleList.remove(module);
    }

    public void dispatchEventToModule(IEvent event)
    {
        // A module that loads or unloads modules from inside AttachModule changes this list
        // mid-iteration, and ArrayList then throws ConcurrentModificationException.
        for(IModule module : this.mModuleList)
        {
            String eventType = event.getEventType();
            if(eventType == null)
            {
                Log.e("BridgeEntry", event.getEventName() + "has not set its eventType...");
            }
            // Several modules can match the same type, and each one gets the event.
            if(module.hasEventType(eventType))
            {
                event.AttachModule(module);
            }
        }
    }

    /**
     * Every loaded module gets the same name and arguments; how a missing method is handled is up
     * to ReflectTool.
     */
    public void invokeMethodInModulesByName(String methodName, Object... args)
    {
        for(IModule module : this.mModuleList)
        {
            ReflectTool.invokeMethodWithInstance(module, methodName, args);
        }
    }
}
