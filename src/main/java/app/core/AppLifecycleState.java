/*
 * Names the two lifecycle states an application can be in: foreground or background.
 */
package app.core;

public enum AppLifecycleState {
    FOREGROUND,
    BACKGROUND
}
