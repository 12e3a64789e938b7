/*
 * Function declaration that also reports its external, infix, inline, operator and suspend
 * modifiers.
 */
package app.core;

public interface FunctionDescriptor extends DeclarationDescriptor, FunctionDelegate {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override boolean isSuspend();
}
