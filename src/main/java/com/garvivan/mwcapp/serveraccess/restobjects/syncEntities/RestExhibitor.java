/*
 * Holds one exhibitor's record as flat, mutable fields: identity and event link, company contacts,
 * partner-app styling, address, booth locations, and several lists of sub-entity references for
 * products, interests, downloads and sessions. Each field is written only by its own setter and
 * read back by its getter, with no validation or derived value. Boxed fields start null and
 * primitives start at zero until set. Getters hand back the stored list references themselves, so
 * a caller that edits a returned list edits this exhibitor. The fields are declared after all the
 * methods.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every value must
 * arrive through setters or by setting fields reflectively.
 */
public class RestExhibitor {


    /**
     * Returned as a Long: the country arrives as a numeric id, while county and town below are
     * plain strings.
     */
    public Long getAddressCountry() {
        return addressCountry;
    }

    public String getAddressCounty() {
        return addressCounty;
    }

    public String getAddressTown() {
        return addressTown;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public String getBoothType() {
        return boothType;
    }

    /**
     * The cba-prefixed lists (cbaDownloadables, cbaProducts, cbaSessions) are separate fields from
     * downloadables and products, so filling one never fills the other.
     */
    public List<RestSubEntityInt> getCbaDownloadables() {
        return cbaDownloadables;
    }

    public List<RestSubEntityInt> getCbaProducts() {
        return cbaProducts;
    }

    public List<RestSubEntityInt> getCbaSessions() {
        return cbaSessions;
    }

    public String getContactBlogUrl() {
        return publicCompanyContactBlogUrl;
    }

    public String getContactEmail() {
        return publicCompanyContactEmail;
    }

    public String getContactFacebook() {
        return publicCompanyContactFacebook;
    }

    public String getContactInstagram() {
        return publicCompanyContactInstagram;
    }

    public String getContactLinkedIn() {
        return publicCompanyContactLinkedIn;
    }

    public String getContactTelephone() {
        return publicCompanyContactTelephone;
    }

    public String getContactTwitter() {
        return publicCompanyContactTwitter;
    }

    /**
     * contactUserId is the one contact value without the publicCompanyContact prefix, so its
     * accessor name and field name match.
     */
    public String getContactUserId() {
        return contactUserId;
    }

    public String getContactWww() {
        return publicCompanyContactWww;
    }

    public List<RestSubEntityInt> getDownloadables() {
        return downloadables;
    }

    /**
     * A boxed Integer, so a missing value stays null rather than zero; callers that unbox it must
     * handle null first.
     */
    public Integer getFeatured() {
        return featured;
    }

    /**
     * Kept as a String, not a number, so no range or format is enforced on the year.
     */
    public String getFoundingYear() {
        return foundingYear;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    /**
     * Like the other Boolean getters here, this can return null, which differs from false. Using
     * it directly in an if statement would throw a NullPointerException when it is unset.
     */
    public Boolean getGsmaMember() {
        return gsmaMember;
    }

    public Boolean getHasTeamMembers() {
        return hasTeamMembers;
    }

    /**
     * A primitive long, so an exhibitor whose setId was never called reports 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public List<RestSubEntityInt> getInterests() {
        return interests;
    }

    /**
     * Unlike the other lists, this one holds RestExhibitorLocation, which adds a booth type to
     * each sub-entity reference.
     */
    public List<RestExhibitorLocation> getLocations() {
        return locations;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * A boxed Long stored exactly as given; nothing here converts it to a date or compares it.
     */
    public Long getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    /**
     * A primitive int that defaults to 0 when never set; its values are not interpreted here.
     */
    public int getOriginType() {
        return originType;
    }

    /**
     * partnerApp and partnerAppStyleActive are Booleans separate from the partnerApp string
     * fields, so setting the style strings does not switch either flag.
     */
    public Boolean getPartnerApp() {
        return partnerApp;
    }

    /**
     * partnerAppBC, partnerAppFC and the three image getters return raw strings exactly as set.
     */
    public String getPartnerAppBC() {
        return partnerAppBC;
    }

    public String getPartnerAppDbImg() {
        return partnerAppDbImg;
    }

    public String getPartnerAppEventImg() {
        return partnerAppEventImg;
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

    public Boolean getPartnerAppStyleActive() {
        return partnerAppStyleActive;
    }

    public String getPartnerAppUrl() {
        return partnerAppUrl;
    }

    public String getPartnerDigitalBagTitle() {
        return partnerDigitalBagTitle;
    }

    public String getPartnerEventsTitle() {
        return partnerEventsTitle;
    }

    public String getPartnerProductsTitle() {
        return partnerProductsTitle;
    }

    public List<RestSubEntityInt> getProducts() {
        return products;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStage() {
        return stage;
    }

    public Boolean getStartUp() {
        return startUp;
    }

    /**
     * Tags are a single String, unlike interests, which are a list, so any splitting is left to
     * the caller.
     */
    public String getTags() {
        return tags;
    }

    public void setAddressCountry(Long addressCountry) {
        this.addressCountry = addressCountry;
    }

    public void setAddressCounty(String addressCounty) {
        this.addressCounty = addressCounty;
    }

    public void setAddressTown(String addressTown) {
        this.addressTown = addressTown;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setBoothType(String boothType) {
        this.boothType = boothType;
    }

    public void setCbaDownloadables(List<RestSubEntityInt> cbaDownloadables) {
        this.cbaDownloadables = cbaDownloadables;
    }

    public void setCbaProducts(List<RestSubEntityInt> cbaProducts) {
        this.cbaProducts = cbaProducts;
    }

    public void setCbaSessions(List<RestSubEntityInt> cbaSessions) {
        this.cbaSessions = cbaSessions;
    }

    /**
     * Each contact setter writes the publicCompanyContact field with the same suffix, mirroring
     * the getters above.
     */
    public void setContactBlogUrl(String contactBlogUrl) {
        this.publicCompanyContactBlogUrl = contactBlogUrl;
    }

    public void setContactEmail(String contactEmail) {
        this.publicCompanyContactEmail = contactEmail;
    }

    public void setContactFacebook(String contactFacebook) {
        this.publicCompanyContactFacebook = contactFacebook;
    }

    public void setContactInstagram(String contactInstagram) {
        this.publicCompanyContactInstagram = contactInstagram;
    }

    public void setContactLinkedIn(String contactLinkedIn) {
        this.publicCompanyContactLinkedIn = contactLinkedIn;
    }

    public void setContactTelephone(String contactTelephone) {
        this.publicCompanyContactTelephone = contactTelephone;
    }

    public void setContactTwitter(String contactTwitter) {
        this.publicCompanyContactTwitter = contactTwitter;
    }

    public void setContactUserId(String contactUserId) {
        this.contactUserId = contactUserId;
    }

    public void setContactWww(String contactWww) {
        this.publicCompanyContactWww = contactWww;
    }

    public void setDownloadables(List<RestSubEntityInt> downloadables) {
        this.downloadables = downloadables;
    }

    public void setFeatured(Integer featured) {
        this.featured = featured;
    }

    public void setFoundingYear(String foundingYear) {
        this.foundingYear = foundingYear;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setGsmaMember(Boolean gsmaMember) {
        this.gsmaMember = gsmaMember;
    }

    public void setHasTeamMembers(Boolean hasTeamMembers) {
        this.hasTeamMembers = hasTeamMembers;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInterests(List<RestSubEntityInt> interests) {
        this.interests = interests;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getLocations.
     */
    public void setLocations(List<RestExhibitorLocation> locations) {
        this.locations = locations;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public void setPartnerApp(Boolean partnerApp) {
        this.partnerApp = partnerApp;
    }

    public void setPartnerAppBC(String partnerAppBC) {
        this.partnerAppBC = partnerAppBC;
    }

    public void setPartnerAppDbImg(String partnerAppDbImg) {
        this.partnerAppDbImg = partnerAppDbImg;
    }

    public void setPartnerAppEventImg(String partnerAppEventImg) {
        this.partnerAppEventImg = partnerAppEventImg;
    }

    public void setPartnerAppFC(String partnerAppFC) {
        this.partnerAppFC = partnerAppFC;
    }

    public void setPartnerAppHeader(String partnerAppHeader) {
        this.partnerAppHeader = partnerAppHeader;
    }

    public void setPartnerAppProdImg(String partnerAppProdImg) {
        this.partnerAppProdImg = partnerAppProdImg;
    }

    public void setPartnerAppStyleActive(Boolean partnerAppStyleActive) {
        this.partnerAppStyleActive = partnerAppStyleActive;
    }

    public void setPartnerAppUrl(String partnerAppUrl) {
        this.partnerAppUrl = partnerAppUrl;
    }

    public void setPartnerDigitalBagTitle(String partnerDigitalBagTitle) {
        this.partnerDigitalBagTitle = partnerDigitalBagTitle;
    }

    public void setPartnerEventsTitle(String partnerEventsTitle) {
        this.partnerEventsTitle = partnerEventsTitle;
    }

    public void setPartnerProductsTitle(String partnerProductsTitle) {
        this.partnerProductsTitle = partnerProductsTitle;
    }

    public void setProducts(List<RestSubEntityInt> products) {
        this.products = products;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStartUp(Boolean startUp) {
        this.startUp = startUp;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * A boxed Long, so the exhibitor may carry no event id at all, unlike the primitive id next to
     * it.
     */
    private Long bonaEventId;
    private long id;
    private int originType;
    private String name;
    private String logoUrl;
    private String tags;
    private Integer featured;
    private String boothType;
    private String contactUserId;
    /**
     * These eight publicCompanyContact fields are read and written only through the shorter
     * contact-named accessors above.
     */
    private String publicCompanyContactWww;
    private String publicCompanyContactEmail;
    private String publicCompanyContactTelephone;
    private String publicCompanyContactFacebook;
    private String publicCompanyContactTwitter;
    private String publicCompanyContactInstagram;
    private String publicCompanyContactLinkedIn;
    private String publicCompanyContactBlogUrl;
    private String partnerProductsTitle;
    private String partnerEventsTitle;
    private String partnerDigitalBagTitle;
    private Boolean partnerApp;
    private String shareUrl;
    private String partnerAppUrl;
    private String partnerAppHeader;
    private String partnerAppBC;
    private String partnerAppFC;
    private String partnerAppEventImg;
    private String partnerAppProdImg;
    private String partnerAppDbImg;
    private Boolean partnerAppStyleActive;
    private String fullDescription;
    private Long modifiedDate;
    private Boolean gsmaMember;
    private Boolean startUp;
    private String stage;
    private String foundingYear;
    private String addressTown;
    private String addressCounty;
    private Long addressCountry;
    private List<RestExhibitorLocation> locations;
    private Boolean hasTeamMembers;

    /**
     * List fields start null, not empty, so a getter called before its setter returns null.
     */
    private List<RestSubEntityInt> products;
    private List<RestSubEntityInt> interests;
    private List<RestSubEntityInt> cbaDownloadables;

    private List<RestSubEntityInt> downloadables;
    private List<RestSubEntityInt> cbaProducts;
    private List<RestSubEntityInt> cbaSessions;
}
