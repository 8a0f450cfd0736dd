/*
 * Runnable that hands its stored throwable to StatsCollector.access$400 with true, only once the
 * collector is initialized and has an app context; anything thrown there is swallowed.
 */
package com.c.tracker;

final class ExceptionReporter
    implements Runnable
{

    ExceptionReporter(StatsCollector statsCollector, Throwable throwable)
    {
        super();
        collector = statsCollector;
        this.throwable = throwable;
    }

    public final void run()
    {
        try
        {
            if (StatsCollector.initialized && StatsCollector.appContext != null)
            {
            	StatsCollector.access$400(throwable, true);
            }
        }
        catch(Throwable t) { }
    }

    final StatsCollector collector;
    final Throwable throwable;
}
