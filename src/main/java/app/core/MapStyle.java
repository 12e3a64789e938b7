/*
 * Holds a map style description assembled through a nested Builder. The builder starts from a
 * required style string and four empty lists for sources, layers, images and custom layers, which
 * callers fill in place before build. The other parts are plain fields that may stay null. build
 * records a telemetry count and passes the builder to the constructor, which reads each value into
 * final fields, and the resulting object answers the MapStyleSpec getters from those fields.
 */
package app.core;

import com.mapbox.maps.ColorTheme;
import com.mapbox.maps.TransitionOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapStyle implements MapStyleSpec {
    public final String style;
    public final List sources;
    public final List layers;
    public final List images;
    public final List customLayers;
    public final TerrainSource camera;
    public final Projection projection;
    public final MapboxStyleAtmosphere lights;
    public final TransitionOptions transition;
    public final Terrain terrain;
    public final MapStyleLoader fog;
    public final ColorTheme colorTheme;

    /**
     * The four lists are stored as returned by ListUtils3.toList from the builder's lists; the
     * remaining parts are assigned directly and stay null if the builder never set them.
     */
    public MapStyle(Builder builder) {
        this.style = builder.getStyle();
        this.sources = ListUtils3.toList(builder.getSources());
        this.images = ListUtils3.toList(builder.getImages());
        this.customLayers = ListUtils3.toList(builder.getCustomLayers());
        this.layers = ListUtils3.toList(builder.getLayers());
        builder.getSkyLayer();
        builder.getFogLayer();
        this.camera = builder.getCamera();
        this.projection = builder.getProjection();
        this.lights = builder.getLights();
        this.transition = builder.getTransition();
        this.terrain = builder.getTerrain();
        this.fog = builder.getFog();
        this.colorTheme = builder.getColorTheme();
    }

    /**
     * The extra marker parameter only selects this overload; build passes null, and the call
     * forwards to the one-argument constructor.
     */
    public MapStyle(Builder builder, DefaultConstructorMarker marker) {
        this(builder);
    }

    /**
     * Accumulates style parts before build; the list getters return the live ArrayLists, so adding
     * to them changes what build will capture.
     */
    public final static class Builder {
        public final String style;
        public final List sources;
        public final List layers;
        public final List images;
        public final List customLayers;
        public TerrainSource camera;
        public Projection projection;
        public MapboxStyleAtmosphere lights;
        public TransitionOptions transition;
        public SnowEffectController fog;
        public FogSpec2 terrain;
        public ColorTheme colorTheme;

        /**
         * Rejects a null style through the Kotlin parameter check before any field is set.
         */
        public Builder(String style) {
            Intrinsics.checkNotNullParameter(style, "style");
            this.style = style;
            this.layers = new ArrayList();
            this.sources = new ArrayList();
            this.images = new ArrayList();
            this.customLayers = new ArrayList();
        }

        public final List getSources() {
            return this.sources;
        }

        public final List getLayers() {
            return this.layers;
        }

        public final List getImages() {
            return this.images;
        }

        public final List getCustomLayers() {
            return this.customLayers;
        }

        public final TerrainSource getCamera() {
            return this.camera;
        }

        public final Projection getProjection() {
            return this.projection;
        }

        public final MapboxStyleAtmosphere getLights() {
            return this.lights;
        }

        public final TransitionOptions getTransition() {
            return this.transition;
        }

        /**
         * The only setter in the builder; transition must be non-null, whereas the other optional
         * parts are public fields assigned directly.
         */
        public final void setTransition(TransitionOptions transition) {
            Intrinsics.checkNotNullParameter(transition, "<this>");
            this.transition = transition;
        }

        public final FogSpec2 getTerrain() {
            return this.terrain;
        }

        public final SnowEffectController getFog() {
            return this.fog;
        }

        public final ColorTheme getColorTheme() {
            return this.colorTheme;
        }

        /**
         * The sky layer and fog layer getters both return null unconditionally, in the builder and
         * in MapStyle alike.
         */
        public final CameraOptions2 getSkyLayer() {
            return null;
        }

        public final CameraOptions2 getFogLayer() {
            return null;
        }

        public final String getStyle() {
            return this.style;
        }

        /**
         * Every call increments the style DSL telemetry counter and yields a new MapStyle, so one
         * builder can produce several styles, each reading its lists at build time.
         */
        public final MapStyleSpec build() {
            StyleDslTelemetry.instance.getStyleDslEvent().increment();
            return new MapStyle(this, null);
        }
    }

    @Override
    public List getLayers() {
        return this.layers;
    }

    @Override
    public List getSources() {
        return this.sources;
    }

    @Override
    public String getStyle() {
        return this.style;
    }

    @Override
    public CameraOptions2 getSkyLayer() {
        return null;
    }

    @Override
    public MapStyleLoader getFog() {
        return this.fog;
    }

    @Override
    public Terrain getTerrain() {
        return this.terrain;
    }

    @Override
    public TransitionOptions getTransition() {
        return this.transition;
    }

    @Override
    public CameraOptions2 getFogLayer() {
        return null;
    }

    @Override
    public List getCustomLayers() {
        return this.customLayers;
    }

    @Override
    public List getImages() {
        return this.images;
    }

    @Override
    public ColorTheme getColorTheme() {
        return this.colorTheme;
    }

    @Override
    public MapboxStyleAtmosphere getLights() {
        return this.lights;
    }

    @Override
    public Projection getProjection() {
        return this.projection;
    }

    @Override
    public TerrainSource getCamera() {
        return this.camera;
    }
}
