/*
 * Declares one method that maps a channel type and an Android Bundle to a result.
 */
package app.core;

import android.os.Bundle;

public interface BundleFactory2 {
   Result2 create(ChannelType2 channelType, Bundle bundle);
}
