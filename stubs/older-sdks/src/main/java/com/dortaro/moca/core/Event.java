package com.dortaro.moca.core;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class Event {
    private final String mJson;
    boolean processing;

    public Event(String json) { mJson = json; }

    public String getJson() { return mJson; }

    public int size() { return mJson.length(); }
}
