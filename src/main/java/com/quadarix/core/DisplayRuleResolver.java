/*
 * Keeps display rules in three maps: by lowercased location id, by lowercased type name, and by
 * solution rule name. Each rule is wrapped in an MPDisplayRule whose weak parent reference forms a
 * chain: location rule to type rule or main rule, type rule to main rule, and main rule to the
 * built-in default. applySolution sets mainRule and fills the type and solution maps that later
 * location rules link to, so it is expected before addLocationRules or setLocationRule.
 * resolveDisplayRule returns a location's rule or, for selected and highlighted locations, wraps
 * the matching solution rule with that location rule as its parent.
 */
package com.quadarix.core;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Internal class for resolving MPDisplayRules
 * For each Location there are multiple levels of rules that need to be checked and resolved.
 *
 * As for now the order is as follows<br>
 * <ul>
 *     <li>Location rule</li>
 *     <li>Location type rule</li>
 *     <li>Solution main rule</li>
 *     <li>The default rule.</li>
 * </ul>
 */
public class DisplayRuleResolver {
    /**
     * Filled only by applySolution; each entry is parented to the mainRule in force when it was
     * built.
     */
    private final HashMap typeRules;
    /**
     * Keys are location ids lowercased with Locale.ROOT, so ids that differ only in case share one
     * entry.
     */
    private final HashMap locationRules;
    /**
     * Keys are MPSolutionDisplayRule names plus the literal FLOORPLAN; findRule uppercases its
     * argument to reach them.
     */
    private final HashMap solutionRules;
    private final String rulesetId;
    private final MPDisplayRule defaultRule;

    /**
     * Held weakly, so the resolver does not keep the solution alive; once it is cleared,
     * resolveDisplayRule falls back to the selection-highlight rule.
     */
    private WeakReference solutionRef = new WeakReference(null);

    /**
     * Null until applySolution runs; findRule and the parent references built before then see that
     * null.
     */
    private MPDisplayRule mainRule;

    public String getRulesetId() {
        return rulesetId;
    }

    public MPDisplayRule getDefaultRule() {
        return defaultRule;
    }

    public MPDisplayRule getMainRule() { return mainRule; };

    public boolean removeLocationRule(MPLocation location) {
        // Returns true only when an entry existed under the lowercased id.
        return (locationRules.remove(location.getLocationId().toLowerCase(Locale.ROOT)) != null);
    }

    public MPDisplayRule getSolutionRule(MPSolutionDisplayRule type) {
        // Returns null for a kind that has not been put yet, for example before applySolution.
        return (MPDisplayRule)solutionRules.get(type.name());
    }

    private static final boolean assertionsOff = true;

    /**
     * Only defaultRule and rulesetId are set here; the maps start empty, and the capacities 64,
     * 256 and 8 only size them.
     */
    public DisplayRuleResolver(String rulesetId) {
        typeRules = new HashMap(64);
        locationRules = new HashMap(256);
        solutionRules = new HashMap(8);

        // Root of every parent chain: it shows icon and label from zoom 16 to 999 and takes most
        // of its styles from each style class's createDefault.
        this.defaultRule = new MPDisplayRule(new MPImmutableDisplayRule.Builder("default")
                .setVisible(true)
                .setIconVisible(true)
                .setZoomFrom(16f)
                .setZoomTo(999f)
                .setIcon("https://assets.example/cms/assets/icons/misc/default-marker.png?71488")
                .setIconSize(Defaults.defaultIconSize)
                .setIconScale(1.0f)
                .setIconPlacement(Defaults.defaultIconPlacement)
                .setLabelVisible(true)
                .setLabel("{{name}}")
                .setLabelZoomFrom(16f)
                .setLabelZoomTo(999f)
                .setLabelType(Defaults.defaultLabelType)
                .setLabelMaxWidth(0)
                .setPolygonDisplayRule(PolygonStyle.createDefault())
                .setWallDisplayRule(DarkStyle.createDefault())
                .setExtrusionDisplayRule(LightStyle.createDefault())
                .setModelStyle(ModelStyle.createDefault())
                .setModel2DDisplayRule(ModelProperties.createDefault())
                .setLabelStyleDisplayRule(MPLabelStyleDisplayRule.createDefault())
                .setBadgeDisplayRule(MPBadgeDisplayRule.createDefault())
                .build());
        this.rulesetId = rulesetId;
    }


