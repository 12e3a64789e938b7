/*
 * Loader that accepts any File model and returns LoadData pairing a ModelKey for the file with a
 * FileFetcher. The fetcher relies on a FileAccessor strategy: it opens in loadData, closes in
 * cleanup, and reports the accessor's data class. Two ready-made factories supply accessors for a
 * FileInputStream and for a read-only ParcelFileDescriptor. Factory.build wraps its accessor in a
 * new FileLoader on each call.
 */
package app.core;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileLoader implements ResourceLoader {

    public final FileAccessor accessor;

    public FileLoader(FileAccessor accessor) {
        this.accessor = accessor;
    }

    @Override
    public boolean handles(Object model) {
        // Unchecked cast: a model that is not a File throws ClassCastException here.
        return accepts((File) model);
    }

    @Override
    public ResourceLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadDataFor((File) model, width, height, options);
    }

    public boolean accepts(File model) {
        // Every file is accepted; whether it exists is only found out when loadData opens it.
        return true;
    }

    public ResourceLoader.LoadData buildLoadDataFor(File model, int width, int height, Options options) {
        // Width, height and options do not affect the result; only the file and accessor matter.
        return new ResourceLoader.LoadData(new ModelKey(model), new FileFetcher(model, accessor));
    }

    public static final class FileFetcher<Data> implements ResourceFetcher {
        public final File file;

        public final FileAccessor<Data> accessor;
        /**
         * Set by loadData and released by cleanup; it stays null if opening failed.
         */
        public Data data;


        public FileFetcher(File file, FileAccessor<Data> accessor) {
            this.file = file;
            this.accessor = accessor;
        }

        @Override
        public Class<Data> getDataClass() {
            return accessor.getDataClass();
        }

        @Override
        public void cleanup() {
            if (data != null) {
                try {
                    // Close failures are swallowed, so cleanup never throws IOException.
                    accessor.close(data);
                } catch (IOException e) {
                    // Failures while closing are ignored.
                }
            }
        }

        /**
         * Opening finishes inside loadData, so nothing is left to interrupt here.
         */
        @Override
        public void cancel() {
        }

        @Override
        public void loadData(TaskPriority priority, ResourceFetcher.Callback callback) {
            try {
                // Only FileNotFoundException goes to onLoadFailed; any runtime exception from open
                // or onDataReady propagates to the caller.
                data = accessor.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                // The log line is written only when DEBUG logging is enabled for the "FileLoader"
                // tag.
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Failed to open file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public interface FileAccessor<Data> {

        Data open(File file) throws FileNotFoundException;

        void close(Data data) throws IOException;

        Class<Data> getDataClass();
    }

    private static final String TAG = "FileLoader";

    public static class StreamFactory extends Factory<InputStream> {
        public StreamFactory() {
            super(new FileAccessor<InputStream>() {
                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }

                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    public static class FileDescriptorFactory extends Factory<ParcelFileDescriptor> {
        public FileDescriptorFactory() {
            super(new FileAccessor<ParcelFileDescriptor>() {
                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Opened read-only, so consumers cannot write through this descriptor.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }
            });
        }
    }

    public static class Factory<Data> implements ResourceLoaderFactory {
        public final FileAccessor<Data> accessor;

        public Factory(FileAccessor<Data> accessor) {
            this.accessor = accessor;
        }

        /**
         * multiFactory is ignored, and each call returns a fresh loader sharing the same accessor.
         */
        @Override
        public final ResourceLoader build(MultiLoaderFactory multiFactory) {
            return new FileLoader(accessor);
        }
    }
}
