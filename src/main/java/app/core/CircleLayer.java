/*
 * Builds a circle layer fluently. The constructor stores the layer and source ids and then passes
 * the source id to w. Each setter pairs a fixed property key string with its value in a new L03,
 * hands that to x and returns this, so calls can chain. r reports the layer id, and t reports the
 * fixed type name "circle". Overloads of one property, such as circle-color from an int, a string
 * or an expression, all write under that single key.
 */
package app.core;

import app.core.KQ;
import app.core.KT;
import app.core.L03;
import app.core.NQ;
import app.core.OQ;
import app.core.Tm0;
import app.core.fA1;
import app.core.fv4;
import app.core.pp1;
import app.core.rR0;

public final class CircleLayer extends fA1 implements KQ {
    public static final Companion Companion = new Companion(null);
    public final String layerId;
    public final String sourceId;

    public static final class Companion {
        public Companion() {
        }

        public Companion(Tm0 marker) {
            this();
        }
    }

    public CircleLayer(String str, String str2) {
        // Each object argument goes through pp1.l with its parameter name before use; the double
        // setters never make that call.
        pp1.l(str, "layerId");
        pp1.l(str2, "sourceId");
        this.layerId = str;
        this.sourceId = str2;
        // w is called only after both fields are assigned.
        w(str2);
    }

    @Override
    public String r() {
        return this.layerId;
    }

    @Override
    public String t() {
        return "circle";
    }

    /**
     * Every call builds a fresh L03, so setting the same property twice hands x two entries with
     * the same key.
     */
    public CircleLayer setVisibility(fv4 visibility) {
        pp1.l(visibility, "visibility");
        x(new L03("visibility", visibility));
        return this;
    }

    public CircleLayer setSlot(String str) {
        pp1.l(str, "slot");
        x(new L03("slot", str));
        return this;
    }

    /**
     * c writes the filter key, k a numeric circle-radius and g an expression radius. These
     * overrides narrow the return type to CircleLayer, so chains keep the layer's own setters
     * available.
     */
    @Override
    public CircleLayer c(rR0 expression) {
        pp1.l(expression, "filter");
        x(new L03("filter", expression));
        return this;
    }

    @Override
    public CircleLayer k(double d) {
        x(new L03("circle-radius", d));
        return this;
    }

    @Override
    public CircleLayer g(rR0 expression) {
        pp1.l(expression, "circleRadius");
        x(new L03("circle-radius", expression));
        return this;
    }

    @Override
    public CircleLayer f(int i) {
        // Only the int overload converts its value, through KT.a.b, before storing it. The string
        // and expression overloads pass their value as given.
        x(new L03("circle-color", KT.a.b(i)));
        return this;
    }

    public CircleLayer setCircleColor(String str) {
        pp1.l(str, "circleColor");
        x(new L03("circle-color", str));
        return this;
    }

    public CircleLayer setCircleColor(rR0 expression) {
        pp1.l(expression, "circleColor");
        x(new L03("circle-color", expression));
        return this;
    }

    /**
     * The use-theme variant writes its own key, circle-color-use-theme, so it sits beside
     * circle-color rather than replacing it.
     */
    public CircleLayer setCircleColorUseTheme(rR0 expression) {
        pp1.l(expression, "circleColorUseTheme");
        x(new L03("circle-color-use-theme", expression));
        return this;
    }

    public CircleLayer setCircleBlur(rR0 expression) {
        pp1.l(expression, "circleBlur");
        x(new L03("circle-blur", expression));
        return this;
    }

    public CircleLayer setCircleEmissiveStrength(double d) {
        x(new L03("circle-emissive-strength", d));
        return this;
    }

    public CircleLayer setCircleOpacity(double d) {
        x(new L03("circle-opacity", d));
        return this;
    }

    public CircleLayer setCircleOpacity(rR0 expression) {
        pp1.l(expression, "circleOpacity");
        x(new L03("circle-opacity", expression));
        return this;
    }

    public CircleLayer setCirclePitchAlignment(NQ nq) {
        pp1.l(nq, "circlePitchAlignment");
        x(new L03("circle-pitch-alignment", nq));
        return this;
    }

    public CircleLayer setCirclePitchScale(OQ oq) {
        pp1.l(oq, "circlePitchScale");
        x(new L03("circle-pitch-scale", oq));
        return this;
    }

    public CircleLayer setCircleSortKey(rR0 expression) {
        pp1.l(expression, "circleSortKey");
        x(new L03("circle-sort-key", expression));
        return this;
    }

    public CircleLayer setCircleStrokeColor(String str) {
        pp1.l(str, "circleStrokeColor");
        x(new L03("circle-stroke-color", str));
        return this;
    }

    public CircleLayer setCircleStrokeColor(rR0 expression) {
        pp1.l(expression, "circleStrokeColor");
        x(new L03("circle-stroke-color", expression));
        return this;
    }

    /**
     * As with the fill color, the stroke's use-theme key is separate from circle-stroke-color.
     */
    public CircleLayer setCircleStrokeColorUseTheme(rR0 expression) {
        pp1.l(expression, "circleStrokeColorUseTheme");
        x(new L03("circle-stroke-color-use-theme", expression));
        return this;
    }

    public CircleLayer setCircleStrokeOpacity(double d) {
        x(new L03("circle-stroke-opacity", d));
        return this;
    }

    public CircleLayer setCircleStrokeOpacity(rR0 expression) {
        pp1.l(expression, "circleStrokeOpacity");
        x(new L03("circle-stroke-opacity", expression));
        return this;
    }

    public CircleLayer setCircleStrokeWidth(double d) {
        x(new L03("circle-stroke-width", d));
        return this;
    }

    public CircleLayer setCircleStrokeWidth(rR0 expression) {
        pp1.l(expression, "circleStrokeWidth");
        x(new L03("circle-stroke-width", expression));
        return this;
    }
}
