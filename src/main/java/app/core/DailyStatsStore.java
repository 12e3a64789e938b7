/*
 * Persists statistics as JSON strings in one private SharedPreferences file, next to a last-sent
 * timestamp and an app id entry. saveStat merges a new stat into any stored one under the same
 * key, and markDeleted overwrites entries with a "deleted" tombstone that later saves respect. The
 * pending queries leave out keys ending with today's yyyyMMdd date. The mutating methods are
 * synchronized on the store instance; the read methods are not.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DailyStatsStore {
    /**
     * The preferences file is opened in mode 0, the private mode of Context.
     */
    private final Lazy preferencesLazy;
    /**
     * Keys
     */
    private static final String PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT";

    private static final String PREFERENCE_KEY_APP_ID = "PREFERENCE_KEY_APP_ID";
    public final SharedPreferences getPreferences() {
        return (SharedPreferences)this.preferencesLazy.getValue();
    }

    public DailyStatsStore (Context context, String appId) {
        this.preferencesLazy = LazyFactory.lazy(() -> context.getSharedPreferences("com.sendbird.sdk.messaging.daily_record_stats_preference", 0));
        // Calling getPreferences here forces the lazy value, so the file is opened during
        // construction rather than on first use.
        PrefsInitializer.initialize((SharedPreferences)this.getPreferences(),appId);
    }

    // Uses the current time as lastSentAt when bit 0 of the mask is set.
    public static void updateLastSentAt$default(final DailyStatsStore store, long lastSentAt, int mask, Object marker) {
        store.updateLastSentAt2((mask & 1) != 0 ? SystemClock2.now() : lastSentAt);
    }
    public final synchronized void clear2() {
        // Removes every entry, including the last-sent timestamp and app id, not only stats.
        this.getPreferences().edit().clear().apply();
    }


    public final synchronized void clearDisallowedStats2(final Set allowedStatTypes) {
        Logger4.debug("clearDisallowedStats(allowedStatTypes: " + allowedStatTypes + ')');
        Map all = this.getPreferences().getAll();
        Map removedKeys = new LinkedHashMap<>();

        // A stat entry is removed when its value is null, not a String, fails to parse, or has a
        // type outside allowedStatTypes; the two reserved keys are never touched.
        for (Map.Entry item : (Set<Map.Entry>) all.entrySet()) {
            Object key = item.getKey();
            if (!this.isStatsKey((String) key)) {
                continue;
            }
            Object entryValue = item.getValue();
            if (entryValue != null) {
                String json = entryValue instanceof String ? (String) entryValue : null;
                if (json != null) {
                    BaseStat stat = StatParser.parse(json);
                    // Stats of an allowed type are kept
                    if (stat != null && allowedStatTypes.contains(stat.getStatType())) {
                        continue;
                    }
                }
            }
            removedKeys.put(item.getKey(), item.getValue());
        }

        // Removals are gathered during the scan and then written through a single editor, so they
        // land in one apply.
        SharedPreferences.Editor editor = this.getPreferences().edit();
        for (Map.Entry oneEntry : (Set<Map.Entry>) removedKeys.entrySet()) {
            editor.remove((String) oneEntry.getKey());
        }
        editor.apply();
    }

    public final long getLastSentAt() {
        return this.getPreferences().getLong("PREFERENCE_KEY_LAST_SENT_AT", 0L);
    }

    public final int countPendingStats() {
        Map all = this.getPreferences().getAll();
        Iterable<String> keys = all.keySet();
        if (keys instanceof Collection && ((Collection) keys).isEmpty()) {
            return 0;
        }
        int count = 0;
        for (String key : keys) {
            if (!this.isStatsKey(key) || "deleted".equals(all.get(key))) {
                continue;
            }
            // Stats of the current day are not pending yet
            String today = DateFormatter.format(SystemClock2.now(), "yyyyMMdd");
            // Keys ending with today's date are skipped, as is every key when the date formats to
            // null; otherwise count grows, and a wrap past Integer.MAX_VALUE to a negative value
            // reaches throwCountOverflow.
            if (today == null || StringUtils.endsWith(key, today, false, 2, null) || ++count >= 0) {
                continue;
            }
            EmptyLists.throwCountOverflow();
        }
        return count;
    }

    public final List getPendingStats() {
        // Keys are chosen in a first pass and parsed in a second; no "deleted" check is made here,
        // and a key yields a stat only if its stored string parses to non-null.
        Iterable<String> keys = this.getPreferences().getAll().keySet();
        ArrayList<String> pendingKeys = new ArrayList<>();
        for (String key : keys) {
            if (!this.isStatsKey(key)) {
                continue;
            }
            String today = DateFormatter.format(SystemClock2.now(), "yyyyMMdd");
            if (today == null || StringUtils.endsWith(key, today, false, 2, null)) {
                continue;
            }
            pendingKeys.add(key);
        }

        ArrayList stats = new ArrayList<>();
        for (String key : pendingKeys) {
            String json = this.getPreferences().getString(key, null);
            BaseStat2 stat;
            if (json != null) {
                stat = StatParser.parse(json);
            } else {
                stat = null;
            }
            if (stat != null) {
                stats.add(stat);
            }
        }
        return stats;
    }

    /**
     * Every key other than the two reserved ones counts as a stat key.
     */
    public final boolean isStatsKey(String key) {
        return !key.equals(PREFERENCE_KEY_LAST_SENT_AT) && !key.equals(PREFERENCE_KEY_APP_ID);
    }
    public final synchronized void markDeleted(List stats) {
        // Elements that are not BaseStat2 are ignored; the rest are reduced to keys, and the set
        // collapses duplicates so each key is written once.
        ArrayList filtered = new ArrayList<>();
        for (Object oneStat : stats) {
            if (oneStat instanceof BaseStat2) {
                filtered.add(oneStat);
            }
        }
        Collection keys = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(filtered, 10));
        Iterator iterator = filtered.iterator();

        while(iterator.hasNext()) {
            keys.add(((BaseStat2) iterator.next()).buildKey());
        }

        Set keySet = ListUtils3.toSet(keys);
        SharedPreferences.Editor editor = getPreferences().edit();
        for (String key : (Set<String>) keySet) {
            // The key is kept with a "deleted" value instead of being removed, so saveStat ignores
            // later data for it rather than recreating it.
            editor.putString(key, "deleted");
        }
        editor.apply();
    }

    public final synchronized void updateLastSentAt2(long lastSentAt) {
        Logger4.debug("DailyStats updateLastSentAt()");
        // The timestamp only moves forward: with 500 stored, a call with 400 or 500 changes
        // nothing and a call with 600 stores 600.
        if (getLastSentAt() >= lastSentAt) {
            return;
        }
        getPreferences().edit().putLong(PREFERENCE_KEY_LAST_SENT_AT, lastSentAt).apply();
    }

    public final synchronized void saveStat(BaseStat2 stat) {
        BaseStat2 foundStat = null;
        String preferenceOfThatKind = this.getPreferences().getString(stat.buildKey(),(String) null);
        if("deleted".equals(preferenceOfThatKind)) {
            return;
        }
        if(preferenceOfThatKind != null) {
            foundStat = StatParser.parse(preferenceOfThatKind);
        }
        if(foundStat != null) {
            // With a stored stat the result is stored.combine(stat); if parsing or combining gives
            // null, the incoming stat is stored as is.
            foundStat = foundStat.combine(stat);
        }
        if(foundStat == null) {
            foundStat = stat;
        }

        String serializable = GsonHolder.INSTANCE.getGson().toJson(foundStat);
        getPreferences().edit().putString(stat.buildKey(), serializable).apply();
    }
}
