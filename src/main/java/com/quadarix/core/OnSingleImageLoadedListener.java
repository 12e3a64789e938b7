/*
 * Callback that receives one decoded Bitmap, or an MIError in its place, from an image load.
 */
package com.quadarix.core;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;

/** Gets one loaded image. */
public interface OnSingleImageLoadedListener {
    void onResult(@Nullable Bitmap bitmap, @Nullable MIError error);
}
