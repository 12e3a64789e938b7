package com.dortaro.moca.core;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class LocalStorage {
    private final Map<String, PropertyContainer> mContainers = new HashMap<>();
    private final Map<String, Map<String, PropertyContainer>> mCollections = new HashMap<>();
    private final List<Event> mEvents = new ArrayList<>();

    public LocalStorage(Application app, String appKey) {
    }

    public synchronized Object getProperty(String container, String name) {
        PropertyContainer pc = mContainers.get(container);
        return pc == null ? null : pc.get(name);
    }

    public synchronized void setProperty(String container, String name, Object value) {
        PropertyContainer pc = mContainers.get(container);
        if (pc == null) mContainers.put(container, pc = new PropertyContainer());
        pc.put(name, value);
    }

    public synchronized void setProperties(String container, PropertyContainer properties) {
        for (Map.Entry<String, Object> e : properties.entrySet()) setProperty(container, e.getKey(), e.getValue());
    }

    public synchronized PropertyContainer loadProperties(String container) {
        PropertyContainer pc = new PropertyContainer();
        if (mContainers.containsKey(container)) pc.putAll(mContainers.get(container));
        return pc;
    }

    public synchronized Map<String, PropertyContainer> loadCollection(String collectionId) {
        Map<String, PropertyContainer> c = mCollections.get(collectionId);
        return c == null ? new HashMap<String, PropertyContainer>() : new HashMap<>(c);
    }

    public synchronized boolean upsertCollectionObject(String collectionId, String objectId, PropertyContainer pc) {
        Map<String, PropertyContainer> c = mCollections.get(collectionId);
        if (c == null) mCollections.put(collectionId, c = new HashMap<>());
        c.put(objectId, pc);
        return true;
    }

    public synchronized boolean addEvents(Event... events) {
        for (Event e : events) mEvents.add(e);
        return true;
    }

    /** Events not yet being sent, oldest first, up to maxBytes in all; they are marked as being sent. */
    public synchronized List<Event> selectEvents(long maxBytes) {
        List<Event> out = new ArrayList<>();
        long bytes = 0;
        for (Event e : mEvents) {
            if (e.processing) continue;
            if (bytes + e.size() > maxBytes && !out.isEmpty()) break;
            e.processing = true;
            out.add(e);
            bytes += e.size();
        }
        return out;
    }

    public synchronized void dropEvents(List<Event> events) {
        mEvents.removeAll(events);
    }

    public synchronized void clearProcessingFlagForEvents(List<Event> events) {
        for (Event e : events) e.processing = false;
    }

    public synchronized void close() {
    }
}
