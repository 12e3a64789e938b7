/*
 * Records which native libraries have been loaded in a shared map created on first use, so each
 * name is passed to System.loadLibrary at most once after a success.
 */
package com.quadarix.core;

import android.util.Log;

import java.util.HashMap;

abstract class NativeLibraryLoader
{
    private static HashMap loadedLibraries;

    /** The micommon engine is the Java package com.zendabex.micommon: there is no native library to load. */
    public static void loadDefaultLibrary() {
        if( loadedLibraries == null )
            loadedLibraries = new HashMap(1);
        // Marks the name as loaded without calling System.loadLibrary, so isLibraryLoaded returns
        // true for it.
        loadedLibraries.put( "micommon", Boolean.TRUE );
    }

    public static boolean isLibraryLoaded(String libName)
    {
        return loadedLibraries != null && loadedLibraries.get(libName) != null;
    }

    public static void loadLibrary( String libName )
    {
        if( loadedLibraries == null )
            loadedLibraries = new HashMap(1);

        try
        {
            if (! loadedLibraries.containsKey( libName ) )
            {
                System.loadLibrary( libName );
                loadedLibraries.put( libName, Boolean.TRUE );
            }
        }
        catch ( UnsatisfiedLinkError | SecurityException | NullPointerException e )
        {
            // A failure is only logged and the name is not recorded, so a later call tries again.
            Log.w("SharedLibraryLoader", "Didn't load the native lib: " + e.getMessage());
        }
    }
}
