/*
 * Routes log calls to a java.util.logging Logger, first looking up each message in a resource
 * bundle and formatting it with MessageFormat. logLocalized must run before anything else: it
 * creates the logger and sets both bundles, the tag and the logger name. Every public logging
 * method picks a numeric level and goes through logWithBundle or logWithFallback. Both check
 * isLoggable and then call writeRecord, which builds the LogRecord.
 */
package app.core;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ResourceBundleLogger implements Logger12 {

    /**
     * Stays null until logLocalized runs, so any logging call or isLoggable made before then
     * throws NullPointerException.
     */
    public Logger logger = null;

    public ResourceBundle resourceBundle = null;

    public ResourceBundle localizedBundle = null;

    public String defaultMessage = null;

    public String tag = null;

    public String loggerName = null;


    @Override
    public void debug(String className, String methodName, String message) {
        logWithFallback(6, className, methodName, message, null, null);
    }

    @Override
    public void logLocalized(ResourceBundle resourceBundle, String category, String tag) {
        // This first assignment is overwritten a few lines below, so after this call both bundles
        // refer to the argument.
        this.localizedBundle = this.resourceBundle;

        this.tag = tag;
        this.loggerName = category;
        this.logger = Logger.getLogger(category);
        this.resourceBundle = resourceBundle;
        this.localizedBundle = resourceBundle;

        // Throws MissingResourceException if the bundle has no key "0".
        this.defaultMessage = resourceBundle.getString("0");
    }

    @Override
    public void info(String className, String methodName, String message, Object[] args) {
        logWithBundle(2, className, methodName, message, args, null);
    }

    @Override
    public void error(String className, String methodName, String message, Object[] args, Throwable throwable) {
        logWithFallback(5, className, methodName, message, args, throwable);
    }

    @Override
    public void trace(String className, String methodName, String message) {
        logWithFallback(5, className, methodName, message, null, null);
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void warn(String className, String methodName, String message, Object[] args) {
        logWithBundle(1, className, methodName, message, args, null);
    }

    @Override
    public void log(String className, String methodName, String message, Object[] args) {
        logWithFallback(5, className, methodName, message, args, null);
    }

    @Override
    public void logWithThrowable(String className, String methodName, String message, Object[] args, Throwable throwable) {
        logWithBundle(2, className, methodName, message, args, throwable);
    }

    @Override
    public boolean isLoggable(int level) {
        return this.logger.isLoggable(toLevel(level));
    }

    public ResourceBundleLogger() {

    }


    /**
     * A missing key falls back to the key itself, so plain text passed as a message still gets
     * logged.
     */
    public final String localize(ResourceBundle resourceBundle, String message) {
        try {
            return resourceBundle.getString(message);
        } catch (MissingResourceException e) {
            // Unknown keys are logged as they are.
            return message;
        }
    }


    /**
     * Uses resourceBundle; logWithFallback uses localizedBundle, and these are the same object
     * after logLocalized.
     */
    public void logWithBundle(int level, String className, String methodName, String message, Object[] args, Throwable throwable) {
        Level loggerLevel = toLevel(level);
        if (this.logger.isLoggable(loggerLevel)) {
            writeRecord(loggerLevel, className, methodName, this.defaultMessage, this.resourceBundle, message, args, throwable);
        }
    }

    public final void writeRecord(Level loggerLevel, String className, String methodName, String str4, ResourceBundle resourceBundle, String message, Object[] args, Throwable throwable) {
        // Separator lines are logged verbatim; everything else is looked up and formatted.
        if (!message.contains("=====")) {
            message = MessageFormat.format(localize(resourceBundle, message), args);
        }
        LogRecord logRecord = new LogRecord(loggerLevel, this.tag + ": " + message);
        logRecord.setSourceClassName(className);
        logRecord.setSourceMethodName(methodName);
        logRecord.setLoggerName(this.loggerName);
        if (throwable != null) {
            logRecord.setThrown(throwable);
        }
        this.logger.log(logRecord);
    }

    /**
     * Maps 1 to 7 onto SEVERE through FINEST in decreasing severity; any other value yields null.
     */
    public final Level toLevel(int level) {
        if (level == 1) {
            return Level.SEVERE;
        }
        if (level == 2) {
            return Level.WARNING;
        }
        if (level == 3) {
            return Level.INFO;
        }
        if (level == 4) {
            return Level.CONFIG;
        }
        if (level == 5) {
            return Level.FINE;
        }
        if (level == 6) {
            return Level.FINER;
        }
        if (level != 7) {
            return null;
        }
        return Level.FINEST;
    }


    public void logWithFallback(int i, String str, String str2, String str3, Object[] objArr, Throwable th) {
        Level level = toLevel(i);
        if (this.logger.isLoggable(level)) {
            writeRecord(level, str, str2, this.defaultMessage, this.localizedBundle, str3, objArr, th);
        }
    }
}
