/*
 * Adapts ConnectionManager to the CommandListener interface by forwarding each onCommand call
 * unchanged to the wrapped manager. As a Kotlin FunctionAdapter, its identity is defined by a
 * function reference to that method rather than by the adapter object itself.
 */
package app.core;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CommandListenerAdapter implements CommandListener, FunctionAdapter {
    public final ConnectionManager connectionManager;

    public CommandListenerAdapter(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override // app.core.CommandListener
    public final void onCommand(Command command) {
        Intrinsics.checkNotNullParameter(command, "p0");
        this.connectionManager.onCommand(command);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CommandListener) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        // Equality and hashCode both come from a function reference rebuilt on each call, so two
        // adapters that wrap the same manager compare equal.
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return new FunctionReferenceImpl(1, this.connectionManager, ConnectionManager.class, "onCommand", "onCommand(Lcom/sendbird/android/auth/network/commands/Command;)V", 0);
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
