// Stand-in for the Sendbird Chat SDK (not served by any registry): where a message is on its way.
package app.core;

public enum SendingStatus {
    PENDING,
    SUCCEEDED,
    FAILED
}
