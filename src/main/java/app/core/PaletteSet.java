/*
 * Immutable set of five style values: one background Fill and four Shape2 values for primary text,
 * secondary text, surface and accent. Each is fixed in the constructor and readable through public
 * fields or getters; none is checked for null.
 */
package app.core;

public class PaletteSet {

    public final Fill background;
    public final Shape2 primaryText;
    public final Shape2 secondaryText;
    public final Shape2 surface;
    public final Shape2 accent;

    public PaletteSet(Fill background, Shape2 primaryText, Shape2 secondaryText, Shape2 surface, Shape2 accent) {
        this.background = background;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.surface = surface;
        this.accent = accent;
    }

    public Fill getBackground() {
        return background;
    }

    public Shape2 getPrimaryText() {
        return primaryText;
    }

    public Shape2 getSecondaryText() {
        return secondaryText;
    }

    public Shape2 getSurface() {
        return surface;
    }

    public Shape2 getAccent() {
        return accent;
    }
}
