/*
 * Collects fixed package-level defaults for map elements: label type, icon size and placement,
 * plus nested groups for pins, badges, the my-location icon, the corner anchor, text, labels and
 * scale. Every value is a static final set once when its class is initialised. The nested classes
 * are abstract, so none of them can be created directly as an object.
 */
package com.quadarix.core;

abstract class Defaults {
    static final MPLabelType defaultLabelType = MPLabelType.FLOATING;
    static final MPIconSize defaultIconSize = new MPIconSize(20, 20);
    static final MPIconPlacement defaultIconPlacement = MPIconPlacement.CENTER;

    public abstract static class PinDefaults {
        static final MPIconPlacement iconPlacement = MPIconPlacement.ABOVE;
        static final MPIconSize iconSize = new MPIconSize(24, 28);
    }

    public abstract static class BadgeDefaults {
        static final MPBadgePosition badgePosition = MPBadgePosition.topLeft;
    }

    public abstract static class MyLocationDefaults {
        static final int myLocationIcon = R.drawable.misdk_ic_my_location;
        static final MPIconSize iconSize = new MPIconSize(23, 23);
    }

    public abstract static class CornerDefaults {
        static final BadgeAnchor anchor = BadgeAnchor.TOP_LEFT;
    }

    public abstract static class TextDefaults {
        static final String placeholder = null;
    }

    public abstract static class LabelDefaults {
        static final MPLabelGraphic labelGraphic;

        static  {
            // Built once, when LabelDefaults is first initialised, from an image address and the
            // fixed arrays that the MPLabelGraphic constructor takes.
            labelGraphic = new MPLabelGraphic("https://app.venue-service.example/cms/assets/graphic-labels/graphic-label-lightgray.png", new int [][] {{15, 64}}, new int[][]{{15, 16}}, new int[] {10, 10, 69, 22});
        }

        static final MPLabelPosition labelPosition = MPLabelPosition.BOTTOM;

    }

    public abstract static class ScaleDefaults {
        static final String placeholder = null;
        static final Float defaultScale = 1.0f;
    }

}
