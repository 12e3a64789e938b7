/*
 * Models an exhibitor as a serializable bean: identity and event id, contact channels, address,
 * partner-app styling, flags such as featured or startUp, and a set of related-item lists. The
 * long constructor fills the scalar fields from one flat row of values, while the address country
 * object, booth type, partner-app header and every list are filled afterwards through setters, so
 * a freshly constructed instance has them null. Getters hand back the stored references and
 * setters replace them, so the object does no copying, checking or derivation. Through
 * Recommendable it reports the fixed type value 1.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import com.garvivan.mwcapp.features.eventstream.model.Recommendable;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every non-transient field, list contents included, must itself be
 * serializable for writeObject to succeed.
 */
public class Exhibitor implements Serializable, Recommendable {
    /**
     * Changing this value makes previously serialized exhibitors unreadable by deserialization.
     */
    private static final long serialVersionUID = 1;

    /**
     * Primitive, so an exhibitor built with the no-argument constructor has id 0 until setId is
     * called.
     */
    private long id;

    /**
     * Boolean flags in this class are boxed and may be null; an expression like if (getFeatured())
     * throws NullPointerException when the value was never set.
     */
    private Boolean featured;

    private String contactTwitter;

    private String contactLinkedIn;

    private String contactEmail;

    private String contactFacebook;

    private String contactWww;

    private String contactTelephone;

    private String contactBlogUrl;

    private String contactInstagram;

    private String contactUserId;

    private String fullDescription;

    private String name;

    private String logoUrl;

    private String addressCounty;

    private String addressTown;

    /**
     * Kept separately from addressCountry; setting either one leaves the other unchanged, so code
     * that changes the id must also replace or clear the Country object to keep them in step.
     */
    private Long addressCountryId;

    /**
     * Not a constructor parameter; it stays null until setAddressCountry is called, even when
     * addressCountryId is set.
     */
    private Country addressCountry;

    private String shareUrl;

    /**
     * partnerApp and partnerAppStyleActive are separate flags; nothing here ties the partner-app
     * style fields to either of them being true.
     */
    private Boolean partnerApp;

    private Boolean partnerAppStyleActive;

    /**
     * Stored as given; no URL parsing or checking happens in this class.
     */
    private String partnerAppUrl;

    private String partnerAppBc;

    private String partnerAppFc;

    private String partnerAppProdImg;

    private String partnerAppDbImg;

    private String partnerAppEventImg;

    /**
     * Not set by the constructor; only setPartnerAppHeader writes it.
     */
    private String partnerAppHeader;

    private Boolean gsmaMember;

    /**
     * Filled from the constructor's last parameter, which comes after foundingYear.
     */
    private String stage;

    /**
     * Boxed integer stored as given; no code here checks it against a fixed set of values.
     */
    private Integer originType;

    private String partnerEventsTitle;

    private String partnerProductsTitle;

    private String partnerDigitalBagTitle;

    /**
     * Not set by the constructor; only setBoothType writes it.
     */
    private String boothType;

    @NonNull
    private Long bonaEventId;

    /**
     * Like bonaEventId, annotated but unchecked, so unboxing it can still throw if null was passed
     * in.
     */
    @NonNull
    private Boolean hasTeamMembers;

    /**
     * Boxed long that the constructor copies as given, null included.
     */
    private Long modifiedDate;

    /**
     * Stored as one string; this class does not split it into separate tags.
     */
    private String tags;

    private Boolean startUp;

    /**
     * A string, not a number, so comparing or sorting years needs parsing first.
     */
    private String foundingYear;

    /**
     * The lists below are only filled through their setters; each setter keeps the caller's list
     * reference, so later changes to that list show through this object.
     */
    private List<Downloadable> downloadables;

    /**
     * Holds items of the same Downloadable type as downloadables but in a separate list; nothing
     * merges the two.
     */
    private List<Downloadable> downloadablesCba;

    private List<PointOfInterest> pointsOfInterest;

    private List<Product> products;

    /**
     * A separate list of the same Product type; getProducts never includes these.
     */
    private List<Product> productsCba;

    /**
     * Session objects like sessions, kept apart in their own list.
     */
    private List<Session> cbaSessions;

    /**
     * The Rel lists sit beside the resolved lists such as products or sessions; nothing here keeps
     * the two views consistent, so updating one does not update the other.
     */
    private List<RelExhibitorCbaSession> relExhibitorCbaSessions;

