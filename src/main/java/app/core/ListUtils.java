/*
 * Small list helpers: copy a collection, or wrap one item in a new ArrayList, returning null for
 * null input; add or filter out the current chat user's n() value; and join ids with commas.
 * ChatSession.getCurrentUser() is read at call time, so results depend on who is signed in at that
 * moment.
 */
package app.core;

import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListUtils {
    public static final ListUtils INSTANCE = new ListUtils();

    public static final List copyOrNull(Collection collection) {
        if (collection == null) {
            return null;
        }
        return new ArrayList(collection);
    }

    public static final List singletonOrNull(Object item) {
        if (item == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        list.add(item);
        return list;
    }

    /**
     * A null ids, or a null conversion result, starts from a new empty list; n() is appended only
     * when a current user exists and its value is non-null.
     */
    public final List appendCurrentUserId(List ids) {
        List result;
        if (ids == null || (result = ListUtils3.toMutableListOrNull(ids)) == null) {
            result = new ArrayList();
        }

        User currentUser = ChatSession.getCurrentUser();
        if (currentUser != null) {
            String userId = currentUser.n();
            if (userId != null) {
                result.add(userId);
            }
        }

        return result;
    }

    public final List excludeCurrentUser(List items, UnaryCallback idSelector) {
        Intrinsics.checkNotNullParameter(items, "<this>");
        Intrinsics.checkNotNullParameter(idSelector, "idSelector");
        ArrayList result = new ArrayList();
        for (Object item : items) {
            // The current user is fetched again for each item; with no user signed in, only items
            // whose selector returns null are dropped.
            Object id = idSelector.invoke(item);
            User currentUser = ChatSession.getCurrentUser();
            if (!Intrinsics.areEqual(id, currentUser != null ? currentUser.n() : null)) {
                result.add(item);
            }
        }

        return result;
    }

    public final String joinIds(Collection ids) {
        Intrinsics.checkNotNullParameter(ids, "<this>");
        return ListUtils3.joinToString$default(ListUtils3.toList((Iterable) ids),
                ",", null, null, 0, null, null, 62, null);
    }
}
