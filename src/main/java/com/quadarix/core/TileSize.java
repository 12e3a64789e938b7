package com.quadarix.core;

/**
 * Tiling scheme
 *
 * Tiles are measured in pixels; normal-sized tiles (X1) are 256×256, X2 tiles are 512×512
 * and X4 tiles are 1024×1024.
 */
enum TileSize {

    /**
     * Each size doubles the previous one, and each label matches its constant name.
     */
    X1(256, "X1"),
    X2(512, "X2"),
    X4(1024, "X4");

    /**
     * The number of pixels-per-tile; the size along one tile-edge, where the tiles are square-shaped.
     */
    private final int    size;
    private final String label;

    TileSize(final int     size,
             final String  label)
    {
        this.size  = size;
        this.label = label;
    }

    /**
     * @return The size of individual tile in pixels.
     */
    public int getSize()
    {
        return size;
    }

}
