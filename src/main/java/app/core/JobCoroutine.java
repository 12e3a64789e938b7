/*
 * Abstract coroutine that is both a job node and the continuation that resumes it. The constructor
 * optionally attaches to the parent job found in the incoming context and stores that context plus
 * this object. resumeWith turns a result into a completion attempt, and onCompletion routes the
 * final state to one of two overridable hooks, onCancelled or onCompletionInternal.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import app.core.VV;
import app.core.Z90;
import app.core.fs1;

public abstract class JobCoroutine extends AbstractCoroutineNode implements CoroutineJobKey, Continuation2, HasCoroutineContext {
    public final ContextChain context;

    public void onCancelled(Throwable th, boolean z) {
    }

    public void onCompletionInternal(Object obj) {
    }

    public void resumeSuccess(Object obj) {
        complete(obj);
    }

    @Override
    public final ContextChain getContext() {
        return this.context;
    }

    @Override
    public ContextChain getCoroutineContext() {
        return this.context;
    }

    @Override
    public String nodeName() {
        String coroutineName = CoroutineNameUtils.getName(this.context);
        if (coroutineName == null) {
            return super.nodeName();
        }
        // For a context whose name is worker, this returns the name in double quotes, a colon, and
        // then the base node name; without a name, the base name is returned unchanged.
        return '\"' + coroutineName + "\":" + super.nodeName();
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public final void onCancellation(Throwable cause) {
        kotlinx.coroutines.a.a(this.context, cause);
    }

    @Override
    public final void onCompletion(Object state) {
        // A state of type VV goes to onCancelled with its field a and the result of its a(); any
        // other state goes to onCompletionInternal.
        if (state instanceof VV) {
            VV completedExceptionally = (VV) state;
            onCancelled(completedExceptionally.a, completedExceptionally.a());
        } else {
            onCompletionInternal(state);
        }
    }

    public final void dispatchSelect(Z90 start, Object obj, Function2 function2) {
        start.b(function2, obj, this);
    }

    @Override
    public final void resumeWith(Object obj) {
        Object objMakeCompletingOnce = makeCompletingOnce(ResultWrapper2.wrap(obj));
        // When makeCompletingOnce returns the fs1.b sentinel, resumeSuccess is not called; any
        // other return value is passed to it, and by default it calls complete.
        if (objMakeCompletingOnce == fs1.b) {
            return;
        }
        resumeSuccess(objMakeCompletingOnce);
    }

    public JobCoroutine(ContextChain contextChain, boolean z, boolean z2) {
        super(z2);
        // Only when z is true is the job stored under CoroutineJobKey.KEY in the incoming context
        // attached as parent; z2 goes to the base constructor either way.
        if (z) {
            initParentJob((CoroutineJobKey) contextChain.get(CoroutineJobKey.KEY));
        }
        this.context = contextChain.plus(this);
    }

    @Override
    public String getCancellationMessage() {
        return ClassNameUtils.nameOf(this) + " was cancelled";
    }
}
