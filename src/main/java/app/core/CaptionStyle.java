/*
 * Holds caption colors, edge settings and typeface as one immutable value, built from explicit
 * arguments or from the system captioning style. On SDK 21 and up each unset system property falls
 * back to DEFAULT; older platforms copy the fields as they stand and use a transparent window.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager;

import androidx.annotation.Nullable;

public final class CaptionStyle {
  /**
   * White text on black, no window fill and no edge outline; the null typeface leaves the font
   * choice to whoever renders the style.
   */
  public static final CaptionStyle DEFAULT =
      new CaptionStyle(
          Color.WHITE,
          Color.BLACK,
          Color.TRANSPARENT,
          CaptioningManager.CaptionStyle.EDGE_TYPE_NONE,
          Color.WHITE,
          null);
  public final int backgroundColor;
  public final int edgeColor;
  public final int edgeType;
  public final int foregroundColor;
  public final Typeface typeface;
  public final int windowColor;

  public CaptionStyle(
      int foregroundColor,
      int backgroundColor,
      int windowColor,
      int edgeType,
      int edgeColor,
      @Nullable Typeface typeface) {
    this.foregroundColor = foregroundColor;
    this.backgroundColor = backgroundColor;
    this.windowColor = windowColor;
    this.edgeType = edgeType;
    this.edgeColor = edgeColor;
    this.typeface = typeface;
  }

  /**
   * Chooses by SDK level because the has-checks are used only on the modern path; for example SDK
   * 19 takes the legacy copy and SDK 21 the modern one.
   */
  public static CaptionStyle fromSystemStyle(CaptioningManager.CaptionStyle userStyle) {
    return DeviceUtil.SDK_INT >= 21
        ? fromModernStyle(userStyle)
        : fromLegacyStyle(userStyle);
  }

  /**
   * Copies each field directly with no has-checks, and the window color is always transparent
   * here.
   */
  public static CaptionStyle fromLegacyStyle(CaptioningManager.CaptionStyle userStyle) {
    return new CaptionStyle(
        userStyle.foregroundColor,
        userStyle.backgroundColor,
        Color.TRANSPARENT,
        userStyle.edgeType,
        userStyle.edgeColor,
        userStyle.getTypeface());
  }

  /**
   * Each property takes the user's value only when it is set; for example an unset edge type
   * yields EDGE_TYPE_NONE from DEFAULT. The typeface is used as returned, with no fallback.
   */
  public static CaptionStyle fromModernStyle(CaptioningManager.CaptionStyle style) {
    return new CaptionStyle(
        style.hasForegroundColor() ? style.foregroundColor : DEFAULT.foregroundColor,
        style.hasBackgroundColor() ? style.backgroundColor : DEFAULT.backgroundColor,
        style.hasWindowColor() ? style.windowColor : DEFAULT.windowColor,
        style.hasEdgeType() ? style.edgeType : DEFAULT.edgeType,
        style.hasEdgeColor() ? style.edgeColor : DEFAULT.edgeColor,
        style.getTypeface());
  }
}
