/*
 * Keeps notification stats in memory and in StatsStorage, routed by a StatManager state. saveStat
 * parks new stats in pendingStats while PENDING or in cachedStats while ENABLED or COLLECT_ONLY,
 * and writes each one to storage. onStatStatusChanged4 either clears everything or moves pending
 * stats into the cache. shouldSendStats decides from cache size and time since the last send;
 * takeStats hands out a batch, and onStatsSent3 drops that many entries, records them as sent and
 * rewrites storage. Where the code locks, it takes one collection's own monitor at a time, never
 * nesting them.
 */
package app.core;

import android.content.Context;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.core.E41;
import app.core.EA1;
import app.core.G41;
import app.core.Gz1;
import app.core.HC1;
import app.core.OS;
import app.core.XS;
import app.core.Zk4;
import app.core.cT;
import app.core.hT;
import app.core.pp1;

public final class NotificationStatRepository implements StatRepository {
	/**
	 * Stats accepted while ENABLED or COLLECT_ONLY, in arrival order; onStatsSent3 removes entries
	 * from the front of this list.
	 */
	public final List cachedStats = new ArrayList();
	/**
	 * Stats accepted while PENDING, held until a state change moves them into cachedStats or
	 * discards them.
	 */
	public final List pendingStats = new ArrayList();
	public final EA1 statStore;
	/**
	 * Stats already sent successfully; saveStat rejects any stat found here.
	 */
	public final Set sentStats = new HashSet();

	public NotificationStatRepository(Context context, String appId) {
		pp1.l(context, "context");
		pp1.l(appId, "appId");
		this.statStore = HC1.a(new StorageProvider(context, appId));
	}

	/**
	 * Every storage call in this class goes through here to reach the StatsStorage built by
	 * StorageProvider.
	 */
	public final StatsStorage getDatabase() {
		return (StatsStorage) this.statStore.getValue();
	}

	@Override
	public void applyAllowedStatTypes(final Set allowedStatTypes) {
		pp1.l(allowedStatTypes, "allowedStatTypes");
		synchronized (this.cachedStats) {
			// The filter answers true for stats whose type is outside allowedStatTypes; storage is
			// then pruned with the same set.
			cT.P(this.cachedStats, new CachedStatFilter(allowedStatTypes));
		}
		synchronized (this.pendingStats) {
			cT.P(this.pendingStats, new PendingStatFilter(allowedStatTypes));
		}
		getDatabase().clearDisallowedStats3(allowedStatTypes);
	}

	@Override
	public List takeStats(int count) {
		List taken;
		synchronized (this.cachedStats) {
			// onStatsSent3 later drops as many leading entries as the sent batch holds, so the
			// batch has to come from the front of cachedStats.
			taken = hT.l1(this.cachedStats, count);
		}
		return taken;
	}

