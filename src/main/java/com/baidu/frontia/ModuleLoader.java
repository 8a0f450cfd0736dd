/*
 * Starts a fixed list of modules by reflection: for each class name it loads the class, calls its
 * static newInstance(Context) factory and passes the app key to the returned ModuleInitializer's
 * init. Any exception, such as a missing class or factory, ends the whole loop silently, so later
 * names in the list are skipped.
 */
package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.a.ModuleInitializer;

import java.lang.reflect.Method;

final class ModuleLoader
{
    public static void initModules(Context context, String appKey)
    {
        try
        {
        	String[] initializerClassNames = moduleClassNames();
        	
        	if (initializerClassNames != null)
        	{
        		for (int i = 0; i < initializerClassNames.length; i++)
        		{
        			String className = initializerClassNames[i];
        			// Null or empty names are skipped rather than passed to Class.forName.
        			if (className != null && className.length() > 0)
        			{
        				Class<?> initializerClass = Class.forName(className);
        				if (initializerClass != null)
        				{
        					// Each module exposes a static newInstance(Context) factory
        					Method method = initializerClass.getMethod("newInstance", new Class[]{Context.class});
        					if (method != null)
        					{
        						ModuleInitializer initializer = (ModuleInitializer)method.invoke(null, context);
        						if (initializer != null)
        						{
        							initializer.init(appKey);
        						}
        					}
        				}
        			}
        		}
        	}
        }
        catch(Exception e) {}
    }
    
    public static String[] moduleClassNames()
    {
    	return new String[] {
    		"com.baidu.frontia.api.FrontiaPush",
    	};
    }
    
}
