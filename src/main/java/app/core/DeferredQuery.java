package app.core;

import app.core.E41;

/**
 * Defers QueryContext.Key.query until invoke, and runs it again on every call.
 */
public class DeferredQuery implements E41 {
    public final QueryContext.Key key;
    public final QueryContext context;

    public DeferredQuery(QueryContext.Key key, QueryContext context) {
        this.key = key;
        this.context = context;
    }

    @Override
    public Object invoke() {
        return QueryContext.Key.query(this.key, this.context);
    }
}
