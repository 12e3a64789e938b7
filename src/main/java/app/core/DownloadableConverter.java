/*
 * Turns a DownloadableData into a Downloadable. The entity is mapped first, then its pass types
 * are replaced with those taken from the data's permissions.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Downloadable;
import com.garvivan.mwcapp.domainentities.entities.PassType;
import com.garvivan.mwcapp.domainentities.entities.RelDownloadablePassType;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadableConverter {
    public static final Downloadable toDownloadable(DownloadableData data) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        Downloadable downloadable = DownloadableEntityMapper.toDownloadableDefault(data.getEntity(), null, 1, null);
        List<RelDownloadablePassType> downloadablePassTypes = DownloadablePassMapper.toDownloadablePassTypes(data.getPermissions());
        // Presized to the relation count, or 10 when the source isn't a Collection; one pass type
        // is kept per relation, in order, with duplicates included.
        ArrayList<PassType> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(downloadablePassTypes, 10));
        for (RelDownloadablePassType relDownloadablePassType : downloadablePassTypes) {
            arrayList.add(relDownloadablePassType.getPassType());
        }
        downloadable.setPassTypes(arrayList);
        return downloadable;
    }
}
