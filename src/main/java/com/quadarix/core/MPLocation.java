/*
 * Represents one map location, built either by Gson through MPLocationDeserializer or by Builder,
 * holding its id, geometry, a LocationDto of properties, restrictions, live updates, selection
 * state and a layered icon. After construction on the Gson and Builder paths, floorIndex and
 * displayRuleName are derived from the DTO, through normalizeProperties or applyProperties.
 * getPoint recomputes a display point from the geometry type and any anchor on every call.
 * buildMiLocation flattens the location into an MILocation of text properties, status flags, sort
 * orders and geometry, asking a LocationDataManager for category, type and parent sort indices.
 * Live updates are kept per domain type, and a position update moves the anchor and the floor.
 */
package com.quadarix.core;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPLatLngBounds;
import com.quadarix.livedata.LiveUpdate;
import com.zendabex.micommon.MIBaseType;
import com.zendabex.micommon.MICoordinate;
import com.zendabex.micommon.MICoordinateBounds;
import com.zendabex.micommon.MIGeometry;
import com.zendabex.micommon.MILocation;
import com.zendabex.micommon.MILocationStatus;
import com.zendabex.micommon.MITextProperty;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Identity is the location id alone. equals and hashCode ignore geometry and properties, so two
 * instances with the same id compare equal and hash alike even when their data differs.
 */
public class MPLocation implements MPEntity
{
    private static final String          logTag = MPLocation.class.getSimpleName();

    boolean                              isVisible                  = false;

    /**
     * When true, isSelectableLocation returns false before it looks at location type, settings or
     * POI type.
     */
    boolean                              hidden                     = false;
    // Display rule name
    String                               displayRuleName;
    /**
     * Layered icon. Each constructor and initialize replace it with a single centered default
     * layer, and addIcon, updateIcon and createIconResult stack further layers on top.
     */
    private MPIcon                       icon;
    /**
     * Order in which buildTextProperties emits text entries. Keys not listed here, such as aliases
     * or categories, are not turned into text properties.
     */
    private static final String[]        propertyKeys               = new String[] { "name", "floor", "floorName", "building", "venue", "type", "description", "externalId", "fields"};
    @SerializedName( "id" )
    @NonNull
    private final String                 locationId;
    /**
     * The initial empty DTO is overwritten by every constructor, which stores the passed or
     * builder DTO by reference rather than copying it.
     */
    @SerializedName( "properties" )
    private LocationDto                  properties                 = new LocationDto();
    @SerializedName( "geometry" )
    private MPGeometry                   geometry;
    // Restrictions; the field name is looked up reflectively by MPLocationDeserializer
    @SerializedName( "restrictions" )
    @Nullable
    private String[]                     f;

    /**
     * Display point derived by updateCachedGeometry. getPoint recomputes it on each call and
     * returns copies, and copyFrom and clearCachedGeometry reset it to null.
     */
    private MPPoint                      cachedPoint;

    /**
     * Holds the most recent result of getOrCreateMiLocation until copyFrom or clearCachedGeometry
     * sets it back to null.
     */
    private MILocation                   cachedMiLocation;

    /**
     * Held weakly so this location does not keep its type alive. Once the referent is cleared,
     * isSelectable skips it and falls back to its default answer.
     */
    private WeakReference<MPPOIType>     poiType                    = new WeakReference<>( null );
    private boolean                      infoWindowShown            = false;
    /**
     * Combines selection and highlight into one value: NONE, SELECTION, HIGHLIGHT or
     * SELECTED_AND_HIGHLIGHTED, moved between them by setState.
     */
    private SelectionState               selectionState             = SelectionState.NONE;
    /**
     * Integer.MAX_VALUE means no floor. applyProperties parses the real value from
     * properties.floorId, and a position live update can overwrite it.
     */
    private int                          floorIndex                 = Integer.MAX_VALUE;
    /**
     * -1 is the sentinel that resolveSortOrder treats as unset when it reads the sortOrder of a
     * parent building or venue location.
     */
    private int                          sortOrder                  = -1;
    /**
     * Passed unchanged into the MILocation. It is set by setDrawOrder or copied by a Builder made
     * from an existing location.
     */
    private int                          drawOrder;
    // Live updates by domain type; the field name is looked up reflectively by MPLocationDeserializer
    private HashMap<String, LiveUpdate>  r                          = new HashMap<>();
    /**
     * The badge layer most recently added by updateIcon, kept so clearIconLayer can remove that
     * exact layer from icon.
     */
    private IconHolder                   iconHolder;

    /**
     * Returns a new (0, 0) coordinate on each call, so every zero geometry owns distinct
     * coordinate objects.
     */
    private static MICoordinate zeroCoordinate()
    {
        return new MICoordinate( 0.0, 0.0 );
    }

    /**
     * Degenerate bounds whose two corners both sit at the origin.
     */
    private static MICoordinateBounds zeroBoundingBox()
    {
        return new MICoordinateBounds( zeroCoordinate(), zeroCoordinate() );
    }

    private static MIGeometry zeroGeometry()
    {
        return new MIGeometry( zeroCoordinate(), zeroBoundingBox() );
    }

    /**
     * Shared by all instances and touched only by currentSeconds. They memoize the
     * millisecond-to-second division for the last clock reading seen.
     */
    private static long                  cachedSeconds;
    private static long                  cachedMillis;

    /**
     * Collects id, geometry, properties and orders, and build hands them to the
     * MPLocation(Builder, boolean) constructor. Setters return this for chaining, and all property
     * setters write into one LocationDto that the built location then takes by reference.
     */
    public static final class Builder
    {
        String                    locationId;

        MPGeometry                geometry;
        LocationDto               properties        = new LocationDto();
        /**
         * Starts as an empty array rather than null, so a location built from scratch reports a
         * zero-length restrictions array.
         */
        String[]                  restrictions      = new String[ 0 ];

        // Display rule name
        String                    displayRuleName   = null;

        int                       sortOrder;
        int                       drawOrder;
        MPLocation                location;
        /**
         * True only after the copy constructor. build passes it as useInitialDisplayRule, so the
         * display rule name and the sort and draw orders are carried over only when copying an
         * existing location.
         */
        boolean                   fromExisting;

        /**
         * Leaves locationId null and locationType unset. The id-taking constructor fills in both.
         */
        public Builder()
        {
        }

        /**
         * A null or empty id is replaced by CommonUtils.generateId(). A location started here
         * begins as locationType poi until setLocationType changes it.
         */
        public Builder( @Nullable final String locationId )
        {
            this();
            this.locationId = TextUtils.isEmpty( locationId ) ? CommonUtils.generateId() : locationId;
            setProperty( "locationType", "poi" );
        }

        /**
         * Takes references to the source's geometry, properties DTO and restrictions. Because
         * properties is the same object, property setters on this builder also change the source
         * location's DTO.
         */
        public Builder( @NonNull final MPLocation location )
        {
            this.fromExisting = true;
            copyFrom( location );
        }

