/*
 * Declares a final holder class whose constructor takes a BaseDataMarker argument.
 */
package app.core;

public final class ResourceHolder2 {

    public ResourceHolder2(BaseDataMarker marker) {
    }
}
