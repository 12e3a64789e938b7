/*
 * Immutable value record for one exhibitor. It holds an id and a modification time as primitive
 * longs, plus 38 nullable boxed or string fields covering contact links, description, address,
 * partner-app styling and titles, booth, origin and tags. Instances are built either through the
 * full constructor or through the mask-driven constructor that swaps chosen arguments for
 * defaults, and are then only read through getters. Equality and hashing cover all 40 fields, so
 * two records match only when every field agrees, modifiedDate included.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorEntity {
    /**
     * Nullable; set to null when mask0 bit 16384 is passed to the defaulting constructor.
     */
    public final String addressCounty;
    /**
     * Boxed and nullable; mask0 bit 65536 makes it null in the defaulting constructor.
     */
    public final Integer addressCountry;
    /**
     * Nullable; mask0 bit 32768 makes it null.
     */
    public final String addressTown;
    /**
     * Boxed Long that may be null; the defaulting constructor uses 0L for it (mask1 bit 8), not
     * null.
     */
    public final Long bonaEventId;
    /**
     * Nullable; mask0 bit Integer.MIN_VALUE (bit 31) makes it null.
     */
    public final String boothType;
    /**
     * Nullable; mask0 bit 1024 makes it null.
     */
    public final String contactUserId;
    /**
     * Boxed Boolean that may be null; defaults to Boolean.FALSE under mask0 bit 2.
     */
    public final Boolean featured;
    /**
     * Kept as a string, not a number; mask1 bit 64 makes it null.
     */
    public final String foundingYear;
    /**
     * Nullable; mask0 bit 2048 makes it null.
     */
    public final String fullDescription;
    /**
     * Boxed Boolean whose default under mask0 bit 262144 is null, not FALSE, unlike the other
     * partner flags.
     */
    public final Boolean gsmaMember;
    /**
     * Boxed Boolean defaulting to Boolean.FALSE under mask1 bit 2.
     */
    public final Boolean hasTeamMembers;
    /**
     * Primitive and never null; the only field the defaulting constructor always passes through
     * unchanged.
     */
    public final long id;
    /**
     * Nullable; mask0 bit 8192 makes it null.
     */
    public final String logoUrl;
    /**
     * Primitive long, so it reads as 0 rather than null when defaulted by mask1 bit 4; it takes
     * part in equals and hashCode like every other field.
     */
    public final long modifiedDate;
    /**
     * Nullable; mask0 bit 4096 makes it null.
     */
    public final String name;
    /**
     * Boxed Integer defaulting to 0 under mask1 bit 1.
     */
    public final Integer originType;
    /**
     * Boxed Boolean defaulting to Boolean.FALSE under mask0 bit 524288.
     */
    public final Boolean partnerApp;
    /**
     * Nullable string; mask0 bit 4194304 makes it null.
     */
    public final String partnerAppBC;
    /**
     * Nullable string; mask0 bit 67108864 makes it null.
     */
    public final String partnerAppDbImg;
    /**
     * Nullable string; mask0 bit 134217728 makes it null.
     */
    public final String partnerAppEventImg;
    /**
     * Nullable string; mask0 bit 8388608 makes it null.
     */
    public final String partnerAppFC;
    /**
     * Nullable string; mask0 bit 16777216 makes it null.
     */
    public final String partnerAppHeader;
    /**
     * Nullable string; mask0 bit 33554432 makes it null.
     */
    public final String partnerAppProdImg;
    /**
     * Boxed Boolean defaulting to Boolean.FALSE under mask0 bit 1048576.
     */
    public final Boolean partnerAppStyleActive;
    /**
     * Nullable; mask0 bit 2097152 makes it null.
     */
    public final String partnerAppUrl;
    /**
     * Nullable; mask0 bit 1073741824 makes it null.
     */
    public final String partnerDigitalBagTitle;
    /**
     * Nullable; mask0 bit 268435456 makes it null.
     */
    public final String partnerEventsTitle;
    /**
     * Nullable; mask0 bit 536870912 makes it null.
     */
    public final String partnerProductsTitle;
    /**
     * Nullable; mask0 bit 256 makes it null.
     */
    public final String publicCompanyContactBlogUrl;
    /**
     * Nullable; mask0 bit 16 makes it null.
     */
    public final String publicCompanyContactEmail;
    /**
     * Nullable; mask0 bit 32 makes it null.
     */
    public final String publicCompanyContactFacebook;
    /**
     * Nullable; mask0 bit 512 makes it null.
     */
    public final String publicCompanyContactInstagram;
    /**
     * Nullable; mask0 bit 8 makes it null.
     */
    public final String publicCompanyContactLinkedIn;
    /**
     * Kept as a string; mask0 bit 128 makes it null.
     */
    public final String publicCompanyContactTelephone;
    /**
     * Nullable; mask0 bit 4 makes it null.
     */
    public final String publicCompanyContactTwitter;
    /**
     * Nullable; mask0 bit 64 makes it null.
     */
    public final String publicCompanyContactWww;
    /**
     * Nullable; mask0 bit 131072 makes it null.
     */
    public final String shareUrl;
    /**
     * Nullable; mask1 bit 128, the highest bit either mask uses, makes it null.
     */
    public final String stage;
    /**
     * Boxed Boolean whose default under mask1 bit 32 is null rather than FALSE.
     */
    public final Boolean startUp;
    /**
     * A single string, not a list; mask1 bit 16 makes it null.
     */
    public final String tags;

    /**
     * Stores each argument by reference with no null checks, so any non-primitive field may arrive
     * as null. The parameter order differs from the field declaration order, and it is the order
     * that the defaulting constructor forwards in and that equals, hashCode and toString follow.
     */
    public ExhibitorEntity(long id, Boolean featured, String publicCompanyContactTwitter, String publicCompanyContactLinkedIn, String publicCompanyContactEmail, String publicCompanyContactFacebook, String publicCompanyContactWww, String publicCompanyContactTelephone, String publicCompanyContactBlogUrl, String publicCompanyContactInstagram, String contactUserId, String fullDescription, String name, String logoUrl, String addressCounty, String addressTown, Integer addressCountry, String shareUrl, Boolean gsmaMember, Boolean partnerApp, Boolean partnerAppStyleActive, String partnerAppUrl, String partnerAppBC, String partnerAppFC, String partnerAppHeader, String partnerAppProdImg, String partnerAppDbImg, String partnerAppEventImg, String partnerEventsTitle, String partnerProductsTitle, String partnerDigitalBagTitle, String boothType, Integer originType, Boolean hasTeamMembers, long modifiedDate, Long bonaEventId, String tags, Boolean startUp, String foundingYear, String stage) {
        this.id = id;
        this.featured = featured;
        this.publicCompanyContactTwitter = publicCompanyContactTwitter;
        this.publicCompanyContactLinkedIn = publicCompanyContactLinkedIn;
        this.publicCompanyContactEmail = publicCompanyContactEmail;
        this.publicCompanyContactFacebook = publicCompanyContactFacebook;
        this.publicCompanyContactWww = publicCompanyContactWww;
        this.publicCompanyContactTelephone = publicCompanyContactTelephone;
        this.publicCompanyContactBlogUrl = publicCompanyContactBlogUrl;
        this.publicCompanyContactInstagram = publicCompanyContactInstagram;
        this.contactUserId = contactUserId;
        this.fullDescription = fullDescription;
        this.name = name;
        this.logoUrl = logoUrl;
        this.addressCounty = addressCounty;
        this.addressTown = addressTown;
        this.addressCountry = addressCountry;
        this.shareUrl = shareUrl;
        this.gsmaMember = gsmaMember;
        this.partnerApp = partnerApp;
        this.partnerAppStyleActive = partnerAppStyleActive;
        this.partnerAppUrl = partnerAppUrl;
        this.partnerAppBC = partnerAppBC;
        this.partnerAppFC = partnerAppFC;
        this.partnerAppHeader = partnerAppHeader;
        this.partnerAppProdImg = partnerAppProdImg;
        this.partnerAppDbImg = partnerAppDbImg;
        this.partnerAppEventImg = partnerAppEventImg;
        this.partnerEventsTitle = partnerEventsTitle;
        this.partnerProductsTitle = partnerProductsTitle;
        this.partnerDigitalBagTitle = partnerDigitalBagTitle;
        this.boothType = boothType;
        this.originType = originType;
        this.hasTeamMembers = hasTeamMembers;
        this.modifiedDate = modifiedDate;
        this.bonaEventId = bonaEventId;
        this.tags = tags;
        this.startUp = startUp;
        this.foundingYear = foundingYear;
        this.stage = stage;
    }

    /**
     * Reference-equal objects return true at once and non-ExhibitorEntity objects return false.
     * Otherwise id and modifiedDate are compared with == and every other field with
     * Intrinsics.areEqual, which treats two nulls as equal and null against a value as unequal.
     * The chain stops at the first field that differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExhibitorEntity)) {
            return false;
        }
        ExhibitorEntity exhibitorEntity = (ExhibitorEntity) other;
        return this.id == exhibitorEntity.id && Intrinsics.areEqual(this.featured, exhibitorEntity.featured) && Intrinsics.areEqual(this.publicCompanyContactTwitter, exhibitorEntity.publicCompanyContactTwitter) && Intrinsics.areEqual(this.publicCompanyContactLinkedIn, exhibitorEntity.publicCompanyContactLinkedIn) && Intrinsics.areEqual(this.publicCompanyContactEmail, exhibitorEntity.publicCompanyContactEmail) && Intrinsics.areEqual(this.publicCompanyContactFacebook, exhibitorEntity.publicCompanyContactFacebook) && Intrinsics.areEqual(this.publicCompanyContactWww, exhibitorEntity.publicCompanyContactWww) && Intrinsics.areEqual(this.publicCompanyContactTelephone, exhibitorEntity.publicCompanyContactTelephone) && Intrinsics.areEqual(this.publicCompanyContactBlogUrl, exhibitorEntity.publicCompanyContactBlogUrl) && Intrinsics.areEqual(this.publicCompanyContactInstagram, exhibitorEntity.publicCompanyContactInstagram) && Intrinsics.areEqual(this.contactUserId, exhibitorEntity.contactUserId) && Intrinsics.areEqual(this.fullDescription, exhibitorEntity.fullDescription) && Intrinsics.areEqual(this.name, exhibitorEntity.name) && Intrinsics.areEqual(this.logoUrl, exhibitorEntity.logoUrl) && Intrinsics.areEqual(this.addressCounty, exhibitorEntity.addressCounty) && Intrinsics.areEqual(this.addressTown, exhibitorEntity.addressTown) && Intrinsics.areEqual(this.addressCountry, exhibitorEntity.addressCountry) && Intrinsics.areEqual(this.shareUrl, exhibitorEntity.shareUrl) && Intrinsics.areEqual(this.gsmaMember, exhibitorEntity.gsmaMember) && Intrinsics.areEqual(this.partnerApp, exhibitorEntity.partnerApp) && Intrinsics.areEqual(this.partnerAppStyleActive, exhibitorEntity.partnerAppStyleActive) && Intrinsics.areEqual(this.partnerAppUrl, exhibitorEntity.partnerAppUrl) && Intrinsics.areEqual(this.partnerAppBC, exhibitorEntity.partnerAppBC) && Intrinsics.areEqual(this.partnerAppFC, exhibitorEntity.partnerAppFC) && Intrinsics.areEqual(this.partnerAppHeader, exhibitorEntity.partnerAppHeader) && Intrinsics.areEqual(this.partnerAppProdImg, exhibitorEntity.partnerAppProdImg) && Intrinsics.areEqual(this.partnerAppDbImg, exhibitorEntity.partnerAppDbImg) && Intrinsics.areEqual(this.partnerAppEventImg, exhibitorEntity.partnerAppEventImg) && Intrinsics.areEqual(this.partnerEventsTitle, exhibitorEntity.partnerEventsTitle) && Intrinsics.areEqual(this.partnerProductsTitle, exhibitorEntity.partnerProductsTitle) && Intrinsics.areEqual(this.partnerDigitalBagTitle, exhibitorEntity.partnerDigitalBagTitle) && Intrinsics.areEqual(this.boothType, exhibitorEntity.boothType) && Intrinsics.areEqual(this.originType, exhibitorEntity.originType) && Intrinsics.areEqual(this.hasTeamMembers, exhibitorEntity.hasTeamMembers) && this.modifiedDate == exhibitorEntity.modifiedDate && Intrinsics.areEqual(this.bonaEventId, exhibitorEntity.bonaEventId) && Intrinsics.areEqual(this.tags, exhibitorEntity.tags) && Intrinsics.areEqual(this.startUp, exhibitorEntity.startUp) && Intrinsics.areEqual(this.foundingYear, exhibitorEntity.foundingYear) && Intrinsics.areEqual(this.stage, exhibitorEntity.stage);
    }

    public final Integer getAddressCountry() {
        return this.addressCountry;
    }

    public final String getAddressCounty() {
        return this.addressCounty;
    }

    public final String getAddressTown() {
        return this.addressTown;
    }

    public final Long getBonaEventId() {
        return this.bonaEventId;
    }

    public final String getBoothType() {
        return this.boothType;
    }

    public final String getContactUserId() {
        return this.contactUserId;
    }

    public final Boolean getFeatured() {
        return this.featured;
    }

    public final String getFoundingYear() {
        return this.foundingYear;
    }

    public final String getFullDescription() {
        return this.fullDescription;
    }

    public final Boolean getGsmaMember() {
        return this.gsmaMember;
    }

    public final Boolean getHasTeamMembers() {
        return this.hasTeamMembers;
    }

    /**
     * Primitive, so never null, unlike most getters here.
     */
    public final long getId() {
        return this.id;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    /**
     * Primitive; a defaulted record returns 0 here.
     */
    public final long getModifiedDate() {
        return this.modifiedDate;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getOriginType() {
        return this.originType;
    }

    public final Boolean getPartnerApp() {
        return this.partnerApp;
    }

    public final String getPartnerAppBC() {
        return this.partnerAppBC;
    }

    public final String getPartnerAppDbImg() {
        return this.partnerAppDbImg;
    }

    public final String getPartnerAppEventImg() {
        return this.partnerAppEventImg;
    }

    public final String getPartnerAppFC() {
        return this.partnerAppFC;
    }

    public final String getPartnerAppHeader() {
        return this.partnerAppHeader;
    }

    public final String getPartnerAppProdImg() {
        return this.partnerAppProdImg;
    }

    public final Boolean getPartnerAppStyleActive() {
        return this.partnerAppStyleActive;
    }

    public final String getPartnerAppUrl() {
        return this.partnerAppUrl;
    }

    public final String getPartnerDigitalBagTitle() {
        return this.partnerDigitalBagTitle;
    }

    public final String getPartnerEventsTitle() {
        return this.partnerEventsTitle;
    }

    public final String getPartnerProductsTitle() {
        return this.partnerProductsTitle;
    }

    public final String getPublicCompanyContactBlogUrl() {
        return this.publicCompanyContactBlogUrl;
    }

    public final String getPublicCompanyContactEmail() {
        return this.publicCompanyContactEmail;
    }

    public final String getPublicCompanyContactFacebook() {
        return this.publicCompanyContactFacebook;
    }

    public final String getPublicCompanyContactInstagram() {
        return this.publicCompanyContactInstagram;
    }

    public final String getPublicCompanyContactLinkedIn() {
        return this.publicCompanyContactLinkedIn;
    }

    public final String getPublicCompanyContactTelephone() {
        return this.publicCompanyContactTelephone;
    }

    public final String getPublicCompanyContactTwitter() {
        return this.publicCompanyContactTwitter;
    }

    public final String getPublicCompanyContactWww() {
        return this.publicCompanyContactWww;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final String getStage() {
        return this.stage;
    }

    public final Boolean getStartUp() {
        return this.startUp;
    }

    public final String getTags() {
        return this.tags;
    }

    /**
     * Folds all 40 fields in constructor order with a multiply-by-31 scheme, counting a null field
     * as 0, so objects that are equal under equals always hash alike. Int arithmetic wraps
     * silently on overflow. Example: id 1 gives 1, times 31 is 31; a null featured adds 0 and is
     * multiplied again, giving 961 before the Twitter field is added.
     */
    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int by XOR of its upper and lower halves.
        int result = Long.hashCode(this.id) * 31;
        result = (result + (this.featured == null ? 0 : this.featured.hashCode())) * 31;
        result = (result + (this.publicCompanyContactTwitter == null ? 0 : this.publicCompanyContactTwitter.hashCode())) * 31;
        result = (result + (this.publicCompanyContactLinkedIn == null ? 0 : this.publicCompanyContactLinkedIn.hashCode())) * 31;
        result = (result + (this.publicCompanyContactEmail == null ? 0 : this.publicCompanyContactEmail.hashCode())) * 31;
        result = (result + (this.publicCompanyContactFacebook == null ? 0 : this.publicCompanyContactFacebook.hashCode())) * 31;
        result = (result + (this.publicCompanyContactWww == null ? 0 : this.publicCompanyContactWww.hashCode())) * 31;
        result = (result + (this.publicCompanyContactTelephone == null ? 0 : this.publicCompanyContactTelephone.hashCode())) * 31;
        result = (result + (this.publicCompanyContactBlogUrl == null ? 0 : this.publicCompanyContactBlogUrl.hashCode())) * 31;
        result = (result + (this.publicCompanyContactInstagram == null ? 0 : this.publicCompanyContactInstagram.hashCode())) * 31;
        result = (result + (this.contactUserId == null ? 0 : this.contactUserId.hashCode())) * 31;
        result = (result + (this.fullDescription == null ? 0 : this.fullDescription.hashCode())) * 31;
        result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
        result = (result + (this.logoUrl == null ? 0 : this.logoUrl.hashCode())) * 31;
        result = (result + (this.addressCounty == null ? 0 : this.addressCounty.hashCode())) * 31;
        result = (result + (this.addressTown == null ? 0 : this.addressTown.hashCode())) * 31;
        result = (result + (this.addressCountry == null ? 0 : this.addressCountry.hashCode())) * 31;
        result = (result + (this.shareUrl == null ? 0 : this.shareUrl.hashCode())) * 31;
        result = (result + (this.gsmaMember == null ? 0 : this.gsmaMember.hashCode())) * 31;
        result = (result + (this.partnerApp == null ? 0 : this.partnerApp.hashCode())) * 31;
        result = (result + (this.partnerAppStyleActive == null ? 0 : this.partnerAppStyleActive.hashCode())) * 31;
        result = (result + (this.partnerAppUrl == null ? 0 : this.partnerAppUrl.hashCode())) * 31;
        result = (result + (this.partnerAppBC == null ? 0 : this.partnerAppBC.hashCode())) * 31;
        result = (result + (this.partnerAppFC == null ? 0 : this.partnerAppFC.hashCode())) * 31;
        result = (result + (this.partnerAppHeader == null ? 0 : this.partnerAppHeader.hashCode())) * 31;
        result = (result + (this.partnerAppProdImg == null ? 0 : this.partnerAppProdImg.hashCode())) * 31;
        result = (result + (this.partnerAppDbImg == null ? 0 : this.partnerAppDbImg.hashCode())) * 31;
        result = (result + (this.partnerAppEventImg == null ? 0 : this.partnerAppEventImg.hashCode())) * 31;
        result = (result + (this.partnerEventsTitle == null ? 0 : this.partnerEventsTitle.hashCode())) * 31;
        result = (result + (this.partnerProductsTitle == null ? 0 : this.partnerProductsTitle.hashCode())) * 31;
        result = (result + (this.partnerDigitalBagTitle == null ? 0 : this.partnerDigitalBagTitle.hashCode())) * 31;
        result = (result + (this.boothType == null ? 0 : this.boothType.hashCode())) * 31;
        result = (result + (this.originType == null ? 0 : this.originType.hashCode())) * 31;
        // hasTeamMembers and the primitive modifiedDate are folded in one statement, still in
        // constructor order.
        result = (((result + (this.hasTeamMembers == null ? 0 : this.hasTeamMembers.hashCode())) * 31) + Long.hashCode(this.modifiedDate)) * 31;
        result = (result + (this.bonaEventId == null ? 0 : this.bonaEventId.hashCode())) * 31;
        result = (result + (this.tags == null ? 0 : this.tags.hashCode())) * 31;
        result = (result + (this.startUp == null ? 0 : this.startUp.hashCode())) * 31;
        result = (result + (this.foundingYear == null ? 0 : this.foundingYear.hashCode())) * 31;
        // The last field is added without a trailing multiply by 31.
        return result + (this.stage != null ? this.stage.hashCode() : 0);
    }

    /**
     * Lists every field as name=value in constructor order. Null fields print as null and
     * fullDescription is included whole, so the output can be long.
     */
    @Override
    public String toString() {
        return "ExhibitorEntity(id=" + this.id + ", featured=" + this.featured + ", publicCompanyContactTwitter=" + this.publicCompanyContactTwitter
                + ", publicCompanyContactLinkedIn=" + this.publicCompanyContactLinkedIn + ", publicCompanyContactEmail=" + this.publicCompanyContactEmail
                + ", publicCompanyContactFacebook=" + this.publicCompanyContactFacebook + ", publicCompanyContactWww=" + this.publicCompanyContactWww
                + ", publicCompanyContactTelephone=" + this.publicCompanyContactTelephone + ", publicCompanyContactBlogUrl=" + this.publicCompanyContactBlogUrl
                + ", publicCompanyContactInstagram=" + this.publicCompanyContactInstagram + ", contactUserId=" + this.contactUserId
                + ", fullDescription=" + this.fullDescription + ", name=" + this.name + ", logoUrl=" + this.logoUrl
                + ", addressCounty=" + this.addressCounty + ", addressTown=" + this.addressTown + ", addressCountry=" + this.addressCountry
                + ", shareUrl=" + this.shareUrl + ", gsmaMember=" + this.gsmaMember + ", partnerApp=" + this.partnerApp
                + ", partnerAppStyleActive=" + this.partnerAppStyleActive + ", partnerAppUrl=" + this.partnerAppUrl
                + ", partnerAppBC=" + this.partnerAppBC + ", partnerAppFC=" + this.partnerAppFC + ", partnerAppHeader=" + this.partnerAppHeader
                + ", partnerAppProdImg=" + this.partnerAppProdImg + ", partnerAppDbImg=" + this.partnerAppDbImg
                + ", partnerAppEventImg=" + this.partnerAppEventImg + ", partnerEventsTitle=" + this.partnerEventsTitle
                + ", partnerProductsTitle=" + this.partnerProductsTitle + ", partnerDigitalBagTitle=" + this.partnerDigitalBagTitle
                + ", boothType=" + this.boothType + ", originType=" + this.originType + ", hasTeamMembers=" + this.hasTeamMembers
                + ", modifiedDate=" + this.modifiedDate + ", bonaEventId=" + this.bonaEventId + ", tags=" + this.tags
                + ", startUp=" + this.startUp + ", foundingYear=" + this.foundingYear + ", stage=" + this.stage + ")";
    }

    // Fills in default values for every parameter whose bit is set in the masks
    public ExhibitorEntity(long id, Boolean featured, String publicCompanyContactTwitter, String publicCompanyContactLinkedIn, String publicCompanyContactEmail, String publicCompanyContactFacebook, String publicCompanyContactWww, String publicCompanyContactTelephone, String publicCompanyContactBlogUrl, String publicCompanyContactInstagram, String contactUserId, String fullDescription, String name, String logoUrl, String addressCounty, String addressTown, Integer addressCountry, String shareUrl, Boolean gsmaMember, Boolean partnerApp, Boolean partnerAppStyleActive, String partnerAppUrl, String partnerAppBC, String partnerAppFC, String partnerAppHeader, String partnerAppProdImg, String partnerAppDbImg, String partnerAppEventImg, String partnerEventsTitle, String partnerProductsTitle, String partnerDigitalBagTitle, String boothType, Integer originType, Boolean hasTeamMembers, long modifiedDate, Long bonaEventId, String tags, Boolean startUp, String foundingYear, String stage, int mask0, int mask1, DefaultConstructorMarker marker) {
        // Bit n of mask0 stands for parameter n, counting id as 0, and bit n of mask1 stands for
        // parameter 32 + n; id has no bit. Example: mask0 = 4098 (bits 2 and 4096) with mask1 = 4
        // yields featured FALSE, name null and modifiedDate 0, and passes every other argument
        // through. Defaults are FALSE for featured, partnerApp, partnerAppStyleActive and
        // hasTeamMembers, 0 for originType, modifiedDate and bonaEventId, and null for the rest.
        this(id, (mask0 & 2) != 0 ? Boolean.FALSE : featured, (mask0 & 4) != 0 ? null : publicCompanyContactTwitter, (mask0 & 8) != 0 ? null : publicCompanyContactLinkedIn, (mask0 & 16) != 0 ? null : publicCompanyContactEmail, (mask0 & 32) != 0 ? null : publicCompanyContactFacebook, (mask0 & 64) != 0 ? null : publicCompanyContactWww, (mask0 & 128) != 0 ? null : publicCompanyContactTelephone, (mask0 & 256) != 0 ? null : publicCompanyContactBlogUrl, (mask0 & 512) != 0 ? null : publicCompanyContactInstagram, (mask0 & 1024) != 0 ? null : contactUserId, (mask0 & 2048) != 0 ? null : fullDescription, (mask0 & 4096) != 0 ? null : name, (mask0 & 8192) != 0 ? null : logoUrl, (mask0 & 16384) != 0 ? null : addressCounty, (mask0 & 32768) != 0 ? null : addressTown, (mask0 & 65536) != 0 ? null : addressCountry, (mask0 & 131072) != 0 ? null : shareUrl, (mask0 & 262144) != 0 ? null : gsmaMember, (mask0 & 524288) != 0 ? Boolean.FALSE : partnerApp, (mask0 & 1048576) != 0 ? Boolean.FALSE : partnerAppStyleActive, (mask0 & 2097152) != 0 ? null : partnerAppUrl, (mask0 & 4194304) != 0 ? null : partnerAppBC, (mask0 & 8388608) != 0 ? null : partnerAppFC, (mask0 & 16777216) != 0 ? null : partnerAppHeader, (mask0 & 33554432) != 0 ? null : partnerAppProdImg, (mask0 & 67108864) != 0 ? null : partnerAppDbImg, (mask0 & 134217728) != 0 ? null : partnerAppEventImg, (mask0 & 268435456) != 0 ? null : partnerEventsTitle, (mask0 & 536870912) != 0 ? null : partnerProductsTitle, (mask0 & 1073741824) != 0 ? null : partnerDigitalBagTitle, (mask0 & Integer.MIN_VALUE) != 0 ? null : boothType, (mask1 & 1) != 0 ? Integer.valueOf(0) : originType, (mask1 & 2) != 0 ? Boolean.FALSE : hasTeamMembers, (mask1 & 4) != 0 ? 0L : modifiedDate, (mask1 & 8) != 0 ? Long.valueOf(0L) : bonaEventId, (mask1 & 16) != 0 ? null : tags, (mask1 & 32) != 0 ? null : startUp, (mask1 & 64) != 0 ? null : foundingYear, (mask1 & 128) != 0 ? null : stage);
    }
}
