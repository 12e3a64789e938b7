/*
 * Session command carrying a non-null LogoutReason; equality and hash depend only on that reason.
 */
package app.core;

public final class LogoutCommand extends SessionCommand {
    public final LogoutReason reason;

    public LogoutCommand(LogoutReason reason) {
        super(null);
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

    public final LogoutReason getReason() {
        return this.reason;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogoutCommand)) {
            return false;
        }
        LogoutCommand command = (LogoutCommand) other;
        // Reasons are compared with ==, so two commands are equal only when they hold the same
        // reason instance.
        return this.reason == command.reason;
    }

    @Override
    public int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public String toString() {
        return "LogoutCommand(reason=" + this.reason + ")";
    }
}
