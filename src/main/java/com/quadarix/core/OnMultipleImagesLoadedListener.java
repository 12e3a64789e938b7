package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;
import java.util.HashMap;

/** Gets the loaded images by URL. */
public interface OnMultipleImagesLoadedListener {
    void onResult(@Nullable HashMap<String, MPImageBatchItem> images, @Nullable MIError error);
}
