/*
 * Single-method interface that takes a parameter as a String key and a value of any type.
 */
package app.core;

public interface ParamSink {
    void setParam(String key, Object value);
}
