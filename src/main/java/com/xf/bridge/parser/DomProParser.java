/*
 * Reads a properties file from the app's assets when constructed, then answers key lookups from
 * it.
 */
package com.xf.bridge.parser;

import com.xf.bridge.tool.ActivityTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DomProParser {
    private String fileName;
    private InputStream fis;
    private Properties pro;

    public DomProParser(String fileName)
    {
        this.fileName = fileName;
        try
        {
            // The ".properties" suffix is added here, so callers pass the bare name.
            this.fis = ActivityTool.getAssetManager().open(fileName + ".properties");
            this.pro = new Properties();
            this.pro.load(fis);
            this.fis.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public String getArg(String argName)
    {
        if(this.pro != null)
        {
            return this.pro.getProperty(argName);
        }
        return null;
    }
}