    /**
     * A null or empty list does nothing. Locations already in the map are skipped, so no entry is
     * replaced, including those set through setLocationRule. A location without its own
     * displayRule property gets an empty rule, hidden for buildings, venues and floors. A typed
     * location is parented to whatever typeRules holds for its type, which is null for an unknown
     * type; an untyped one is parented to mainRule.
     */
    public void addLocationRules(List locations) {
        if (locations != null && !locations.isEmpty()) {
            Iterator it = locations.iterator();
            while (it.hasNext()) {
                MPLocation location = (MPLocation)it.next();
                if (locationRules.containsKey(location.getLocationId().toLowerCase(Locale.ROOT))) {
                    continue;
                }

                MPImmutableDisplayRule rule = (MPImmutableDisplayRule) location.getProperty("displayRule");

                if (rule == null) {
                    rule = new MPImmutableDisplayRule();

                    if (location.getBaseType() == MPLocationBaseType.BUILDING
                            || location.getBaseType() == MPLocationBaseType.VENUE
                            || location.getBaseType() == MPLocationBaseType.FLOOR) {
                        // Builds a copy of the empty rule with visibility off.
                        rule = new MPImmutableDisplayRule.Builder(rule)
                                .setVisible(false)
                                .build();
                    }
                }

                // Every rule is prepared before it is wrapped, as applySolution also does.
                rule.prepare();

                if (location.getType() == null || location.getType().isEmpty()) {
                    locationRules.put(location.getLocationId().toLowerCase(Locale.ROOT), new MPDisplayRule(rule, new WeakReference(mainRule)));
                } else {
                    MPDisplayRule typeRule = (MPDisplayRule) typeRules.get(location.getType().toLowerCase(Locale.ROOT));

                    if (!assertionsOff && typeRule == null ) {
                        throw new AssertionError();
                    }

                    locationRules.put(location.getLocationId().toLowerCase(Locale.ROOT), new MPDisplayRule(rule, new WeakReference(typeRule)));
                }
            }
        }
    }


    /**
     * Expects a non-null list; ids that are not in the map are ignored.
     */
    public void removeLocationRules(List locations) {
        Iterator it = locations.iterator();
        while (it.hasNext()) {
            locationRules.remove( ((MPLocation)it.next()).getLocationId().toLowerCase(Locale.ROOT) );
        }
    }


