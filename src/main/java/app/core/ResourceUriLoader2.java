/*
 * Loads an Android resource id by turning it into an android.resource URI built from package, type
 * and entry name, then handing that URI to another loader. The three nested factories wrap
 * different URI loaders: a shared object loader, or the registry's loaders from URI to input
 * stream or to asset file descriptor. An id that the resources cannot resolve gives a null URI,
 * and therefore null load data.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

public class ResourceUriLoader2 implements ModelDataLoader {
    public final Resources resources;
    public final ModelDataLoader uriLoader;

    public ResourceUriLoader2(Resources resources, ModelDataLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        // The model is cast to Integer, so any other model type throws ClassCastException. Because
        // isValidResourceId returns true, every Integer is accepted.
        return isValidResourceId((Integer) model);
    }

    @Override
    public ModelDataLoader.LoadResult buildLoadData(Object model, int width, int height, LoadOptions options) {
        return loadResource((Integer) model, width, height, options);
    }

    public ModelDataLoader.LoadResult loadResource(Integer resourceId, int width, int height, LoadOptions options) {
        Uri uri = buildResourceUri(resourceId);
        // A null URI means the id could not be resolved, so the delegate loader is never called
        // and no load data is produced.
        if (uri == null) {
            return null;
        } else {
            return uriLoader.buildLoadData(uri, width, height, options);
        }
    }

    public final Uri buildResourceUri(Integer resourceId) {
        try {
            String resourcePackage = resources.getResourcePackageName(resourceId);
            String type = resources.getResourceTypeName(resourceId);
            String entryName = resources.getResourceEntryName(resourceId);
            return Uri.parse("android.resource://" + resourcePackage + '/' + type + '/' + entryName);
        } catch (Resources.NotFoundException e) {
            // Priority 5 is Log.WARN, so the warning is only written when that level is loggable
            // for the tag.
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
            }

            return null;
        }
    }

    /**
     * Overridable check; this version accepts every id and leaves failures to URI building.
     */
    public boolean isValidResourceId(Integer resourceId) {
        return true;
    }

    public static class DefaultResourceLoaderFactory implements ModelDataLoaderFactory {
        public final Resources resources;

        public DefaultResourceLoaderFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelDataLoader build(LoaderRegistry multiFactory) {
            return new ResourceUriLoader2(resources, ObjectModelLoader.getInstance());
        }
    }

    public static class InputStreamFactory implements ModelDataLoaderFactory {
        public final Resources resources;

        public InputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelDataLoader build(LoaderRegistry multiFactory) {
            return new ResourceUriLoader2(resources, multiFactory.build(Uri.class, InputStream.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelDataLoaderFactory {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelDataLoader build(LoaderRegistry multiFactory) {
            return new ResourceUriLoader2(resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
