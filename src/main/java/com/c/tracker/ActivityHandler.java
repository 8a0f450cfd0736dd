/*
 * Watches intercepted calls by method name and reports activity pauses and idles for the current
 * page to StatsCollector; onResult does nothing.
 */
package com.c.tracker;

import java.lang.reflect.Method;

final class ActivityHandler
    implements MethodInterceptor
{

    ActivityHandler(StatsCollector statsCollector)
    {
        super();
        collector = statsCollector;
    }

	@Override
	public final void onResult(Object proxy, Method method, Object[] args, Object result) {
		
	}

	@Override
	public final void invoke(Object proxy, Method method, Object[] args) 
	{
        String str = method.getName();
        if (str.equalsIgnoreCase("activityPaused"))
        {
            // A pause is passed with code 3 and an empty string; idle below uses code 1, and any
            // other method name is ignored.
            StatsCollector.access$300(collector, StatsCollector.currentPage, "", 3);
            return;
        }
        if (str.equalsIgnoreCase("activityIdle"))
        {
            StatsCollector.access$300(collector, StatsCollector.currentPage, "", 1);
            return;
        } else
        {
            return;
        }
	}
    
    final StatsCollector collector;
}
