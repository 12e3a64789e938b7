/*
 * Pairs a class descriptor and a scope name with the receiver type and X73 value passed to the
 * superclass; a() returns the scope name and toString prints getType() followed by the descriptor.
 */
package app.core;

public final class ClassContext extends J0 implements yk1 {
    public final ZQ classDescriptor;
    public final mr2 scopeName;

    public ClassContext(ZQ classDescriptor, jz1 receiverType, mr2 scopeName, X73 original) {
        super(receiverType, original);
        // scopeName is never passed to pp1.l, so it gets no such check.
        pp1.l(classDescriptor, "classDescriptor");
        pp1.l(receiverType, "receiverType");
        this.classDescriptor = classDescriptor;
        this.scopeName = scopeName;
    }

    @Override
    public mr2 a() {
        return this.scopeName;
    }

    @Override
    public String toString() {
        return getType() + ": Ctx { " + this.classDescriptor + " }";
    }
}
