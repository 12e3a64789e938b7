package app.core;

import android.content.Context;
import android.os.Bundle;

public interface ScreenFactory2 {
    /**
     * Builds a SectionedDialogView from a context and an argument bundle.
     */
    SectionedDialogView create(Context context, Bundle bundle);
}
