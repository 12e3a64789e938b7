/*
 * Callback that casts its argument to AnnotationName and passes it, with the stored owner, to
 * AnnotationProcessor.process.
 */
package app.core;

public class DelegatingInvoker2 implements UnaryCallback {

    public final AnnotationProcessor owner;

    public DelegatingInvoker2(AnnotationProcessor owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        return AnnotationProcessor.process(this.owner, (AnnotationName) value);
    }
}
