/*
 * Holds one report, made of app id, channel, header, device info, a list of Event objects and
 * optional time slots, and writes it to an Output. computeSize adds the same pieces in the same
 * order as writeTo, so the two must change together; firstSeen, lastSeen and sessionCount are not
 * written.
 */
package com.c.tracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Payload
    implements Packable
{

    public Payload()
    {
        appId = "";
        channel = "";
        header = new Header2();
        deviceInfo = new DeviceInfo();
        events = new ArrayList();
        firstSeen = 0L;
        lastSeen = 0L;
        sessionCount = 0L;
    }

    /**
     * The bytes writeTo writes, the events and the time slots (or their nil) included.
     */
    public final int computeSize()
    {
        int size = Output.sizeOf(5) + Output.sizeOf(appId) + Output.sizeOf(channel) + header.computeSize() + deviceInfo.computeSize();
        size += Output.sizeOf(events.size());
        // events must hold only Event objects, or this cast throws ClassCastException.
        for (Object event : events)
        {
            size += ((Event) event).computeSize();
        }
        // A null timeSlots counts as one byte, the nil that writeTo writes in its place.
        if (timeSlots == null)
        {
            return size + 1;
        }
        size += Output.sizeOf(timeSlots.length);
        for (Long[] slot : timeSlots)
        {
            size += Output.sizeOf(slot);
        }
        return size;
    }

    @Override
    public final void writeTo(Output output)
        throws IOException
    {
        // The six entries are app id, channel, header, device info, the event array and the time
        // slots or nil.
        output.writeArrayHeader(6);
        output.write(appId);
        output.write(channel);
        output.write(header);
        output.write(deviceInfo);
        output.writeArrayHeader(events.size());
        Iterator iterator = events.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            Event event = (Event)iterator.next();
            output.write(event);
        } while (true);
        // Null timeSlots writes nil instead of an array, so the entry count stays six.
        if (timeSlots == null)
        {
            output.writeNil();
            return;
        }
        output.writeArrayHeader(timeSlots.length);
        Long slots[][] = timeSlots;
        int i = slots.length;
        for (int j = 0; j < i; j++)
        {
            Long slot[] = slots[j];
            output.write(slot);
        }

    }

    public String appId;
    public String channel;
    public DeviceInfo deviceInfo;
    public List events;
    public long firstSeen;
    public Header2 header;
    public long lastSeen;
    public long sessionCount;
    public Long timeSlots[][];
}
