/*
 * Runnable that, once the collector is initialized, posts message 4 carrying the stored Result to
 * the shared handler; before that the result is dropped, and any error is swallowed.
 */
package com.c.tracker;

import android.os.Handler;
import android.os.Message;

final class SendMessageTask
    implements Runnable
{
	
    SendMessageTask(StatsCollector statsCollector, Result result)
    {
        super();
        collector = statsCollector;
        task = result;
    }

    public final void run()
    {
        try
        {
            if (StatsCollector.initialized)
            {
                Handler handler = HandlerHolder.getHandler();
                handler.sendMessage(Message.obtain(handler, 4, task));
            }
        }
        catch(Throwable t) { }
    }

    final StatsCollector collector;
    final Result task;
}