    /**
     * Builds the type, location and solution rules from the given solution.
     *
     * @param solution the solution containing the rules
     * @param venueLocations list of locations to create rules for
     * @param onResultReadyListener notified when done, may be null
     */
    public void applySolution(MPSolution solution, List venueLocations, OnResultReadyListener onResultReadyListener) {
        // Cache the solution and associated rules
        solutionRef = new WeakReference(solution);
        // Replaced before the type rules are built, because every type rule and every untyped
        // location rule is parented to it.
        this.mainRule = new MPDisplayRule(solution.getConfig().getMainDisplayRule(), "main", new WeakReference(defaultRule));


        // Type rules are added or overwritten by name; entries from an earlier solution whose type
        // is gone stay in the map.
        if (solution.getTypes() != null) {
            List<MPPOIType> types = solution.getTypes();
            for (MPPOIType poiType : types) {
                String typeKey = poiType.getName().toLowerCase(Locale.ROOT);
                final MPImmutableDisplayRule dr = poiType.getDisplayRule();

                dr.prepare();
                typeRules.put(typeKey, new MPDisplayRule(dr, new WeakReference(mainRule)));
            }
        }


        // Unlike addLocationRules, this loop overwrites existing entries, passes the lowercased
        // location id to each rule, and parents a location of unknown type to mainRule.
        // venueLocations must not be null.
        if (!venueLocations.isEmpty()) {
            Iterator it = venueLocations.iterator();

            while (it.hasNext()) {
                MPLocation location = (MPLocation)it.next();

                MPImmutableDisplayRule rule = (MPImmutableDisplayRule) location.getProperty("displayRule");

                if (rule == null) {
                    switch (location.getBaseType()) {
                        case BUILDING:
                        case VENUE:
                        case FLOOR:
                            // Buildings, venues and floors without their own rule get a hidden
                            // rule with a null id; other base types get an empty rule.
                            rule = new MPImmutableDisplayRule.Builder((String) null)
                                    .setVisible(false)
                                    .build();
                            break;
                        default:
                            rule = new MPImmutableDisplayRule();
                            break;
                    }
                }

                rule.prepare();

                if (location.getType() == null || location.getType().isEmpty()) {
                    locationRules.put(location.getLocationId().toLowerCase(Locale.ROOT), new MPDisplayRule(rule, location.getLocationId().toLowerCase(Locale.ROOT), new WeakReference(mainRule)));
                } else {
                    MPDisplayRule typeRule = (MPDisplayRule) typeRules.get(location.getType().toLowerCase(Locale.ROOT));

                    if (typeRule != null) {
                        locationRules.put(location.getLocationId().toLowerCase(Locale.ROOT), new MPDisplayRule(rule, location.getLocationId().toLowerCase(Locale.ROOT), new WeakReference(typeRule)));
                    } else {
                        locationRules.put(location.getLocationId().toLowerCase(Locale.ROOT), new MPDisplayRule(rule, location.getLocationId().toLowerCase(Locale.ROOT), new WeakReference(mainRule)));
                    }

                }
            }
        }


        // The building outline comes from the config every time; the floorplan, position indicator
        // and selection-highlight rules use built-in styles parented to mainRule, with the
        // position indicator visible.
        solutionRules.put(MPSolutionDisplayRule.BUILDING_OUTLINE.name(), new MPDisplayRule(solution.getConfig().getBuildingHighlightDisplayRule(), new WeakReference(mainRule)));

        putFloorplanRule(new WeakReference(mainRule));
        putPositionIndicatorRule(new WeakReference(mainRule), true);

        // A state rule from the config replaces the built-in highlight. Either way the highlight
        // has a null parent, and the config rule is built with false as its third argument.
        if (solution.getConfig().getStateBuildingHighlightDisplayRule() != null) {
            this.solutionRules.put( MPSolutionDisplayRule.HIGHLIGHT.name(), new MPDisplayRule(solution.getConfig().getStateBuildingHighlightDisplayRule(), new WeakReference<MPDisplayRule>(null), false) );
        } else {
            putHighlightRule(new WeakReference(null));
        }

        // Same choice for the selection rule: the config's state main rule if present, the
        // built-in pin rule otherwise, with a null parent in both cases.
        if (solution.getConfig().getStateMainDisplayRule() != null) {
            this.solutionRules.put(MPSolutionDisplayRule.SELECTION.name(), new MPDisplayRule(solution.getConfig().getStateMainDisplayRule(), new WeakReference<MPDisplayRule>(null), false));
        } else {
            putSelectionRule(new WeakReference(null));
        }

        putSelectionHighlightRule(new WeakReference(mainRule));

        // Called synchronously, with null, after all maps are filled.
        if (onResultReadyListener != null) {
            onResultReadyListener.onResultReady(null);
        }
    }


    public MPDisplayRule getLocationRule(MPLocation location) {
        return (MPDisplayRule)locationRules.get(location.getLocationId().toLowerCase(Locale.ROOT));
    }


    /**
     * Rejects an empty id and returns false. A rule whose parent reference is empty or cleared
     * gets mainRule as its parent, and that may itself be null before applySolution. Any existing
     * entry is overwritten.
     */
    public boolean setLocationRule(MPLocation location, MPDisplayRule rule) {
        String id = location.getLocationId();

        if (id.isEmpty()) {
            return false;
        }
        if (rule.getParentReference().get() == null) {
            rule.setParentReference(new WeakReference(getMainRule()));
        }
        locationRules.put(id.toLowerCase(Locale.ROOT), rule);
        return true;
    }


    /**
     * Returns the parent of the location's rule, which is its type rule or mainRule when built
     * here. Returns null when the location has no rule or the weak parent has been cleared.
     */
    public MPDisplayRule getRuleTarget(MPLocation location) {
        MPDisplayRule ruleTarget = null;

        if (getLocationRule(location) != null) {
            ruleTarget = (MPDisplayRule) getLocationRule(location).getParentReference().get();
        }

        return ruleTarget;
    }


