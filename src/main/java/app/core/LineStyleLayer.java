/*
 * Builds a line layer description for fA1 through chained setters. Each setter wraps a property
 * key and its value in an L03, hands it to x and returns this, so calls can be chained in any
 * order. The constructor registers the source through w, while r and t report the layer id and the
 * fixed type "line".
 */
package app.core;

import app.core.KT;
import app.core.L03;
import app.core.Tm0;
import app.core.YF1;
import app.core.aG1;
import app.core.fA1;
import app.core.fv4;
import app.core.pp1;
import app.core.rR0;

/**
 * DSL for a line style layer.
 */
public final class LineStyleLayer extends fA1 {

    public static final Companion Companion = new Companion(null);
    public final String layerId;
    public final String sourceId;

    /**
     * Create a Line type layer
     *
     * @param layerId  the layer id
     * @param sourceId The source id for the layer
     */
    public LineStyleLayer(String layerId, String sourceId) {
        // Both ids are null-checked before anything is stored, so a failing check leaves the
        // fields unset and w uncalled.
        pp1.l(layerId, "layerId");
        pp1.l(sourceId, "sourceId");
        this.layerId = layerId;
        this.sourceId = sourceId;
        // Runs after both fields are assigned, so anything reached through w already sees layerId
        // and sourceId.
        w(sourceId);
    }

    @Override
    public String r() {
        return layerId;
    }

    @Override
    public String t() {
        return "line";
    }

    public LineStyleLayer setLineBlur(rR0 lineBlur) {
        pp1.l(lineBlur, "lineBlur");
        x(new L03("line-blur", lineBlur));
        return this;
    }

    public LineStyleLayer setLineBorderColor(rR0 lineBorderColor) {
        pp1.l(lineBorderColor, "lineBorderColor");
        x(new L03("line-border-color", lineBorderColor));
        return this;
    }

    public LineStyleLayer setLineBorderColorUseTheme(rR0 lineBorderColorUseTheme) {
        pp1.l(lineBorderColorUseTheme, "lineBorderColorUseTheme");
        x(new L03("line-border-color-use-theme", lineBorderColorUseTheme));
        return this;
    }

    public LineStyleLayer setLineBorderWidth(rR0 lineBorderWidth) {
        pp1.l(lineBorderWidth, "lineBorderWidth");
        x(new L03("line-border-width", lineBorderWidth));
        return this;
    }

    public LineStyleLayer setLineCap(YF1 lineCap) {
        pp1.l(lineCap, "lineCap");
        x(new L03("line-cap", lineCap));
        return this;
    }

    public LineStyleLayer setLineColor(int color) {
        // Converts the packed int color through KT.a.b before storing, while
        // setLineColorExpression stores its rR0 as given under the same "line-color" key.
        x(new L03("line-color", KT.a.b(color)));
        return this;
    }

    public LineStyleLayer setLineColorExpression(rR0 lineColor) {
        pp1.l(lineColor, "lineColor");
        x(new L03("line-color", lineColor));
        return this;
    }

    public LineStyleLayer setLineColorUseTheme(rR0 lineColorUseTheme) {
        pp1.l(lineColorUseTheme, "lineColorUseTheme");
        x(new L03("line-color-use-theme", lineColorUseTheme));
        return this;
    }

    public LineStyleLayer setLineGapWidth(rR0 lineGapWidth) {
        pp1.l(lineGapWidth, "lineGapWidth");
        x(new L03("line-gap-width", lineGapWidth));
        return this;
    }

    /**
     * Shares the "line-join" key with setLineJoin, which takes an aG1 value instead of an
     * expression; both go through x the same way.
     */
    public LineStyleLayer setLineJoinExpression(rR0 lineJoin) {
        pp1.l(lineJoin, "lineJoin");
        x(new L03("line-join", lineJoin));
        return this;
    }

    public LineStyleLayer setLineJoin(aG1 lineJoin) {
        pp1.l(lineJoin, "lineJoin");
        x(new L03("line-join", lineJoin));
        return this;
    }

    public LineStyleLayer setLineOffset(rR0 lineOffset) {
        pp1.l(lineOffset, "lineOffset");
        x(new L03("line-offset", lineOffset));
        return this;
    }

    public LineStyleLayer setLineOpacity(rR0 lineOpacity) {
        pp1.l(lineOpacity, "lineOpacity");
        x(new L03("line-opacity", lineOpacity));
        return this;
    }

    public LineStyleLayer setLinePattern(rR0 linePattern) {
        pp1.l(linePattern, "linePattern");
        x(new L03("line-pattern", linePattern));
        return this;
    }

    public LineStyleLayer setLineSortKey(rR0 lineSortKey) {
        pp1.l(lineSortKey, "lineSortKey");
        x(new L03("line-sort-key", lineSortKey));
        return this;
    }

    public LineStyleLayer setLineWidth(rR0 lineWidth) {
        pp1.l(lineWidth, "lineWidth");
        x(new L03("line-width", lineWidth));
        return this;
    }

    /**
     * Takes a plain double, boxed when passed to L03, under the same "line-width" key as the rR0
     * form in setLineWidth.
     */
    public LineStyleLayer setLineWidthValue(double lineWidth) {
        x(new L03("line-width", lineWidth));
        return this;
    }

    public LineStyleLayer setLineZOffset(rR0 lineZOffset) {
        pp1.l(lineZOffset, "lineZOffset");
        x(new L03("line-z-offset", lineZOffset));
        return this;
    }

    /**
     * The only setter taking a plain String; it is null-checked like the others.
     */
    public LineStyleLayer setSlot(String slot) {
        pp1.l(slot, "slot");
        x(new L03("slot", slot));
        return this;
    }

    public LineStyleLayer setVisibility(fv4 visibility) {
        pp1.l(visibility, "visibility");
        x(new L03("visibility", visibility));
        return this;
    }

    /**
     * Goes through the same x path as the property setters; nothing here treats the filter
     * differently from a style property.
     */
    public LineStyleLayer setFilter(rR0 filter) {
        pp1.l(filter, "filter");
        x(new L03("filter", filter));
        return this;
    }

    /**
     * Holds no members; both constructors leave it empty, and the one taking Tm0 does not use its
     * argument.
     */
    public static final class Companion {
        public Companion(Tm0 marker) {
            this();
        }

        public Companion() {
        }

    }
}
