/*
 * Describes a search request: a builder collects the text, the property names to search, an
 * optional nearby point and a floor, and the constructor turns them into an MIQuery. The
 * constructor fills defaults: empty text, the "name" and "externalId" properties, and coordinate
 * (0,0). The raw builder values are kept in fields for getQueryTypes. "roomId" is always rewritten
 * to "externalId" on the way in.
 */
package com.quadarix.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadarix.core.models.MPLatLng;
import com.zendabex.micommon.MICoordinate;
import com.zendabex.micommon.MIOrdering;
import com.zendabex.micommon.MIQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * A search query, created with {@link Builder}.
 * When no query properties are given, "name" and "externalId" are searched.
 */
@SuppressWarnings({" ", "WeakerAccess"})
public class MPQuery {

    MIQuery miQuery;

    String query;
    MPPoint near;
    List queryProperties;
    // The float default 0 applies unless setNear(MPPoint) assigned a floor.
    float floor;

    public static class Builder {
        String query;
        List queryProperties;
        MPPoint near;
        float floor;

        public @NonNull MPQuery.Builder setQueryProperties(@Nullable List<String> queryProperties)
        {
            if(queryProperties == null) {
                this.queryProperties = null;
            } else {
                this.queryProperties = new ArrayList<>(queryProperties);
                // The list is copied first, so the caller's list is not changed by the roomId
                // rewrite.
                Collections.replaceAll(this.queryProperties, "roomId", "externalId");
            }

            return this;
        }

        public @NonNull MPQuery.Builder setNear( @Nullable MPPoint gp )
        {
            if( null != gp ) {
                near = gp;
                // A point without a floor yields Integer.MAX_VALUE as a float. The other setNear
                // overloads and a null argument leave floor unchanged.
                floor = gp.getFloorIndex();
            } else {
                near = null;
            }

            return this;
        }

        public @NonNull MPQuery.Builder setNear( @Nullable MPLatLng ll )
        {
            near = ( null != ll )? new MPPoint(ll) : null;

            return this;
        }

        public @NonNull MPQuery.Builder setNear( double lat, double lng )
        {
            near = new MPPoint( lat, lng );
            return this;
        }

        public @NonNull MPQuery.Builder setQuery( @Nullable String query )
        {
            if( null != query ) {
                query = query.trim();
                query = query.toLowerCase( Locale.ROOT );
                // Commas become spaces first, so comma-separated terms end up as space-separated
                // words once the whitespace pass collapses each WHITESPACE_PATTERN match to one
                // space.
                query = MPConstants.COMMA_PATTERN.matcher( query ).replaceAll( Matcher.quoteReplacement( " " ) );
                Matcher m = MPConstants.WHITESPACE_PATTERN.matcher( query );
                query = m.replaceAll( " " );

                this.query = query.trim();
            } else {
                this.query = null;
            }

            return this;
        }

        public @NonNull Builder addQueryProperty( @Nullable  String prop )
        {
            if( prop != null ) {
                if( prop.equals("roomId") ) {
                    prop = "externalId";
                }

                if( this.queryProperties == null ) {
                    this.queryProperties = new ArrayList<String>( 4 );
                }
                // Duplicates are not filtered; the same property added twice appears twice.
                this.queryProperties.add( prop );
            }

            return this;
        }

        public @NonNull MPQuery build()
        {
            return new MPQuery( this );
        }
    }

    public MPQuery( Builder builder )
    {
        // Null or empty text becomes "" for MIQuery, while the query field keeps the builder's
        // value, which may be null.
        String q = !TextUtils.isEmpty( builder.query )? builder.query : "";
        ArrayList<String> props = ( builder.queryProperties != null )? new ArrayList<String>( builder.queryProperties )
                : new ArrayList<>( Arrays.asList( "name", "externalId" ) );
        // With no nearby point, (0,0) is passed, so MIQuery always gets a coordinate.
        MICoordinate c = ( builder.near != null )? builder.near.getCoordinate() : new MICoordinate( 0, 0 );
        float f = builder.floor;

        ArrayList<MIOrdering> orderings = new ArrayList<>( 0 );
        this.query = builder.query;
        this.near = builder.near;
        // Keeps the builder's list object itself, which can be null, while MIQuery receives its
        // own copy or the defaults.
        this.queryProperties = builder.queryProperties;
        this.floor = f;

        miQuery = new MIQuery( props, q, c, f, orderings );
    }

    public MIQuery getMIQuery()
    {
        return miQuery;
    }

    // Example: text "cafe" plus a nearby point gives "query,near"; the trailing comma is removed,
    // and nothing set gives "".
    public String getQueryTypes()
    {
        StringBuilder s = new StringBuilder();
        if( null != query && query.length() != 0 ) {
            s.append( "query" );
            s.append( "," );
        }
        if( null != near ) {
            s.append( "near" );
            s.append( "," );
        }

        if( s.length() != 0 ) {
            s.deleteCharAt( s.length() - 1 );
        }

        return s.toString();
    }

    public void setQuery( @NonNull String _query )
    {
        // Changes only the field that getQueryTypes reads; the MIQuery already built keeps its
        // original text.
        query = _query;
    }
}
