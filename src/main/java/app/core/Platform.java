/*
 * Enumerates client platforms, each carrying the lowercase identifier string returned by getValue,
 * such as react-native for REACT_NATIVE.
 */
package app.core;

public enum Platform {
    ANDROID("android"),
    IOS("ios"),
    JS("js"),
    UNREAL("unreal"),
    UNITY("unity"),
    REACT_NATIVE("react-native"),
    FLUTTER("flutter");
    
    private final String value;

    Platform(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