        private void copyFrom( MPLocation loc )
        {
            location = loc;
            locationId = loc.getLocationId();
            geometry = loc.getGeometry();
            properties = loc.getPropertiesData();
            restrictions = loc.getRestrictions();
            displayRuleName = loc.displayRuleName;
            sortOrder = loc.getSortOrder();
            drawOrder = loc.getDrawOrder();
        }

        @NonNull
        public MPLocation build()
        {
            return new MPLocation( this, fromExisting );
        }

        /**
         * Central writer for the DTO. Each key casts value to the type its DTO field holds, so a
         * wrongly typed value throws ClassCastException, and an unknown key throws
         * IllegalStateException. Empty alias arrays and empty category or field maps are stored as
         * null, matching normalizeProperties.
         */
        private Builder setProperty( @NonNull final String key, @Nullable final Object value )
        {
            switch ( key )
            {
            case ("type"):
                properties.type = (String) value;
                break;
            case ("aliases"):
                if ( value != null && ((String[]) value).length > 0 )
                {
                    properties.aliases = (String[]) value;
                }
                else
                {
                    properties.aliases = null;
                }
                break;
            case ("categories"):
                // Any value that is not a HashMap, including null, clears categories instead of
                // failing the cast.
                if ( value instanceof HashMap && ((HashMap<?, ?>) value).size() > 0 )
                {
                    properties.categories = (HashMap<String, String>) value;
                }
                else
                {
                    properties.categories = null;
                }
                break;
            case ("description"):
                properties.description = (String) value;
                break;
            case ("externalId"):
                properties.externalId = (String) value;
                break;
            case ("anchor"):
                properties.anchor = (MPPoint) value;
                break;
            case ("floor"):
                properties.floorId = (String) value;
                break;
            case ("floorName"):
                properties.floorName = (String) value;
                break;
            case ("building"):
                properties.buildingId = (String) value;
                break;
            case ("venue"):
                properties.venueId = (String) value;
                break;
            case ("status"):
                properties.status = (Integer) value;
                break;
            case ("activeFrom"):
                properties.activeFrom = (Long) value;
                break;
            case ("activeTo"):
                properties.activeTo = (Long) value;
                break;
            case ("imageURL"):
                properties.imageUrl = (String) value;
                break;
            case ("name"):
                // A null name becomes an empty string, and any other object is stored as its
                // toString().
                properties.name = value != null ? value.toString() : "";
                break;
            case ("locationType"):
                properties.locationType = (String) value;
                break;
            case ("fields"):
                if ( value instanceof HashMap && ((HashMap<?, ?>) value).size() > 0 )
                {
                    properties.fields = (HashMap<String, MPDataField>) value;
                }
                else
                {
                    properties.fields = null;
                }
                break;
            case ("displayRule"):
                properties.displayRule = (MPImmutableDisplayRule) value;
                break;
            default:
                throw new IllegalStateException( "Unexpected value: " + key );
            }
            return this;
        }

        @NonNull
        public Builder setActiveFrom( final long activeFrom )
        {
            return setProperty( "activeFrom", activeFrom );
        }

        @NonNull
        public Builder setActiveTo( final long activeTo )
        {
            return setProperty( "activeTo", activeTo );
        }

        @NonNull
        public Builder setAliases( @Nullable final String[] aliases )
        {
            return setProperty( "aliases", aliases );
        }

        @NonNull
        public Builder setBuilding( @NonNull final String building )
        {
            return setProperty( "building", building );
        }

        /**
         * Category names become map keys with empty values, so duplicate names collapse to one
         * entry. An empty list leads setProperty to store null.
         */
        @NonNull
        public Builder setCategories( @NonNull final List<String> categories )
        {
            HashMap<String, String> categoryMap = new HashMap<>( 4 );
            for ( String catName : categories )
                categoryMap.put( catName, "" );
            return setProperty( "categories", categoryMap );
        }

        @NonNull
        public Builder setDescription( @NonNull final String description )
        {
            return setProperty( "description", description );
        }

        @NonNull
        public Builder setExternalId( @NonNull final String externalId )
        {
            return setProperty( "externalId", externalId );
        }

        @NonNull
        public Builder setFields( @NonNull final HashMap<String, MPDataField> fields )
        {
            return setProperty( "fields", fields );
        }

        /**
         * Stores the index as its decimal string under floor, so 2 becomes "2". applyProperties
         * parses it back into floorIndex when the location is built.
         */
        @NonNull
        public Builder setFloorIndex( final int floorIndex )
        {
            return setProperty( "floor", "" + floorIndex );
        }

        @NonNull
        public Builder setFloorName( @NonNull final String floorName )
        {
            return setProperty( "floorName", floorName );
        }

        /**
         * Accepts any geometry type and stores the given object itself, unlike the MPPoint
         * overload, which builds a new point.
         */
        public Builder setGeometry2( MPGeometry geometry )
        {
            this.geometry = geometry;
            return this;
        }

        /**
         * Stores a new MPPoint made from the argument's lat, lng and floor index instead of the
         * argument object.
         */
        @NonNull
        public Builder setGeometry( @NonNull final MPPoint geometry )
        {
            this.geometry = new MPPoint( geometry.getLat(), geometry.getLng(), geometry.getFloorIndex() );
            return this;
        }

        /**
         * Stores the polygon object itself, so the builder and the built location share it with
         * the caller.
         */
        @NonNull
        public Builder setGeometry( @NonNull final MPPolygonGeometry geometry )
        {
            this.geometry = geometry;
            return this;
        }

        public Builder setStatus( final Integer status )
        {
            return setProperty( "status", status );
        }

        /**
         * Accepts only the seven listed base types. Any other string goes through
         * Preconditions.checkArgument(false, ...) and, if that call returns, the type is set to
         * poi.
         */
        @NonNull
        public Builder setLocationType( @NonNull final String locationType )
        {
            switch ( locationType )
            {
            case "building":
            case "poi":
            case "area":
            case "room":
            case "asset":
            case "floor":
            case "venue":
                return setProperty( "locationType", locationType );
            default:
                Preconditions.checkArgument( false, "Unknown locationType: " + locationType );
                return setProperty( "locationType", "poi" );
            }
        }

        @NonNull
        public Builder setName( @NonNull final String name )
        {
            return setProperty( "name", name );
        }

        /**
         * Sets the anchor to the caller's object and the geometry to a new point with the same
         * lat, lng and floor, which turns the location into a point location.
         */
        @NonNull
        public Builder setPosition( @NonNull final MPPoint position )
        {
            setProperty( "anchor", position );
            this.geometry = new MPPoint( position.getLat(), position.getLng(), position.getFloorIndex() );
            return this;
        }

