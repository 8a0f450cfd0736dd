/*
 * Watches intercepted calls and reports the first one named getLastKnownLocation,
 * requestLocationUpdates or getScanResults, compared without case, to
 * StatsCollector.onLocationAccess; onResult does nothing.
 */
package com.c.tracker;

import java.lang.reflect.Method;

final class LocationHandler
    implements MethodInterceptor
{

    LocationHandler(StatsCollector statsCollector)
    {
        super();
        collector = statsCollector;
    }

	@Override
	public final void onResult(Object proxy, Method method, Object[] args, Object result) 
	{
		
	}

	@Override
	public final void invoke(Object proxy, Method method, Object[] args)
	{
		// Once State.locationCalled is set, no call is reported again, so the report happens at
		// most once while that flag stays true.
		if (State.locationCalled)
        {
            (new String[1])[0] = "location method already called";
        } else
        if (method.getName().equalsIgnoreCase("getLastKnownLocation") || method.getName().equalsIgnoreCase("requestLocationUpdates") || method.getName().equalsIgnoreCase("getScanResults"))
        {
            StatsCollector.onLocationAccess();
            State.locationCalled = true;
            (new String[1])[0] = (new StringBuilder()).append(method.getName()).append(" calling").toString();
            return;
        }
	}

    final StatsCollector collector;
}
