/*
 * Holds attribute id arrays for reading styled attributes of player, time bar, recycler, font and
 * gradient views, plus index constants that select an entry within a given array. Every array is
 * in ascending order. An index is meaningful only for its own array, because the same id sits at
 * different positions in different arrays.
 */
package app.core;

/**
 * Styleable attribute id arrays and the indices of attributes within them.
 */
public abstract class StyleableAttrs {
  /**
   * Its single entry is the same id as playerViewAttrs[14], which playerViewResizeMode selects.
   */
  public static final int[] aspectRatioFrameLayoutAttrs =
      new int[] {2130969908};
  public static final int[] capabilityAttrs =
      new int[] {2130969886, 2130970363};
  /**
   * The playerView index constants below point into this array, so inserting or removing an id
   * shifts every later index; its 30 entries give valid indices 0 to 29.
   */
  public static final int[] playerViewAttrs =
      new int[] {2130968634, 2130968635, 2130968682, 2130968716, 2130968755, 2130968965, 2130969054, 2130969275,
          2130969276, 2130969362, 2130969842, 2130969843, 2130969844, 2130969907, 2130969908, 2130970326,
          2130970327, 2130970328, 2130970329, 2130970330, 2130970377, 2130970382, 2130970384, 2130970387,
          2130970479, 2130970618, 2130970656, 2130970682, 2130970692, 2130970693};
  /**
   * Smaller ids come first and larger ones after, keeping the ascending order shared by every
   * array here.
   */
  public static final int[] recyclerViewAttrs =
      new int[] {16842948, 16842987, 16842993, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
          2130969380, 2130969910, 2130970404, 2130970426};
  public static final int[] styledPlayerControlViewAttrs =
      new int[] {2130968634, 2130968635, 2130968660, 2130968715, 2130968716, 2130968755, 2130968965, 2130969842,
          2130969843, 2130969907, 2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970378,
          2130970379, 2130970380, 2130970381, 2130970382, 2130970383, 2130970384, 2130970385, 2130970618,
          2130970656, 2130970682};
  public static final int[] styledPlayerViewAttrs =
      new int[] {2130968634, 2130968635, 2130968660, 2130968668, 2130968682, 2130968715, 2130968716, 2130968755,
          2130968965, 2130969054, 2130969275, 2130969276, 2130969362, 2130969842, 2130969843, 2130969844,
          2130969907, 2130969908, 2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970377,
          2130970382, 2130970383, 2130970384, 2130970385, 2130970387, 2130970479, 2130970618, 2130970656,
          2130970682, 2130970692, 2130970693};
  public static final int[] colorStateListItemAttrs =
      new int[] {16843173, 16843551, 16844359, 2130968648, 2130969367};
  public static final int[] defaultTimeBarAttrs =
      new int[] {2130968634, 2130968635, 2130968715, 2130968716, 2130968755, 2130969842, 2130969843, 2130970326,
          2130970327, 2130970328, 2130970329, 2130970330, 2130970656, 2130970682};
  public static final int[] fontFamilyAttrs =
      new int[] {2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230};
  public static final int[] fontFamilyFontAttrs =
      new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969221, 2130969231, 2130969232, 2130969233,
          2130970680};
  public static final int[] gradientColorAttrs =
      new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
          16844049, 16844050, 16844051};
  public static final int[] gradientColorItemAttrs =
      new int[] {16843173, 16844052};
  /**
   * This 23-entry array is the one the playerControlView indices select from:
   * playerControlViewShowTimeout 19 picks 2130970384, while in playerViewAttrs the same id sits at
   * playerViewShowTimeout 22.
   */
  public static final int[] playerControlViewAttrs =
      new int[] {2130968634, 2130968635, 2130968715, 2130968716, 2130968755, 2130968965, 2130969842, 2130969843,
          2130969907, 2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970378, 2130970379,
          2130970380, 2130970381, 2130970382, 2130970384, 2130970618, 2130970656, 2130970682};

  /**
   * Index 0 is the only valid position in the one-entry aspectRatioFrameLayoutAttrs.
   */
  public static final int aspectRatioFrameLayoutResizeMode = 0;

  /**
   * Indices 0 to 13 cover all 14 entries of defaultTimeBarAttrs, one for each position in order.
   */
  public static final int defaultTimeBarAdMarkerColor = 0;
  public static final int defaultTimeBarAdMarkerWidth = 1;
  public static final int defaultTimeBarBarGravity = 2;
  public static final int defaultTimeBarBarHeight = 3;
  public static final int defaultTimeBarBufferedColor = 4;
  public static final int defaultTimeBarPlayedAdMarkerColor = 5;
  public static final int defaultTimeBarPlayedColor = 6;
  public static final int defaultTimeBarScrubberColor = 7;
  public static final int defaultTimeBarScrubberDisabledSize = 8;
  public static final int defaultTimeBarScrubberDraggedSize = 9;
  public static final int defaultTimeBarScrubberDrawable = 10;
  public static final int defaultTimeBarScrubberEnabledSize = 11;
  public static final int defaultTimeBarTouchTargetHeight = 12;
  public static final int defaultTimeBarUnplayedColor = 13;

  /**
   * Indices into playerControlViewAttrs; positions such as 6, 7 and 9 to 13 have no named constant
   * here.
   */
  public static final int playerControlViewControllerLayoutId = 5;
  public static final int playerControlViewRepeatToggleModes = 8;
  public static final int playerControlViewShowFastforwardButton = 14;
  public static final int playerControlViewShowNextButton = 15;
  public static final int playerControlViewShowPreviousButton = 16;
  public static final int playerControlViewShowRewindButton = 17;
  public static final int playerControlViewShowShuffleButton = 18;
  public static final int playerControlViewShowTimeout = 19;
  public static final int playerControlViewTimeBarMinUpdateInterval = 20;

  /**
   * Indices into playerViewAttrs, valid from 0 to 29; for example, playerViewResizeMode 14 selects
   * 2130969908.
   */
  public static final int playerViewAutoShow = 2;
  public static final int playerViewDefaultArtwork = 6;
  public static final int playerViewHideDuringAds = 7;
  public static final int playerViewHideOnTouch = 8;
  public static final int playerViewKeepContentOnPlayerReset = 9;
  public static final int playerViewPlayerLayoutId = 12;
  public static final int playerViewResizeMode = 14;
  public static final int playerViewShowBuffering = 20;
  public static final int playerViewShowTimeout = 22;
  public static final int playerViewShutterBackgroundColor = 23;
  public static final int playerViewSurfaceType = 24;
  public static final int playerViewUseArtwork = 28;
  public static final int playerViewUseController = 29;

  /**
   * A four-entry array whose positions are named INDEX_0 to INDEX_3.
   */
  public static final int[] ATTRS = {2130968841, 2130968842, 2130968843, 2130968844};
  public static final int INDEX_0 = 0;
  public static final int INDEX_1 = 1;
  public static final int INDEX_2 = 2;
  public static final int INDEX_3 = 3;
}