        /**
         * Anchor and geometry get two separate MPPoint instances with equal coordinates, both
         * built without a floor index.
         */
        @NonNull
        public Builder setPosition( final double lat, final double lng )
        {
            setProperty( "anchor", new MPPoint( lat, lng ) );
            this.geometry = new MPPoint( lat, lng );
            return this;
        }

        @NonNull
        public Builder setType( @NonNull final String type )
        {
            return setProperty( "type", type );
        }

        @NonNull
        public Builder setVenue( @NonNull final String venue )
        {
            return setProperty( "venue", venue );
        }
    }

    /**
     * Used by MPLocationDeserializer. It stores properties without running applyProperties, so
     * floorIndex stays Integer.MAX_VALUE until normalizeProperties or initialize derives it.
     */
    public MPLocation( @Nullable String locationId, MPGeometry geometry, LocationDto properties )
    {
        this.locationId = locationId;
        this.geometry = geometry;
        this.properties = properties;

        // The initial icon layer is a 1x1 ARGB_8888 bitmap, not the IconCache default used by the
        // Builder constructor and by initialize.
        Bitmap defaultIconBitmap = Bitmap.createBitmap( 1, 1, Bitmap.Config.ARGB_8888 );

        this.icon = new MPIcon( new IconHolder( defaultIconBitmap, MPAlign.CENTER ) );
    }

    /**
     * Prefers the sortOrder of the location standing for this location's building, then that of
     * its venue, then its own. The building is found by admin id from the building property and
     * the venue by name, and each is mapped to an MPLocation through locationDataManager. Example:
     * building location 3 and venue location 7 give 3; an unresolved building with venue 7 gives
     * 7; neither gives this.sortOrder.
     */
    private int resolveSortOrder( LocationDataManager locationDataManager )
    {
        int buildingSortOrder = -1;

        MPBuildingCollection buildingCollection = QuadaRix.getBuildings();
        String buildingName = this.getBuildingName();

        if ( buildingCollection != null && buildingName != null )
        {
            MPBuilding building = buildingCollection.getBuildingByAdminId( buildingName );
            MPLocation location = null;
            if ( building != null )
                location = locationDataManager.getLocationById( building.getId() );
            if ( location != null )
                buildingSortOrder = location.sortOrder;
        }

        int venueSortOrder = -1;

        MPVenueCollection venueCollection = QuadaRix.getVenues();
        String venueName = this.getVenue();

        if ( venueCollection != null && venueName != null )
        {
            MPVenue venue = venueCollection.getVenueByName( venueName );
            MPLocation location = null;
            if ( venue != null )
                location = locationDataManager.getLocationById( venue.getId() );
            if ( location != null )
                venueSortOrder = location.sortOrder;
        }

        int computedSortOrder;
        // A parent that resolves but still has sortOrder -1 counts as unset here, so the next
        // candidate is used.
        if ( buildingSortOrder != -1 )
            computedSortOrder = buildingSortOrder;
        else if ( venueSortOrder != -1 )
            computedSortOrder = venueSortOrder;
        else
            computedSortOrder = sortOrder;

        return computedSortOrder;
    }

    /**
     * Returns the icon path of the display rule resolved for this location, or an empty string
     * when the resolver reference is cleared or resolves no rule.
     */
    private String getDisplayRuleText()
    {
        Reference<DisplayRuleResolver> displayRuleMgrRef = QuadaRix.getInstance().getDisplayRuleManager();

        if ( displayRuleMgrRef.get() != null )
        {
            MPDisplayRule displayRule = displayRuleMgrRef.get().resolveDisplayRule( this );
            if ( displayRule != null )
            {
                return displayRule.getIconPath();
            }
        }
        return "";
    }

    public void addIcon( IconHolder iconHolder )
    {
        this.icon.add( iconHolder );
    }

    public void setDrawOrder( int drawOrder )
    {
        this.drawOrder = drawOrder;
    }

    public Long getActiveTo()
    {
        Long activeTo = null;
        if ( properties != null )
            activeTo = properties.activeTo;

        return activeTo;
    }

    public void setSortOrder( int sortOrder )
    {
        this.sortOrder = sortOrder;
    }

    /**
     * Takes over another location's properties, restrictions and geometry by reference,
     * re-deriving floorIndex and displayRuleName. Id, live updates, selection, icons and orders
     * stay this instance's own. Caches are cleared first so the next getPoint and MILocation build
     * start from the new geometry.
     */
    public void copyFrom( final MPLocation location )
    {
        this.cachedMiLocation = null;
        this.cachedPoint = null;

        applyProperties( location.properties );

        this.f = location.f;

        this.geometry = location.geometry;
    }

    /**
     * Rebuilds the MILocation from current state on each call and records it in cachedMiLocation.
     * No earlier result is reused.
     */
    public final MILocation getOrCreateMiLocation( LocationDataManager locationDataManager )
    {
        cachedMiLocation = buildMiLocation( locationDataManager );
        return cachedMiLocation;
    }

    /**
     * Replaces the DTO and derives the fields that depend on it. Example: floorId "3" gives
     * floorIndex 3, while null or "" gives Integer.MAX_VALUE.
     */
    private void applyProperties( LocationDto properties )
    {
        this.properties = properties;
        // A non-empty floorId must be a decimal integer, or Integer.parseInt throws
        // NumberFormatException out of construction or normalization.
        if ( this.properties.floorId != null && !android.text.TextUtils.isEmpty( this.properties.floorId ) )
            floorIndex = Integer.parseInt( this.properties.floorId );
        else
            floorIndex = Integer.MAX_VALUE;

        // displayRuleName is only overwritten when the DTO carries a display rule, so without one
        // the previous name is kept.
        if ( this.properties.displayRule != null )
        {
            this.displayRuleName = this.properties.displayRule.getId();
        }
    }

    private int getTypeOrder( LocationDataManager locationDataManager )
    {
        String type = getType();

        return locationDataManager.indexOfPoiType( type );
    }

    public final void setSelected( boolean selected, boolean showInfoWindow )
    {
        setState( SelectionState.SELECTION, selected );
        infoWindowShown = showInfoWindow;
    }

    public Long getActiveFrom()
    {
        Long activeFrom = null;
        if ( properties != null )
            activeFrom = properties.activeFrom;

        return activeFrom;
    }

    /**
     * Maps each non-empty category name to its index through locationDataManager.indexOfName,
     * dropping names that return -1. Order follows HashMap iteration. Example: categories a, b and
     * c with b unknown yield the indices for a and c only.
     */
    private ArrayList<Integer> getCategoryIds( LocationDataManager locationDataManager )
    {
        if ( properties != null )
        {
            if ( properties.categories != null && !properties.categories.isEmpty() )
            {
                int size = properties.categories.size();

                ArrayList<Integer> indices = new ArrayList<>( size );

                for ( Map.Entry<String, String> item : properties.categories.entrySet() )
                {
                    String categoryName = item.getKey();

                    if ( !android.text.TextUtils.isEmpty( categoryName ) )
                    {
                        int index = locationDataManager.indexOfName( categoryName );
                        if ( index != -1 )
                        {
                            indices.add( index );
                        }
                    }
                }

                return indices;
            }
        }
        return new ArrayList<Integer>( 0 );
    }

