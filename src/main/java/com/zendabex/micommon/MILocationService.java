package com.zendabex.micommon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The location index: it keeps the locations of the registered sources (following their updates
 * and deletions) and the groups (categories), and answers queries with the ids of the locations
 * that match.
 *
 * A location matches a filter when it is in one of the filter's groups, ids, types and parents
 * (an empty list does not restrict), its position lies in the bounds (when they are not all
 * zero), its altitude lies in the altitude range, and it is active and searchable (unless the
 * filter ignores that). A query's text matches, ignoring case, a location whose aliases or named
 * text properties (all when none are named) contain it. Results are ordered by distance from the
 * query's near point when one is given (not 0,0), else by the orderings' properties, else by
 * location id; then skip and take (take 0 or less means all) are applied.
 */
public final class MILocationService implements MILocationsObserver {
    private final Map<Integer, MILocation> locations = new LinkedHashMap<>();
    private final Map<Integer, MIGroup> groups = new HashMap<>();
    private final List<MILocationSource> sources = new ArrayList<>();

    private MILocationService() {
    }

    public static MILocationService create() {
        return new MILocationService();
    }

    public synchronized void setGroups(ArrayList<MIGroup> groupList) {
        groups.clear();
        for (MIGroup g : groupList) {
            groups.put(g.getGroupId(), g);
        }
    }

    /** Replaces the registered sources and indexes their locations. */
    public synchronized void registerLocationSources(ArrayList<MILocationSource> list) {
        for (MILocationSource s : sources) {
            s.removeLocationsObserver(this);
        }
        sources.clear();
        locations.clear();
        for (MILocationSource s : list) {
            sources.add(s);
            s.addLocationsObserver(this);
            for (MILocation l : s.getLocations()) {
                locations.put(l.getLocationId(), l);
            }
        }
    }

    @Override
    public synchronized void onLocationsUpdated(ArrayList<MILocation> updated, MILocationSource source) {
        for (MILocation l : updated) {
            locations.put(l.getLocationId(), l);
        }
    }

    @Override
    public synchronized void onLocationsDeleted(ArrayList<Integer> ids, MILocationSource source) {
        for (Integer id : ids) {
            locations.remove(id);
        }
    }

    public synchronized ArrayList<Integer> getLocations(MIQuery query, MIFilter filter) {
        List<MILocation> hits = new ArrayList<>();
        for (MILocation l : locations.values()) {
            if (matches(l, filter) && matches(l, query)) {
                hits.add(l);
            }
        }
        hits.sort(order(query));
        int skip = Math.max(filter.getSkip(), 0);
        int end = filter.getTake() > 0 ? Math.min(hits.size(), skip + filter.getTake()) : hits.size();
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = skip; i < end; i++) {
            ids.add(hits.get(i).getLocationId());
        }
        return ids;
    }

    private static boolean matches(MILocation l, MIFilter f) {
        if (!f.getGroups().isEmpty() && l.getGroups().stream().noneMatch(f.getGroups()::contains)) {
            return false;
        }
        if (!f.getLocations().isEmpty() && !f.getLocations().contains(l.getLocationId())) {
            return false;
        }
        if (!f.getTypes().isEmpty() && !f.getTypes().contains(l.getTypeId())) {
            return false;
        }
        if (!f.getParents().isEmpty() && !f.getParents().contains(l.getParentId())) {
            return false;
        }
        MICoordinateBounds b = f.getBounds();
        MICoordinate p = l.getGeometry().getPosition();
        boolean anyBounds = b.getNortheast().getLat() != 0 || b.getNortheast().getLng() != 0
                || b.getSouthwest().getLat() != 0 || b.getSouthwest().getLng() != 0;
        if (anyBounds && (p.getLat() < b.getSouthwest().getLat() || p.getLat() > b.getNortheast().getLat()
                || p.getLng() < b.getSouthwest().getLng() || p.getLng() > b.getNortheast().getLng())) {
            return false;
        }
        MIFloatRange range = l.getIsIndoor() ? f.getAltitude() : f.getOutdoorAltitude();
        if (l.getAltitude() < range.getMin() || l.getAltitude() > range.getMax()) {
            return false;
        }
        EnumSet<MILocationStatus> status = l.getStatus();
        if (!f.getIgnoreActiveToFromStatus() && (!status.contains(MILocationStatus.ACTIVE) || status.contains(MILocationStatus.FORCEINACTIVE))) {
            return false;
        }
        return f.getIgnoreSearchableStatus() || status.contains(MILocationStatus.SEARCHABLE);
    }

    private static boolean matches(MILocation l, MIQuery q) {
        String text = q.getQuery().trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return true;
        }
        for (String alias : l.getAliases()) {
            if (alias.toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        for (MITextProperty prop : l.getProperties()) {
            if ((q.getQueryProperties().isEmpty() || q.getQueryProperties().contains(prop.getKey()))
                    && prop.getValue().toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static Comparator<MILocation> order(MIQuery q) {
        MICoordinate near = q.getNear();
        if (near.getLat() != 0 || near.getLng() != 0) {
            return Comparator.comparingDouble(l -> squaredDistance(near, l.getGeometry().getPosition()));
        }
        Comparator<MILocation> c = null;
        for (MIOrdering o : q.getOrdering()) {
            Comparator<MILocation> next = Comparator.comparing(l -> property(l, o.getProperty()));
            if (!o.getAscending()) {
                next = next.reversed();
            }
            c = c == null ? next : c.thenComparing(next);
        }
        Comparator<MILocation> byId = Comparator.comparingInt(MILocation::getLocationId);
        return c == null ? byId : c.thenComparing(byId);
    }

    private static String property(MILocation l, String key) {
        for (MITextProperty p : l.getProperties()) {
            if (p.getKey().equals(key)) {
                return p.getValue().toLowerCase(Locale.ROOT);
            }
        }
        return "";
    }

    private static double squaredDistance(MICoordinate a, MICoordinate b) {
        double dLat = a.getLat() - b.getLat();
        double dLng = (a.getLng() - b.getLng()) * Math.cos(Math.toRadians(a.getLat()));
        return dLat * dLat + dLng * dLng;
    }
}
