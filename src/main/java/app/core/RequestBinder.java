/*
 * Callback that casts its input to ScopeType and binds the stored client to it through
 * MapOwner.bindScope.
 */
package app.core;

public class RequestBinder implements UnaryCallback {
    public final AnnotationName client;

    public RequestBinder(AnnotationName client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object input) {
        return MapOwner.bindScope(client, (ScopeType) input);
    }
}
