/*
 * Declares two callbacks: one takes a new width and height, the other an int radius.
 */
package app.core;

public interface CornerRadiusListener {
    void onSizeChanged(int width, int height);

    void setRadiusIntSize(int radius);
}
