/*
 * Action wrapping a FetchSource; each invoke returns FetchSource.fetch on it.
 */
package app.core;

public class FetchFlagsCall implements Action {
    public final FetchSource fetchSource;

    public FetchFlagsCall(FetchSource fetchSource) {
        this.fetchSource = fetchSource;
    }

    @Override
    public Object invoke() {
        return FetchSource.fetch(this.fetchSource);
    }
}
