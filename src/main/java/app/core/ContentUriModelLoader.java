/*
 * Turns media store content URIs into local File objects for the loading pipeline. The loader
 * accepts a URI when MediaStoreUtil recognises it and wraps it in LoadData keyed by the URI, with
 * a ContentUriFetcher. The fetcher queries the content resolver for the file path column and
 * reports a File or a failure through the callback. The nested factory builds a new loader with
 * its context on each build call.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;

public final class ContentUriModelLoader implements ModelLoader {
  public final Context context;

  public ContentUriModelLoader(Context context) {
    this.context = context;
  }

  @Override
  public boolean handles(Object model) {
    // The model must be a Uri; any other type throws ClassCastException here.
    return handlesUri((Uri) model);
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
    return buildUriLoadData((Uri) model, width, height, options);
  }

  public ModelLoader.LoadData buildUriLoadData(
      Uri uri, int width, int height, Options options) {
    // Width, height and options are not used, so the cache key depends on the URI alone.
    return new ModelLoader.LoadData(new ObjectKey(uri), new ContentUriFetcher(context, uri));
  }

  public boolean handlesUri(Uri uri) {
    return MediaStoreUtil.isMediaStoreUri(uri);
  }

  public static class ContentUriFetcher implements DataFetcher {
    public static final String[] projection = new String[] {MediaStore.Files.FileColumns.DATA};

    public final Context context;
    public final Uri uri;

    public ContentUriFetcher(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback callback) {
      // Queries on the calling thread; a null cursor leaves filePath null, which ends in
      // onLoadFailed.
      Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
      String filePath = null;
      if (cursor != null) {
        try {
          if (cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
          }
        } finally {
          // Closed in finally, so it is released even when getColumnIndexOrThrow throws for a
          // missing column.
          cursor.close();
        }
      }
      // Covers a null cursor, an empty result and an empty path alike.
      if (TextUtils.isEmpty(filePath)) {
        callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
        return;
      }

      callback.onDataReady(new File(filePath));
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class getDataClass() {
      return File.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  /** Factory for loading {@link File File}s from {@link Uri Uri}s. */
  public static final class ContentUriModelLoaderFactory implements ModelLoaderFactory {
    public final Context context;

    public ContentUriModelLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new ContentUriModelLoader(context);
    }
  }
}