    public final void setHighlighted( boolean setHighlighted )
    {
        setState( SelectionState.HIGHLIGHT, setHighlighted );
    }

    /**
     * Treats SELECTION and HIGHLIGHT as two flags folded into one state. Turning a flag on from
     * NONE sets it, turning on the other flag gives SELECTED_AND_HIGHLIGHTED, turning one off from
     * the combined state leaves the other, and turning off the only set flag gives NONE. Example:
     * NONE, then setSelected(true) gives SELECTION, setHighlighted(true) gives
     * SELECTED_AND_HIGHLIGHTED, and setSelected(false) gives HIGHLIGHT.
     */
    public void setState( @NonNull SelectionState s, boolean needToHighlight )
    {
        SelectionState currSelState = selectionState;

        if ( ( currSelState == SelectionState.NONE || currSelState == null ) && needToHighlight )
        {
            selectionState = s;
        }
        else if ( currSelState == SelectionState.SELECTED_AND_HIGHLIGHTED && !needToHighlight )
        {
            // From the combined state, only the flag named by s is dropped.
            if ( s == SelectionState.SELECTION )
                selectionState = SelectionState.HIGHLIGHT;
            else if ( s == SelectionState.HIGHLIGHT )
                selectionState = SelectionState.SELECTION;
        }
        else if ( ( s != currSelState && needToHighlight ) )
        {
            // Reached when s differs from the current single flag, or when s is already part of
            // the combined state, which then stays combined.
            selectionState = SelectionState.SELECTED_AND_HIGHLIGHTED;
        }
        else if ( s == currSelState && !needToHighlight )
        {
            // Turning off a flag that is not set matches no branch and leaves the state unchanged.
            selectionState = SelectionState.NONE;
        }
    }

    /**
     * Returns only the badge layer's bitmap. It is null before updateIcon runs and after
     * clearIconLayer.
     */
    public Bitmap getIconBitmap()
    {
        if ( iconHolder != null )
            return iconHolder.getIcon();

        return null;
    }

    /**
     * When useInitialDisplayRule is false, displayRuleName is whatever applyProperties took from
     * the DTO's display rule, and sortOrder and drawOrder keep their field defaults of -1 and 0.
     */
    public MPLocation( Builder builder, boolean useInitialDisplayRule )
    {
        locationId = builder.locationId;
        geometry = builder.geometry;
        applyProperties( builder.properties );

        f = builder.restrictions;

        this.icon = new MPIcon( new IconHolder( IconCache.getInstance().getDefaultIcon(), MPAlign.CENTER ) );

        // Only copy display rule name, sort order and draw order when preserving an existing location's data.
        if ( useInitialDisplayRule )
        {
            displayRuleName = builder.displayRuleName;
            sortOrder = builder.sortOrder;
            drawOrder = builder.drawOrder;
        }
    }

    /**
     * Gathers every MILocation input in one pass: own and resolved sort orders, aliases, category
     * indices, status flags, base type, text properties in the current language, geometry, floor,
     * type order, draw order and a building flag. getMiGeometry calls getPoint, so building also
     * refreshes cachedPoint.
     */
    private MILocation buildMiLocation( LocationDataManager locationDataManager )
    {
        String language = QuadaRix.getLanguage();

        int locationSortOrder = sortOrder;

        ArrayList<MITextProperty> textProperties = buildTextProperties( language );

        int computedSortOrder = resolveSortOrder( locationDataManager );

        ArrayList<String> mappedAliases = getAliasList();

        ArrayList<Integer> categories = getCategoryIds( locationDataManager );

        // ACTIVE needs both visibility and the active time window. FORCEINACTIVE is set whenever
        // the time is outside the window, whatever the visibility. Example: a visible location
        // whose activeFrom lies ahead gets only FORCEINACTIVE, and a hidden location inside its
        // window gets neither flag.
        EnumSet<MILocationStatus> dynamicProperties = EnumSet.noneOf( MILocationStatus.class );
        if ( isActive() )
            dynamicProperties.add( MILocationStatus.ACTIVE );

        if ( !isActiveAt( this ) )
            dynamicProperties.add( MILocationStatus.FORCEINACTIVE );

        if ( isSearchable() )
            dynamicProperties.add( MILocationStatus.SEARCHABLE );

        MIBaseType MIBaseType = getMiBaseType();

        MIGeometry miGeometry = getMiGeometry();

        // Without a building the floor is reported as 0 even when floorIndex is set. With one, the
        // raw floorIndex is passed as a float, including Integer.MAX_VALUE when no floor was
        // given.
        float floorIndex = hasBuilding() ? this.floorIndex : 0;

        int typeOrder = getTypeOrder( locationDataManager );

        int drawOrder = this.drawOrder;

        // Set when the building property is a non-empty string.
        boolean hasLines = getBuildingName() != null && getBuildingName() != null && !getBuildingName().isEmpty();

        return new MILocation( locationSortOrder, computedSortOrder, mappedAliases, categories, dynamicProperties, MIBaseType, textProperties, miGeometry, floorIndex, typeOrder, drawOrder, hasLines );
    }

    /**
     * Null bounds are open, and both ends are inclusive in whole epoch seconds from
     * currentSeconds. Example: activeFrom 100 and activeTo 200 accept 100 through 200 and reject
     * 201. A null location gives false.
     */
    private static boolean isActiveAt( MPLocation location )
    {
        boolean isActiveAt = false;

        Long activeFrom = null;
        Long activeTo = null;
        if ( location != null )
        {
            activeFrom = location.getActiveFrom();
            activeTo = location.getActiveTo();

            long now = currentSeconds();
            isActiveAt = ( ( activeFrom == null || now >= activeFrom ) && ( activeTo == null || now <= activeTo ) );
        }

        return isActiveAt;
    }

