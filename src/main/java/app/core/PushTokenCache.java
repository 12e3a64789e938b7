/*
 * Caches push token sets per PushType in SharedPreferences, which are opened lazily on first use,
 * along with a last-deleted timestamp. Each write builds a new set from the stored one and commits
 * it with apply, so the disk write happens asynchronously. The mutating methods are synchronized,
 * so their read-modify-write steps do not interleave on one instance.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PushTokenCache {

    /**
     * Created from a PreferencesProvider2 on first access through getPreferences.
     */
    public final LazyValue preferences;

    public PushTokenCache(Context context) {
        Checks.checkParameter(context, "context");
        this.preferences = LazyFactory.create(new PreferencesProvider2(context));
    }

    public final synchronized void addTokens(PushType pushTokenType, Collection tokens) {
        Checks.checkParameter(pushTokenType, "pushTokenType");
        Checks.checkParameter(tokens, "tokens");
        // Stores the current set plus the given tokens under the type's key, so a duplicate token
        // appears only once.
        getPreferences().edit().putStringSet(pushTokenType.getValue(), SetOperations.plus(getTokens(pushTokenType), (Iterable)tokens)).apply();
    }

    public final synchronized void clear() {
        getPreferences().edit().clear().apply();
    }

    public final long getLastDeletedAt() {
        // Returns 0 when no deletion time has been recorded.
        return getPreferences().getLong("device_token_last_deleted_at", 0);
    }

    public final Set getTokens(PushType pushTokenType) {
        Set stringSet;
        Set copy;
        Checks.checkParameter(pushTokenType, "pushTokenType");
        // A missing key falls back to an empty LinkedHashSet.
        Set stringSet2 = getPreferences().getStringSet(pushTokenType.getValue(), new LinkedHashSet());
        if (stringSet2 != null && (copy = ListUtils3.toSet((Iterable)stringSet2)) != null) {
            stringSet = copy;
        } else {
            stringSet = EmptySets.empty();
        }
        return stringSet;
    }

    public final SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
        Checks.checkValue(sharedPreferences, "<get-preferences>(...)");
        return sharedPreferences;
    }

    /**
     * Removes every PushType key in one edit but keeps the last-deleted timestamp, unlike clear.
     */
    public final synchronized void removeAllTokens() {
        SharedPreferences.Editor edit = getPreferences().edit();
        PushType[] values = PushType.values();
        int length = values.length;
        int i = 0;

        while (true) {
            if (i >= length) {
                break;
            } else {
                PushType pushType = values[i];
                i++;
                edit.remove(pushType.getValue());
            }
        }

        edit.apply();
    }

    public final synchronized void setTokens(PushType pushTokenType, Collection tokens) {
        Checks.checkParameter(pushTokenType, "pushTokenType");
        Checks.checkParameter(tokens, "tokens");
        SharedPreferences.Editor edit = getPreferences().edit();
        Set tokens2 = getTokens(pushTokenType);
        Iterable iterable = (Iterable)tokens;
        // Writes the stored set minus the given tokens, so the tokens passed in are taken out of
        // that type's set.
        edit.putStringSet(pushTokenType.getValue(), SetOperations.minus((Set)tokens2, (Iterable)ListUtils3.toSet(iterable))).apply();
    }

    /**
     * Not synchronized; apply still commits the single write asynchronously.
     */
    public final void setLastDeletedAt(long time) {
        getPreferences().edit().putLong("device_token_last_deleted_at", time).apply();
    }
}
