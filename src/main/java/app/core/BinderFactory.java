/*
 * Creates an Android Binder from a string passed to its constructor.
 */
package app.core;

import android.os.Binder;

public abstract class BinderFactory {

    public static Binder createBinder(String string) { return new Binder(string); }
}
