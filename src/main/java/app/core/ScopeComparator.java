/*
 * Orders Scope objects by comparing the results of their l() methods with compareTo; any argument
 * that is not a Scope fails the cast.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        return ((Scope) o).l().compareTo(((Scope) o2).l());
    }
}