    private List<RelExhibitorDownloadableCba> relExhibitorDownloadableCbas;

    private List<RelExhibitorDownloadable> relExhibitorDownloadables;

    private List<RelExhibitorInterest> relExhibitorInterests;

    private List<RelExhibitorPointOfInterest> relExhibitorPointOfInterests;

    private List<RelExhibitorProduct> relExhibitorProducts;

    private List<RelExhibitorProductCba> relExhibitorProductCbas;

    private List<RelSessionExhibitor> relSessionExhibitors;

    /**
     * Distinct from cbaSessions; setting one never touches the other.
     */
    private List<Session> sessions;

    private List<Interest> interests;

    /**
     * Copies each argument into the field of the same name in a fixed positional order; with this
     * many same-typed String and Boolean parameters, swapping two arguments compiles silently and
     * stores values in the wrong fields.
     */
    public Exhibitor(long id, Boolean featured, String contactTwitter, String contactLinkedIn, String contactEmail, String contactFacebook, String contactWww, String contactTelephone, String contactBlogUrl, String contactInstagram, String contactUserId, String fullDescription, String name, String logoUrl, String addressCounty, String addressTown, Long addressCountryId, String shareUrl, Boolean partnerApp, Boolean partnerAppStyleActive, String partnerAppUrl, String partnerAppBc, String partnerAppFc, String partnerAppProdImg, String partnerAppDbImg, String partnerAppEventImg, Boolean gsmaMember, Integer originType, String partnerEventsTitle, String partnerProductsTitle, String partnerDigitalBagTitle, Long bonaEventId, Boolean hasTeamMembers, Long modifiedDate, Boolean startUp, String foundingYear, String stage) {
        this.id = id;
        this.featured = featured;
        this.contactTwitter = contactTwitter;
        this.contactLinkedIn = contactLinkedIn;
        this.contactEmail = contactEmail;
        this.contactFacebook = contactFacebook;
        this.contactWww = contactWww;
        this.contactTelephone = contactTelephone;
        this.contactBlogUrl = contactBlogUrl;
        this.contactInstagram = contactInstagram;
        this.contactUserId = contactUserId;
        this.fullDescription = fullDescription;
        this.name = name;
        this.logoUrl = logoUrl;
        this.addressCounty = addressCounty;
        this.addressTown = addressTown;
        this.addressCountryId = addressCountryId;
        this.shareUrl = shareUrl;
        this.partnerApp = partnerApp;
        this.partnerAppStyleActive = partnerAppStyleActive;
        this.partnerAppUrl = partnerAppUrl;
        this.partnerAppBc = partnerAppBc;
        this.partnerAppFc = partnerAppFc;
        this.partnerAppProdImg = partnerAppProdImg;
        this.partnerAppDbImg = partnerAppDbImg;
        this.partnerAppEventImg = partnerAppEventImg;
        this.gsmaMember = gsmaMember;
        this.originType = originType;
        this.partnerEventsTitle = partnerEventsTitle;
        this.partnerProductsTitle = partnerProductsTitle;
        this.partnerDigitalBagTitle = partnerDigitalBagTitle;
        this.bonaEventId = bonaEventId;
        this.hasTeamMembers = hasTeamMembers;
        this.modifiedDate = modifiedDate;
        this.tags = tags;
        this.startUp = startUp;
        this.foundingYear = foundingYear;
        this.stage = stage;
    }

    /**
     * Leaves every reference field null and id 0, so callers relying on this form must fill the
     * fields they read through setters.
     */
    public Exhibitor() {
    }

    /**
     * Returns the stored stage, unlike the overload below, which ignores this object's state.
     */
    public String getStage() {
        return stage;
    }

    // Returns the given value unchanged.
    public String getStage(String s) {
        return s;
    }

    public Country getAddressCountry() {
        return this.addressCountry;
    }

    public Long getAddressCountryId() {
        return this.addressCountryId;
    }

    public String getAddressCounty() {
        return this.addressCounty;
    }

    public String getAddressTown() {
        return this.addressTown;
    }

    public Long getBonaEventId() {
        return this.bonaEventId;
    }

    public String getBoothType() {
        return boothType;
    }

    public List<Session> getCbaSessions() {
        return this.cbaSessions;
    }

    public String getContactBlogUrl() {
        return this.contactBlogUrl;
    }

    public String getContactEmail() {
        return this.contactEmail;
    }

