package com.quadarix.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** One image of a batch load: the bitmap (null when it failed) and the result code (200 when loaded). */
public class MPImageBatchItem {
    @Nullable private final Bitmap bitmap;
    private final int code;

    public MPImageBatchItem(@Nullable Bitmap bitmap, int code) {
        this.bitmap = bitmap;
        this.code = code;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getCode() {
        return code;
    }
}
