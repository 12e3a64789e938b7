/*
 * Keeps process-wide static caches of recommended exhibitors, sessions, speakers, interests and
 * profiles, each keyed by id, and refills them on demand. Each getter refills its cache when it is
 * null, empty or reported stale by isFresh. A refill tries the remote recommendation API when
 * recommendations are enabled, then a persisted preference list for some types, then random
 * database rows or a random profile search. loadRecommendations rebuilds four caches from one
 * RecommendationContainer, and getRecommendations serves a container from the caches when they are
 * populated. Callers that take several locks take them in the order exhibitor, profile, session,
 * speaker.
 */
package app.core;

import android.util.Log;
import android.util.LongSparseArray;

import com.google.gson.reflect.TypeToken;
import com.garvivan.mwcapp.beans.RecommendationContainer;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.SearchProfilesResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import core.BonaClient;
import kotlin.Lazy;

/**
 * BO class keeping cached recommendations (exhibitors, sessions, speakers, interests and profiles)
 * and reloading them when the cached data is outdated
 */

public class EntityFlags {
    /**
     * Keyed by exhibitor id and null until first filled. getExhibitors and isFresh replace it with
     * a new array, but loadRecommendations clears it in place, which also empties any array a
     * caller already holds.
     */
    public static LongSparseArray<Exhibitor> exhibitors;
    public static LongSparseArray<Session> sessions;
    public static LongSparseArray<Speaker> speakers;
    public static LongSparseArray<Interest> interests;
    /**
     * Keyed by the profile's user id string rather than a long, so it uses a HashMap instead of a
     * LongSparseArray.
     */
    public static HashMap<String, RestProfileMinimal> profiles;

    /**
     * The getters take none of these locks themselves; only the has*, shuffled*, clearProfiles,
     * loadRecommendations and getRecommendations wrappers do. Being Java monitors, they are
     * reentrant, so a wrapper that already holds a lock can call another method that takes the
     * same lock.
     */
    public static final Object profileLock = new Object();
    public static final Object exhibitorLock = new Object();
    public static final Object sessionLock = new Object();
    public static final Object interestLock = new Object();
    public static final Object speakerLock = new Object();


    /**
     * Resolved on first getValue. It supplies the recommendation switch, the per-user maximum, the
     * refresh period and the interest parent filters read throughout this class.
     */
    public static Lazy<AppConfig> configLazy = ServiceLocator.lazyOf(AppConfig.class);


