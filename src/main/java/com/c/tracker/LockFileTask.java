/*
 * Runs the collector's startup steps: opens a lock file channel, records or checks the first
 * launch time, decides whether to send at once, gathers ids by collect level and schedules message
 * 0 on the shared handler.
 */
package com.c.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.RandomAccessFile;

final class LockFileTask
    implements Runnable
{

    LockFileTask(StatsCollector statsCollector, Context appContext)
    {
        super();
        collector = statsCollector;
        context = appContext;
    }

    public final void run()
    {
        int delay = 0;
        try
        {
            // Failure to create or open td.lock leaves lockChannel unset but does not stop the
            // run.
            File file = new File(context.getFilesDir(), "td.lock");
            if (!file.exists())
            {
                file.createNewFile();
            }
            StatsCollector.lockChannel = (new RandomAccessFile(file, "rw")).getChannel();
        }
        catch(Throwable t) { }
        // Zero means no first launch time is stored: it is set now and message 9 is scheduled for
        // 5000 ms; otherwise, past one day, dayElapsed is set.
        if (StatsCollector.getFirstLaunchTime() == 0L)
        {
            StatsCollector.setFirstLaunchTime(System.currentTimeMillis());
            StatsCollector.scheduleMessage(9, 5000L);
        } else
        // 0x5265c00 ms is one day
        if (System.currentTimeMillis() - StatsCollector.getFirstLaunchTime() > 0x5265c00L)
        {
            State.dayElapsed = true;
        }
        StatsCollector.sendImmediately = StatsCollector.shouldSendImmediately(context);
        int i = StatsCollector.getCollectLevel();
        if (i > 0)
        {
            StatsCollector.collectedIds = IdCollector.collect(context);
            // Level 1 keeps the ids but clears slot 2; level 2 or more keeps all, and 0 or less
            // collects nothing.
            if (i < 2)
            {
                StatsCollector.collectedIds[2] = null;
            }
        }
        Handler handler = HandlerHolder.getHandler();
        Message message = Message.obtain(handler, 0);

        long l;
        if (!StatsCollector.sendImmediately)
        {
            // When not sending at once, message 0 waits 30000 to 59999 ms; otherwise the delay
            // stays 0.
            delay = StatsCollector.random.nextInt(30000) + 30000;
        }
        l = delay;
        handler.sendMessageDelayed(message, l);
        StatsCollector.access$600();
    }

    final StatsCollector collector;
    final Context context;
}
