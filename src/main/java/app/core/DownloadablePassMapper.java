/*
 * Builds RelDownloadablePassType results from DownloadPermission records. The downloadable pass
 * type is mapped first and the optional pass type is attached to it. The matching downloadable row
 * is then read from the main database by the downloadable pass type's id. The list form sends each
 * element, in order, through the single form, so every element costs one database query.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.RelDownloadablePassType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts download permission entities to downloadable pass type domain entities.
 */
public abstract class DownloadablePassMapper {

    public static final RelDownloadablePassType toDownloadablePassType(DownloadPermission downloadPermission) {
        Intrinsics.checkNotNullParameter(downloadPermission, "<this>");
        RelDownloadablePassType result = PassTypeMapper2.toPassType(downloadPermission.getDownloadablePassType());
        PassTypeEntity passType = downloadPermission.getPassType();
        // A missing pass type leaves the result's pass type null instead of failing.
        result.setPassType(passType != null ? PassTypeEntityMapper.toPassType(passType) : null);
        result.setDownloadable(
                DownloadableConverter.toDownloadable(
                        MainDatabaseHolder.instance.getDatabase().downloadablePassDao().findByPassTypeId(downloadPermission.getDownloadablePassType().getId())));

        return result;
    }

    public static final List<RelDownloadablePassType> toDownloadablePassTypes(List<DownloadPermission> getdownloadablePassTypes) {
        Intrinsics.checkNotNullParameter(getdownloadablePassTypes, "<this>");
        // The output list is pre-sized from the input so the appends below keep the input order
        // one-to-one.
        ArrayList dest = new ArrayList<RelDownloadablePassType>(CollectionUtils2.collectionSizeOrDefault(getdownloadablePassTypes, 10));
        for (Object item : getdownloadablePassTypes) {
            dest.add(toDownloadablePassType((DownloadPermission) item));
        }
        return dest;
    }
}
