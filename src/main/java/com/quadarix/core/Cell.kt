package com.quadarix.core

import com.quadarix.core.models.MPLatLngBounds

/**
 * A tile in a Web Mercator grid.
 * @property x The x-coordinate in a tile grid.
 * @property y The y-coordinate in a tile grid.
 * @property bounds The bounds of this cell.
 */
data class Cell(val x: Int, val y: Int) {

    /**
     * Computed once per construction, so every Cell pays for the trigonometry. Not in the
     * constructor, so equality and hashing use only x and y.
     */
    private val bounds: MPLatLngBounds = Grid.calculateBoundingBoxForCell(this)

    /**
     * Check if a given BoundingBox intersects this Cell.
     * @param bounds The bounds to check for intersection with.
     * @return True if this Cell instance intersects the given BoundingBox.
     */
    fun intersects(bounds: MPLatLngBounds): Boolean {
        return this.bounds.intersects(bounds)
    }
}
