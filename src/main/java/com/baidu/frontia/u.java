package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.a.a;

import java.lang.reflect.Method;

final class u
{
    /**
     * Loads each listed class and calls init(appKey) on what its static newInstance(Context)
     * returns. The whole loop sits in one try, so the first failure silently skips every later
     * name.
     */
    public static void a(Context context, String appKey)
    {
        try
        {
        	String[] initializerClassNames = a();
        	
        	if (initializerClassNames != null)
        	{
        		for (int i = 0; i < initializerClassNames.length; i++)
        		{
        			String className = initializerClassNames[i];
        			// Null or empty names are skipped.
        			if (className != null && className.length() > 0)
        			{
        				Class<?> inializerClass = Class.forName(className);
        				if (inializerClass != null)
        				{
        					// Each module exposes a static newInstance(Context) factory
        					Method method = inializerClass.getMethod("newInstance", new Class[]{Context.class});
        					if (method != null)
        					{
        						a initializer = (a)method.invoke(null, context);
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
    
    public static String[] a()
    {
    	return new String[] {
    		"com.baidu.frontia.api.FrontiaPush",
    	};
    }
    
}
