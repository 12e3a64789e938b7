/*
 * Enumerates the heading and course navigation modes, each with its lowercase label.
 */
package app.core;

public enum NavigationMode {

    HEADING("heading"),
    COURSE("course");

    public final String label;

    NavigationMode(String label) {
        this.label = label;
    }

}
