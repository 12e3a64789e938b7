/*
 * Opens a content Uri as a ParcelFileDescriptor through the ContentResolver and closes it again
 * afterwards. a reports the produced type, f opens the descriptor, and c releases data handed back
 * to it.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

import app.core.VI1;

public class UriParcelFileDescriptorLoader extends VI1 {

    public UriParcelFileDescriptorLoader(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    @Override
    public Class a() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void c(Object data) throws IOException {
        // data must be a ParcelFileDescriptor; any other type fails the cast before close is
        // reached.
        closeDescriptor((ParcelFileDescriptor) data);
    }

    public void closeDescriptor(ParcelFileDescriptor parcelfiledescriptor) throws IOException {
        parcelfiledescriptor.close();
    }

    @Override
    public ParcelFileDescriptor f(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        // Opens in read-only mode "r". A null result from the resolver becomes
        // FileNotFoundException, so callers see the same exception as for a missing file.
        AssetFileDescriptor assetfiledescriptor = resolver.openAssetFileDescriptor(uri, "r");
        if (assetfiledescriptor != null) {
            return assetfiledescriptor.getParcelFileDescriptor();
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
}
