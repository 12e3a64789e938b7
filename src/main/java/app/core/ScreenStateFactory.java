/*
 * Contract for building a screen state from a context, a bundle and a message.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public interface ScreenStateFactory {
    ScreenState createState(Context context, Bundle bundle, BaseMessage3 baseMessage);
}