    public MPDisplayRule resolveDisplayRule(MPLocation location) {
        MPDisplayRule resolvedRule = null;

        // A hidden location with a type bypasses the location map and gets findRule on its type
        // name, which may return null.
        if (location.hidden && location.getType() != null) {
            resolvedRule = findRule(location.getType());

            return resolvedRule;
        }

        resolvedRule = getLocationRule(location);
        if (resolvedRule == null) {
            return null;
        }

        // SELECTION and SELECTED_AND_HIGHLIGHTED use the SELECTION rule when the live solution's
        // config has new selection on, and SELECTION_HIGHLIGHT otherwise. HIGHLIGHT uses the
        // HIGHLIGHT rule. Each case returns a new rule with the location rule as parent. For
        // example, a highlighted location with id Room-1 gets the HIGHLIGHT rule wrapped over the
        // room-1 entry. A missing solution rule gives null rather than the plain location rule,
        // and other states return the location rule unchanged.
        switch (location.getSelectionState()) {
            case SELECTION:
            case SELECTED_AND_HIGHLIGHTED:
                MPDisplayRule selectionResolvedRule = getSolutionRule(MPSolutionDisplayRule.SELECTION_HIGHLIGHT);
                if (solutionRef.get() != null && ((MPSolution) solutionRef.get()).getConfig().isNewSelection()) {
                    selectionResolvedRule = getSolutionRule(MPSolutionDisplayRule.SELECTION);
                }
                if (selectionResolvedRule == null) {
                    return null;
                }
                return new MPDisplayRule(selectionResolvedRule, new WeakReference(resolvedRule));
            case HIGHLIGHT:
                MPDisplayRule highlightResolvedRule = getSolutionRule(MPSolutionDisplayRule.HIGHLIGHT);
                if (highlightResolvedRule == null) {
                    return null;
                }
                return new MPDisplayRule(highlightResolvedRule, new WeakReference(resolvedRule));
        }

        return resolvedRule;
    }


    /**
     * Looks in location ids, then type names, then solution keys (highlight becomes HIGHLIGHT),
     * then the main and default ids, so a location id equal to a type name shadows the type rule.
     * The argument is lowercased before main and default are compared, so only a lowercase rule id
     * can match.
     */
    public MPDisplayRule findRule(String id) {

        id = id.toLowerCase(Locale.ROOT);

        if (locationRules.containsKey(id)) {
            return (MPDisplayRule) locationRules.get(id);
        }
        if (typeRules.containsKey(id)) {
            return (MPDisplayRule) typeRules.get(id);
        }
        if (solutionRules.containsKey(id.toUpperCase(Locale.ROOT))) {
            return (MPDisplayRule) solutionRules.get(id.toUpperCase(Locale.ROOT));
        }
        if (mainRule != null && id.equals(mainRule.getId())) {
            return mainRule;
        }
        if (id.equals(defaultRule.getId())) {
            return defaultRule;
        }

        return null;
    }


    /**
     * Gray 1-pixel stroke and opaque white fill from zoom 15; each put method overwrites the
     * previous entry under its key.
     */
    public void putFloorplanRule(WeakReference parentRule) {
        PolygonStyle floorplanPolygonDr = new PolygonStyle.StyleBuilder()
                .setZoomFrom(15f)
                .setZoomTo(999f)
                .setVisible(true)
                .setStrokeColor("#6B7280")
                .setStrokeOpacity(1f)
                .setStrokeWidth(1f)
                .setFillColor("#FFFFFF")
                .setFillOpacity(1f)
                .build();

        final MPImmutableDisplayRule dr = new MPImmutableDisplayRule.Builder("FLOORPLAN")
                .setPolygonDisplayRule(floorplanPolygonDr)
                .build();

        solutionRules.put("FLOORPLAN", new MPDisplayRule(dr, parentRule));
    }


    /**
     * Darkens polygon and extrusion by a lightness factor of -0.1 from zoom 15, and adds a badge
     * limited to zoom 15 to 22.
     */
    public void putHighlightRule(WeakReference parentRule) {
        PolygonStyle highlightPolygonDr = new PolygonStyle.StyleBuilder()
                .setZoomFrom(15f)
                .setZoomTo(999f)
                .setLightnessFactor(-0.1f)
                .build();

        LightStyle HighlightExtrusionDr = new LightStyle.Builder()
                .setZoomFrom(15f)
                .setZoomTo(999f)
                .setLightnessFactor(-0.1f)
                .build();

        final MPBadgeDisplayRule badgeDr = new MPBadgeDisplayRule.Builder()
                .setVisible(true)
                .setZoomFrom(15f)
                .setZoomTo(22f)
                .setRadius(6)
                .setStrokeWidth(4f)
                .setStrokeColor("#FFFFFF")
                .setFillColor("#EC4899")
                .setScale(1f)
                .setBadgePosition(Defaults.BadgeDefaults.badgePosition)
                .build();


        final MPImmutableDisplayRule dr = new MPImmutableDisplayRule.Builder(MPSolutionDisplayRule.HIGHLIGHT.name())
                .setZoomFrom(15f)
                .setZoomTo(999f)
                .setPolygonDisplayRule(highlightPolygonDr)
                .setExtrusionDisplayRule(HighlightExtrusionDr)
                .setBadgeDisplayRule(badgeDr)
                .build();

        solutionRules.put(MPSolutionDisplayRule.HIGHLIGHT.name(), new MPDisplayRule(dr, parentRule));
    }


