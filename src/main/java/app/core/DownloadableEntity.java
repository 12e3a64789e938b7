/*
 * Immutable record describing a downloadable item: a numeric id plus a name, URLs, description,
 * file type, size, file name and bonaEventId, all nullable except the id. It offers getters, a
 * defaults constructor driven by a bit mask, and value-based equals, hashCode and toString
 * covering all nine fields. As a result, two instances with the same field values act as the same
 * key in maps and sets.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadableEntity {
    /**
     * Boxed Long so it can be null, though the mask constructor defaults it to 0 rather than null.
     */
    public final Long bonaEventId;
    public final String downloadUrl;
    public final String fileName;
    public final String fileType;
    public final String fullDescription;
    /**
     * Primitive, so this is the only field that can never be null.
     */
    public final long id;
    public final String name;
    public final Long size;
    public final String thumbnailUrl;

    /**
     * Stores each argument as given, with no null checks or validation.
     */
    public DownloadableEntity(long id, String name, String downloadUrl, String fullDescription, String thumbnailUrl, String fileType, Long size, String fileName, Long bonaEventId) {
        this.id = id;
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.fullDescription = fullDescription;
        this.thumbnailUrl = thumbnailUrl;
        this.fileType = fileType;
        this.size = size;
        this.fileName = fileName;
        this.bonaEventId = bonaEventId;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getFullDescription() {
        return this.fullDescription;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getFileType() {
        return this.fileType;
    }

    public final Long getSize() {
        return this.size;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final Long getBonaEventId() {
        return this.bonaEventId;
    }

    // Bits of mask select which arguments fall back to their defaults.
    public DownloadableEntity(long id, String name, String downloadUrl, String fullDescription, String thumbnailUrl, String fileType, Long size, String fileName, Long bonaEventId, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (the id) is not tested. Bits 2 to 128 replace name through fileName with null, and
        // bit 256 replaces bonaEventId with 0L. For example, mask 6 = 2 | 4 nulls name and
        // downloadUrl and keeps the rest.
        this(id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : downloadUrl, (mask & 8) != 0 ? null : fullDescription, (mask & 16) != 0 ? null : thumbnailUrl, (mask & 32) != 0 ? null : fileType, (mask & 64) != 0 ? null : size, (mask & 128) != 0 ? null : fileName, (mask & 256) != 0 ? Long.valueOf(0L) : bonaEventId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares id numerically and every other field with Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise uses equals; any mismatch, or an argument that is not a
        // DownloadableEntity, gives false.
        if (!(other instanceof DownloadableEntity) || this.id != ((DownloadableEntity) other).id || !Intrinsics.areEqual((Object) this.name, (Object) ((DownloadableEntity) other).name) || !Intrinsics.areEqual((Object) this.downloadUrl, (Object) ((DownloadableEntity) other).downloadUrl) || !Intrinsics.areEqual((Object) this.fullDescription, (Object) ((DownloadableEntity) other).fullDescription) || !Intrinsics.areEqual((Object) this.thumbnailUrl, (Object) ((DownloadableEntity) other).thumbnailUrl) || !Intrinsics.areEqual((Object) this.fileType, (Object) ((DownloadableEntity) other).fileType) || !Intrinsics.areEqual((Object) this.size, (Object) ((DownloadableEntity) other).size) || !Intrinsics.areEqual((Object) this.fileName, (Object) ((DownloadableEntity) other).fileName) || !Intrinsics.areEqual((Object) this.bonaEventId, (Object) ((DownloadableEntity) other).bonaEventId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the id's Long hash, then for each further field in declaration order
        // multiplies by 31 and adds that field's hash, or 0 for null, wrapping on int overflow.
        // For example, id 5 with all other fields null yields 5 multiplied by 31 eight times;
        // equal objects therefore get equal hashes, as equals requires.
        int result = Long.hashCode(this.id);
        int bonaEventIdHash = 0;
        String name = this.name;
        int nameBase = result * 31;
        int afterName = nameBase + (name == null ? 0 : name.hashCode());
        String downloadUrl = this.downloadUrl;
        int downloadUrlBase = afterName * 31;
        int afterDownloadUrl = downloadUrlBase + (downloadUrl == null ? 0 : downloadUrl.hashCode());
        String fullDescription = this.fullDescription;
        int fullDescriptionBase = afterDownloadUrl * 31;
        int afterFullDescription = fullDescriptionBase + (fullDescription == null ? 0 : fullDescription.hashCode());
        String thumbnailUrl = this.thumbnailUrl;
        int thumbnailUrlBase = afterFullDescription * 31;
        int afterThumbnailUrl = thumbnailUrlBase + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode());
        String fileType = this.fileType;
        int fileTypeBase = afterThumbnailUrl * 31;
        int afterFileType = fileTypeBase + (fileType == null ? 0 : fileType.hashCode());
        Long size = this.size;
        int sizeBase = afterFileType * 31;
        int afterSize = sizeBase + (size == null ? 0 : size.hashCode());
        String fileName = this.fileName;
        int fileNameBase = afterSize * 31;
        int afterFileName = fileNameBase + (fileName == null ? 0 : fileName.hashCode());
        Long bonaEventId = this.bonaEventId;
        if (bonaEventId != null) {
            bonaEventIdHash = bonaEventId.hashCode();
        }
        return afterFileName * 31 + bonaEventIdHash;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with null fields shown as the text null.
        return "DownloadableEntity(id=" + this.id + ", name=" + this.name + ", downloadUrl=" + this.downloadUrl + ", fullDescription=" + this.fullDescription + ", thumbnailUrl=" + this.thumbnailUrl + ", fileType=" + this.fileType + ", size=" + this.size + ", fileName=" + this.fileName + ", bonaEventId=" + this.bonaEventId + ')';
    }
}
