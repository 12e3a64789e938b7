package com.quadarix.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Loads an image (an icon, a model) by URL, from memory, the file cache or the network, for a
 * solution. The request writes the image to the file cache, and the bitmap is decoded from there.
 */
class BitmapDataLoader extends CachedDataLoader {

    BitmapDataLoader(WeakReference<Context> contextRef, String url, String apiKey) {
        super(contextRef, apiKey, null);
        this.useLanguageKey = false;
        this.typeTag = "_image_";
        this.fileName = url;
    }

    @Override
    public void load(ErrorCallback callback) {
        load(fileName, callback);
    }

    /** The text of the answer is not the image: the file the request wrote is decoded instead. */
    @Override
    public Bitmap parseString(String data) {
        File file = FileStore.getFile(FileNames.getFileName(fileName), baseDir);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    @Override
    public Bitmap parseStream(InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }

    /** Images do not depend on the language. */
    @Override
    public void setLanguage(String language) {
        this.language = language;
    }
}