    /**
     * Emits one MITextProperty for each non-empty value, in propertyKeys order, all tagged with
     * the same language. Each data field adds its own entry keyed by its key lowercased with
     * Locale.ROOT, so a field "Capacity" with value "12" yields key "capacity".
     */
    private ArrayList<MITextProperty> buildTextProperties( String language )
    {
        ArrayList<MITextProperty> textProperties = new ArrayList<>( propertyKeys.length );

        // Add text properties
        for ( String key : propertyKeys )
        {
            String value;
            switch ( key )
            {
            case ("name"):
                value = getName();
                if ( !TextUtils.isEmpty( value ) )
                    textProperties.add( new MITextProperty( language, "name", value ) );
                break;
            case ("floor"):
                // The floor entry is the numeric floorIndex as text, for example "2", and is left
                // out when no floor is set.
                if ( floorIndex != Integer.MAX_VALUE )
                {
                    textProperties.add( new MITextProperty( language, "floor", String.valueOf( floorIndex ) ) );
                }
                break;
            case ("floorName"):
                value = getFloorName();
                if ( !TextUtils.isEmpty( value ) )
                    textProperties.add( new MITextProperty( language, "floorName", value ) );
                break;
            case ("building"):
                value = getBuildingName();
                if ( !TextUtils.isEmpty( value ) )
                    textProperties.add( new MITextProperty( language, "building", value ) );
                break;
            case ("venue"):
                value = getVenue();
                if ( !TextUtils.isEmpty( value ) )
                    textProperties.add( new MITextProperty( language, "venue", value ) );
                break;
            case ("fields"):
                if ( getPropertiesData() != null && getPropertiesData().fields != null && getPropertiesData().fields.isEmpty() == false )
                {
                    for ( Map.Entry<String, MPDataField> field : getPropertiesData().fields.entrySet() )
                    {
                        value = field.getValue().getValue();
                        if ( !value.isEmpty() )
                        {
                            String miKey = field.getKey().toLowerCase( Locale.ROOT );
                            textProperties.add( new MITextProperty( language, miKey, value ) );
                        }
                    }
                }
                break;
            case ("type"):
                value = getType();
                if ( !TextUtils.isEmpty( value ) )
                    textProperties.add( new MITextProperty( language, "type", value ) );
                break;
            case ("description"):
                value = getDescription();
                if ( !TextUtils.isEmpty( value ) )
                    textProperties.add( new MITextProperty( language, "description", value ) );
                break;
            case ("externalId"):
                value = getExternalId();
                if ( !TextUtils.isEmpty( value ) )
                    textProperties.add( new MITextProperty( language, "externalId", value ) );
                break;
            }
        }
        return textProperties;
    }

    /**
     * Also resets the geometry's own cache. Call this after changing geometry so the next getPoint
     * and MILocation build recompute from it.
     */
    public final void clearCachedGeometry()
    {
        if ( geometry != null )
        {
            geometry.resetCache();
        }
        cachedMiLocation = null;
        cachedPoint = null;
    }

    /**
     * Draws a circle badge and adds it as a new icon layer. If the new anchor's alignment differs
     * from the current badge's, the old badge layer is removed first. With an equal alignment the
     * old layer stays in icon and iconHolder refers only to the new one.
     */
    public void updateIcon( BadgeAnchor badgeAnchor, String badgeColor, String badgeText, Integer scaledImageSize, Float radius, Float strokeWidth )
    {
        Bitmap icon = BitmapHelper.createCircleMarker( scaledImageSize, strokeWidth, badgeColor, badgeText, radius );

        if ( iconHolder != null && !badgeAnchor.toAlign().equals( iconHolder.getAlign() ) )
            clearIconLayer();

        iconHolder = new IconHolder( icon, badgeAnchor.toAlign() );

        addIcon( iconHolder );
    }

    public void setPoiType( MPPOIType poiType )
    {
        this.poiType = new WeakReference<>( poiType );
    }

    /**
     * For multipolygons the explicit anchor wins, otherwise the geometry's own position is used.
     * Returns true, meaning invalid, when properties or geometry is null or no position exists.
     * The chosen point object itself becomes cachedPoint and has this location's floor index set
     * on it.
     */
    private boolean cacheAnchorPoint()
    {
        boolean isInvalidLocation;

        if ( properties == null || geometry == null )
        {
            isInvalidLocation = true;
        }
        else if ( properties.anchor != null )
        {
            cachedPoint = properties.anchor;
            cachedPoint.setFloorIndex( getFloorIndex() );
            isInvalidLocation = false;
        }
        else
        {
            MPPoint anchorPoint = ( (MPMultiPolygonGeometry) geometry ).getPosition();
            if ( anchorPoint == null )
            {
                isInvalidLocation = true;
            }
            else
            {
                cachedPoint = anchorPoint;
                cachedPoint.setFloorIndex( getFloorIndex() );
                isInvalidLocation = false;
            }
        }

        return isInvalidLocation;
    }

    /**
     * Stores the geometry object itself as cachedPoint and overwrites that object's floor index
     * with this location's floorIndex. Returns true only when geometry is null.
     */
    private boolean cachePointGeometry()
    {
        boolean isInvalidLocation;
        if ( geometry != null )
        {
            cachedPoint = (MPPoint) geometry;
            cachedPoint.setFloorIndex( getFloorIndex() );
            isInvalidLocation = false;
        }
        else
        {
            isInvalidLocation = true;
        }
        return isInvalidLocation;
    }

    /**
     * Same anchor-first choice as cacheAnchorPoint, but reads the position from the geometry cast
     * as a single polygon.
     */
    private boolean cachePolygonPoint()
    {
        boolean isInvalidLocation;

        if ( properties == null || geometry == null )
        {
            isInvalidLocation = true;
        }
        else if ( properties.anchor != null )
        {
            cachedPoint = properties.anchor;
            cachedPoint.setFloorIndex( getFloorIndex() );
            isInvalidLocation = false;
        }
        else
        {
            MPPoint anchorPoint = ( (MPPolygonGeometry) geometry ).getPosition();
            if ( anchorPoint == null )
            {
                isInvalidLocation = true;
            }
            else
            {
                cachedPoint = anchorPoint;
                cachedPoint.setFloorIndex( getFloorIndex() );
                isInvalidLocation = false;
            }
        }
        return isInvalidLocation;
    }

    private ArrayList<String> getAliasList()
    {
        String[] aliases = getAliases();
        if ( aliases == null )
            return new ArrayList<>( 0 );
        ArrayList<String> mappedAliases = new ArrayList<>( aliases.length );
        Collections.addAll( mappedAliases, aliases );
        return mappedAliases;
    }

    /**
     * A null DTO, a null type or an unlisted type string maps to POI, the same mapping getBaseType
     * uses for the public enum.
     */
    private MIBaseType getMiBaseType()
    {
        MIBaseType baseType;

        if ( properties == null )
            return MIBaseType.POI;

        if ( properties.locationType == null )
            return MIBaseType.POI;

        switch ( properties.locationType )
        {
        case ("asset"):
            baseType = MIBaseType.ASSET;
            break;
        case ("floor"):
            baseType = MIBaseType.FLOOR;
            break;
        case ("area"):
            baseType = MIBaseType.AREA;
            break;
        case ("room"):
            baseType = MIBaseType.ROOM;
            break;
        case ("building"):
            baseType = MIBaseType.BUILDING;
            break;
        case ("venue"):
            baseType = MIBaseType.VENUE;
            break;
        case ("poi"):
        default:
            baseType = MIBaseType.POI;
            break;
        }

        return baseType;
    }

