/*
 * Session command variant carrying one flag, lazyCallNotAllowed; two instances are equal exactly
 * when their flags match.
 */
package app.core;

public final class ReconnectingCommand extends SessionCommand {
    public final boolean lazyCallNotAllowed;

    public ReconnectingCommand(boolean lazyCallNotAllowed) {
        super(null);
        this.lazyCallNotAllowed = lazyCallNotAllowed;
    }

    public final boolean getLazyCallNotAllowed() {
        return this.lazyCallNotAllowed;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReconnectingCommand) && this.lazyCallNotAllowed == ((ReconnectingCommand) obj).lazyCallNotAllowed;
        }
        return true;
    }

    public int hashCode() {
        int hash = this.lazyCallNotAllowed ? 1 : 0;
        // Yields 1 for true and 0 for false, which matches equals.
        return hash != 0 ? 1 : hash;
    }

    public String toString() {
        boolean lazyCallNotAllowed = this.lazyCallNotAllowed;
        return "ReconnectingCommand(lazyCallNotAllowed=" + lazyCallNotAllowed + ")";
    }
}