	@Override
	public void onStatStatusChanged4(StatManager.StatState state, StatConfig statConfig) {
		pp1.l(state, "state");
		pp1.l(statConfig, "statConfig");
		Logger4.debug(">> NotificationStatRepository::onStatStatusChanged() stats: " + state);
		switch (state) {
			case DISABLED:
				clearStats();
				return;
			case ENABLED:
			case COLLECT_ONLY:
				List moved;
				synchronized (this.pendingStats) {
					// Pending stats are copied and cleared under the lock, then passed to saveStat
					// without the lock held, since saveStat takes the other locks and writes
					// storage itself. saveStat drops any that are already sent or cached and puts
					// the rest into cachedStats.
					moved = new ArrayList(this.pendingStats);
					this.pendingStats.clear();
				}
				Iterator it = moved.iterator();
				while (it.hasNext()) {
					saveStat(state, (BaseStat) it.next());
				}
				// Storage is rewritten to hold exactly the stats now cached.
				List cached;
				synchronized (this.cachedStats) {
					cached = new ArrayList(this.cachedStats);
				}
				getDatabase().clearStats2();
				getDatabase().saveStats(cached);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean shouldSendStats(StatConfig statConfig, boolean forced) {
		pp1.l(statConfig, "statConfig");
		int size = this.cachedStats.size();
		int minStatCount = statConfig.getMinStatCount();
		int lowerThreshold = statConfig.getLowerThreshold();
		Logger4.debug("++ NotificationStatRepository appendStatAsJson. count: " + size + ", minStatCount: " + minStatCount + ", lowerThreshold=" + lowerThreshold);
		// Example: lowerThreshold 2 with 2 cached stats returns false whatever the other settings
		// are.
		if (size <= lowerThreshold) {
			return false;
		}
		boolean reachedMinCount = size >= minStatCount;
		long lastSentAt = getDatabase().getLastSentAt();
		// With no recorded send (lastSentAt <= 0), the count alone decides; reaching minStatCount
		// also returns true here.
		if (reachedMinCount || lastSentAt <= 0) {
			return reachedMinCount;
		}
		long minInterval = statConfig.getMinInterval() * 1000;
		long interval = SystemClock2.currentTimeMillis() - lastSentAt;
		Logger4.debug("interval: " + interval + ", minInterval: " + minInterval);
		// reachedMinCount is false on this path, so only the interval test counts: minInterval 60
		// becomes 60000, so a send 90000 ms ago gives true and one 1000 ms ago gives false.
		return interval >= minInterval ? true : reachedMinCount;
	}

	@Override
	public boolean saveStat(StatManager.StatState state, StatEvent stat) {
		pp1.l(state, "state");
		pp1.l(stat, "stat");
		Logger4.debug(">> NotificationStatRepository::saveStats(stat: " + stat + ") state: " + state);
		// Only BaseStat instances can go through appendStat2, so any other stat is refused.
		if (!(stat instanceof BaseStat)) {
			Logger4.debug(">> NotificationStatRepository::appendStats(stat: " + stat + ") invalid stat type");
			return false;
		}
		synchronized (this.sentStats) {
			if (this.sentStats.contains(stat)) {
				Logger4.debug(">> NotificationStatRepository::appendStats(stat: " + stat + ") already sent");
				return false;
			}
			Zk4 unit = Zk4.a;
		}
		synchronized (this.cachedStats) {
			if (this.cachedStats.contains(stat)) {
				Logger4.debug(">> NotificationStatRepository::appendStats(stat: " + stat + ") already cached");
				return false;
			}
		}
		// PENDING parks the stat in pendingStats, while ENABLED and COLLECT_ONLY put it in
		// cachedStats; both paths also append it to storage.
		switch (state) {
			case DISABLED:
				return false;
			case PENDING:
				synchronized (this.pendingStats) {
					this.pendingStats.add(stat);
				}
				getDatabase().appendStat2((BaseStat) stat);
				break;
			case ENABLED:
			case COLLECT_ONLY:
				synchronized (this.cachedStats) {
					this.cachedStats.add(stat);
				}
				getDatabase().appendStat2((BaseStat) stat);
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void onStatsSent3(List stats, SendbirdException e) {
		List remaining;
		pp1.l(stats, "stats");
		Logger4.debug(">> NotificationStatRepository::onStatsSent(stats: " + stats.size() + ", e: " + e);
		// On failure nothing changes, so the batch stays at the front of cachedStats for the next
		// attempt.
		if (e == null) {
			synchronized (this.cachedStats) {
				try {
					// Keeps the entries after the sent prefix: 12 cached and 5 sent leaves the
					// last 7. subList throws when more were reported sent than are cached, and
					// XS.p() is then used instead.
					remaining = hT.u1(this.cachedStats.subList(stats.size(), this.cachedStats.size()));
				} catch (Exception ignored) {
					remaining = XS.p();
				}
				this.cachedStats.clear();
				this.cachedStats.addAll(remaining);
				Logger4.debug("sent stats: " + stats.size() + ", remaining: " + remaining.size() + ", cached stat count: " + this.cachedStats.size());
				Zk4 unit = Zk4.a;
			}
			synchronized (this.sentStats) {
				this.sentStats.addAll(stats);
			}
			// The $default helper with mask 1 substitutes the Kotlin default for the 0L argument;
			// storage is then rewritten to hold only the remaining stats.
			StatsStorage.updateLastSentAt$default(getDatabase(), 0L, 1, null);
			getDatabase().clearStats2();
			getDatabase().saveStats(remaining);
		}
	}

	/** Matches cached stats whose type is not in the allowed set. */
	public static final class CachedStatFilter extends Gz1 implements G41 {
		public final Set allowedStatTypes;

		public CachedStatFilter(Set set) {
			super(1);
			this.allowedStatTypes = set;
		}

		public final Boolean isNotAllowed(BaseStat it) {
			pp1.l(it, "it");
			return Boolean.valueOf(!this.allowedStatTypes.contains(it.getType()));
		}

		@Override
		public Object invoke(Object obj) {
			return isNotAllowed((BaseStat) obj);
		}
	}

	/** Matches pending stats whose type is not in the allowed set. */
	public static final class PendingStatFilter extends Gz1 implements G41 {
		public final Set allowedStatTypes;

		public PendingStatFilter(Set set) {
			super(1);
			this.allowedStatTypes = set;
		}

		public final Boolean isNotAllowed(BaseStat it) {
			pp1.l(it, "it");
			return Boolean.valueOf(!this.allowedStatTypes.contains(it.getType()));
		}

		@Override
		public Object invoke(Object obj) {
			return isNotAllowed((BaseStat) obj);
		}
	}

	/** Creates the stat storage on first access. */
	public static final class StorageProvider extends Gz1 implements E41 {
		public final Context context;
		public final String appId;

		public StorageProvider(Context context, String appId) {
			super(0);
			this.context = context;
			this.appId = appId;
		}

		@Override
		public final StatsStorage invoke() {
			return new StatsStorage(this.context, this.appId);
		}
	}

	@Override
	public void clearStats() {
		// sentStats is left intact, so stats sent earlier are still refused by saveStat after
		// clearing.
		synchronized (this.cachedStats) {
			this.cachedStats.clear();
			Zk4 unit = Zk4.a;
		}
		synchronized (this.pendingStats) {
			this.pendingStats.clear();
		}
		getDatabase().clearAll2();
	}

	@Override
	public void loadPendingStats() {
		// Restored stats re-enter as pending, so the next ENABLED or COLLECT_ONLY change runs them
		// through saveStat's checks into cachedStats.
		this.pendingStats.addAll(getDatabase().getStats());
	}
}
