/*
 * Maps a PassDescriptor to a new RelDownloadablePassType by copying seqNo, ownerId and relatedId.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.domainentities.entities.RelDownloadablePassType;

public abstract class PassTypeMapper2 {

    /**
     * Each call builds a new entity; fields not copied here keep whatever the entity's constructor
     * sets.
     */
    public static final RelDownloadablePassType toPassType(PassDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        RelDownloadablePassType relDownloadablePassType = new RelDownloadablePassType();
        relDownloadablePassType.setSeqNo(descriptor.getSeqNo());
        relDownloadablePassType.setOwnerId(descriptor.getOwnerId());
        relDownloadablePassType.setRelatedId(descriptor.getRelatedId());
        return relDownloadablePassType;
    }
}
