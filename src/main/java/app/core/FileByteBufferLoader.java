/*
 * Loads a File into a ByteBuffer for a model-loading pipeline. The factory builds the loader, the
 * loader accepts every file and pairs a cache key built from the file with a fetcher, and the
 * fetcher reads the file through ByteBufferUtil and reports success or failure to the callback.
 */
package app.core;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {
  @Override
  public LoadData<ByteBuffer> buildLoadData(File file, int width, int height, Options options) {
    return buildFileLoadData(file, width, height, options);
  }

  @Override
  public boolean handles(File model) {
    return handlesFile(model);
  }

  /**
   * Accepts any file without checking that it exists or is readable.
   */
  public boolean handlesFile(File file) {
    return true;
  }

  public LoadData buildFileLoadData(File file, int width, int height, Options options) {
    return new LoadData(new ObjectKey(file), new ByteBufferFetcher(file));
  }

  public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
    public final File file;

    public ByteBufferFetcher(File file) {
      this.file = file;
    }

    /**
     * Nothing to release or interrupt, because the read finishes synchronously inside loadData.
     */
    @Override
    public void cleanup() {}

    @Override
    public void cancel() {}

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }

    @Override
    public void loadData(TaskPriority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
      ByteBuffer result;
      try {
        result = ByteBufferUtil.fromFile(this.file);
      } catch (IOException e) {
        // Level 3 is Log.DEBUG, so the stack trace is written only when debug logging is enabled
        // for this tag.
        if (Log.isLoggable("ByteBufferFileLoader", 3)) {
          Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
        }
        callback.onLoadFailed(e);
        // Returning here keeps a failed load from also reporting data.
        return;
      }
      callback.onDataReady(result);
    }
  }

  public static class Factory implements ModelLoaderFactory<File, ByteBuffer> {
    @Override
    public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
      return new FileByteBufferLoader();
    }
  }
}
