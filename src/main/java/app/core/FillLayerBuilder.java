/*
 * Fluent builder for a fill map layer. The constructor fixes the layer and source ids and hands
 * the source id to LayerBase. Each setter wraps its argument in a PropertyValue under a dashed
 * style-property key, passes it to setProperty and returns the same builder, so calls can be
 * chained. getLayerId and getType override LayerBase to report the id and the constant "fill".
 * Apart from the two ids, no configuration is held in fields of this class; it all goes through
 * setProperty.
 */
package app.core;

public final class FillLayerBuilder extends LayerBase {
    /**
     * The companion has no fields or methods of its own; this is its one shared instance.
     */
    public static final FillLayerCompanion companion = new FillLayerCompanion(null);
    public final String layerId;
    public final String sourceId;

    public FillLayerBuilder setFillBridgeGuardRailColor(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillBridgeGuardRailColor");
        setProperty(new PropertyValue("fill-bridge-guard-rail-color", expression));
        return this;
    }

    /**
     * Each "-use-theme" setter writes a key separate from its plain counterpart, so setting both
     * the colour and its theme variant passes two distinct PropertyValues to setProperty.
     */
    public FillLayerBuilder setFillBridgeGuardRailColorUseTheme(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillBridgeGuardRailColorUseTheme");
        setProperty(new PropertyValue("fill-bridge-guard-rail-color-use-theme", expression));
        return this;
    }

    /**
     * Example: new FillLayerBuilder("water", "src").setFillColor(c).setFillOpacity(o) returns the
     * same builder from both calls and hands setProperty two PropertyValues, keyed "fill-color"
     * and "fill-opacity".
     */
    public FillLayerBuilder setFillColor(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillColor");
        setProperty(new PropertyValue("fill-color", expression));
        return this;
    }

    public FillLayerBuilder setFillColorUseTheme(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillColorUseTheme");
        setProperty(new PropertyValue("fill-color-use-theme", expression));
        return this;
    }

    public FillLayerBuilder setFillConstructBridgeGuardRail(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillConstructBridgeGuardRail");
        setProperty(new PropertyValue("fill-construct-bridge-guard-rail", expression));
        return this;
    }

    public FillLayerBuilder setFillOpacity(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillOpacity");
        setProperty(new PropertyValue("fill-opacity", expression));
        return this;
    }

    public FillLayerBuilder setFillOutlineColor(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillOutlineColor");
        setProperty(new PropertyValue("fill-outline-color", expression));
        return this;
    }

    public FillLayerBuilder setFillOutlineColorUseTheme(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillOutlineColorUseTheme");
        setProperty(new PropertyValue("fill-outline-color-use-theme", expression));
        return this;
    }

    public FillLayerBuilder setFillPattern(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillPattern");
        setProperty(new PropertyValue("fill-pattern", expression));
        return this;
    }

    public FillLayerBuilder setFillSortKey(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillSortKey");
        setProperty(new PropertyValue("fill-sort-key", expression));
        return this;
    }

    public FillLayerBuilder setFillTunnelStructureColor(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillTunnelStructureColor");
        setProperty(new PropertyValue("fill-tunnel-structure-color", expression));
        return this;
    }

    public FillLayerBuilder setFillTunnelStructureColorUseTheme(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillTunnelStructureColorUseTheme");
        setProperty(new PropertyValue("fill-tunnel-structure-color-use-theme", expression));
        return this;
    }

    public FillLayerBuilder setFillZOffset(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "fillZOffset");
        setProperty(new PropertyValue("fill-z-offset", expression));
        return this;
    }

    /**
     * The filter goes through the same setProperty path as the paint keys, under the plain key
     * "filter".
     */
    public FillLayerBuilder setFilter(Expression expression) {
        Intrinsics.checkNotNullParameter(expression, "filter");
        setProperty(new PropertyValue("filter", expression));
        return this;
    }

    /**
     * This is the only setter that takes a String rather than an Expression; it is wrapped under
     * the key "slot" the same way.
     */
    public FillLayerBuilder setSlot(String str) {
        Intrinsics.checkNotNullParameter(str, "slot");
        setProperty(new PropertyValue("slot", str));
        return this;
    }

    @Override
    public String getLayerId() {
        return this.layerId;
    }

    @Override
    public String getType() {
        // The type string is a constant, so unlike the two ids it cannot differ between instances.
        return "fill";
    }

    public FillLayerBuilder(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "layerId");
        Intrinsics.checkNotNullParameter(str2, "sourceId");
        this.layerId = str;
        this.sourceId = str2;
        // setSourceId runs after both fields are assigned and gets the same value stored in
        // sourceId, so the field and LayerBase agree.
        setSourceId(str2);
    }

    public static final class FillLayerCompanion {
        public FillLayerCompanion(ConstructorMarker marker) {
            this();
        }

        public FillLayerCompanion() {
        }
    }
}
