/*
 * A no-argument function that reports whether the captured list has any elements; buildBody in
 * MessageTemplatesRequest uses it as its put condition.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NonEmptyListCheck extends Lambda implements Function0 {
    public final List list;

    @Override
    public final Boolean invoke() {
        return !list.isEmpty();
    }

    public NonEmptyListCheck(List list) {
        super(0);
        this.list = list;
    }
}