    /**
     * Pairs the display point from getPoint with the geometry's bounds. For polygons with an
     * explicit anchor, the center is therefore the anchor rather than the shape's own position.
     */
    private MIGeometry getMiGeometry()
    {
        MPPoint point = getPoint();
        MIGeometry miGeometry;
        switch ( geometry == null ? -1 : geometry.getIType() )
        {
        case 0: // point
            MPPoint p = (MPPoint) geometry;
            miGeometry = new MIGeometry( point.getCoordinate(), p.getBounds() );
            break;
        case 4: // polygon
            MPPolygonGeometry polyG = (MPPolygonGeometry) geometry;
            miGeometry = new MIGeometry( point.getCoordinate(), polyG.getBounds() );
            break;
        case 5: // multipolygon
            MPMultiPolygonGeometry mpPolyG = (MPMultiPolygonGeometry) geometry;
            miGeometry = new MIGeometry( point.getCoordinate(), mpPolyG.getBounds() );
            break;
        default:
            // Missing or unknown geometry types map to an all-zero geometry.
            miGeometry = zeroGeometry();
            break;
        }
        return miGeometry;
    }

    /**
     * Recomputes only when the millisecond clock has moved. Integer division truncates, so 12345
     * ms gives 12 s.
     */
    private static long currentSeconds()
    {
        final long currentTime = System.currentTimeMillis();

        if ( cachedMillis != currentTime )
        {
            cachedMillis = currentTime;
            cachedSeconds = currentTime / 1000 ;
        }

        return cachedSeconds;
    }

    private boolean isSearchable()
    {
        return properties != null && properties.isSearchable();
    }

    /**
     * Chooses a strategy by geometry.iType. Points use the geometry object, while polygons and
     * multipolygons prefer the anchor property. With a null geometry nothing is recomputed and
     * cachedPoint keeps its previous value.
     */
    private void updateCachedGeometry()
    {
        boolean isInvalidLocation = false;
        if ( geometry != null )
        {
            switch ( geometry.iType )
            {
            case 0: // point
                isInvalidLocation = cachePointGeometry();
                break;
            case 4: // polygon
                isInvalidLocation = cachePolygonPoint();

                // In developer mode an invalid polygon or multipolygon, or an unknown type, throws
                // IllegalArgumentException instead of silently dropping the point.
                if ( isInvalidLocation && MPDebugLog.isDeveloperMode() )
                {
                    final String msg = MPDebugLog.sGeneralTag + "updateCachedGeometry() ERROR - MPLocation w/id " + getLocationId();
                    throw new IllegalArgumentException( msg );
                }

                break;
            case 5: // multipolygon
                isInvalidLocation = cacheAnchorPoint();

                if ( isInvalidLocation && MPDebugLog.isDeveloperMode() )
                {
                    final String msg = MPDebugLog.sGeneralTag + "updateCachedGeometry() ERROR - MPLocation w/id " + getLocationId();
                    throw new IllegalArgumentException( msg );
                }
                break;
            default:
                isInvalidLocation = true;

                if ( MPDebugLog.isDeveloperMode() )
                {
                    final String msg = MPDebugLog.sGeneralTag + "updateCachedGeometry() ERROR: Unknown geometry type " + geometry.iType;
                    throw new IllegalArgumentException( msg );
                }
            }
        }

        // Clearing here makes getPoint return its (0, 0) fallback point.
        if ( isInvalidLocation )
            cachedPoint = null;
    }

    @SuppressWarnings( "EqualsReplaceableByObjectsCall" )
    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;

        MPLocation that = (MPLocation) o;

