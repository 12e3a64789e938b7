/*
 * Defers a query as a no-argument function: each invoke runs QueryContext.Key.query with the
 * stored key and context, and keeps no result between calls.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DeferredQuery implements Function0 {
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
