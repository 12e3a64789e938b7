package app.core;

/**
 * Single-method interface exposing only a label.
 */
public interface Labeled2 {

    String getLabel();
}
