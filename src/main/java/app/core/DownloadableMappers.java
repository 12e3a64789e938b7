package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestDownloadable;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityInt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadableMappers {
    public static final List<DownloadableWithPermissions> toDownloadableList(List<RestDownloadable> downloadables) {
        // A null list throws before any mapping. An empty list gives an empty result.
        Intrinsics.checkNotNullParameter(downloadables, "<this>");
        Iterable source = downloadables;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object item : source) {
            RestDownloadable it = (RestDownloadable) item;
            destination.add(toDownloadable(it));
        }
        return (List) destination;
    }

    public static final DownloadableWithPermissions toDownloadable(
            RestDownloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "<this>");
        //Get entity
        DownloadableEntity downloadableEntity = new DownloadableEntity(
                downloadable.getId(),
                downloadable.getName(),
                downloadable.getDownloadUrl(),
                downloadable.getFullDescription(),
                downloadable.getThumbnailUrl(),
                downloadable.getFileType(),
                downloadable.getSize(),
                downloadable.getFileName(),
                downloadable.getBonaEventId());

        //Map the permissions from RestSubEntityInt to PassDescriptor
        Iterable permissions = downloadable.getDownloadablePermissions();
        // A null permission collection gives null, not an empty list. So a downloadable with no
        // permissions block maps to null, while an empty block maps to an empty list.
        List<PassDescriptor> permsS = permissions != null ? new ArrayList(CollectionsKt.collectionSizeOrDefault(permissions, 10))
                : null;

        if (permissions != null) {
            Iterator iterator = permissions.iterator();

            while (iterator.hasNext()) {
                // Each permission element is cast to RestSubEntityInt; any other element type
                // throws ClassCastException.
                RestSubEntityInt it = (RestSubEntityInt) iterator.next();
                permsS.add(new PassDescriptor(it.getSeqNo(), it.getOwnerId(),
                        it.getRelatedId()));
            }
        }

        return new DownloadableWithPermissions(downloadableEntity, permsS);
    }
}
