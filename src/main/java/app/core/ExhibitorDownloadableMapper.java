/*
 * Builds a RelExhibitorDownloadable for the given exhibitor by copying the record's sequence
 * number, owner id and related id.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorDownloadable;

public abstract class ExhibitorDownloadableMapper {
    public static final RelExhibitorDownloadable toDownloadable(DownloadableRecord downloadableRecord, Exhibitor exhibitor) {
        Intrinsics.checkNotNullParameter(downloadableRecord, "<this>");
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        RelExhibitorDownloadable relExhibitorDownloadable = new RelExhibitorDownloadable();
        relExhibitorDownloadable.setSeqNo(downloadableRecord.getSeqNo());
        relExhibitorDownloadable.setOwnerId(downloadableRecord.getOwnerId());
        relExhibitorDownloadable.setRelatedId(downloadableRecord.getRelatedId());
        // Looks up the downloadable by related id through the shared main database DAO. The row is
        // converted with DownloadableConverter before it is attached.
        relExhibitorDownloadable.setDownloadable(DownloadableConverter.toDownloadable(MainDatabaseHolder.Companion.getDatabase().downloadableDao().findById(downloadableRecord.getRelatedId())));
        relExhibitorDownloadable.setExhibitor(exhibitor);
        return relExhibitorDownloadable;
    }
}
