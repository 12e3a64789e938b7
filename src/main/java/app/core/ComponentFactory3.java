/*
 * Single-method factory building a ChannelTypeSelectView from a Context and Bundle.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public interface ComponentFactory3 {
    ChannelTypeSelectView create(Context context, Bundle bundle);
}
