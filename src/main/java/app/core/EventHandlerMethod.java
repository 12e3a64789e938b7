/*
 * Describes one event subscriber method: its Method, event type, thread mode, priority and sticky
 * flag. Equality compares a lazily built text key of declaring class, method name and event type,
 * so thread mode, priority and sticky are ignored; hashCode uses the Method itself.
 */
package app.core;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class EventHandlerMethod {
    public final Class eventType;
    /**
     * Stays null until buildKey assigns it.
     */
    public String key;
    public final Method method;
    public final int priority;
    public final boolean sticky;
    public final ThreadMode threadMode;

    public EventHandlerMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    // Lazily builds "DeclaringClass#method(EventType" used for equality
    public final synchronized void buildKey() {
        // The null check inside this synchronized method means the key is built only once per
        // instance.
        if (this.key == null) {
            StringBuilder sb = new StringBuilder(64);
            sb.append(this.method.getDeclaringClass().getName());
            sb.append('#');
            sb.append(this.method.getName());
            sb.append('(');
            sb.append(this.eventType.getName());
            this.key = sb.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EventHandlerMethod)) {
            return false;
        }
        // Either side may still hold a null key, so both are built before comparing.
        buildKey();
        ((EventHandlerMethod) other).buildKey();
        return this.key.equals(((EventHandlerMethod) other).key);
    }

    @Override
    public int hashCode() {
        return this.method.hashCode();
    }
}
