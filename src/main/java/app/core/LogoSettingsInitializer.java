/*
 * Fills a Settings4.Builder with logo options read from a TypedArray, using defaults for absent
 * attributes. The untyped invoke casts its argument and returns UnitValue.INSTANCE, so this object
 * can serve as the builder callback for Settings4Kt.build.
 */
package app.core;

import android.content.res.TypedArray;

public final class LogoSettingsInitializer extends LambdaBase implements UnaryCallback {
    public final float density;
    public final TypedArray typedArray;

    public LogoSettingsInitializer(TypedArray typedArray, float density) {
        super(1);
        this.typedArray = typedArray;
        this.density = density;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Settings4.Builder) obj);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Settings4.Builder LogoSettings) {
        NullChecks.checkParameter(LogoSettings, "$this$LogoSettings");
        LogoSettings.setEnabled(this.typedArray.getBoolean(Styleables.LOGO_ENABLED, true));
        LogoSettings.setGravity(this.typedArray.getInt(Styleables.LOGO_GRAVITY, 8388691));
        // Each margin defaults to four times the density, so with density 2.0 a missing margin
        // attribute gives 8.0. A margin that is set comes back from getDimension in pixels.
        LogoSettings.setMarginLeft(this.typedArray.getDimension(Styleables.LOGO_MARGIN_LEFT, this.density * 4));
        LogoSettings.setMarginBottom(this.typedArray.getDimension(Styleables.LOGO_MARGIN_BOTTOM, this.density * 4));
        LogoSettings.setMarginRight(this.typedArray.getDimension(Styleables.LOGO_MARGIN_RIGHT, this.density * 4));
        LogoSettings.setMarginTop(this.typedArray.getDimension(Styleables.LOGO_MARGIN_TOP, this.density * 4));
    }
}
