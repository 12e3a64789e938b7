/*
 * Interface that reports whether a message class is supported and returns its MessageInfo.
 */
package app.core;

public interface MessageInfoProvider {
    boolean isSupported(Class messageClass);

    MessageInfo messageInfoFor(Class messageClass);
}
