/*
 * Pairs a grid cell with a floor level and a zoom level; as a data class, equality and hashing use
 * all three.
 */
package com.quadarix.core

internal data class CellKey(val cell: Cell, val floorLevel: Int, val zoomLevel: Int)
