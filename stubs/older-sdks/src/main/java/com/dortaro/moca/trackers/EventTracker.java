package com.dortaro.moca.trackers;

import com.dortaro.moca.utils.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class EventTracker {
    private final List<String> mEvents = new ArrayList<>();

    public synchronized void track(String verb, String category, String item) {
        mEvents.add(verb + "/" + category + "/" + item);
        MLog.d("track %s %s %s", verb, category, item);
    }

    public synchronized void trackActive() {
        mEvents.add("_active");
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(mEvents);
    }
}
