package com.dortaro.moca.cloud;

import com.dortaro.moca.core.Event;

import java.util.List;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class Cloud {
    private static final Cloud sCloud = new Cloud();

    public static Cloud get() { return sCloud; }

    /** There is no MOCA cloud here: uploads fail as a server error would, so the events stay stored for later. */
    public HTTPs.StatusCode uploadEvents(List<Event> events) {
        return HTTPs.StatusCode.ErrorAndRetry;
    }
}
