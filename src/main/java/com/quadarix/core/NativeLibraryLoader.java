package com.quadarix.core;

import android.util.Log;

import java.util.HashMap;

abstract class NativeLibraryLoader
{
    private static HashMap loadedLibraries;

    public static void loadDefaultLibrary() {
        loadLibrary("micommon");
    }

    public static boolean isLibraryLoaded(String libName)
    {
        // Returns false before any load attempt.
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
                // A library is recorded only after it loads. Failures are logged and not recorded,
                // so a later call tries again.
                loadedLibraries.put( libName, Boolean.TRUE );
            }
        }
        catch ( UnsatisfiedLinkError | SecurityException | NullPointerException e )
        {
            Log.w("SharedLibraryLoader", "Didn't load the native lib: " + e.getMessage());
        }
    }
}
