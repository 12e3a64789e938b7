/*
 * Holds three ViewModelKey constants, built from the Kotlin classes of ComponentActivity,
 * SharedViewModel and Fragment when the class loads. Only the shared and activity keys have
 * getters. fragmentKey is read through its public field.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public abstract class ViewModelKeys {

    public static final ViewModelKey activityKey = new ViewModelKey(Reflection.getOrCreateKotlinClass(ComponentActivity.class));
    public static final ViewModelKey sharedKey = new ViewModelKey(Reflection.getOrCreateKotlinClass(SharedViewModel.class));
    public static final ViewModelKey fragmentKey = new ViewModelKey(Reflection.getOrCreateKotlinClass(Fragment.class));

    public static final ViewModelKey getSharedKey() {
        return sharedKey;
    }

    public static final ViewModelKey getActivityKey() {
        return activityKey;
    }
}
