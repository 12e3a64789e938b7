/*
 * Feeds analytics events, screen views and free text into one AnalyticsDataSource pipeline, adding
 * shared context to each parameter map first. Companion.create builds that pipeline as a
 * CompositeDataSource from a DefaultDataSource, if requested, followed by the caller's sources.
 * buildEvent and buildScreenEvent both run their parameters through enrichParams, which reads the
 * two getter functions on each call, so the user id and event id reflect the moment of logging.
 * logScreen then sends a screen both as a status and, through ScreenEventMapper, as a data event.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnalyticsLogger {
    /**
     * Shared factory; the DefaultConstructorMarker constructor only delegates to the no-argument
     * one.
     */
    public static final Companion Companion = new Companion(null);
    public final AnalyticsDataSource pipeline;
    public final Function0 bonaEventIdGetter;
    public final Function0 userIdGetter;

    public static final class Companion {
        public Companion() {
        }

        // Default-argument form of create: bit 8 of the mask turns the default data sources on.
        public static AnalyticsLogger createDefault(Companion companion, Function0 bonaEventIdGetter, Function0 userIdGetter, AnalyticsDataSource[] analyticsDataSources, boolean includeDefaultDataSources, int mask, Object other) {
            if ((mask & 8) != 0) {
                includeDefaultDataSources = true;
            }
            return companion.create(bonaEventIdGetter, userIdGetter, analyticsDataSources, includeDefaultDataSources);
        }

        /**
         * The default source, when included, is added before the caller's sources, so it comes
         * first in the composite's list.
         */
        public final AnalyticsLogger create(Function0 currentBonaEventIdGetter, Function0 userIdGetter, AnalyticsDataSource[] analyticsDataSources, boolean includeDefaultDataSources) {
            List<AnalyticsDataSource> dataSources = new ArrayList<>();
            if (includeDefaultDataSources) {
                dataSources.add(new DefaultDataSource());
            }
            dataSources.addAll(Arrays.asList(analyticsDataSources));
            return new AnalyticsLogger(new CompositeDataSource(dataSources), currentBonaEventIdGetter, userIdGetter, null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AnalyticsLogger(AnalyticsDataSource pipeline, Function0 bonaEventIdGetter, Function0 userIdGetter) {
        this.pipeline = pipeline;
        this.bonaEventIdGetter = bonaEventIdGetter;
        this.userIdGetter = userIdGetter;
    }

    public AnalyticsLogger(AnalyticsDataSource pipeline, Function0 bonaEventIdGetter, Function0 userIdGetter, DefaultConstructorMarker marker) {
        this(pipeline, bonaEventIdGetter, userIdGetter);
    }

    // Adds the user id and, unless a non-negative bona_event_id is already present, the current one.
    public final Map enrichParams(Map params) {
        // A caller-supplied id survives only if it is a non-negative Long or Integer: Long 5 and
        // Integer 3 are kept, while Long -1, Integer -2 or the String "7" all become null and are
        // replaced below.
        Object extraParamEventId = params.get("bona_event_id");
        Object validEventId = extraParamEventId == null || (!(extraParamEventId instanceof Long) || ((Number) extraParamEventId).longValue() < 0L)
                && (!(extraParamEventId instanceof Integer) || ((Number) extraParamEventId).intValue() < 0) ? null : extraParamEventId;
        String userId = (String) this.userIdGetter.invoke();
        // Enrichment writes into this HashMap copy, so the caller's map gets no new or replaced
        // entries.
        Map<String, Object> enriched = new HashMap<>(params);
        if (userId != null) {
            // A user_id already in params is overwritten whenever the getter returns a non-null
            // id; a null id leaves it untouched.
            enriched.put("user_id", userId);
        }
        if (validEventId == null) {
            Long currentEventId = (Long) this.bonaEventIdGetter.invoke();
            Object eventIdValue = null;
            if (currentEventId != null) {
                // The Long from the getter is narrowed to int, so the stored value is an Integer;
                // a kept caller value keeps its original Long or Integer type.
                eventIdValue = (int) currentEventId.longValue();
            }
            // The entry is added even when the current id is null.
            enriched.put("bona_event_id", eventIdValue);
        }
        return enriched;
    }

    public final void recordDescription(String description) {
        this.pipeline.onTextReceived(description);
    }

    public final void logEvent(AnalyticsEvent event) {
        this.pipeline.onDataReceived(buildEvent(event));
    }

    public final void logScreen(AnalyticsScreen screen, String className) {
        AnalyticsScreenData screenEvent = buildScreenEvent(screen, className);
        // The status call comes before the data call, so the pipeline sees the screen data before
        // its mapped event form.
        this.pipeline.onStatusReceived(screenEvent);
        this.pipeline.onDataReceived(ScreenEventMapper.toEvent(screenEvent));
    }

    public final DataPayload buildEvent(AnalyticsEvent event) {
        return new DataPayload(event.name(), enrichParams(event.parameters()));
    }

    public final AnalyticsScreenData buildScreenEvent(AnalyticsScreen screen, String className) {
        // The raw screen name goes in as given, and the mapped name from ScreenEventMapper is
        // stored beside it.
        return new AnalyticsScreenData(screen.getName(), enrichParams(screen.getProperties()), ScreenEventMapper.mapScreenName(screen.getName()), className);
    }
}
