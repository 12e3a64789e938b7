/*
 * Reads exhibitor-related data through the database held by MainDatabaseHolder and converts the
 * rows to domain lists. The AppConfig behind getDao is resolved from the Koin root scope on the
 * first call and then cached by the lazy holder; getRelatedExhibitors takes its row limit from it.
 * Null conversion results come back as empty lists.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorInterest;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.util.ArrayList;
import java.util.List;

public final class ExhibitorInterestHelper implements KoinComponent {
    /**
     * The lazy mode is KoinPlatformTools' default, and the lookup passes no qualifier and no
     * parameters.
     */
    public final Lazy lazyDao = LazyKt__LazyJVMKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
        @Override
        public final Object invoke() {
            return ExhibitorInterestHelper.this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null);
        }
    });

    /**
     * Turns each relation's related id into its string form, keeping the relation order; an empty
     * relation list gives an empty result.
     */
    public final List<String> getRelatedIds(Exhibitor exhibitor) {
        List<RelExhibitorInterest> relExhibitorInterests = exhibitor.getRelExhibitorInterests();
        ArrayList arrayList = new ArrayList();
        for (RelExhibitorInterest relExhibitorInterest : relExhibitorInterests) {
            arrayList.add(String.valueOf(relExhibitorInterest.getRelatedId()));
        }
        return arrayList;
    }

    public final Object getUpcomingEvents(Exhibitor exhibitor, BonaEventId bonaEventId, Continuation continuation) {
        return SessionConverter.toSessionsDefault(MainDatabaseHolder.instance.getDatabase().getDao31().getByExhibitorAndEvent(exhibitor.getId(), bonaEventId.getId()), false, 0L, 3, null);
    }

    public final Object getInterestIds(Exhibitor exhibitor, long j, Continuation continuation) {
        // Passes the exhibitor id and j to getWithFilteredChildren and converts the entities it
        // returns; a null conversion is replaced by an empty list.
        List exhibitors = ExhibitorConverter.toExhibitorsDefault(MainDatabaseHolder.instance.getDatabase().getDao70().getWithFilteredChildren(exhibitor.getId(), j), false, 1, null);
        return exhibitors == null ? CollectionsKt__CollectionsKt.emptyList() : exhibitors;
    }

    public final AppConfig getDao() {
        return (AppConfig) this.lazyDao.getValue();
    }

    public final Object getRelatedExhibitors(Exhibitor exhibitor, long j, Continuation continuation) {
        int maxSimilars = getDao().getMaxSimilars();
        List<String> relatedIds = getRelatedIds(exhibitor);
        MainDatabaseHolder holder = MainDatabaseHolder.instance;
        // The exhibitor id, j, maxSimilars and the strings from getRelatedIds all go to queryPage,
        // and the fallback page uses the same maxSimilars limit.
        List exhibitors = ExhibitorRowMapper.toExhibitors(holder.getDatabase().getDao70().queryPage(exhibitor.getId(), j, maxSimilars, relatedIds));
        if (exhibitors != null && !exhibitors.isEmpty()) {
            return exhibitors;
        }
        // Falls back to a plain page when no exhibitor shares an interest
        List paged = ExhibitorConverter.toExhibitorsDefault(holder.getDatabase().getDao70().getPaged(exhibitor.getId(), j, maxSimilars), false, 1, null);
        return paged == null ? CollectionsKt__CollectionsKt.emptyList() : paged;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.super.getKoin();
    }
}
