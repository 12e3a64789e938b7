package app.core;

import android.view.View;

/**
 * Tests a View against two untyped arguments and returns a boolean.
 */
public interface ViewPredicate {
    boolean test(View view,  Object arg, Object arg2);
}
