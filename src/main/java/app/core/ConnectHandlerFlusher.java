/*
 * Runs every pending connect handler in a list once with the same user and error, then empties the
 * list. The calls are handed to the connection-state host's execute as one task, and the handlers
 * are copied first. The copy is needed because the list is cleared straight after the task is
 * handed over.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ConnectHandlerFlusher {
    public static final void flushConnectHandlers(List list, ConnectionStateHost connectionStateHost, Account2 account2, SendbirdException sendbirdException) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(connectionStateHost, "context");
        Logger4.log("MutableList<ConnectHandler>.flush(user: " + account2 + ", e: " + sendbirdException + ") size : " + list.size());
        // Snapshots the handlers so that clearing the original list at the end cannot change what
        // the task iterates, whenever it runs.
        final List handlers = ListUtils3.toList(list);
        final Account2 user = account2;
        final SendbirdException error = sendbirdException;
        class FlushTask extends Lambda implements Function0 {
            FlushTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeHandlers();
                return Unit.INSTANCE;
            }

            public final void invokeHandlers() {
                // Every handler gets the same two arguments, in the list's order.
                for (Function2 function2 : (Iterable<Function2>) handlers) {
                    Account2 handlerUser = user;
                    SendbirdException handlerError = error;
                    function2.invoke(handlerUser, handlerError);
                }
            }
        }
        connectionStateHost.execute(new FlushTask());
        // Clearing here means a second flush call on the same list invokes nothing unless new
        // handlers were added.
        list.clear();
    }
}