    /**
     * Clears local datasets and reloads all recommendations
     */
    public static RecommendationContainer loadRecommendations(final boolean sessionCacheLoad) {
        // Same nesting order as getRecommendations, which calls this method while holding all four
        // locks, so the inner acquisitions are reentrant rather than new waits.
        synchronized (exhibitorLock) {
            synchronized (profileLock) {
                synchronized (sessionLock) {
                    synchronized (speakerLock) {
                        RecommendationContainer container = null;

                        // Clearing before fetching means that if the fetch throws, the caches stay
                        // empty and the next getter call refills them.
                        if (exhibitors != null) {
                            exhibitors.clear();
                        }
                        if (profiles != null) {
                            profiles.clear();
                        }
                        if (sessions != null) {
                            sessions.clear();
                        }
                        if (speakers != null) {
                            speakers.clear();
                        }
                        // With recommendations disabled, the container is built from random
                        // sources instead: database queries for the current event capped at the
                        // per-user maximum, a random profile search, and fetchInterestArray.
                        if (configLazy.getValue().isRecoEnabled()) {
                            container = RemoteRecommendations.INSTANCE.api().container(sessionCacheLoad);
                        } else {
                            List<Session> randomSessions = core.SpeakerMapper.toSessions(MainDatabaseHolder.INSTANCE.getDatabase().agendaQueries().getRandomSessions(CurrentEvent.getEventId(), configLazy.getValue().getMaxRecommendationsPerUser()));
                            List<Exhibitor> randomExhibitors = ExhibitorRowMapper.toExhibitors(MainDatabaseHolder.INSTANCE.getDatabase().agendaQueries().getRandomExhibitors(CurrentEvent.getEventId(), configLazy.getValue().getMaxRecommendationsPerUser()));
                            // A null or failed response, or one without response data, gives an
                            // empty profile list to the container rather than an error.
                            BonaResponse<SearchProfilesResponse> profilesResponse = BonaClient.searchRandomProfiles(true);
                            // Random interests go into the container shuffled, but this method
                            // never writes them into the interests cache.
                            LongSparseArray<Interest> randomInterests = fetchInterestArray();
                            List<Speaker> randomSpeakers = SpeakerListMapper.toSpeakers(MainDatabaseHolder.INSTANCE.getDatabase().agendaQueries().getRandomSpeakers(CurrentEvent.getEventId(), configLazy.getValue().getMaxRecommendationsPerUser()), true, CurrentEvent.getEventId());
                            container = new RecommendationContainer(randomSpeakers,
                                                                    randomSessions,
                                                                    randomExhibitors,
                                                                    EntityFlags.shuffledSparseValues(randomInterests),
                                                                    profilesResponse != null && profilesResponse.isSuccess() && profilesResponse.getResponseData() != null ? profilesResponse.getResponseData().getResult() : new ArrayList<>());

                            Log.d("RANDOM", "Getting random container");

                        }


                        // The fields are created only after the fetch, and only if still null, so
                        // a cache that was merely cleared above keeps its identity.
                        if (exhibitors == null) {
                            exhibitors = new LongSparseArray<>();
                        }

                        if (profiles == null) {
                            profiles = new HashMap<>();
                        }

                        if (sessions == null) {
                            sessions = new LongSparseArray<>();
                        }

                        if (speakers == null) {
                            speakers = new LongSparseArray<>();
                        }

                        // The container can be null only from the remote branch; the caches are
                        // then left empty and null is returned.
                        if (container != null) {

                            // Entries are put by id, so when two entries share an id the later one
                            // overwrites the earlier one.
                            container.getSpeakerRecommendations()
                                     .stream()
                                     .forEach((entity) -> {
                                         speakers.put(entity.getId(), entity);
                                     });

                            // Profiles are keyed by user id, so the profile cache ends up with at
                            // most one entry per user.
                            container.getProfileRecommendations()
                                     .stream()
                                     .forEach((entity) -> {
                                         profiles.put(entity.getUserId(), entity);
                                     });

                            container.getExhibitorRecommendations()
                                     .stream()
                                     .forEach((entity) -> {
                                         exhibitors.put(entity.getId(), entity);
                                     });

                            container.getSessionRecommendations()
                                     .stream()
                                     .forEach((entity) -> {
                                         sessions.put(entity.getId(), entity);
                                     });
                        }

                        return container;
                    }
                }
            }
        }
    }

