package app.core;

import java.util.Map;

/**
 * Receives one log record made of a level, a status code, an error, raw bytes and a map of extras.
 */
public interface LogSink {

    void write(String level, int statusCode, Throwable error, byte[] data, Map extras);
}
