package app.core;

public class ExceptionHandlingJob extends JobCoroutine {
    public ExceptionHandlingJob(ContextChain contextChain, boolean active) {
        super(contextChain, true, active);
    }

    @Override
    public boolean handleJobException(Throwable th) {
        kotlinx.coroutines.a.a(getContext(), th);
        return true;
    }
}