    public String getContactFacebook() {
        return this.contactFacebook;
    }

    public String getContactInstagram() {
        return this.contactInstagram;
    }

    public String getContactLinkedIn() {
        return this.contactLinkedIn;
    }

    public String getContactTelephone() {
        return this.contactTelephone;
    }

    public String getContactTwitter() {
        return this.contactTwitter;
    }

    public String getContactUserId() {
        return this.contactUserId;
    }

    public String getContactWww() {
        return this.contactWww;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * exhibitor; it is null until setDownloadables is called.
     */
    public List<Downloadable> getDownloadables() {
        return this.downloadables;
    }

    public List<Downloadable> getDownloadablesCba() {
        return this.downloadablesCba;
    }

    public Boolean getFeatured() {
        return this.featured;
    }

    public String getFoundingYear() {
        return this.foundingYear;
    }

    public String getFullDescription() {
        return this.fullDescription;
    }

    public Boolean getGsmaMember() {
        return this.gsmaMember;
    }

    /**
     * Boolean.TRUE.equals(getHasTeamMembers()) treats a null value as false without unboxing.
     */
    public Boolean getHasTeamMembers() {
        return this.hasTeamMembers;
    }

    public long getId() {
        return this.id;
    }

    public List<Interest> getInterests() {
        return this.interests;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    /**
     * Returned boxed, so null passes through to callers as is.
     */
    public Long getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the boxed value; no mapping to a named type happens here.
     */
    public Integer getOriginType() {
        return this.originType;
    }

    public Boolean getPartnerApp() {
        return this.partnerApp;
    }

    public String getPartnerAppBc() {
        return this.partnerAppBc;
    }

    public String getPartnerAppDbImg() {
        return this.partnerAppDbImg;
    }

    public String getPartnerAppEventImg() {
        return this.partnerAppEventImg;
    }

    public String getPartnerAppFc() {
        return this.partnerAppFc;
    }

    public String getPartnerAppHeader() {
        return partnerAppHeader;
    }

    public String getPartnerAppProdImg() {
        return this.partnerAppProdImg;
    }

    public Boolean getPartnerAppStyleActive() {
        return this.partnerAppStyleActive;
    }

    public String getPartnerAppUrl() {
        return this.partnerAppUrl;
    }

    public String getPartnerDigitalBagTitle() {
        return this.partnerDigitalBagTitle;
    }

    public String getPartnerEventsTitle() {
        return this.partnerEventsTitle;
    }

    public String getPartnerProductsTitle() {
        return this.partnerProductsTitle;
    }

    public List<PointOfInterest> getPointsOfInterest() {
        return this.pointsOfInterest;
    }

    /**
     * Returns the same list reference passed to setProducts, or null if it was never set.
     */
    public List<Product> getProducts() {
        return this.products;
    }

    public List<Product> getProductsCba() {
        return this.productsCba;
    }

    /**
     * Join rows kept as set; this getter does not resolve them to the exhibitors or sessions they
     * link.
     */
    public List<RelExhibitorCbaSession> getRelExhibitorCbaSessions() {
        return this.relExhibitorCbaSessions;
    }

    public List<RelExhibitorDownloadableCba> getRelExhibitorDownloadableCbas() {
        return this.relExhibitorDownloadableCbas;
    }

    public List<RelExhibitorDownloadable> getRelExhibitorDownloadables() {
        return this.relExhibitorDownloadables;
    }

    public List<RelExhibitorInterest> getRelExhibitorInterests() {
        return this.relExhibitorInterests;
    }

    public List<RelExhibitorPointOfInterest> getRelExhibitorPointOfInterests() {
        return this.relExhibitorPointOfInterests;
    }

    public List<RelExhibitorProduct> getRelExhibitorProducts() {
        return this.relExhibitorProducts;
    }

    public List<RelExhibitorProductCba> getRelExhibitorProductCbas() {
        return this.relExhibitorProductCbas;
    }

    public List<RelSessionExhibitor> getRelSessionExhibitors() {
        return this.relSessionExhibitors;
    }

    public List<Session> getSessions() {
        return this.sessions;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public Boolean getStartUp() {
        return startUp;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Returns 1 for every Exhibitor whatever its fields hold; this is the value the class gives
     * through the Recommendable interface.
     */
    @Override
    public int getType() {
        return 1;
    }

    public void setAddressCountry(Country addressCountry) {
        this.addressCountry = addressCountry;
    }

    public void setAddressCountryId(Long addressCountryId) {
        this.addressCountryId = addressCountryId;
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

    /**
     * Stores the reference as given, so a null argument clears the sessions kept under this name.
     */
    public void setCbaSessions(List<Session> cbaSessions) {
        this.cbaSessions = cbaSessions;
    }

    public void setContactBlogUrl(String contactBlogUrl) {
        this.contactBlogUrl = contactBlogUrl;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactFacebook(String contactFacebook) {
        this.contactFacebook = contactFacebook;
    }

    public void setContactInstagram(String contactInstagram) {
        this.contactInstagram = contactInstagram;
    }

    public void setContactLinkedIn(String contactLinkedIn) {
        this.contactLinkedIn = contactLinkedIn;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public void setContactTwitter(String contactTwitter) {
        this.contactTwitter = contactTwitter;
    }

    public void setContactUserId(String contactUserId) {
        this.contactUserId = contactUserId;
    }

    public void setContactWww(String contactWww) {
        this.contactWww = contactWww;
    }

    public void setDownloadables(List<Downloadable> downloadables) {
        this.downloadables = downloadables;
    }

    public void setDownloadablesCba(List<Downloadable> downloadablesCba) {
        this.downloadablesCba = downloadablesCba;
    }

    public void setFeatured(Boolean featured) {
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

    public void setInterests(List<Interest> interests) {
        this.interests = interests;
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

    public void setOriginType(Integer originType) {
        this.originType = originType;
    }

    public void setPartnerApp(Boolean partnerApp) {
        this.partnerApp = partnerApp;
    }

    public void setPartnerAppBc(String partnerAppBc) {
        this.partnerAppBc = partnerAppBc;
    }

    public void setPartnerAppDbImg(String partnerAppDbImg) {
        this.partnerAppDbImg = partnerAppDbImg;
    }

    public void setPartnerAppEventImg(String partnerAppEventImg) {
        this.partnerAppEventImg = partnerAppEventImg;
    }

    public void setPartnerAppFc(String partnerAppFc) {
        this.partnerAppFc = partnerAppFc;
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

    public void setPointsOfInterest(List<PointOfInterest> pointsOfInterest) {
        this.pointsOfInterest = pointsOfInterest;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setProductsCba(List<Product> productsCba) {
        this.productsCba = productsCba;
    }

    public void setRelExhibitorCbaSessions(List<RelExhibitorCbaSession> relExhibitorCbaSessions) {
        this.relExhibitorCbaSessions = relExhibitorCbaSessions;
    }

    public void setRelExhibitorDownloadableCbas(List<RelExhibitorDownloadableCba> relExhibitorDownloadableCbas) {
        this.relExhibitorDownloadableCbas = relExhibitorDownloadableCbas;
    }

    public void setRelExhibitorDownloadables(List<RelExhibitorDownloadable> relExhibitorDownloadables) {
        this.relExhibitorDownloadables = relExhibitorDownloadables;
    }

    public void setRelExhibitorInterests(List<RelExhibitorInterest> relExhibitorInterests) {
        this.relExhibitorInterests = relExhibitorInterests;
    }

    /**
     * Replaces the whole list reference; the previous list is not merged or cleared.
     */
    public void setRelExhibitorPointOfInterests(List<RelExhibitorPointOfInterest> relExhibitorPointOfInterests) {
        this.relExhibitorPointOfInterests = relExhibitorPointOfInterests;
    }

    public void setRelExhibitorProducts(List<RelExhibitorProduct> relExhibitorProducts) {
        this.relExhibitorProducts = relExhibitorProducts;
    }

    public void setRelExhibitorProductCbas(List<RelExhibitorProductCba> relExhibitorProductCbas) {
        this.relExhibitorProductCbas = relExhibitorProductCbas;
    }

    public void setRelSessionExhibitors(List<RelSessionExhibitor> relSessionExhibitors) {
        this.relSessionExhibitors = relSessionExhibitors;
    }

    /**
     * Keeps the argument as is; passing an unmodifiable list means any later attempt to modify it
     * through getSessions throws UnsupportedOperationException.
     */
    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Plain assignment; getStage() then returns this value, while getStage(String) still ignores
     * it.
     */
    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStartUp(Boolean startUp) {
        this.startUp = startUp;
    }

    /**
     * Replaces the whole string; there is no way here to add a single tag.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }
}