        return Objects.equals( locationId, that.locationId );
    }

    /**
     * getMarkerBitmap also goes through this method, so the display-rule layers added here
     * accumulate across calls to either method.
     */
    public IconResult createIconResult()
    {
        // Adds a layer built from the display rule's icon path, then draws the combined icon. If
        // IconCache already has the icon's id, the drawn bitmap is returned with that id
        // instead of being stored again.
        icon.add( new IconHolder( getDisplayRuleText() ) );

        Bitmap draw = this.icon.draw();

        String id = this.icon.getId();

        if ( IconCache.getInstance().hasIcon( id ) )
        {
            return new IconResult( draw, id );
        }

        return IconCache.getInstance().storeBitmap( draw );

    }

    public int getSortOrder()
    {
        return sortOrder;
    }

    /**
     * Returns the first detail whose type matches, or null when there are no details or none
     * match.
     */
    @Nullable
    public MPAdditionalDetail getAdditionalDetail( @NonNull final MPDetailType detailType )
    {
        MPAdditionalDetail detail = null;

        if ( properties != null && properties.additionalDetails != null )
        {
            for ( MPAdditionalDetail d : properties.additionalDetails )
            {
                if ( d.getDetailType() == detailType )
                {
                    detail = d;
                    break;
                }
            }
        }

        return detail;
    }

    /**
     * Returns a read-only view over the DTO's list, so later changes to the DTO show through it.
     * Null means no details are set.
     */
    @Nullable
    public List<MPAdditionalDetail> getAdditionalDetails()
    {
        List<MPAdditionalDetail> additionalDetails = null;

        if ( properties != null && properties.additionalDetails != null )
        {
            additionalDetails = Collections.unmodifiableList( properties.additionalDetails );
        }

        return additionalDetails;
    }

    @Nullable
    public String[] getAliases()
    {
        return properties != null ? properties.aliases : null;
    }

    @NonNull
    public MPLocationBaseType getBaseType()
    {
        if ( properties != null && properties.locationType != null )
        {
            switch ( properties.locationType )
            {
            case ("asset"):
                return MPLocationBaseType.ASSET;
            case ("floor"):
                return MPLocationBaseType.FLOOR;
            case ("area"):
                return MPLocationBaseType.AREA;
            case ("room"):
                return MPLocationBaseType.ROOM;
            case ("building"):
                return MPLocationBaseType.BUILDING;
            case ("venue"):
                return MPLocationBaseType.VENUE;
            case ("poi"):
            default:
                return MPLocationBaseType.POI;
            }
        }
        return MPLocationBaseType.POI;
    }

    /**
     * Polygon and multipolygon locations report their shape bounds. Any other location gets a tiny
     * box around getPosition.
     */
    @Override
    public MPLatLngBounds getBounds()
    {
        if ( geometry instanceof MPPolygonGeometry )
        {
            return ( (MPPolygonGeometry) geometry ).getLatLngBounds();
        }
        else if ( geometry instanceof MPMultiPolygonGeometry )
        {
            return ( (MPMultiPolygonGeometry) geometry ).getLatLngBounds();
        }
        // Offsets of 0.0000001 on each axis: position (10, 20) gives corners (9.9999999,
        // 19.9999999) and (10.0000001, 20.0000001).
        return new MPLatLngBounds( new MPLatLng( getPosition().getLat() - 0.0000001, getPosition().getLng() - 0.0000001 ),
                new MPLatLng( getPosition().getLat() + 0.0000001, getPosition().getLng() + 0.0000001 ) );
    }

    @Nullable
    public String getBuildingName()
    {
        return properties != null ? properties.buildingId : null;
    }

    /**
     * Returns the category names, which are the map keys, in HashMap iteration order. An empty or
     * missing map gives null, not an empty array.
     */
    @Nullable
    public String[] getCategories()
    {
        if ( properties == null )
            return null;

        if ( properties.categories == null || properties.categories.isEmpty() )
            return null;

        return properties.categories.keySet().toArray( new String[ 0 ] );
    }

    @Nullable
    public String getDescription()
    {
        return properties != null ? properties.description : null;
    }

    @Nullable
    public String getExternalId()
    {
        return properties != null ? properties.externalId : null;
    }

    public int getFloorIndex()
    {
        return floorIndex;
    }

    @Nullable
    public String getFloorName()
    {
        return properties != null ? properties.floorName : null;
    }

    @Nullable
    public MPGeometry getGeometry()
    {
        return geometry;
    }

    @Nullable
    public String getImageURL()
    {
        return properties != null ? properties.imageUrl : null;
    }

    @Nullable
    public LiveUpdate getLiveUpdate( @NonNull final String domainType )
    {
        // A key that is missing and a key mapped to null both give null.
        return !r.containsKey( domainType ) ? null : r.get( domainType );
    }

    /**
     * Returns the live map itself, so callers' changes alter this location's live updates.
     */
    @NonNull
    public HashMap<String, LiveUpdate> getLiveUpdates()
    {
        return r;
    }

    @Nullable
    public Object getLiveValueForKey( @NonNull final String domainType, @NonNull final String key )
    {
        LiveUpdate liveUpdate = getLiveUpdate( domainType );
        if ( liveUpdate != null )
        {
            return liveUpdate.getLiveValueForKey( key );
        }
        return null;
    }

    @NonNull
    public String getLocationId()
    {
        return locationId;
    }

    @Nullable
    public MPLocationSettings getLocationSettings()
    {
        return properties.locationSettings;
    }

    @Nullable
    public Bitmap getMarkerBitmap()
    {
        return createIconResult().getIcon();
    }

    @NonNull
    public String getName()
    {
        return properties != null ? properties.getName() : "";
    }

    /**
     * Recomputes the cached point, then returns a copy so callers cannot alter it. With no valid
     * point the fallback is (0, 0) on floorIndex, or on floor 0 when no floor is set.
     */
    @NonNull
    public MPPoint getPoint()
    {
        updateCachedGeometry();
        return cachedPoint == null
                ? new MPPoint( 0, 0, getFloorIndex() == Integer.MAX_VALUE ? 0 : getFloorIndex() )
                : new MPPoint( cachedPoint );
    }

    /**
     * An explicit anchor wins and is paired with the current floorIndex, which a position live
     * update may have changed. Otherwise the computed display point is used.
     */
    @NonNull
    @Override
    public MPPoint getPosition()
    {
        if ( properties != null && properties.anchor != null )
            return new MPPoint( properties.anchor.getLat(), properties.anchor.getLng(), getFloorIndex() );

        return getPoint();
    }

    /**
     * Known keys return the raw DTO field, and "roomId" returns externalId. A known key shadows a
     * data field of the same name. Matching is exact and case-sensitive.
     */
    @Nullable
    public Object getProperty( @NonNull final String key )
    {
        if ( properties == null )
            return null;

        switch ( key )
        {
        case ("type"):
            return properties.type;
        case ("aliases"):
            return properties.aliases;
        case ("categories"):
            return properties.categories;
        case ("description"):
            return properties.description;
        case ("externalId"):
            return properties.externalId;
        case ("roomId"):
            return properties.externalId;
        case ("anchor"):
            return properties.anchor;
        case ("locationType"):
            return properties.locationType;
        case ("floor"):
            return properties.floorId;
        case ("floorName"):
            return properties.floorName;
        case ("building"):
            return properties.buildingId;
        case ("venue"):
            return properties.venueId;
        case ("status"):
            return properties.status;
        case ("activeFrom"):
            return properties.activeFrom;
        case ("activeTo"):
            return properties.activeTo;
        case ("imageURL"):
            return properties.imageUrl;
        case ("contact"):
            return properties.contact;
        case ("name"):
            return properties.name;
        case ("locationSettings"):
            return properties.locationSettings;
        case ("displayRule"):
            return properties.displayRule;
        case ("fields"):
            return properties.fields;
        case ("bookable"):
            return properties.bookable;
        default:
            break;
        }

        // Any other key is looked up among the data fields, so a field "capacity" makes
        // getProperty("capacity") return that field's value. Keys found nowhere log a warning and
        // return null.
        if ( properties.fields != null && properties.fields.containsKey( key ) )
        {
            MPDataField field = properties.fields.get( key );

            Objects.requireNonNull( field );

            return field.getValue();
        }

        MPDebugLog.LogW( logTag, "getProperty( " + key + " ) -> Unknown property key" );

        return null;
    }

    @Nullable
    /**
     * True when the location carries no display rule of its own, so the rule of its type applies.
     */
    public boolean getUseTypeDisplayRule()
    {
        return properties == null || properties.displayRule == null;
    }

    public String getType()
    {
        return properties != null ? properties.type : null;
    }

    @Nullable
    public String getVenue()
    {
        return properties != null ? properties.venueId : null;
    }

    public int getDrawOrder()
    {
        return this.drawOrder;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( locationId );
    }

    /**
     * A null state is repaired to NONE on first read, so callers never receive null.
     */
    public SelectionState getSelectionState()
    {
        if ( selectionState == null )
            selectionState = SelectionState.NONE;
        return selectionState;
    }

    /**
     * Resets icon to the cached default layer and replaces the live update map, discarding
     * anything the deserializer injected into it. It then normalizes properties, deriving
     * floorIndex and display rule name.
     */
    public void initialize()
    {
        Bitmap defaultIconBitmap = IconCache.getInstance().getDefaultIcon();

        this.icon = new MPIcon( new IconHolder( defaultIconBitmap, MPAlign.CENTER ) );

        r = new HashMap<>();

        normalizeProperties();
    }

    public boolean isBookable()
    {
        return properties != null &&
                properties.bookable != null &&
                properties.bookable;
    }

    public boolean isInfoWindowShown()
    {
        return infoWindowShown;
    }

    @Override
    public boolean isPoint()
    {
        return geometry instanceof MPPoint;
    }

    public final LocationDto getPropertiesData()
    {
        return this.properties;
    }

    public String[] getRestrictions()
    {
        return f;
    }

    public boolean isActive()
    {
        if ( properties != null )
        {
            if ( !properties.isVisible() )
                return false;
        }

        return isActiveAt( this );
    }

    /**
     * Keeps one update per domain type. A new update is ignored only when the stored one has a
     * strictly later timestamp, so equal timestamps replace it. Updates with no domain type are
     * dropped.
     */
    public void setLiveUpdate( @Nullable LiveUpdate liveUpdate )
    {
        // checking the domain type of this update
        if ( liveUpdate == null || liveUpdate.getDomainType() == null )
            return;
        String domainType = liveUpdate.getDomainType();
        LiveUpdate existingUpdate = r.get( domainType );
        if ( existingUpdate != null )
        {
            // making sure this update is newer
            if ( existingUpdate.getLastModifiedTimestamp() > liveUpdate.getLastModifiedTimestamp() )
            {
                return;
            }
        }

        r.put( domainType, liveUpdate );

        // If the domain type is position we should update this location anchor point
        if ( domainType.equals( "position" ) )
        {
            // A position update moves floorIndex and the anchor. getPosition reflects it at once,
            // while getPoint uses the new anchor only for polygon and multipolygon geometries,
            // because points use their own geometry.
            MPPoint anchor = liveUpdate.getPositionProperty().getPoint();
            if ( getFloorIndex() != liveUpdate.getPositionProperty().getFloorIndex() )
            {
                floorIndex = liveUpdate.getPositionProperty().getFloorIndex();
            }

            if ( properties != null )
                properties.anchor = anchor;
        }
    }

    public void setLocationSettings( @Nullable MPLocationSettings locationSettings )
    {
        this.properties.locationSettings = locationSettings;
    }

    /**
     * Only replaces the anchor. Geometry and floorIndex are left as they were, so getPosition
     * changes while getPoint for a point geometry does not.
     */
    public void setPosition( @NonNull final MPPoint position )
    {
        if ( properties == null )
        {
            properties = new LocationDto();
        }
        properties.anchor = position;
    }

    public void showInfoWindow( boolean showInfoWindow )
    {
        infoWindowShown = showInfoWindow;
    }

    public boolean hasBuilding()
    {
        return properties != null && !TextUtils.isEmpty( properties.buildingId );
    }

    @NonNull
    @Override
    public String toString()
    {
        if ( MPDebugLog.isDeveloperMode() )
        {
            if ( properties == null || geometry == null )
            {
                return super.toString();
            }
            return locationId + ", " + properties.name + ", " + geometry + ", " + properties.floorId;
        }

        return super.toString();
    }

    /**
     * Precedence: an explicit selectable setting on the location, then the POI type's answer, and
     * otherwise true after an info log.
     */
    public Boolean isSelectable()
    {
        if ( properties.locationSettings != null && properties.locationSettings.getSelectable() != null )
        {
            return properties.locationSettings.getSelectable();
        }

        if ( this.poiType != null && this.poiType.get() != null )
        {
            return poiType.get().isSelectable();
        }

        MPDebugLog.LogI( logTag, "MPLocation with id: " + locationId + " cannot find type display rule of type: " + getType() );

        return true;
    }

    /**
     * Hidden locations and floor, venue and building types are not selectable. Other types defer
     * to isSelectable.
     */
    public boolean isSelectableLocation()
    {
        if ( hidden )
            return false;

        String locationType = properties != null ? properties.locationType : null;

        if ( locationType != null )
        {
            switch ( MPLocationBaseType.fromString( locationType ) )
            {
            case FLOOR:
            case VENUE:
            case BUILDING:
                return false;
            default:
                return isSelectable();
            }
        }

        // A missing DTO or a null location type also counts as not selectable.
        return false;
    }

    public void clearIconLayer()
    {
        if ( iconHolder != null )
        {
            icon.remove( iconHolder );
            iconHolder = null;
        }
    }

    /**
     * Requires a non-null DTO. Re-derives floorIndex and display rule name, then turns empty
     * collections and strings into null so later null checks treat empty and missing alike.
     */
    public void normalizeProperties()
    {
        applyProperties( this.properties );

        if ( properties.aliases != null && properties.aliases.length == 0 )
            properties.aliases = null;

        if ( properties.categories != null && properties.categories.isEmpty() )
            properties.categories = null;

        if ( properties.description != null && properties.description.isEmpty() )
            properties.description = null;

        if ( properties.imageUrl != null && properties.imageUrl.isEmpty() )
            properties.imageUrl = null;

        if ( properties.contact != null && properties.contact.isEmpty() )
            properties.contact = null;

        if ( properties.fields != null && properties.fields.isEmpty() )
            properties.fields = null;
    }

    /**
     * Builds the location through the plain constructor, then sets restrictions and live updates
     * on their fields by reflection, swallowing failures so a bad entry leaves the field's
     * default. A missing id gives a null locationId, missing properties give an empty DTO, and
     * non-object JSON returns null.
     */
    public static class MPLocationDeserializer implements JsonDeserializer<MPLocation>
    {
        @Override
        public MPLocation deserialize( JsonElement json, Type typeOfT, JsonDeserializationContext context )
        {
            if ( json != null && json.isJsonObject() )
            {
                JsonObject obj = json.getAsJsonObject();

                String locationId = obj.has( "id" ) ? obj.get( "id" ).getAsString() : null;

                MPGeometry geometry = obj.has( "geometry" ) ? context.deserialize( obj.get( "geometry" ), MPGeometry.class ) : null;

                LocationDto locationDto = obj.has( "properties" ) ? context.deserialize( obj.get( "properties" ), LocationDto.class ) : new LocationDto();

                String[] restrictions = obj.has( "restrictions" ) ? context.deserialize( obj.get( "restrictions" ), String[].class ) : null;

                MPLocation location = new MPLocation( locationId, geometry, locationDto );

                if ( restrictions != null )
                {
                    try
                    {
                        // The lookup goes by field name. If the field were renamed, the exception
                        // would be swallowed and restrictions would stay null.
                        Field f = MPLocation.class.getDeclaredField( "f" );
                        f.setAccessible( true );
                        f.set( location, restrictions );
                    }
                    catch ( Exception e )
                    {
                        // Prevent any error here from crashing the app
                    }
                }

                if ( obj.has( "liveUpdates" ) )
                {
                    try
                    {
                        // On any failure the empty map from field initialization stays in place.
                        Field f = MPLocation.class.getDeclaredField( "r" );
                        f.setAccessible( true );
                        f.set( location, context.deserialize( obj.get( "liveUpdates" ), new TypeToken<HashMap<String, LiveUpdate>>() {}.getType() ) );
                    }
                    catch ( Exception e )
                    {
                        // Prevent any error here from crashing the app
                    }
                }
                // Needed because the constructor used above skips applyProperties. Without this,
                // floorIndex would stay Integer.MAX_VALUE.
                location.normalizeProperties();
                return location;
            }
            return null;
        }
    }
}
