package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestDownloadable;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityInt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.core.pp1;

public abstract class DownloadableMappers {
    /**
     * Maps one entry per input, keeping order; empty input gives an empty list.
     */
    public static final List<DownloadableWithPermissions> toDownloadableList(List<RestDownloadable> downloadables) {
        pp1.l(downloadables, "<this>");
        Iterable source = downloadables;
        // Presized through sizeOrDefault, with 10 as the fallback capacity.
        Collection destination = new ArrayList(CollectionUtils2.sizeOrDefault(source, 10));
        for (Object item : source) {
            RestDownloadable it = (RestDownloadable) item;
            destination.add(toDownloadable(it));
        }
        return (List) destination;
    }

    public static final DownloadableWithPermissions toDownloadable(
            RestDownloadable downloadable) {
        pp1.l(downloadable, "<this>");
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
        // Absent permissions stay null rather than becoming an empty list, so consumers can tell
        // missing from empty.
        List<PassDescriptor> permsS = permissions != null ? new ArrayList(CollectionUtils2.sizeOrDefault(permissions, 10))
                : null;

        if (permissions != null) {
            Iterator iterator = permissions.iterator();

            while (iterator.hasNext()) {
                RestSubEntityInt it = (RestSubEntityInt) iterator.next();
                // Each permission keeps its seqNo, ownerId and relatedId, in that order.
                permsS.add(new PassDescriptor(it.getSeqNo(), it.getOwnerId(),
                        it.getRelatedId()));
            }
        }

        return new DownloadableWithPermissions(downloadableEntity, permsS);
    }
}
