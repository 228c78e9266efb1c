/*
 * Bootstraps the plugin bridge: initialises ActivityTool with the context, then reads module
 * entries from PluginConfig.xml and registers one module per entry with ModuleManager.
 */
package com.xf.bridge;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.xf.bridge.module.IModule;
import com.xf.bridge.module.ModuleManager;
import com.xf.bridge.parser.DomXmlParser;
import com.xf.bridge.tool.ActivityTool;
import com.xf.bridge.tool.ReflectTool;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BridgeEntry {

    public static void init(Context context) {
        ActivityTool.init(context);
        initModules();
    }

    private static void initModules() {
        DomXmlParser domXmlParser = new DomXmlParser("PluginConfig.xml");
        Map<String, ArrayMap<String, String>> pluginMap = domXmlParser.parseModules();

        Set set = pluginMap.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            String name = (String) mapEntry.getKey();
            ArrayMap moduleMap = (ArrayMap) mapEntry.getValue();

            // Each entry name maps to the class path plugin.<name>, so an entry Foo yields
            // plugin.Foo.
            String moduleName = "plugin." + name;
            IModule iModule = (IModule) ReflectTool.regInstance(moduleName, name);

            // Entries that give no instance are skipped; each module receives its own config map
            // before it is registered.
            if (null != iModule) {
                iModule.setModuleData(moduleMap);
                ModuleManager.getInstance().loadModule(iModule);
            }
        }
    }
}