    /**
     * The key is "Recommended" followed by the class's name, the same key the getters read with
     * Preferences.getList. Any failure is printed and swallowed, so persisting never interrupts a
     * refill.
     */
    public static void persistRecommendations(List<?> list, Class cls) {
        try {
            Preferences.putList("Recommended" + cls.getName(), list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears local profile dataset and reloads it
     */
    public static void clearProfiles() {
        // Because the cache is now empty, shuffledProfiles forces getProfiles to refill it; the
        // shuffled list it returns is discarded.
        synchronized (profileLock) {
            if (profiles != null) {
                profiles.clear();
            }

            shuffledProfiles();
        }
    }

    /**
     * Get ALL profiles from local dataset
     */
    public static HashMap<String, RestProfileMinimal> getProfiles() {

        // When logged out or when the sync gate is closed, the cache becomes a fresh empty map
        // without any fetch, so hasProfile then reports false.
        if (!UserProfile.isLoggedIn() || !SyncGate.INSTANCE.isOpen()) {
            profiles = new HashMap<>();
        } else {
            // The || short-circuits, so isFresh runs only when the map already has entries. When
            // isFresh finds the data stale it also replaces every other cache with an empty one.
            if ((profiles == null) || (profiles.size() == 0) || !isFresh()) {
                List<RestProfile> randomProfiles = null;
                // A remote exception is treated like an empty answer, which moves on to the
                // fallbacks below.
                if (configLazy.getValue().isRecoEnabled()) {
                    try {
                        randomProfiles = RemoteRecommendations.INSTANCE.api().profiles();
                    } catch (Exception e) {
                        randomProfiles = new ArrayList<>();
                        e.printStackTrace();
                    }
                } else {
                    randomProfiles = new ArrayList<>();
                }

                // Fallback order: remote recommendations, then the list last persisted under the
                // profile key, then a random server search whose successful result is persisted
                // for the next empty remote answer.
                if (randomProfiles.isEmpty()) {
                    //we could be offline so we try to load persisted data
                    randomProfiles = (List<RestProfile>) Preferences.getList("Recommended" + RestProfile.class.getName(), new ArrayList<RestProfile>(), new TypeToken<List<RestProfile>>() {});
                    Log.d("SYNC", "SYNC_FINISHED - Profile " + randomProfiles);
                    if (randomProfiles != null && !randomProfiles.isEmpty()) {
                        //we have set list of recommendations
                    } else {
                        //no recommendations available - USE RANDOM API
                        Log.d("RecommendationsBO", "MOCA has no valid recommendations for profiles (or we are offline), getting random from server");
                        BonaResponse<SearchProfilesResponse> profilesResponse = BonaClient.searchRandomProfiles(true);
                        // When the search fails, randomProfiles keeps the empty persisted list, so
                        // the cache is rebuilt empty.
                        if (profilesResponse.isSuccess()) {
                            randomProfiles = profilesResponse.getResponseData().getResult();
                            persistRecommendations(randomProfiles, RestProfile.class);
                        } else {
                            Log.d("RecommendationsBO", "Unable to get random profile recommendations from server (probably we are offline)");
                        }
                    }
                }

                // A new map replaces the field, so a map a caller already holds keeps its old
                // entries.
                profiles = new HashMap<>();
                if (randomProfiles != null) {
                    for (RestProfile profile : randomProfiles) {
                        profiles.put(profile.getUserId(), profile);
                    }
                }
            }
        }

        return profiles;
    }


    /**
     * Get ALL sessions from local dataset
     */
    public static LongSparseArray<Session> getSessions() {
        Log.d("SYNC", "SYNC_FINISHED - SESSIONS START ");
        // The refill rule and the freshness short-circuit are the same as in getProfiles.
        if ((sessions == null) || (sessions.size() == 0) || !isFresh()) {

            // Fallback order: remote, then the persisted session list, then random database
            // sessions for the current event capped at the per-user maximum, which are then
            // persisted.
            List<Session> randomSessions = null;
            if (configLazy.getValue().isRecoEnabled()) {
                try {
                    randomSessions = RemoteRecommendations.INSTANCE.api().sessions();
                } catch (Exception e) {
                    randomSessions = new ArrayList<>();
                    e.printStackTrace();
                }
            } else {
                randomSessions = new ArrayList<>();
            }

            // Preferences.getList can yield null; the null check below routes that case to the
            // database query, so the loop always gets a list.
            if (randomSessions.isEmpty()) {
                Log.d("RecommendationsBO", "MOCA has no valid recommendations for sessions, getting random from DB");
                randomSessions = (List<Session>) Preferences.getList("Recommended" + Session.class.getName(), new ArrayList<Session>(), new TypeToken<List<Session>>() {});
                Log.d("SYNC", "SYNC_FINISHED - Session " + randomSessions);

                if (randomSessions != null && !randomSessions.isEmpty()) {
                    //we could be really offline - lets try last seen data
                } else {
                    //mocka has no data for us, lets USE RANDOM DB API from the data already downloaded locally
                    randomSessions = core.SpeakerMapper.toSessions(MainDatabaseHolder.INSTANCE.getDatabase().agendaQueries().getRandomSessions(CurrentEvent.getEventId(), configLazy.getValue().getMaxRecommendationsPerUser()));
                    // persistRecommendations already swallows its own exceptions; this outer try
                    // catches anything else it lets through.
                    try {
                        persistRecommendations(randomSessions, Session.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A new array replaces the field, so arrays returned earlier keep their old contents.
            // isFresh likewise replaces the fields, so arrays already handed out are not emptied.
            sessions = new LongSparseArray<>();
            for (Session session : randomSessions) {
                sessions.put(session.getId(), session);
            }
        }

        return sessions;
    }

    /**
     * Get ALL exhibitors from local dataset
     */
    public static LongSparseArray<Exhibitor> getExhibitors() {

        // Exhibitors use only two sources: remote, then random database rows capped at the
        // per-user maximum. No persisted list is read or written.
        if ((exhibitors == null) || (exhibitors.size() == 0) || !isFresh()) {
            List<Exhibitor> randomExhibitors = null;
            if (configLazy.getValue().isRecoEnabled()) {
                try {
                    randomExhibitors = RemoteRecommendations.INSTANCE.api().exhibitors();
                } catch (Exception e) {
                    randomExhibitors = new ArrayList<>();
                    e.printStackTrace();
                }
            } else {
                randomExhibitors = new ArrayList<>();
            }

            if (randomExhibitors.isEmpty()) {
                Log.d("RecommendationsBO", "MOCA has no valid recommendations for exhibitors, getting random from DB");
                Log.d("SYNC", "SYNC_FINISHED - Exhibitor " + randomExhibitors);

                if (randomExhibitors.isEmpty()) {
                    //cant get data from mocka so we use random data from DB
                    randomExhibitors = ExhibitorRowMapper.toExhibitors(MainDatabaseHolder.INSTANCE.getDatabase().agendaQueries().getRandomExhibitors(CurrentEvent.getEventId(), configLazy.getValue().getMaxRecommendationsPerUser()));
                }
            }

            exhibitors = new LongSparseArray<>();
            for (Exhibitor exhibitor : randomExhibitors) {
                exhibitors.put(exhibitor.getId(), exhibitor);
            }
        }


        return exhibitors;
    }

    /**
     * Get ALL speakers from local dataset
     */
    public static LongSparseArray<Speaker> getSpeakers() {
        // Fallback order: remote, then the persisted speaker list, then random database speakers
        // (mapped with false here, where loadRecommendations passes true), which are then
        // persisted.
        if ((speakers == null) || (speakers.size() == 0) || !isFresh()) {
            List<Speaker> randomSpeakers = null;
            if (configLazy.getValue().isRecoEnabled()) {
                try {
                    randomSpeakers = RemoteRecommendations.INSTANCE.api().speakers();
                } catch (Exception e) {
                    randomSpeakers = new ArrayList<>();
                    e.printStackTrace();
                }
            } else {
                randomSpeakers = new ArrayList<>();
            }

            if (randomSpeakers.isEmpty()) {
                randomSpeakers = (List<Speaker>) Preferences.getList("Recommended" + Speaker.class.getName(), new ArrayList<Speaker>(), new TypeToken<List<Speaker>>() {});
                Log.d("SYNC", "SYNC_FINISHED - Speaker " + randomSpeakers);
                if (randomSpeakers != null && !randomSpeakers.isEmpty()) {
                    //we could be really offline - lets try last seen data
                } else {
                    Log.d("RecommendationsBO", "MOCA has no valid recommendations for speakers, getting random from DB");
                    randomSpeakers = SpeakerListMapper.toSpeakers(MainDatabaseHolder.INSTANCE.getDatabase().agendaQueries().getRandomSpeakers(CurrentEvent.getEventId(), configLazy.getValue().getMaxRecommendationsPerUser()), false, CurrentEvent.getEventId());
                    persistRecommendations(randomSpeakers, Speaker.class);
                }
            }
            speakers = new LongSparseArray<>();
            for (Speaker random : randomSpeakers) {
                speakers.put(random.getId(), random);
            }
        }


        return speakers;
    }


    /**
     * Get ALL interests from local dataset
     */
    public static LongSparseArray<Interest> getInterests(Long fromInterestId) {
        // Unlike the other getters, this one always runs the database query. Remote interests
        // serve only as ids passed to that query.
        if ((interests == null) || (interests.size() == 0) || !isFresh()) {
            List<Interest> randomInterests = new ArrayList<>();
            // The five parent ids from config filter the related-interest query; the first of them
            // also goes to fetchInterests' query.
            long yearFilterId = configLazy.getValue().getInterestParentAoi();
            long aorFilter = configLazy.getValue().getInterestParentAor();
            long jfuFilter = configLazy.getValue().getInterestParentJfu();
            long passtypeFilter = configLazy.getValue().getInterestParentPasstype();
            long cmaFilter = configLazy.getValue().getInterestParentCma();
            if (configLazy.getValue().isRecoEnabled()) {
                try {
                    randomInterests = RemoteRecommendations.INSTANCE.api().interests();
                } catch (Exception e) {
                    randomInterests = new ArrayList<>();
                    e.printStackTrace();
                }
            } else {
                randomInterests = new ArrayList<>();
            }

            // Collects the ids of the remote interests, for example ids 4 and 9, and passes them
            // as the selectedInterests argument of the related query.
            List<Long> selectedInterests = new ArrayList<>();
            if (randomInterests != null && !randomInterests.isEmpty()) {
                randomInterests.forEach(interest -> selectedInterests.add(interest.getId()));
            }
            List<Interest> maybeMore = InterestMapper.toInterests(MainDatabaseHolder.INSTANCE.getDatabase().agendaQueries().getRandomRelatedInterests(fromInterestId, yearFilterId, aorFilter, jfuFilter, passtypeFilter, cmaFilter, configLazy.getValue().getMaxRecommendationsPerUser(), selectedInterests));
            // A short result is replaced, not topped up. With a maximum of 10 and 7 related rows,
            // the 7 are discarded and fetchInterestArray's random interests are used instead.
            if (maybeMore.size() < configLazy.getValue().getMaxRecommendationsPerUser()) {
                maybeMore = listValues(fetchInterestArray());
            }
            // A new array replaces the field, so arrays returned earlier keep their old contents.
            interests = new LongSparseArray<>();
            maybeMore.forEach(interest -> interests.put(interest.getId(), interest));
        }


        return interests;
    }

    /**
     * Get values of the array in their stored order
     */
    public static <T> List<T> listValues(LongSparseArray<T> array) {
        // A null array gives null, not an empty list. The order follows valueAt indexes, which
        // LongSparseArray keeps in ascending key order.
        if (array == null) {
            return null;
        }

        List<T> retVal = null;
        retVal = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            retVal.add(array.valueAt(i));
        }
        return retVal;
    }

    /**
     * Get randomized recommendations of specified type
     */
    public static <T> List<T> shuffledMapValues(HashMap<?, T> map) {
        // The copy is shuffled, so the map itself is left unchanged. A null map gives null.
        if (map == null) {
            return null;
        }

        List<T> retVal = new ArrayList<>(map.values());
        Collections.shuffle(retVal);
        return retVal;
    }

    /**
     * Get randomized recommendations of specified type
     */
    public static <T> List<T> shuffledSparseValues(LongSparseArray<T> array) {
        // Same copy as listValues, followed by a shuffle. For example, keys 3, 7 and 12 are read
        // in that order and then permuted randomly.
        if (array == null) {
            return null;
        }

        List<T> retVal = null;
        retVal = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            retVal.add(array.valueAt(i));
        }

        Collections.shuffle(retVal);
        return retVal;
    }


    /**
     * getProfiles assigns a map on every path that reaches its return, so the shuffle never gets
     * null. The second shuffle only reorders an already random list.
     */
    public static List<RestProfileMinimal> shuffledProfiles() {
        synchronized (profileLock) {
            List<RestProfileMinimal> retVal = null;
            retVal = shuffledMapValues(getProfiles());
            Collections.shuffle(retVal);
            return retVal;
        }
    }


    /**
     * The current event id is passed as fromInterestId (the event of the related-interest query). getInterests never returns null, so
     * the shuffle always gets a list.
     */
    public static List<Interest> shuffledInterests() {
        synchronized (interestLock) {
            List<Interest> retVal = null;
            retVal = shuffledSparseValues(getInterests(CurrentEvent.getEventId()));
            Collections.shuffle(retVal);
            return retVal;
        }
    }

    /**
     * Get shuffled sessions from local dataset
     */
    public static List<Session> shuffledSessions() {
        synchronized (sessionLock) {
            List<Session> retVal = null;
            // getSessions always returns an array, so the resulting list is non-null. Calling it
            // can trigger a full refill, including network and database work.
            retVal = shuffledSparseValues(getSessions());
            Collections.shuffle(retVal);
            return retVal;
        }
    }

    /**
     * Checks if entity is in local dataset
     *
     * @param id session ID
     */
    public static boolean hasSession(long id) {
        // The lookup goes through getSessions, so a membership check may refill the cache or, when
        // the data is stale, empty every cache first.
        synchronized (sessionLock) {
            return getSessions().get(id) != null;
        }
    }

    /**
     * Checks if entity is in local dataset
     *
     * @param id Speaker ID
     */
    public static boolean hasSpeaker(long id) {
        // As with hasSession, checking a speaker may refill the speaker cache first.
        synchronized (speakerLock) {
            return getSpeakers().get(id) != null;
        }
    }

    /**
     * Checks if entity is in local dataset
     *
     * @param id Exhibitor ID
     */
    public static boolean hasExhibitor(long id) {
        // As with hasSession, checking an exhibitor may refill the exhibitor cache first, from
        // remote or database only.
        synchronized (exhibitorLock) {
            return getExhibitors().get(id) != null;
        }
    }

    /**
     * Checks if entity is in local dataset
     *
     * @param id User ID
     */
    public static boolean hasProfile(String id) {
        // Unlike the other has* methods, a null or empty profile cache gives false without a
        // refill. Only a populated cache goes through getProfiles, which may refill it when stale.
        synchronized (profileLock) {
            if (profiles == null) {
                return false;
            } else if (profiles.size() == 0) {
                return false;
            }

            return getProfiles().get(id) != null;
        }
    }


    public static RecommendationContainer getRecommendations(final boolean sessionCacheLoad) {
        synchronized (exhibitorLock) {
            synchronized (profileLock) {
                RecommendationContainer retVal = null;
                // The local copy of the field is taken once under profileLock and used for both
                // the check and the copy below.
                final HashMap<String, RestProfileMinimal> profiles = EntityFlags.profiles;
                synchronized (sessionLock) {
                    synchronized (speakerLock) {
                        // The cache path needs non-empty sessions, speakers and exhibitors.
                        // Profiles must be non-empty only for a logged-in user with networking
                        // enabled. Interests are not checked, and a null interest cache passes
                        // null into the container.
                        if (sessions != null && sessions.size() > 0 && ((profiles != null && !profiles.isEmpty())
                                || !UserProfile.isLoggedIn()
                                || (UserProfile.isLoggedIn() && !UserProfile.getInstance().isNetworkingEnabled()))) {
                            if (speakers != null && speakers.size() > 0) {
                                if (exhibitors != null && exhibitors.size() > 0) {
                                    // The cache holds only RestProfiles (getProfiles and the containers put them in).
                                    List<RestProfile> profileRecommendations = new ArrayList<>();
                                    if (profiles != null) {
                                        for (RestProfileMinimal profile : profiles.values()) {
                                            profileRecommendations.add((RestProfile) profile);
                                        }
                                    }
                                    retVal = new RecommendationContainer(EntityFlags.shuffledSparseValues(speakers),
                                                                         EntityFlags.shuffledSparseValues(sessions),
                                                                         EntityFlags.shuffledSparseValues(exhibitors),
                                                                         EntityFlags.shuffledSparseValues(interests),
                                                                         profileRecommendations);
                                } else {
                                    // Any missing cache, or the profile requirement failing, sends
                                    // control to loadRecommendations. That call clears and reloads
                                    // all four caches, not just the one that was empty.
                                    retVal = loadRecommendations(sessionCacheLoad);
                                }
                            } else {
                                retVal = loadRecommendations(sessionCacheLoad);
                            }
                        } else {
                            retVal = loadRecommendations(sessionCacheLoad);
                        }

                        return retVal;
                    }
                }
            }
        }
    }

    /**
     * Checks if currently used dataset is up to date
     */
    public static boolean isFresh() {

        // With no stored time, the default is 0. Any refresh period shorter than the current epoch
        // milliseconds then makes the first call stale.
        Long lastRefresh = Preferences.getLong("RECOMMENDATION_REFRESH_TIME", 0L);
        // The refresh period is compared in milliseconds. For example, a period of 3600000 with
        // the last refresh at T gives stale at T+3600001 and fresh at T+3600000.
        long now = System.currentTimeMillis();
        // A stale result replaces the caches with empty ones and moves the timestamp forward before
        // returning false. Calls within the next period return true without touching any data.
        if (lastRefresh + configLazy.getValue().getRecommendationRefreshTime() < now) {
            //datasets are outdated - clear them and mark timestamp
            if (exhibitors != null) {
                // Only caches that already exist are replaced; a null cache stays null, so the
                // getters' null checks still trigger a fetch.
                exhibitors = new LongSparseArray<>();
            }
            if (interests != null) {
                interests = new LongSparseArray<>();
            }
            if (profiles != null) {
                profiles = new HashMap<>();
            }
            if (sessions != null) {
                sessions = new LongSparseArray<>();
            }
            if (speakers != null) {
                speakers = new LongSparseArray<>();
            }
            // Moving the timestamp here means the getter that saw false does the refill, and
            // getters called later in the same period see true.
            Preferences.putLong("RECOMMENDATION_REFRESH_TIME", now);
            return false;
        }
        return true;
    }

    public static LongSparseArray<Interest> fetchInterestArray() {
        long aorFilter = configLazy.getValue().getInterestParentAor();
        long jfuFilter = configLazy.getValue().getInterestParentJfu();
        long passtypeFilter = configLazy.getValue().getInterestParentPasstype();
        long cmaFilter = configLazy.getValue().getInterestParentCma();
        LongSparseArray<Interest> retVal = new LongSparseArray<>();
        int maxRecommendationsPerUser = configLazy.getValue().getMaxRecommendationsPerUser();

        // retVal was just created, so this size is 0 and the request below always asks for the
        // full per-user maximum.
        int currentRandomSize = retVal.size();
        // A maximum of zero or less skips the query and returns an empty array.
        if (currentRandomSize < maxRecommendationsPerUser) {

            List<Interest> interestList = EntityFlags.fetchInterests((maxRecommendationsPerUser - currentRandomSize),
                                                                     aorFilter,
                                                                     jfuFilter,
                                                                     passtypeFilter,
                                                                     cmaFilter,
                                                                     CurrentEvent.getEventId());
            // Results are keyed by id, so rows sharing an id collapse and the array may hold fewer
            // entries than were requested.
            for (Interest interest : interestList) {
                retVal.put(interest.getId(), interest);
            }
        }
        return retVal;
    }

    /**
     * The last argument is passed unchanged to the random-interest query; fetchInterestArray
     * passes the current event id there.
     */
    public static List<Interest> fetchInterests(int maxRecommendationsPerUser,
                                                long aorFilter,
                                                long jfuFilter,
                                                long passtypeFilter,
                                                long cmaFilter,
                                                long now) {

        List<Interest> retVal = new ArrayList<>();
        // Any query or mapping failure is printed and an empty list is returned, so callers see no
        // interests rather than an exception.
        try {
            retVal = InterestMapper.toInterests(MainDatabaseHolder.INSTANCE.getDatabase().agendaQueries().getRandomInterests(maxRecommendationsPerUser, aorFilter, jfuFilter, passtypeFilter, cmaFilter, configLazy.getValue()
                                                                                                                                                                                            .getInterestParentAoi(), now));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return retVal;
    }
}
