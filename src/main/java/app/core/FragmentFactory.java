package app.core;

import android.os.Bundle;

/**
 * Creates a [ScreenFragment] from a string key and an argument bundle.
 */
public interface FragmentFactory {
   /**
    * Returns the fragment for key, built with args.
    */
   ScreenFragment create(String key, Bundle args);
}
