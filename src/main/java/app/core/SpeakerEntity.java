/*
 * Holds thirty-four public final values with no validation anywhere, so every reference field may
 * be null. The main constructor stores its arguments as given; the mask constructor first nulls
 * the arguments whose bits are set and then delegates to it. equals, hashCode and toString each
 * walk all thirty-four fields in constructor order, which keeps equal instances hashing alike.
 * Each getter returns its field unchanged, the same value the public field gives.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class SpeakerEntity {
    /**
     * Fields are declared in a different order from the constructor parameters; equals, hashCode
     * and toString follow the constructor order, so a new field must take the same position in all
     * three and in both constructors.
     */
    public final String addressAddress1;
    public final String addressAddress2;
    public final String addressAddress3;
    public final Long addressCountryId;
    public final String addressCounty;
    public final String addressPostCode;
    public final String addressTown;
    public final Boolean activeGamePlayer;
    public final Long bonaEventId;
    public final String companyNameEN;
    public final String contactBlogUrl;
    public final String contactEmail;
    public final String contactFacebook;
    public final String contactFax;
    public final String contactLinkedIn;
    public final String contactTelephone;
    public final String contactTelephone2;
    public final String contactTwitter;
    public final String contactWww;
    public final String contactYoutubeUrl;
    public final String department;
    public final String descriptionEN;
    /**
     * Primitive and tested by no mask bit, so every instance carries a real id; equals checks it
     * first.
     */
    public final long id;
    public final String jobTitleEN;
    public final String lastNames;
    public final String nickname;
    /**
     * A three-state Boolean kept apart from mugShotUrl; equals treats null, TRUE and FALSE as
     * three different values.
     */
    public final Boolean mugShot;
    public final Boolean loginEmailSent;
    public final String mugShotUrl;
    public final String title;
    /**
     * Its position is past bit 31, so its mask bit lives in mask2 together with bonaEventId.
     */
    public final Integer totalPlayerPoints;
    public final String firstNames;
    public final String shareUrl;
    public final Integer visitorId;

    /**
     * No null checks run here: every reference argument, lastNames and firstNames included, is
     * stored as given, and any of them may be null.
     */
    public SpeakerEntity(long id, String lastNames, String firstNames, String title, String companyNameEN, String department, String jobTitleEN, String mugShotUrl, Boolean mugShot, String addressAddress1, String addressAddress2, String addressAddress3, String addressTown, String addressCounty, String addressPostCode, Long addressCountryId, String contactTelephone, String contactTelephone2, String contactFax, String contactEmail, String contactWww, String contactBlogUrl, String contactYoutubeUrl, String contactLinkedIn, String contactFacebook, String contactTwitter, String descriptionEN, Integer visitorId, String shareUrl, String nickname, Boolean loginEmailSent, Boolean activeGamePlayer, Integer totalPlayerPoints, Long bonaEventId) {
        this.id = id;
        this.lastNames = lastNames;
        this.firstNames = firstNames;
        this.title = title;
        this.companyNameEN = companyNameEN;
        this.department = department;
        this.jobTitleEN = jobTitleEN;
        this.mugShotUrl = mugShotUrl;
        this.mugShot = mugShot;
        this.addressAddress1 = addressAddress1;
        this.addressAddress2 = addressAddress2;
        this.addressAddress3 = addressAddress3;
        this.addressTown = addressTown;
        this.addressCounty = addressCounty;
        this.addressPostCode = addressPostCode;
        this.addressCountryId = addressCountryId;
        this.contactTelephone = contactTelephone;
        this.contactTelephone2 = contactTelephone2;
        this.contactFax = contactFax;
        this.contactEmail = contactEmail;
        this.contactWww = contactWww;
        this.contactBlogUrl = contactBlogUrl;
        this.contactYoutubeUrl = contactYoutubeUrl;
        this.contactLinkedIn = contactLinkedIn;
        this.contactFacebook = contactFacebook;
        this.contactTwitter = contactTwitter;
        this.descriptionEN = descriptionEN;
        this.visitorId = visitorId;
        this.shareUrl = shareUrl;
        this.nickname = nickname;
        this.loginEmailSent = loginEmailSent;
        this.activeGamePlayer = activeGamePlayer;
        this.totalPlayerPoints = totalPlayerPoints;
        this.bonaEventId = bonaEventId;
    }

    // Each bit set in mask (fields 1-31) or mask2 (fields 32-33) makes the matching argument null.
    public SpeakerEntity(long id, String lastNames, String firstNames, String title, String companyNameEN, String department, String jobTitleEN, String mugShotUrl, Boolean mugShot, String addressAddress1, String addressAddress2, String addressAddress3, String addressTown, String addressCounty, String addressPostCode, Long addressCountryId, String contactTelephone, String contactTelephone2, String contactFax, String contactEmail, String contactWww, String contactBlogUrl, String contactYoutubeUrl, String contactLinkedIn, String contactFacebook, String contactTwitter, String descriptionEN, Integer visitorId, String shareUrl, String nickname, Boolean loginEmailSent, Boolean activeGamePlayer, Integer totalPlayerPoints, Long bonaEventId, int mask, int mask2, DefaultConstructorMarker marker) {
        // Bit k of mask tests 0-based parameter k, with bit 31 being Integer.MIN_VALUE; positions
        // 32 and 33 use mask2 bits 1 and 2. Bit 1 is never tested, so id always passes. Examples:
        // mask 6 nulls lastNames and firstNames, and mask2 3 nulls totalPlayerPoints and
        // bonaEventId. Every default here is null, unlike the 0L that PointOfInterestEntity uses
        // for bonaEventId.
        this(id, (mask & 2) != 0 ? null : lastNames, (mask & 4) != 0 ? null : firstNames, (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? null : companyNameEN, (mask & 32) != 0 ? null : department, (mask & 64) != 0 ? null : jobTitleEN, (mask & 128) != 0 ? null : mugShotUrl, (mask & 256) != 0 ? null : mugShot, (mask & 512) != 0 ? null : addressAddress1, (mask & 1024) != 0 ? null : addressAddress2, (mask & 2048) != 0 ? null : addressAddress3, (mask & 4096) != 0 ? null : addressTown, (mask & 8192) != 0 ? null : addressCounty, (mask & 16384) != 0 ? null : addressPostCode, (mask & 32768) != 0 ? null : addressCountryId, (mask & 65536) != 0 ? null : contactTelephone, (mask & 131072) != 0 ? null : contactTelephone2, (mask & 262144) != 0 ? null : contactFax, (mask & 524288) != 0 ? null : contactEmail, (mask & 1048576) != 0 ? null : contactWww, (mask & 2097152) != 0 ? null : contactBlogUrl, (mask & 4194304) != 0 ? null : contactYoutubeUrl, (mask & 8388608) != 0 ? null : contactLinkedIn, (mask & 16777216) != 0 ? null : contactFacebook, (mask & 33554432) != 0 ? null : contactTwitter, (mask & 67108864) != 0 ? null : descriptionEN, (mask & 134217728) != 0 ? null : visitorId, (mask & 268435456) != 0 ? null : shareUrl, (mask & 536870912) != 0 ? null : nickname, (mask & 1073741824) != 0 ? null : loginEmailSent, (mask & Integer.MIN_VALUE) != 0 ? null : activeGamePlayer, (mask2 & 1) != 0 ? null : totalPlayerPoints, (mask2 & 2) != 0 ? null : bonaEventId);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true; null or any other type returns false through
        // instanceof.
        if (this != obj) {
            if (obj instanceof SpeakerEntity) {
                SpeakerEntity speakerEntity = (SpeakerEntity) obj;
                // Compares id first, then the thirty-three object fields in constructor order,
                // stopping at the first mismatch; nulls match only nulls, and Boolean fields tell
                // null apart from FALSE.
                if (this.id == speakerEntity.id && Intrinsics.areEqual(this.lastNames, speakerEntity.lastNames) && Intrinsics.areEqual(this.firstNames, speakerEntity.firstNames) && Intrinsics.areEqual(this.title, speakerEntity.title) && Intrinsics.areEqual(this.companyNameEN, speakerEntity.companyNameEN) && Intrinsics.areEqual(this.department, speakerEntity.department) && Intrinsics.areEqual(this.jobTitleEN, speakerEntity.jobTitleEN) && Intrinsics.areEqual(this.mugShotUrl, speakerEntity.mugShotUrl) && Intrinsics.areEqual(this.mugShot, speakerEntity.mugShot) && Intrinsics.areEqual(this.addressAddress1, speakerEntity.addressAddress1) && Intrinsics.areEqual(this.addressAddress2, speakerEntity.addressAddress2) && Intrinsics.areEqual(this.addressAddress3, speakerEntity.addressAddress3) && Intrinsics.areEqual(this.addressTown, speakerEntity.addressTown) && Intrinsics.areEqual(this.addressCounty, speakerEntity.addressCounty) && Intrinsics.areEqual(this.addressPostCode, speakerEntity.addressPostCode) && Intrinsics.areEqual(this.addressCountryId, speakerEntity.addressCountryId) && Intrinsics.areEqual(this.contactTelephone, speakerEntity.contactTelephone) && Intrinsics.areEqual(this.contactTelephone2, speakerEntity.contactTelephone2) && Intrinsics.areEqual(this.contactFax, speakerEntity.contactFax) && Intrinsics.areEqual(this.contactEmail, speakerEntity.contactEmail) && Intrinsics.areEqual(this.contactWww, speakerEntity.contactWww) && Intrinsics.areEqual(this.contactBlogUrl, speakerEntity.contactBlogUrl) && Intrinsics.areEqual(this.contactYoutubeUrl, speakerEntity.contactYoutubeUrl) && Intrinsics.areEqual(this.contactLinkedIn, speakerEntity.contactLinkedIn) && Intrinsics.areEqual(this.contactFacebook, speakerEntity.contactFacebook) && Intrinsics.areEqual(this.contactTwitter, speakerEntity.contactTwitter) && Intrinsics.areEqual(this.descriptionEN, speakerEntity.descriptionEN) && Intrinsics.areEqual(this.visitorId, speakerEntity.visitorId) && Intrinsics.areEqual(this.shareUrl, speakerEntity.shareUrl) && Intrinsics.areEqual(this.nickname, speakerEntity.nickname) && Intrinsics.areEqual(this.loginEmailSent, speakerEntity.loginEmailSent) && Intrinsics.areEqual(this.activeGamePlayer, speakerEntity.activeGamePlayer) && Intrinsics.areEqual(this.totalPlayerPoints, speakerEntity.totalPlayerPoints) && Intrinsics.areEqual(this.bonaEventId, speakerEntity.bonaEventId)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Null when passed null or when the sign bit of mask, Integer.MIN_VALUE, was set.
     */
    public final Boolean getActiveGamePlayer() {
        return this.activeGamePlayer;
    }

    /**
     * Null when passed null or when mask bit 512 was set.
     */
    public final String getAddressAddress1() {
        return this.addressAddress1;
    }

    /**
     * Null when passed null or when mask bit 1024 was set.
     */
    public final String getAddressAddress2() {
        return this.addressAddress2;
    }

    /**
     * Null when passed null or when mask bit 2048 was set.
     */
    public final String getAddressAddress3() {
        return this.addressAddress3;
    }

    /**
     * Boxed Long; null when passed null or when mask bit 32768 was set.
     */
    public final Long getAddressCountryId() {
        return this.addressCountryId;
    }

    /**
     * Null when passed null or when mask bit 8192 was set.
     */
    public final String getAddressCounty() {
        return this.addressCounty;
    }

    /**
     * Returns the addressPostCode field; null when passed null or when mask bit 16384 was set.
     */
    public final String getAddressPostCodeValue() {
        return this.addressPostCode;
    }

    /**
     * Null when passed null or when mask bit 4096 was set.
     */
    public final String getAddressTown() {
        return this.addressTown;
    }

    /**
     * Null when passed null or when mask2 bit 2 was set.
     */
    public final Long getBonaEventId() {
        return this.bonaEventId;
    }

    /**
     * Null when passed null or when mask bit 16 was set.
     */
    public final String getCompanyNameEN() {
        return this.companyNameEN;
    }

    /**
     * Null when passed null or when mask bit 2097152 was set.
     */
    public final String getContactBlogUrl() {
        return this.contactBlogUrl;
    }

    /**
     * Null when passed null or when mask bit 524288 was set.
     */
    public final String getContactEmail() {
        return this.contactEmail;
    }

    /**
     * Null when passed null or when mask bit 16777216 was set.
     */
    public final String getContactFacebook() {
        return this.contactFacebook;
    }

    /**
     * Null when passed null or when mask bit 262144 was set.
     */
    public final String getContactFax() {
        return this.contactFax;
    }

    /**
     * Null when passed null or when mask bit 8388608 was set.
     */
    public final String getContactLinkedIn() {
        return this.contactLinkedIn;
    }

    /**
     * Null when passed null or when mask bit 65536 was set.
     */
    public final String getContactTelephone() {
        return this.contactTelephone;
    }

    /**
     * Null when passed null or when mask bit 131072 was set.
     */
    public final String getContactTelephone2() {
        return this.contactTelephone2;
    }

    /**
     * Null when passed null or when mask bit 33554432 was set.
     */
    public final String getContactTwitter() {
        return this.contactTwitter;
    }

    /**
     * Null when passed null or when mask bit 1048576 was set.
     */
    public final String getContactWww() {
        return this.contactWww;
    }

    /**
     * Null when passed null or when mask bit 4194304 was set.
     */
    public final String getContactYoutubeUrl() {
        return this.contactYoutubeUrl;
    }

    /**
     * Null when passed null or when mask bit 32 was set.
     */
    public final String getDepartment() {
        return this.department;
    }

    /**
     * Null when passed null or when mask bit 67108864 was set.
     */
    public final String getDescriptionEN() {
        return this.descriptionEN;
    }

    /**
     * Null when passed null or when mask bit 4 was set; nothing requires a name.
     */
    public final String getFirstNames() {
        return this.firstNames;
    }

    /**
     * Never null and unaffected by either mask.
     */
    public final long getId() {
        return this.id;
    }

    /**
     * Null when passed null or when mask bit 64 was set.
     */
    public final String getJobTitleEN() {
        return this.jobTitleEN;
    }

    /**
     * Null when passed null or when mask bit 2 was set; nothing requires a name.
     */
    public final String getLastNames() {
        return this.lastNames;
    }

    /**
     * Null when passed null or when mask bit 1073741824 was set.
     */
    public final Boolean getLoginEmailSent() {
        return this.loginEmailSent;
    }

    /**
     * Null when passed null or when mask bit 256 was set; null is distinct from FALSE.
     */
    public final Boolean getMugShot() {
        return this.mugShot;
    }

    /**
     * Null when passed null or when mask bit 128 was set.
     */
    public final String getMugShotUrl() {
        return this.mugShotUrl;
    }

    /**
     * Null when passed null or when mask bit 536870912 was set.
     */
    public final String getNickname() {
        return this.nickname;
    }

    /**
     * Null when passed null or when mask bit 268435456 was set.
     */
    public final String getShareUrl() {
        return this.shareUrl;
    }

    /**
     * Null when passed null or when mask bit 8 was set.
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * Null when passed null or when mask2 bit 1 was set.
     */
    public final Integer getTotalPlayerPoints() {
        return this.totalPlayerPoints;
    }

    /**
     * Boxed Integer; null when passed null or when mask bit 134217728 was set.
     */
    public final Integer getVisitorId() {
        return this.visitorId;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over all thirty-four fields in constructor order, where each null
        // adds 0 and int overflow wraps silently. Example: id 2 with lastNames null gives (2 * 31
        // + 0) * 31 = 1922 before the hash of firstNames is added.
        int hashCode = ((Long.hashCode(this.id) * 31) + (this.lastNames != null ? this.lastNames.hashCode() : 0)) * 31;
        String firstNames = this.firstNames;
        int hashCode2 = (hashCode + (firstNames != null ? firstNames.hashCode() : 0)) * 31;
        String title = this.title;
        int hashCode3 = (hashCode2 + (title != null ? title.hashCode() : 0)) * 31;
        String companyNameEN = this.companyNameEN;
        int hashCode4 = (hashCode3 + (companyNameEN != null ? companyNameEN.hashCode() : 0)) * 31;
        String department = this.department;
        int hashCode5 = (hashCode4 + (department != null ? department.hashCode() : 0)) * 31;
        String jobTitleEN = this.jobTitleEN;
        int hashCode6 = (hashCode5 + (jobTitleEN != null ? jobTitleEN.hashCode() : 0)) * 31;
        String mugShotUrl = this.mugShotUrl;
        int hashCode7 = (hashCode6 + (mugShotUrl != null ? mugShotUrl.hashCode() : 0)) * 31;
        Boolean mugShot = this.mugShot;
        int hashCode8 = (hashCode7 + (mugShot != null ? mugShot.hashCode() : 0)) * 31;
        String addressAddress1 = this.addressAddress1;
        int hashCode9 = (hashCode8 + (addressAddress1 != null ? addressAddress1.hashCode() : 0)) * 31;
        String addressAddress2 = this.addressAddress2;
        int hashCode10 = (hashCode9 + (addressAddress2 != null ? addressAddress2.hashCode() : 0)) * 31;
        String addressAddress3 = this.addressAddress3;
        int hashCode11 = (hashCode10 + (addressAddress3 != null ? addressAddress3.hashCode() : 0)) * 31;
        String addressTown = this.addressTown;
        int hashCode12 = (hashCode11 + (addressTown != null ? addressTown.hashCode() : 0)) * 31;
        String addressCounty = this.addressCounty;
        int hashCode13 = (hashCode12 + (addressCounty != null ? addressCounty.hashCode() : 0)) * 31;
        String addressPostCode = this.addressPostCode;
        int hashCode14 = (hashCode13 + (addressPostCode != null ? addressPostCode.hashCode() : 0)) * 31;
        Long addressCountryId = this.addressCountryId;
        int hashCode15 = (hashCode14 + (addressCountryId != null ? addressCountryId.hashCode() : 0)) * 31;
        String contactTelephone = this.contactTelephone;
        int hashCode16 = (hashCode15 + (contactTelephone != null ? contactTelephone.hashCode() : 0)) * 31;
        String contactTelephone2 = this.contactTelephone2;
        int hashCode17 = (hashCode16 + (contactTelephone2 != null ? contactTelephone2.hashCode() : 0)) * 31;
        String contactFax = this.contactFax;
        int hashCode18 = (hashCode17 + (contactFax != null ? contactFax.hashCode() : 0)) * 31;
        String contactEmail = this.contactEmail;
        int hashCode19 = (hashCode18 + (contactEmail != null ? contactEmail.hashCode() : 0)) * 31;
        String contactWww = this.contactWww;
        int hashCode20 = (hashCode19 + (contactWww != null ? contactWww.hashCode() : 0)) * 31;
        String contactBlogUrl = this.contactBlogUrl;
        int hashCode21 = (hashCode20 + (contactBlogUrl != null ? contactBlogUrl.hashCode() : 0)) * 31;
        String contactYoutubeUrl = this.contactYoutubeUrl;
        int hashCode22 = (hashCode21 + (contactYoutubeUrl != null ? contactYoutubeUrl.hashCode() : 0)) * 31;
        String contactLinkedIn = this.contactLinkedIn;
        int hashCode23 = (hashCode22 + (contactLinkedIn != null ? contactLinkedIn.hashCode() : 0)) * 31;
        String contactFacebook = this.contactFacebook;
        int hashCode24 = (hashCode23 + (contactFacebook != null ? contactFacebook.hashCode() : 0)) * 31;
        String contactTwitter = this.contactTwitter;
        int hashCode25 = (hashCode24 + (contactTwitter != null ? contactTwitter.hashCode() : 0)) * 31;
        String descriptionEN = this.descriptionEN;
        int hashCode26 = (hashCode25 + (descriptionEN != null ? descriptionEN.hashCode() : 0)) * 31;
        Integer visitorId = this.visitorId;
        int hashCode27 = (hashCode26 + (visitorId != null ? visitorId.hashCode() : 0)) * 31;
        String shareUrl = this.shareUrl;
        int hashCode28 = (hashCode27 + (shareUrl != null ? shareUrl.hashCode() : 0)) * 31;
        String nickname = this.nickname;
        int hashCode29 = (hashCode28 + (nickname != null ? nickname.hashCode() : 0)) * 31;
        Boolean loginEmailSent = this.loginEmailSent;
        int hashCode30 = (hashCode29 + (loginEmailSent != null ? loginEmailSent.hashCode() : 0)) * 31;
        Boolean activeGamePlayer = this.activeGamePlayer;
        int hashCode31 = (hashCode30 + (activeGamePlayer != null ? activeGamePlayer.hashCode() : 0)) * 31;
        Integer totalPlayerPoints = this.totalPlayerPoints;
        int hashCode32 = (hashCode31 + (totalPlayerPoints != null ? totalPlayerPoints.hashCode() : 0)) * 31;
        Long bonaEventId = this.bonaEventId;
        return hashCode32 + (bonaEventId != null ? bonaEventId.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field in constructor order, e.g. SpeakerEntity(id=2, lastNames=null, ...),
        // with nulls as the text null and contact and address values written in full.
        StringBuilder sb = new StringBuilder();
        sb.append("SpeakerEntity(id=");
        sb.append(this.id);
        sb.append(", lastNames=");
        sb.append(this.lastNames);
        sb.append(", firstNames=");
        sb.append(this.firstNames);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", companyNameEN=");
        sb.append(this.companyNameEN);
        sb.append(", department=");
        sb.append(this.department);
        sb.append(", jobTitleEN=");
        sb.append(this.jobTitleEN);
        sb.append(", mugShotUrl=");
        sb.append(this.mugShotUrl);
        sb.append(", mugShot=");
        sb.append(this.mugShot);
        sb.append(", addressAddress1=");
        sb.append(this.addressAddress1);
        sb.append(", addressAddress2=");
        sb.append(this.addressAddress2);
        sb.append(", addressAddress3=");
        sb.append(this.addressAddress3);
        sb.append(", addressTown=");
        sb.append(this.addressTown);
        sb.append(", addressCounty=");
        sb.append(this.addressCounty);
        sb.append(", addressPostCode=");
        sb.append(this.addressPostCode);
        sb.append(", addressCountryId=");
        sb.append(this.addressCountryId);
        sb.append(", contactTelephone=");
        sb.append(this.contactTelephone);
        sb.append(", contactTelephone2=");
        sb.append(this.contactTelephone2);
        sb.append(", contactFax=");
        sb.append(this.contactFax);
        sb.append(", contactEmail=");
        sb.append(this.contactEmail);
        sb.append(", contactWww=");
        sb.append(this.contactWww);
        sb.append(", contactBlogUrl=");
        sb.append(this.contactBlogUrl);
        sb.append(", contactYoutubeUrl=");
        sb.append(this.contactYoutubeUrl);
        sb.append(", contactLinkedIn=");
        sb.append(this.contactLinkedIn);
        sb.append(", contactFacebook=");
        sb.append(this.contactFacebook);
        sb.append(", contactTwitter=");
        sb.append(this.contactTwitter);
        sb.append(", descriptionEN=");
        sb.append(this.descriptionEN);
        sb.append(", visitorId=");
        sb.append(this.visitorId);
        sb.append(", shareUrl=");
        sb.append(this.shareUrl);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", loginEmailSent=");
        sb.append(this.loginEmailSent);
        sb.append(", activeGamePlayer=");
        sb.append(this.activeGamePlayer);
        sb.append(", totalPlayerPoints=");
        sb.append(this.totalPlayerPoints);
        sb.append(", bonaEventId=");
        sb.append(this.bonaEventId);
        sb.append(")");
        return sb.toString();
    }
}
