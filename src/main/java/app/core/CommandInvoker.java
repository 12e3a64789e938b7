/*
 * Binds a session, handler, store and scope once, then turns each invoke call into
 * CommandHandler.invokeCommand with those four values plus the input.
 */
package app.core;

public class CommandInvoker implements UnaryFunction {
    public final FunctionDescriptor2 session;
    public final CommandHandler handler;
    public final CommandStore store;
    public final CommandScope scope;

    public CommandInvoker(FunctionDescriptor2 session, CommandHandler handler, CommandStore store, CommandScope scope) {
        this.session = session;
        this.handler = handler;
        this.store = store;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object input) {
        // The input is cast to CommandInput, so any other type throws ClassCastException.
        return CommandHandler.invokeCommand(this.session, this.handler, this.store, this.scope, (CommandInput) input);
    }
}
