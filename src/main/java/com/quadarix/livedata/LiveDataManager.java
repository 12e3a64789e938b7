package com.quadarix.livedata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.MPLocation;
import com.quadarix.core.QuadaRix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the live-data topics the maps subscribe to and fetches their state from the live-data
 * service (BuildConfig.liveDataApi, a setting in ServiceHosts): when topics are subscribed and when
 * the app returns to the foreground. Each update found is stored on its location and handed to the
 * listener with the topic it came under.
 */
public final class LiveDataManager {
    /** Told of each live update received, with the topic (data set, location, domain) it came under. */
    public interface OnReceivedLiveUpdateListener {
        void onReceivedLiveUpdate(@NonNull MPLiveTopic topic, @NonNull LiveUpdate liveUpdate);
    }

    private static LiveDataManager instance;

    private final String apiKey;
    private final LiveDataFetcher fetcher = new LiveDataFetcher();
    private final Map<String, MPLiveTopic> topics = new LinkedHashMap<>();
    private ActiveLiveDataModel activeModel;
    private OnReceivedLiveUpdateListener liveUpdateListener;
    private boolean inForeground = true;

    private LiveDataManager(@Nullable String apiKey) {
        this.apiKey = apiKey;
    }

    /** Starts live data for a solution; a later call for another key starts afresh. */
    public static synchronized void initialize(@NonNull Context context, @Nullable String apiKey) {
        instance = new LiveDataManager(apiKey);
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /** The manager for the current solution (one without a key until initialize runs). */
    public static synchronized LiveDataManager getInstance() {
        if (instance == null) {
            instance = new LiveDataManager(null);
        }
        return instance;
    }

    /** The id the live-data service knows the solution's live-data details by: its key. */
    @Nullable
    public String getLiveDataDetailsId() {
        return apiKey;
    }

    /** Hands over which domain types the solution publishes; fetched once, then kept. */
    public void getActiveLiveData(@NonNull OnActiveLiveDataResultListener listener) {
        if (activeModel != null) {
            listener.onDataReceived(activeModel);
            return;
        }
        fetcher.fetchDetails(model -> {
            synchronized (this) {
                activeModel = model;
            }
            listener.onDataReceived(model);
        });
    }

    public synchronized void setOnReceivedLiveUpdateListener(@Nullable OnReceivedLiveUpdateListener listener) {
        liveUpdateListener = listener;
    }

    public void subscribeTopics(@NonNull List<? extends MPLiveTopic> newTopics) {
        List<String> added = new ArrayList<>();
        synchronized (this) {
            for (MPLiveTopic topic : newTopics) {
                if (topics.put(topic.topicString(), topic) == null) {
                    added.add(topic.topicString());
                }
            }
        }
        if (!added.isEmpty() && inForeground) {
            fetchState(added);
        }
    }

    public synchronized void unsubscribeTopic(@NonNull MPLiveTopic topic) {
        topics.remove(topic.topicString());
    }

    /** In the background nothing is fetched; back in the foreground every topic is fetched again. */
    public void onApplicationStateChanged(boolean foreground) {
        List<String> all;
        synchronized (this) {
            boolean resumed = foreground && !inForeground;
            inForeground = foreground;
            if (!resumed || topics.isEmpty()) {
                return;
            }
            all = new ArrayList<>(topics.keySet());
        }
        fetchState(all);
    }

    private void fetchState(List<String> topicStrings) {
        fetcher.postState(topicStrings, null, (updates, error) -> {
            if (updates != null) {
                for (LiveUpdate update : updates) {
                    deliver(update);
                }
            }
        });
    }

    /**
     * An update is wanted when a subscribed topic is open to its domain type and either names its
     * location or covers a whole floor.
     */
    private void deliver(LiveUpdate update) {
        OnReceivedLiveUpdateListener listener;
        synchronized (this) {
            boolean wanted = false;
            for (MPLiveTopic topic : topics.values()) {
                boolean domain = topic.getDomainType() == null || topic.getDomainType().equals(update.getDomainType());
                String locationId = topic instanceof LiveTopicCriteria ? ((LiveTopicCriteria) topic).getLocationId() : null;
                if (domain && (locationId == null || locationId.equals(update.getId()))) {
                    wanted = true;
                    break;
                }
            }
            if (!wanted) {
                return;
            }
            listener = liveUpdateListener;
        }
        MPLocation location = QuadaRix.getLocationById(update.getId());
        if (location != null) {
            location.setLiveUpdate(update);
        }
        if (listener != null) {
            listener.onReceivedLiveUpdate(LiveTopicCriteria.getBuilder(apiKey)
                    .setLocationId(update.getId())
                    .setDomainType(update.getDomainType())
                    .build(), update);
        }
    }
}
