package app.core;

import com.garvivan.mwcapp.R;

/**
 * The attribute sets the app's own views read from their layout tags (values/attrs_content.xml, attrs_maps.xml).
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] HtmlText = R.styleable.HtmlText;
    public static final int[] HtmlText2 = R.styleable.HtmlText2;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] AdView = R.styleable.AdView;
    public static final int[] customPoiMapView = R.styleable.MWCustomPOIMapView;
}
