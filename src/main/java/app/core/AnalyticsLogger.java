package app.core;

import java.util.List;
import java.util.Map;

import app.core.E41;
import app.core.Jh4;
import app.core.KV1;
import app.core.Tm0;
import app.core.WS;
import app.core.XS;
import app.core.bK2;
import app.core.ug;

public final class AnalyticsLogger {
    public static final Companion Companion = new Companion(null);
    public final ResultCallback9 pipeline;
    public final E41 bonaEventIdGetter;
    public final E41 userIdGetter;

    public static final class Companion {
        public Companion() {
        }

        // Default-argument form of create: bit 8 of the mask turns the default data sources on.
        public static AnalyticsLogger createDefault(Companion companion, E41 bonaEventIdGetter, E41 userIdGetter, ResultCallback9[] analyticsDataSources, boolean includeDefaultDataSources, int mask, Object other) {
            // Only bit 8 is tested. All other arguments pass through as given.
            if ((mask & 8) != 0) {
                includeDefaultDataSources = true;
            }
            return companion.create(bonaEventIdGetter, userIdGetter, analyticsDataSources, includeDefaultDataSources);
        }

        public final AnalyticsLogger create(E41 currentBonaEventIdGetter, E41 userIdGetter, ResultCallback9[] analyticsDataSources, boolean includeDefaultDataSources) {
            List dataSources = WS.c();
            if (includeDefaultDataSources) {
                // The default source is added first, so it comes before the caller's sources in
                // the composite.
                dataSources.add(new DefaultDataSource());
            }
            dataSources.addAll(ug.t0(analyticsDataSources));
            List builtSources = WS.a(dataSources);
            return new AnalyticsLogger(new CompositeDataSource(builtSources), currentBonaEventIdGetter, userIdGetter, null);
        }

        public Companion(Tm0 marker) {
            this();
        }
    }

    public AnalyticsLogger(ResultCallback9 pipeline, E41 bonaEventIdGetter, E41 userIdGetter) {
        this.pipeline = pipeline;
        this.bonaEventIdGetter = bonaEventIdGetter;
        this.userIdGetter = userIdGetter;
    }

    public AnalyticsLogger(ResultCallback9 pipeline, E41 bonaEventIdGetter, E41 userIdGetter, Tm0 marker) {
        this(pipeline, bonaEventIdGetter, userIdGetter);
    }

    // Adds the user id and, unless a non-negative bona_event_id is already present, the current one.
    public final Map enrichParams(Map params) {
        Object extraParamEventId = params.get("bona_event_id");
        // Only a non-negative Long or Integer counts as present. Negatives, nulls and other types
        // such as String or Double are replaced, so -1 is replaced and 5L is kept.
        Object validEventId = extraParamEventId == null || (!(extraParamEventId instanceof Long) || ((Number) extraParamEventId).longValue() < 0L)
                && (!(extraParamEventId instanceof Integer) || ((Number) extraParamEventId).intValue() < 0) ? null : extraParamEventId;
        // ClassCastException is thrown if the getter returns a non-String.
        String userId = (String) this.userIdGetter.invoke();
        bK2 userIdPair = userId != null ? Jh4.a("user_id", userId.toString()) : null;
        bK2 eventIdPair = null;
        if (validEventId == null) {
            Long currentEventId = (Long) this.bonaEventIdGetter.invoke();
            Object eventIdValue = null;
            if (currentEventId != null) {
                // The Long is narrowed to int, so large values wrap: 4294967297L becomes 1.
                eventIdValue = (int) currentEventId.longValue();
            }
            // The pair is built even when the current id is null.
            eventIdPair = Jh4.a("bona_event_id", eventIdValue);
        }
        return KV1.p(params, XS.u(new bK2[]{userIdPair, eventIdPair}));
    }

    public final void recordDescription(String description) {
        this.pipeline.onTextReceived(description);
    }

    public final void logEvent(AnalyticsEvent event) {
        this.pipeline.onDataReceived(buildEvent(event));
    }

    public final void logScreen(AnalyticsScreen screen, String className) {
        // One enrichParams result feeds both calls, so the status and data events carry identical
        // ids.
        AnalyticsScreenData screenEvent = buildScreenEvent(screen, className);
        this.pipeline.onStatusReceived(screenEvent);
        this.pipeline.onDataReceived(ScreenEventMapper.toEvent(screenEvent));
    }

    public final DataPayload buildEvent(AnalyticsEvent event) {
        return new DataPayload(event.getName(), enrichParams(event.getProperties()));
    }

    public final AnalyticsScreenData buildScreenEvent(AnalyticsScreen screen, String className) {
        return new AnalyticsScreenData(screen.getName(), enrichParams(screen.getProperties()), ScreenEventMapper.mapScreenName(screen.getName()), className);
    }
}