    /**
     * The rule's zoom range starts at 0 while its polygon style starts at 15; the icon is placed
     * at the center.
     */
    public void putSelectionHighlightRule(WeakReference parentRule) {
        PolygonStyle SelectionHighlightPolygonDr = new PolygonStyle.StyleBuilder()
                .setZoomFrom(15f)
                .setZoomTo(999f)
                .setStrokeColor("#43AAA0")
                .setFillOpacity(.6f)
                .setVisible(true)
                .setStrokeWidth(4f)
                .setStrokeOpacity(1f)
                .setFillColor("#EF6CCE")
                .build();


        final MPImmutableDisplayRule dr = new MPImmutableDisplayRule.Builder(MPSolutionDisplayRule.SELECTION_HIGHLIGHT.name())
                .setZoomFrom(0f)
                .setZoomTo(999f)
                .setIconPlacement(MPIconPlacement.CENTER)
                .setPolygonDisplayRule(SelectionHighlightPolygonDr)
                .build();

        solutionRules.put(MPSolutionDisplayRule.SELECTION_HIGHLIGHT.name(), new MPDisplayRule(dr, parentRule));
    }


    /**
     * Selection pin icon plus polygon and extrusion darkened like the highlight; applySolution
     * uses it only when the config has no state main rule.
     */
    public void putSelectionRule(WeakReference parentRule) {
        PolygonStyle SelectionPolygonDr = new PolygonStyle.StyleBuilder()
                .setZoomFrom(15f)
                .setZoomTo(999f)
                .setLightnessFactor(-0.1f)
                .build();

        LightStyle SelectionExtrusionDr = new LightStyle.Builder()
                .setZoomFrom(15f)
                .setZoomTo(999f)
                .setLightnessFactor(-0.1f)
                .build();


        final MPImmutableDisplayRule dr = new MPImmutableDisplayRule.Builder(MPSolutionDisplayRule.SELECTION.name())
                .setZoomFrom(0f)
                .setZoomTo(999f)
                .setIconVisible(true)
                .setIcon("https://assets.example/gfx/select-pin.png")
                .setIconPlacement(Defaults.PinDefaults.iconPlacement)
                .setIconSize(Defaults.PinDefaults.iconSize)
                .setPolygonDisplayRule(SelectionPolygonDr)
                .setExtrusionDisplayRule(SelectionExtrusionDr)
                .build();

        solutionRules.put(MPSolutionDisplayRule.SELECTION.name(), new MPDisplayRule(dr, parentRule));
    }


    /**
     * isActiveFloor sets both the rule's and the polygon's visibility, so a second call with false
     * hides the indicator and keeps its styles.
     */
    public void putPositionIndicatorRule(WeakReference parentRule, boolean isActiveFloor) {
        PolygonStyle PositionIndicatorPolygonDr = new PolygonStyle.StyleBuilder()
                .setFillColor("#99A6FF")
                .setStrokeColor("#99A6FF")
                .setFillOpacity(.25f)
                .setStrokeOpacity(.5f)
                .setVisible(isActiveFloor)
                .build();

        final MPImmutableDisplayRule dr = new MPImmutableDisplayRule.Builder(MPSolutionDisplayRule.POSITION_INDICATOR.name())
                .setVisible(isActiveFloor)
                .setIconSize(Defaults.MyLocationDefaults.iconSize)
                .setPolygonDisplayRule(PositionIndicatorPolygonDr)
                .build();

        MPDisplayRule rule = new MPDisplayRule(dr, parentRule);
        // The location icon is set on the wrapper after construction, with 0 as its second
        // argument.
        rule.setIcon(Defaults.MyLocationDefaults.myLocationIcon, 0);
        solutionRules.put(MPSolutionDisplayRule.POSITION_INDICATOR.name(), rule);
    }
}
