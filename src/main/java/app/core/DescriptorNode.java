/*
 * Interface combining lR and AR that narrows several inherited getters and adds accessors for
 * dispatch receiver, kind, types, value parameters, overridden descriptors and modifier flags.
 * copy and getOriginal return related nodes, while substitute returns an S92 type.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import app.core.AR;
import app.core.Hq4;
import app.core.Ph2;
import app.core.S92;
import app.core.TQ;
import app.core.V73;
import app.core.hj4;
import app.core.iR;
import app.core.jM3;
import app.core.lR;
import app.core.yk0;
import app.core.zs0;

public interface DescriptorNode extends lR, AR {

    @Override
    jM3 l();

    @Override
    List m();

    @Override
    Ph2 n();

    @Override
    yk0 b_4();

    @Override
    zs0 getVisibility();

    TQ getDispatchReceiver();

    iR getKind();

    S92 getSubstitutedType();

    S92 getExpandedType();

    List getValueParameters();

    V73 getReturnValueType();

    Hq4 getTypeAliasRef();

    S92 getContextScope();

    Collection getOverriddenDescriptors();

    boolean isSuspend();

    boolean isTailrec();

    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    DescriptorNode copy();

    DescriptorNode getOriginal();

    S92 substitute(hj4 substitution);
}
