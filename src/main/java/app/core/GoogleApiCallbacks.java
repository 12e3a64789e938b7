/*
 * Declares no members of its own; subclasses supply whatever the implemented interface requires.
 */
package app.core;

public abstract class GoogleApiCallbacks implements com.google.android.gms.common.api.a.d {
}
