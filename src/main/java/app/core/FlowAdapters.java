/*
 * Static factories: one creates a NullSink subject, and the other two wrap a Subject or a Source2
 * in adapter implementations.
 */
package app.core;

public abstract class FlowAdapters {

    public final static  Subject createSubject() { return new NullSink(); }

    public final static SubjectAdapter wrapAsSource(Subject adaptee) {
        return new SubjectAdapterImpl(adaptee);
    }

    public final static SourceAdapter wrapAsReceiver(Source2 adaptee) {
        return new SourceAdapterImpl(adaptee);
    }


}
