/*
 * View model for a filter screen that holds two saved state flows. The flow from
 * FilterSources.create feeds the list filter, saved under "List filter" with an empty set as its
 * default. The boolean filter is saved under "Boolean filter" and defaults to false. The
 * constructor builds both with StateFlowBuilderKt against this view model and collects them into
 * the filters list returned by getFilters. Factory2 builds an instance from default controllers, a
 * fixed event id, a DefaultValueProvider and a default analytics logger.
 */
package app.core;

import com.garvivan.mwcapp.features.upcomingEvents.UpcomingEventId;
import java.util.List;

public final class FilterViewModel2 extends BaseFilterViewModel {

    public static final Factory2 FACTORY = new Factory2(null);
    public static final int STABILITY = 8;
    public final AppControllers app;
    public final AppConfig connectionParams;
    public final SavedStateFlow booleanFilter;
    public final SavedStateFlow filterSource;
    public final List filters;
    public final SavedStateFlow listFilter;

    public FilterViewModel2(AppControllers app, AppConfig connectionParams, SavedStateFlowProvider stateSaver, AnalyticsLogger analyticsLogger) {
        super(app, stateSaver, analyticsLogger);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(connectionParams, "connectionParams");
        Intrinsics.checkNotNullParameter(stateSaver, "stateSaver");
        Intrinsics.checkNotNullParameter(analyticsLogger, "analyticsLogger");
        this.app = app;
        this.connectionParams = connectionParams;
        // The source flow is created first because the list filter is built from it, and
        // filterSource keeps a reference to that same flow.
        SavedStateFlow source = FilterSources.create();
        this.filterSource = source;
        SavedStateFlow listFlow = StateFlowBuilderKt.listStateFlowWithDefaults(this, "List filter", source, EmptySets.emptySet(), null, null, 24, null);
        this.listFilter = listFlow;
        SavedStateFlow booleanFlow = StateFlowBuilderKt.stateFlowWithDefaults(this, "Boolean filter", false, null, null, 12, null);
        this.booleanFilter = booleanFlow;
        // In getFilters, the list filter comes first and the boolean filter second.
        this.filters = EmptyLists.listOf(new SavedStateFlow[]{listFlow, booleanFlow});
    }

    public static final class Factory2 {
        public Factory2(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory2() {
        }

        /**
         * Builds an instance from fixed, locally constructed arguments instead of ones supplied by
         * the caller; the analytics logger gets two suppliers that return null and an empty
         * tracker array.
         */
        public final FilterViewModel2 createFilterViewModel() {
            return new FilterViewModel2(AppControllers.Companion.createDefault(AppControllers.INSTANCE, null, null, 3, null),
                    new AppConfig(new UpcomingEventId(11L)), new DefaultValueProvider(),
                    ((AnalyticsLogger.Companion) null).createDefault(AnalyticsLogger.INSTANCE, () -> nullLong(), () -> nullString(),
                            new AnalyticsTracker[0], false, 8, null));
        }

        /**
         * Supplier body passed to the analytics logger; it returns null every time.
         */
        public static final String nullString() {
            return null;
        }

        /**
         * Supplier body passed to the analytics logger; it returns null every time.
         */
        public static final Long nullLong() {
            return null;
        }
    }

    @Override
    public List getFilters() {
        return this.filters;
    }

    @Override
    public AnalyticsEvent getAnalytics() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public FilterEvent getFilterEvents() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
