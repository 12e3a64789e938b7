/*
 * Holds one exhibitor row as forty fields set once by a single positional constructor and read
 * through getters; no method here changes them. Only id and modifiedDate are primitive, so only
 * they can never be null, while every Boolean, Integer, Long and String field may hold null.
 * Nothing overrides equals or hashCode, so two rows compare by identity.
 */
package app.core;

/**
 * A row of exhibitor.
 */
public class ExhibitorRow {
    /**
     * Primitive long, so it always holds a number; the constructor takes it with no check on range
     * or sign.
     */
    private long id;
    /**
     * A Boolean rather than boolean, so it has three states: true, false and null; unboxing null,
     * as in if (row.getFeatured()), throws NullPointerException.
     */
    private Boolean featured;
    /**
     * The public contact fields that follow are plain strings; nothing here checks the form of a
     * link, an email address or a telephone number.
     */
    private String publicCompanyContactTwitter;
    private String publicCompanyContactLinkedIn;
    private String publicCompanyContactEmail;
    private String publicCompanyContactFacebook;
    private String publicCompanyContactWww;
    private String publicCompanyContactTelephone;
    private String publicCompanyContactBlogUrl;
    private String publicCompanyContactInstagram;
    private String contactUserId;
    private String fullDescription;
    /**
     * Stored as given and may be null, since the constructor checks nothing.
     */
    private String name;
    private String logoUrl;
    private String addressCounty;
    private String addressTown;
    /**
     * An Integer code, unlike the text fields for county and town; null when not set.
     */
    private Integer addressCountry;
    private String shareUrl;
    /**
     * Like featured, gsmaMember, partnerApp, partnerAppStyleActive, hasTeamMembers and startUp are
     * nullable Booleans; Boolean.TRUE.equals(value) reads a null as false without throwing.
     */
    private Boolean gsmaMember;
    private Boolean partnerApp;
    private Boolean partnerAppStyleActive;
    /**
     * The partnerApp strings are kept as given; nothing in this class ties them to the partnerApp
     * flag.
     */
    private String partnerAppUrl;
    private String partnerAppBC;
    private String partnerAppFC;
    private String partnerAppHeader;
    private String partnerAppProdImg;
    private String partnerAppDbImg;
    private String partnerAppEventImg;
    private String partnerEventsTitle;
    private String partnerProductsTitle;
    private String partnerDigitalBagTitle;
    private String boothType;
    /**
     * Nullable Integer, so the same unboxing rule as the Boolean fields applies.
     */
    private Integer originType;
    private Boolean hasTeamMembers;
    /**
     * Primitive long like id, so it always holds a number; its unit is whatever the caller
     * supplied.
     */
    private long modifiedDate;
    /**
     * Nullable Long; comparing two boxed Longs with == tests identity rather than value, so
     * compare with equals.
     */
    private Long bonaEventId;
    /**
     * One String; any list inside it is not split or parsed here.
     */
    private String tags;
    private Boolean startUp;
    /**
     * Text rather than a number: nothing here parses or checks it.
     */
    private String foundingYear;
    private String stage;

    /**
     * Forty positional arguments in field order; many neighbours share a type, so swapping two
     * Strings, such as the Twitter and LinkedIn contacts, still compiles and stores each in the
     * other's field.
     */
    public ExhibitorRow(long id, Boolean featured, String publicCompanyContactTwitter, String publicCompanyContactLinkedIn, String publicCompanyContactEmail, String publicCompanyContactFacebook, String publicCompanyContactWww, String publicCompanyContactTelephone, String publicCompanyContactBlogUrl, String publicCompanyContactInstagram, String contactUserId, String fullDescription, String name, String logoUrl, String addressCounty, String addressTown, Integer addressCountry, String shareUrl, Boolean gsmaMember, Boolean partnerApp, Boolean partnerAppStyleActive, String partnerAppUrl, String partnerAppBC, String partnerAppFC, String partnerAppHeader, String partnerAppProdImg, String partnerAppDbImg, String partnerAppEventImg, String partnerEventsTitle, String partnerProductsTitle, String partnerDigitalBagTitle, String boothType, Integer originType, Boolean hasTeamMembers, long modifiedDate, Long bonaEventId, String tags, Boolean startUp, String foundingYear, String stage) {
        // Assigns straight through with no validation or defaults, so a null passed for a wrapper
        // or String field stays null.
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

    public long getId() {
        return id;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public String getPublicCompanyContactTwitter() {
        return publicCompanyContactTwitter;
    }

    public String getPublicCompanyContactLinkedIn() {
        return publicCompanyContactLinkedIn;
    }

    public String getPublicCompanyContactEmail() {
        return publicCompanyContactEmail;
    }

    public String getPublicCompanyContactFacebook() {
        return publicCompanyContactFacebook;
    }

    public String getPublicCompanyContactWww() {
        return publicCompanyContactWww;
    }

    public String getPublicCompanyContactTelephone() {
        return publicCompanyContactTelephone;
    }

    public String getPublicCompanyContactBlogUrl() {
        return publicCompanyContactBlogUrl;
    }

    public String getPublicCompanyContactInstagram() {
        return publicCompanyContactInstagram;
    }

    public String getContactUserId() {
        return contactUserId;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAddressCounty() {
        return addressCounty;
    }

    public String getAddressTown() {
        return addressTown;
    }

    public Integer getAddressCountry() {
        return addressCountry;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Boolean getGsmaMember() {
        return gsmaMember;
    }

    public Boolean getPartnerApp() {
        return partnerApp;
    }

    public Boolean getPartnerAppStyleActive() {
        return partnerAppStyleActive;
    }

    public String getPartnerAppUrl() {
        return partnerAppUrl;
    }

    public String getPartnerAppBC() {
        return partnerAppBC;
    }

    public String getPartnerAppFC() {
        return partnerAppFC;
    }

    public String getPartnerAppHeader() {
        return partnerAppHeader;
    }

    public String getPartnerAppProdImg() {
        return partnerAppProdImg;
    }

    public String getPartnerAppDbImg() {
        return partnerAppDbImg;
    }

    public String getPartnerAppEventImg() {
        return partnerAppEventImg;
    }

    public String getPartnerEventsTitle() {
        return partnerEventsTitle;
    }

    public String getPartnerProductsTitle() {
        return partnerProductsTitle;
    }

    public String getPartnerDigitalBagTitle() {
        return partnerDigitalBagTitle;
    }

    public String getBoothType() {
        return boothType;
    }

    public Integer getOriginType() {
        return originType;
    }

    public Boolean getHasTeamMembers() {
        return hasTeamMembers;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public String getTags() {
        return tags;
    }

    public Boolean getStartUp() {
        return startUp;
    }

    public String getFoundingYear() {
        return foundingYear;
    }

    public String getStage() {
        return stage;
    }
}
