/*
 * Supplies the content-key function used when the Form destination's entry is registered,
 * delegating each key to navigation3's NavEntryKt.defaultContentKey.
 */
package app.core;

import androidx.navigation3.runtime.NavEntryKt;
import kotlin.jvm.functions.Function1;

public final class CreateMeetingContentKey implements Function1 {
    public static final CreateMeetingContentKey contentKey = new CreateMeetingContentKey();

    @Override
    public final Object invoke(Object t) {
        return NavEntryKt.defaultContentKey(t);
    }
}
