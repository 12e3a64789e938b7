/*
 * Exposes three text values: a title, a subtitle and a description.
 */
package app.core;

public interface TextProvider {
    String getTitle();

    String getSubtitle();

    String getDescription();
}
