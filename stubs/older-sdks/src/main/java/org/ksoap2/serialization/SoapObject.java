/*
 * Names and values sit in two lists indexed alike; unlike ksoap2, no PropertyInfo or type is kept
 * per property.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ksoap2-android's SoapObject (ksoap2 is not served): an XML element with named
 * properties in order; a property is a String (text element) or a nested SoapObject.
 */
public class SoapObject {
    private final String mNamespace;
    private final String mName;
    private final List<String> mNames = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();

    public SoapObject() {
        this("", "");
    }

    public SoapObject(String namespace, String name) {
        mNamespace = namespace;
        mName = name;
    }

    public String getNamespace() { return mNamespace; }
    public String getName() { return mName; }

    public SoapObject addProperty(String name, Object value) {
        mNames.add(name);
        mValues.add(value);
        return this;
    }

    public int getPropertyCount() { return mValues.size(); }

    public String getPropertyName(int index) { return mNames.get(index); }

    public Object getProperty(int index) { return mValues.get(index); }

    public Object getProperty(String name) {
        int i = mNames.indexOf(name);
        if (i < 0) throw new RuntimeException("illegal property: " + name);
        return mValues.get(i);
    }

    public String getPropertySafelyAsString(String name) {
        return getPropertySafelyAsString(name, "");
    }

    public String getPropertySafelyAsString(String name, String defaultValue) {
        int i = mNames.indexOf(name);
        Object v = i < 0 ? null : mValues.get(i);
        return v == null ? defaultValue : v.toString();
    }
}
