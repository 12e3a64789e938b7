/*
 * A RequestInterceptor that returns each request unchanged, shared through one static instance.
 */
package app.core;

public class PassThroughInterceptor implements RequestInterceptor {
    public static final PassThroughInterceptor instance = new PassThroughInterceptor();

    public static RequestInterceptor getInstance() {
        return instance;
    }

    @Override
    public RecyclableResource intercept(RecyclableResource req, Options options) {
        return req;
    }
}
