/*
 * Creates a new platform InspectionCompanion.UninitializedPropertyMapException for the caller to
 * throw; it does not throw it.
 */
package app.core;

import android.view.inspector.InspectionCompanion;

public abstract class UninitializedPropertyMapFactory {
    public static InspectionCompanion.UninitializedPropertyMapException newException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
