/*
 * Maps badge anchor names, as Gson reads and writes them, to and from MPBadgePosition values, and
 * converts each anchor to the matching MPAlign.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

enum BadgeAnchor {
    @SerializedName("BOTTOM_RIGHT")
    BOTTOM_RIGHT(MPBadgePosition.bottomRight),

    @SerializedName("BOTTOM_LEFT")
    BOTTOM_LEFT(MPBadgePosition.bottomLeft),

    @SerializedName("TOP_RIGHT")
    TOP_RIGHT(MPBadgePosition.topRight),

    @SerializedName("TOP_LEFT")
    TOP_LEFT(MPBadgePosition.topLeft);

    MPBadgePosition badgePosition;


    /**
     * Compares by equals against three positions and returns TOP_RIGHT for anything else, so a
     * null argument throws NullPointerException from the first check.
     */
    public static BadgeAnchor fromBadgePosition(final MPBadgePosition position) {
        if (position.equals(MPBadgePosition.bottomLeft)) {
            return BadgeAnchor.BOTTOM_LEFT;
        }
        if (position.equals(MPBadgePosition.bottomRight)) {
            return BadgeAnchor.BOTTOM_RIGHT;
        }
        if (position.equals(MPBadgePosition.topLeft)) {
            return BadgeAnchor.TOP_LEFT;
        }

        return BadgeAnchor.TOP_RIGHT;
    }

    BadgeAnchor(MPBadgePosition mpBadgePosition) {
        this.badgePosition = mpBadgePosition;
    }

    /**
     * BOTTOM_LEFT has no case and reaches the final return, giving LEFT_BOTTOM.
     */
    public MPAlign toAlign() {
        switch(this) {
            case TOP_LEFT:
                return MPAlign.LEFT_TOP;
            case TOP_RIGHT:
                return MPAlign.RIGHT_TOP;
            case BOTTOM_RIGHT:
                return MPAlign.RIGHT_BOTTOM;
        }

        return MPAlign.LEFT_BOTTOM;
    }
}
