package com.quadarix.core

import androidx.annotation.VisibleForTesting
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPLatLngBounds
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.sinh
import kotlin.math.tan

/**
 * A Web Mercator tile grid that maps coordinates to cells.
 */
internal class Grid {

    companion object {

        /**
         * Number of cells along each axis. With lng 0, x = floor(1048576 * 180 / 360) = 524288.
         */
        @VisibleForTesting
        internal var RESOLUTION = 1048576

        /**
         * Get the BoundingBox for the Cell containing the location of this position.
         * @param coordinates The latLng information to use to get Cell bounds.
         * @return A BoundingBox representing the bounds of the Cell wherein this position is located.
         */
        @JvmStatic
        fun getCellBounds(coordinates: MPLatLng): MPLatLngBounds{
            return calculateBoundingBoxForCell(getCell(coordinates))
        }

        /**
         * Get the bounds for a Cell.
         * @param cell The cell to use for getting bounds.
         * @return A BoundingBox of the geographical bounds of the Cell.
         */
        @JvmStatic
        fun getCellBounds(cell: Cell): MPLatLngBounds{
            return calculateBoundingBoxForCell(cell)
        }

        /**
         * Get a new BoundingBox instance for the given Cell.
         * @param cell Get the bounds of this Cell instance.
         * @return A new BoundingBox instance for the given Cell.
         */
        internal fun calculateBoundingBoxForCell(cell: Cell): MPLatLngBounds {
            val x = cell.x
            val y = cell.y

            // Calculate NW corner coordinates.
            val (lng1, lat1) = calculateCellCoordinates(x, y)

            // Calculate SE corner coordinates.
            val (lng2, lat2) = calculateCellCoordinates(x + 1, y + 1)

            // y grows southward, so row y + 1 holds the south edge. lat2 is the southern latitude
            // and lng2 the eastern longitude.
            return MPLatLngBounds(
                    MPLatLng(lat2, lng1),
                    MPLatLng(lat1, lng2))

        }

        // Returns the (longitude, latitude) of the top-left corner of the cell at (x, y).
        internal fun calculateCellCoordinates(x: Int, y: Int): Pair<Double, Double> {
            // Inverse of the y formula in getCell. At y = RESOLUTION / 2 the argument is 0, so lat
            // is 0.
            val lat = toDegrees(atan(sinh(PI * (1 - 2.0 * y / RESOLUTION))))
            // Linear in x. x = 0 gives -180 and x = RESOLUTION gives 180.
            val lng = x.toDouble() / RESOLUTION * 360.0 - 180.0
            return Pair(lng, lat)
        }
        /**
         * Get a Cell for a LatLng position in Web Mercator projection.
         * @param coordinates The LatLng position for which to construct a Cell.
         * @return A Cell instance for the given LatLng position.
         */
        @JvmStatic
        fun getCell(coordinates: MPLatLng): Cell {

            val lat = coordinates.lat
            val lng = coordinates.lng
            // The same formula as in calculateCellCoordinates, inverted, so that a point maps to
            // the cell whose corners surround it.
            val x = floor(RESOLUTION * ((lng + 180) / 360)).toInt()
            // Mercator row counted from the north edge. At lat 0, ln(tan 0 + sec 0) = ln 1 = 0, so
            // y = floor(RESOLUTION / 2) = 524288.
            val y = floor(RESOLUTION * (1 - (ln((tan(toRadians(lat)) + sec(toRadians(lat)))) / PI)) / 2).toInt()
            return Cell(x, y)
        }

        /**
         * Get a list of Cell instances for Cells that intersect with the given BoundingBox.
         * @param boundingBox Get Cells overlapping or inside area of this bounding box.
         * @return A list of Cell instances for Cells that intersect with the given BoundingBox, or an empty list if no bounding box is given.
         */
        @JvmStatic
        fun getCells(boundingBox: MPLatLngBounds?): List<Cell> {
            if (boundingBox == null) {
                return emptyList()
            }

            // The north-west corner gives the smallest x and y. The south-east corner gives the
            // largest.
            val topLeft = getCell(MPLatLng(boundingBox.northEast.lat, boundingBox.southWest.lng))
            val bottomRight = getCell(MPLatLng(boundingBox.southWest.lat, boundingBox.northEast.lng))

            val cells = ArrayList<Cell>()

            // Both ranges are inclusive, so a box inside a single cell yields exactly one cell. A
            // box spanning 3 columns and 2 rows yields 6 cells, column by column.
            for (x in topLeft.x..bottomRight.x) {
                for (y in topLeft.y..bottomRight.y) {
                    cells.add(Cell(x, y))
                }
            }

            return cells
        }

        /**
         * Get the bounds of the cells that overlap the given bounding box.
         * @param boundingBox Get cells intersecting this boundingbox and its geographical bounds.
         * @return A list of the bounds of the cells found in the given boundingbox.
         */
        @JvmStatic
        fun getIntersectingCells(boundingBox: MPLatLngBounds): List<MPLatLngBounds> {
            // Same cell range as getCells, but this returns each cell's geographic bounds rather
            // than Cell objects.
            val topLeft = getCell(MPLatLng(boundingBox.northEast.lat, boundingBox.southWest.lng))
            val bottomRight = getCell(MPLatLng(boundingBox.southWest.lat, boundingBox.northEast.lng))

            val cells = ArrayList<MPLatLngBounds>()

            for (x in topLeft.x..bottomRight.x) {

                for (y in topLeft.y..bottomRight.y) {
                    cells.add(calculateBoundingBoxForCell(Cell(x, y)))
                }

            }

            return cells
        }
    }

}
