/*
 * Keeps a list of stat records and a last-sent timestamp in one lazily opened SharedPreferences
 * file. Stats are stored as a set of JSON strings under one key. Each writer reads the whole list
 * through getStats, changes it, serializes every item again and replaces the set. Writers are
 * synchronized on the instance, so two appends cannot overwrite each other, though readers are not
 * synchronized. Because the store is a set, stats with identical JSON collapse into one entry.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class StatsStorage {
    public final Lazy preferences;

    public StatsStorage(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "appId");
        this.preferences = LazyFactory.lazy(new PreferencesProvider(context));
        // Calling getPreferences here opens the lazy file during construction, before
        // PrefsInitializer receives it with the app id.
        PrefsInitializer.initialize(getPreferences(), str);
    }

    public final SharedPreferences getPreferences() {
        Object value = this.preferences.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-preferences>(...)");
        return (SharedPreferences) value;
    }

    public final Set<String> getRawStats() {
        // An absent key yields an empty set, and so does a null result from either step.
        Set<String> stringSet = getPreferences().getStringSet("PREFERENCE_KEY_STATS", new LinkedHashSet());
        if (stringSet != null) {
            Set<String> set = ListUtils3.toMutableSet(stringSet);
            if (set != null) {
                return set;
            }
        }
        return new LinkedHashSet();
    }

    public final long getLastSentAt() {
        // With no timestamp stored, the current time is returned, so an empty store reads as sent
        // just now.
        return getPreferences().getLong("PREFERENCE_KEY_LAST_SENT_AT", SystemClock2.now());
    }

    public final synchronized void appendStat2(BaseStat baseStat) {
        Intrinsics.checkNotNullParameter(baseStat, "stat");
        Logger.log("appendStat(stat: " + baseStat + ")");
        // Rebuilds the whole list with the new stat at the end; entries that getStats could not
        // parse are dropped by this rewrite.
        List<BaseStat> stats = ListUtils3.plus(getStats(), baseStat);
        SharedPreferences.Editor editor = getPreferences().edit();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (BaseStat baseStat2 : stats) {
            String json = GsonHolder.Companion.getGson().toJson(baseStat2);
            if (json != null) {
                linkedHashSet.add(json);
            }
        }
        editor.putStringSet("PREFERENCE_KEY_STATS", linkedHashSet);
        editor.apply();
    }

    public final synchronized void clearAll2() {
        Logger.log("clearAll()");
        // Clears the whole file, including the last-sent timestamp, not only the stats.
        getPreferences().edit().clear().apply();
    }

    public static void updateLastSentAt3$default(StatsStorage statsStorage, long j, int i, Object obj) {
        // Default-argument bridge: when bit 0 of i is set, no time was passed, so the current time
        // is used; for example, i = 1 ignores j.
        long time = (i & 1) != 0 ? SystemClock2.now() : j;
        statsStorage.updateLastSentAt3(time);
    }

    public final synchronized void clearDisallowedStats3(Set set) {
        Intrinsics.checkNotNullParameter(set, "allowedStatTypes");
        Logger.log("clearDisallowedStats(allowedStatTypes: " + set + ")");
        Iterable stats = getStats();
        ArrayList arrayList = new ArrayList();
        for (Object obj : stats) {
            // Keeps only stats whose type is in the allowed set; an empty set removes every stat.
            if (set.contains(((BaseStat) obj).getType())) {
                arrayList.add(obj);
            }
        }
        saveStats(arrayList);
    }

    public final synchronized void clearStats2() {
        Logger.log("clearStats()");
        SharedPreferences.Editor editor = getPreferences().edit();
        // Removes only the stats key and leaves the last-sent timestamp in place.
        editor.remove("PREFERENCE_KEY_STATS");
        editor.apply();
    }

    public final List<BaseStat> getStats() {
        Iterable rawStats = getRawStats();
        ArrayList arrayList = new ArrayList();
        Iterator it = rawStats.iterator();
        while (it.hasNext()) {
            // Entries that StatParser cannot turn into a stat are skipped, so one bad string does
            // not hide the rest.
            BaseStat stat = StatParser.parse((String) it.next());
            if (stat != null) {
                arrayList.add(stat);
            }
        }
        return arrayList;
    }

    public final synchronized void saveStats(List<? extends BaseStat> list) {
        Intrinsics.checkNotNullParameter(list, "stats");
        SharedPreferences.Editor editor = getPreferences().edit();
        Collection arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
        Iterator<? extends BaseStat> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(GsonHolder.Companion.getGson().toJson((BaseStat) it.next()));
        }
        // Replaces the stored set as a whole; duplicate serialized strings collapse into one.
        editor.putStringSet("PREFERENCE_KEY_STATS", ListUtils3.toSet(arrayList));
        editor.apply();
    }

    public final synchronized void updateLastSentAt3(long j) {
        Logger.log("updateLastSentAt()");
        // The time only moves forward: a timestamp equal to or earlier than the stored one is
        // ignored. Before the first write, any timestamp is stored.
        if (getPreferences().contains("PREFERENCE_KEY_LAST_SENT_AT") && getLastSentAt() >= j) {
            return;
        }
        getPreferences().edit().putLong("PREFERENCE_KEY_LAST_SENT_AT", j).apply();
    }
}
