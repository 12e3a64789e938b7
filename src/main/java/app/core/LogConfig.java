/*
 * Holds logging settings (level, tag, minimum level and ignored class names), usually assembled
 * through the nested Builder. formatIfEnabled calls prefixWithCaller, which takes the current
 * thread's stack through getCallerName. findCallerFrame then turns the first frame outside this
 * class into a "[time Class:method():line]" prefix. isLoggable only compares a level number with
 * minLevel.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LogConfig {
    public SbuiKitType logLevel = SbuiKitType.DEFAULT;
    public Set<String> ignoredClassNames = new HashSet();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    public String tag;
    public int minLevel;

    public SbuiKitType getLogLevel() {
        return this.logLevel;
    }

    /**
     * When condition is false the message comes back unchanged and no stack trace is taken.
     */
    public String formatIfEnabled(boolean condition, String msg) {
        if (condition) {
            return prefixWithCaller(msg);
        }
        return msg;
    }

    public final String prefixWithCaller(String msg) {
        String callerName = getCallerName();
        Object[] objArr = new Object[2];
        if (callerName == null) {
            // When no caller frame is found the prefix is empty, so "msg" becomes " msg" with a
            // leading space.
            callerName = "";
        }
        objArr[0] = callerName;
        objArr[1] = msg;
        return String.format("%s %s", objArr);
    }

    public final String getCallerName() {
        return findCallerFrame(Thread.currentThread().getStackTrace());
    }

    // Returns the first frame after this class that is not in the ignored list.
    public final String findCallerFrame(StackTraceElement[] stackTrace) {
        StackTraceElement child = null;
        // getClass() gives the runtime class, so in a subclass the frames are matched against the
        // subclass's name.
        String name = getClass().getCanonicalName();
        boolean foundTargetClass = false;
        for (StackTraceElement currentStackElement : stackTrace) {
            String thisClassName = currentStackElement.getClassName();
            if (thisClassName.equalsIgnoreCase(name)) {
                foundTargetClass = true;
            }
            if (foundTargetClass && !thisClassName.startsWith(name) && !this.ignoredClassNames.contains(thisClassName)) {
                child = currentStackElement;
                break;
            }
        }
        if (child == null) {
            return null;
        }
        // Only the part after the last dot is kept, so "com.x.Foo" prints as "Foo".
        String[] splittedDotPath = child.getClassName().split("\\.");
        String caller = child.getMethodName();
        int line = child.getLineNumber();
        // Example result: "[14:05:09.123 Foo:bar():42]", where the time is the wall clock at
        // formatting.
        return String.format(Locale.US, "[%s %s:%s():%d]", this.timeFormat.format(Long.valueOf(System.currentTimeMillis())), splittedDotPath[splittedDotPath.length - 1], caller, Integer.valueOf(line));
    }

    public boolean isLoggable(int level) {
        // With the Builder default minLevel of 1, level 0 is rejected and levels 1 and up pass. A
        // LogConfig created directly starts with minLevel 0.
        return level >= this.minLevel;
    }

    public static class Builder {
        public Set<String> ignoredClassNames = new HashSet<>();
        public String tag;
        public SbuiKitType logLevel = SbuiKitType.DEFAULT;
        public int minLevel = 1;

        public LogConfig build() {
            LogConfig config = new LogConfig();
            config.logLevel = this.logLevel;
            config.minLevel = this.minLevel;
            config.tag = this.tag;
            // The config keeps a reference to the builder's set, so later changes to that set also
            // show in the built config.
            config.ignoredClassNames = this.ignoredClassNames;
            return config;
        }

        public Builder setLogLevel(SbuiKitType logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setIgnoredClassNames(Set<String> ignoredClassNames) {
            this.ignoredClassNames = ignoredClassNames;
            return this;
        }

        public Builder setMinLevel(int minLevel) {
            this.minLevel = minLevel;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
