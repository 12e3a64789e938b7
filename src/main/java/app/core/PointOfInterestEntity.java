/*
 * Holds twenty public final values. The full constructor throws on a null description or nameEN
 * and stores every other argument as given, so the other sixteen reference fields may be null. The
 * mask constructor swaps chosen arguments for defaults and then delegates to the full one. equals,
 * hashCode and toString all cover the same twenty fields in constructor order, so equal instances
 * also hash alike, and each getter returns its field unchanged.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class PointOfInterestEntity {
    public final Double altitude;
    /**
     * Its mask default is 0L rather than null, so null and 0L are separate states; equals tells
     * them apart although both contribute 0 to hashCode.
     */
    public final Long bonaEventId;
    public final Long buildingId;
    public final String code;
    /**
     * Non-null is guaranteed by the full constructor, and hashCode relies on that by calling
     * description.hashCode() without a null guard.
     */
    public final String description;
    public final String floor;
    public final String icon;
    /**
     * Primitive, so it is never null and never masked; equals compares it with ==.
     */
    public final long id;
    public final long idCategory;
    public final String imageUrl;
    public final Double latitude;
    public final Double longitude;
    public final Boolean meetingEligible;
    /**
     * Also checked non-null and covered by no mask bit, so every caller must supply it; hashCode
     * uses it unguarded.
     */
    public final String nameEN;
    public final Integer orderScore;
    public final String originId;
    public final String phone;
    public final String shopSchedule;
    public final String size;
    /**
     * Compared by reference with == in equals, whereas every other object field goes through
     * Intrinsics.areEqual.
     */
    public final PoiType type;

    // Each bit set in mask replaces the matching optional argument with its default value.
    public PointOfInterestEntity(long id, String code, long idCategory, PoiType type, String description, Double latitude, Double longitude, Double altitude, String size, String floor, Long buildingId, String nameEN, String originId, String imageUrl, String icon, String phone, String shopSchedule, Integer orderScore, Long bonaEventId, Boolean meetingEligible, int mask, DefaultConstructorMarker marker) {
        // Bit k tests 0-based parameter k: code is position 1, so bit 2; type is position 3, so
        // bit 8. Bits 1, 4, 16, 2048 and 524288 are never tested, so id, idCategory, description,
        // nameEN and meetingEligible always pass through. Example: mask 262146 (2 + 262144) makes
        // code null and bonaEventId 0L.
        this(id, (mask & 2) != 0 ? null : code, idCategory, (mask & 8) != 0 ? null : type, description, (mask & 32) != 0 ? null : latitude, (mask & 64) != 0 ? null : longitude, (mask & 128) != 0 ? null : altitude, (mask & 256) != 0 ? null : size, (mask & 512) != 0 ? null : floor, (mask & 1024) != 0 ? null : buildingId, nameEN, (mask & 4096) != 0 ? null : originId, (mask & 8192) != 0 ? null : imageUrl, (mask & 16384) != 0 ? null : icon, (mask & 32768) != 0 ? null : phone, (mask & 65536) != 0 ? null : shopSchedule, (mask & 131072) != 0 ? null : orderScore, (mask & 262144) != 0 ? Long.valueOf(0L) : bonaEventId, meetingEligible);
    }

    public PointOfInterestEntity(long id, String code, long idCategory, PoiType type, String description, Double latitude, Double longitude, Double altitude, String size, String floor, Long buildingId, String nameEN, String originId, String imageUrl, String icon, String phone, String shopSchedule, Integer orderScore, Long bonaEventId, Boolean meetingEligible) {
        // Both checks run before any field is assigned, so a null description or nameEN throws and
        // no instance is returned.
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(nameEN, "nameEN");
        this.id = id;
        this.code = code;
        this.idCategory = idCategory;
        this.type = type;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.size = size;
        this.floor = floor;
        this.buildingId = buildingId;
        this.nameEN = nameEN;
        this.originId = originId;
        this.imageUrl = imageUrl;
        this.icon = icon;
        this.phone = phone;
        this.shopSchedule = shopSchedule;
        this.orderScore = orderScore;
        this.bonaEventId = bonaEventId;
        this.meetingEligible = meetingEligible;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; null or any other type fails instanceof and
        // returns false.
        if (this != obj) {
            if (obj instanceof PointOfInterestEntity) {
                PointOfInterestEntity pointOfInterestEntity = (PointOfInterestEntity) obj;
                if (this.id == pointOfInterestEntity.id) {
                    if (Intrinsics.areEqual(this.code, pointOfInterestEntity.code)) {
                        // Checks run left to right and stop at the first mismatch. The Double
                        // fields use Double.equals, so NaN matches NaN but 0.0 does not match
                        // -0.0, and a null field matches only another null.
                        if ((this.idCategory == pointOfInterestEntity.idCategory) && this.type == pointOfInterestEntity.type && Intrinsics.areEqual(this.description, pointOfInterestEntity.description) && Intrinsics.areEqual(this.latitude, pointOfInterestEntity.latitude) && Intrinsics.areEqual(this.longitude, pointOfInterestEntity.longitude) && Intrinsics.areEqual(this.altitude, pointOfInterestEntity.altitude) && Intrinsics.areEqual(this.size, pointOfInterestEntity.size) && Intrinsics.areEqual(this.floor, pointOfInterestEntity.floor) && Intrinsics.areEqual(this.buildingId, pointOfInterestEntity.buildingId) && Intrinsics.areEqual(this.nameEN, pointOfInterestEntity.nameEN) && Intrinsics.areEqual(this.originId, pointOfInterestEntity.originId) && Intrinsics.areEqual(this.imageUrl, pointOfInterestEntity.imageUrl) && Intrinsics.areEqual(this.icon, pointOfInterestEntity.icon) && Intrinsics.areEqual(this.phone, pointOfInterestEntity.phone) && Intrinsics.areEqual(this.shopSchedule, pointOfInterestEntity.shopSchedule) && Intrinsics.areEqual(this.orderScore, pointOfInterestEntity.orderScore) && Intrinsics.areEqual(this.bonaEventId, pointOfInterestEntity.bonaEventId) && Intrinsics.areEqual(this.meetingEligible, pointOfInterestEntity.meetingEligible)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Null when passed null or when mask bit 128 was set.
     */
    public final Double getAltitude() {
        return this.altitude;
    }

    /**
     * Mask bit 262144 gives 0L here, so null comes only from a caller passing null.
     */
    public final Long getBonaEventId() {
        return this.bonaEventId;
    }

    /**
     * Null when passed null or when mask bit 1024 was set.
     */
    public final Long getBuildingId() {
        return this.buildingId;
    }

    /**
     * Null when passed null or when mask bit 2 was set.
     */
    public final String getCode() {
        return this.code;
    }

    /**
     * Never null, because the full constructor rejects null.
     */
    public final String getDescription() {
        return this.description;
    }

    /**
     * Null when passed null or when mask bit 512 was set.
     */
    public final String getFloor() {
        return this.floor;
    }

    /**
     * Null when passed null or when mask bit 16384 was set.
     */
    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    public final long getIdCategory() {
        return this.idCategory;
    }

    /**
     * Null when passed null or when mask bit 8192 was set.
     */
    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Boxed Double; null when passed null or when mask bit 32 was set.
     */
    public final Double getLatitude() {
        return this.latitude;
    }

    /**
     * Boxed Double; null when passed null or when mask bit 64 was set.
     */
    public final Double getLongitude() {
        return this.longitude;
    }

    /**
     * No mask bit covers this field, so null appears only when a caller passes it.
     */
    public final Boolean getMeetingEligible() {
        return this.meetingEligible;
    }

    /**
     * Never null, because the full constructor rejects null.
     */
    public final String getNameEN() {
        return this.nameEN;
    }

    /**
     * Null when passed null or when mask bit 131072 was set.
     */
    public final Integer getOrderScore() {
        return this.orderScore;
    }

    /**
     * Null when passed null or when mask bit 4096 was set.
     */
    public final String getOriginId() {
        return this.originId;
    }

    /**
     * Null when passed null or when mask bit 32768 was set.
     */
    public final String getPhone() {
        return this.phone;
    }

    /**
     * Null when passed null or when mask bit 65536 was set.
     */
    public final String getShopSchedule() {
        return this.shopSchedule;
    }

    /**
     * Null when passed null or when mask bit 256 was set.
     */
    public final String getSize() {
        return this.size;
    }

    /**
     * Null when passed null or when mask bit 8 was set.
     */
    public final PoiType getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        String code;
        // A 31-multiplier chain in constructor order, where each null adds 0 and int overflow
        // wraps silently. Example: id 1 with code null gives (1 * 31 + 0) * 31 = 961 before the
        // hash of idCategory is added.
        int hashCode = ((Long.hashCode(this.id) * 31) + ((code = this.code) != null ? code.hashCode() : 0)) * 31;
        int hashCode2 = Long.hashCode(this.idCategory);
        PoiType type = this.type;
        int hashCode3 = (((((hashCode + hashCode2) * 31) + (type != null ? type.hashCode() : 0)) * 31) + this.description.hashCode()) * 31;
        Double latitude = this.latitude;
        int hashCode4 = (hashCode3 + (latitude != null ? latitude.hashCode() : 0)) * 31;
        Double longitude = this.longitude;
        int hashCode5 = (hashCode4 + (longitude != null ? longitude.hashCode() : 0)) * 31;
        Double altitude = this.altitude;
        int hashCode6 = (hashCode5 + (altitude != null ? altitude.hashCode() : 0)) * 31;
        String size = this.size;
        int hashCode7 = (hashCode6 + (size != null ? size.hashCode() : 0)) * 31;
        String floor = this.floor;
        int hashCode8 = (hashCode7 + (floor != null ? floor.hashCode() : 0)) * 31;
        Long buildingId = this.buildingId;
        // nameEN is added after the * 31, and the next line multiplies hashCode9 by 31 first, so
        // each field still gets its own factor of 31.
        int hashCode9 = ((hashCode8 + (buildingId != null ? buildingId.hashCode() : 0)) * 31) + this.nameEN.hashCode();
        String originId = this.originId;
        int hashCode10 = ((hashCode9 * 31) + (originId != null ? originId.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        int hashCode11 = (hashCode10 + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        String icon = this.icon;
        int hashCode12 = (hashCode11 + (icon != null ? icon.hashCode() : 0)) * 31;
        String phone = this.phone;
        int hashCode13 = (hashCode12 + (phone != null ? phone.hashCode() : 0)) * 31;
        String shopSchedule = this.shopSchedule;
        int hashCode14 = (hashCode13 + (shopSchedule != null ? shopSchedule.hashCode() : 0)) * 31;
        Integer orderScore = this.orderScore;
        int hashCode15 = (((hashCode14 + (orderScore != null ? orderScore.hashCode() : 0)) * 31) + (this.bonaEventId != null ? this.bonaEventId.hashCode() : 0)) * 31;
        Boolean meetingEligible = this.meetingEligible;
        return hashCode15 + (meetingEligible != null ? meetingEligible.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Output follows constructor order, e.g. PointOfInterestEntity(id=7, code=null, ...), with
        // null fields printed as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("PointOfInterestEntity(id=");
        sb.append(this.id);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", idCategory=");
        sb.append(this.idCategory);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", altitude=");
        sb.append(this.altitude);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", floor=");
        sb.append(this.floor);
        sb.append(", buildingId=");
        sb.append(this.buildingId);
        sb.append(", nameEN=");
        sb.append(this.nameEN);
        sb.append(", originId=");
        sb.append(this.originId);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", shopSchedule=");
        sb.append(this.shopSchedule);
        sb.append(", orderScore=");
        sb.append(this.orderScore);
        sb.append(", bonaEventId=");
        sb.append(this.bonaEventId);
        sb.append(", meetingEligible=");
        sb.append(this.meetingEligible);
        sb.append(")");
        return sb.toString();
    }
}
