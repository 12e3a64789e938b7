/*
 * Holds one exhibitor's profile as a serializable bean: contact and address strings, several flags
 * and Long values, eight lists of ExhibitorSubEntityIntKey links and a primitive long id. Data
 * enters either through the 45-argument constructor or through the no-argument constructor
 * followed by setters, and leaves through the matching getters. No method validates, copies or
 * derives anything; each accessor reads or writes one field directly, so list fields are shared by
 * reference with whoever supplied them. Boxed fields may be null, while partnerAppStyleActive and
 * id fall back to false and 0 when unset.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;
import java.util.List;

public class Exhibitor implements Serializable
{
    /**
     * Pinned stream version; with it fixed, fields added later read back as null, false or 0 from
     * older streams, and a field whose type changes incompatibly fails with InvalidClassException.
     */
    private static final long serialVersionUID = 4068664577238505066L;
    /**
     * modifiedDate is a nullable Long; nothing here updates it when a setter changes another
     * field.
     */
    private Long modifiedDate;
    /**
     * Boxed Boolean, so it has three states: true, false and null for never set; callers that
     * unbox it must handle null.
     */
    private Boolean loginEmailSent;
    /**
     * featured is a Long rather than a flag, so any numeric value passes through unchanged.
     */
    private Long featured;
    /**
     * The contact strings below are stored as given, with no format check on the URLs, email or
     * phone numbers.
     */
    private String contactYoutubeUrl;
    private String contactTwitter;
    private String contactLinkedIn;
    private String contactFax;
    private String contactTelephone2;
    private String contactEmail;
    private String contactFacebook;
    private String contactWww;
    private String contactTelephone;
    private String contactBlogUrl;
    /**
     * fullDescription, name and logoUrl take any string, including null or empty.
     */
    private String fullDescription;
    private String name;
    private String logoUrl;
    /**
     * Address parts are free strings, except addressCountry, which is a Long.
     */
    private String addressAddress1;
    private String addressAddress2;
    private String addressAddress3;
    private String addressCounty;
    private String addressPostCode;
    private String addressTown;
    private Long addressCountry;
    private String shareUrl;
    /**
     * apps, gameRecords and types are single Long values, not lists like the neighbouring link
     * fields.
     */
    private Long apps;
    /**
     * Each link list holds ExhibitorSubEntityIntKey entries; a list may be null, empty or contain
     * duplicates, since nothing here checks it.
     */
    private List<ExhibitorSubEntityIntKey> downloadables;
    private Long gameRecords;
    private List<ExhibitorSubEntityIntKey> locations;
    private List<ExhibitorSubEntityIntKey> products;
    private List<ExhibitorSubEntityIntKey> sessions;
    private List<ExhibitorSubEntityIntKey> tags;
    /**
     * The three cba lists use the same entry type as the lists above and are kept separately from
     * them.
     */
    private List<ExhibitorSubEntityIntKey> cbaDownloadables;
    private List<ExhibitorSubEntityIntKey> cbaProducts;
    private List<ExhibitorSubEntityIntKey> cbaSessions;
    private Long types;
    /**
     * Boxed like loginEmailSent, so null is distinct from false.
     */
    private Boolean partnerApp;
    private String partnerAppUrl;
    private String boothType;
    private String partnerAppProdImg;
    private String partnerAppDbImg;
    private String partnerAppEventImg;
    /**
     * Primitive, unlike partnerApp: it cannot be null and reads false when never set.
     */
    private boolean partnerAppStyleActive;
    private String partnerAppBC;
    private String partnerAppFC;
    /**
     * Primitive long, so an exhibitor built with the no-argument constructor has id 0 until setId
     * runs.
     */
    private long id;

    /**
     * Leaves every reference field null and the two primitives at false and 0; fill fields through
     * the setters afterwards.
     */
    public Exhibitor() {}

    /**
     * Positional and long: many neighbouring parameters share a type (runs of String, several
     * Long, eight List), so a misplaced argument compiles and lands in the wrong field; match the
     * declared order exactly.
     */
    public Exhibitor(
        Long modifiedDate,
        Boolean loginEmailSent, 
        Long featured,
        String contactYoutubeUrl, 
        String contactTwitter, 
        String contactLinkedIn, 
        String contactFax, 
        String contactTelephone2,
        String contactEmail,
        String contactFacebook, 
        String contactWww, 
        String contactTelephone, 
        String contactBlogUrl, 
        String fullDescription, 
        String name, 
        String logoUrl,
        String addressAddress1, 
        String addressAddress2, 
        String addressAddress3, 
        String addressCounty, 
        String addressPostCode, 
        String addressTown, 
        Long addressCountry, 
        String shareUrl, 
        Long apps, 
        List<ExhibitorSubEntityIntKey> downloadables,
        Long gameRecords, 
        List<ExhibitorSubEntityIntKey> locations, 
        List<ExhibitorSubEntityIntKey> products, 
        List<ExhibitorSubEntityIntKey> sessions, 
        List<ExhibitorSubEntityIntKey> tags, 
        List<ExhibitorSubEntityIntKey> cbaDownloadables,
        List<ExhibitorSubEntityIntKey> cbaProducts, 
        List<ExhibitorSubEntityIntKey> cbaSessions, 
        Long types,
        Boolean partnerApp, 
        String partnerAppUrl, 
        String boothType, 
        String partnerAppProdImg, 
        String partnerAppDbImg, 
        String partnerAppEventImg, 
        boolean partnerAppStyleActive, 
        String partnerAppBC, 
        String partnerAppFC,
        long id
) {
        this.modifiedDate = modifiedDate;
        this.loginEmailSent = loginEmailSent;
        this.featured = featured;
        this.contactYoutubeUrl = contactYoutubeUrl;
        this.contactTwitter = contactTwitter;
        this.contactLinkedIn = contactLinkedIn;
        this.contactFax = contactFax;
        this.contactTelephone2 = contactTelephone2;
        this.contactEmail = contactEmail;
        this.contactFacebook = contactFacebook;
        this.contactWww = contactWww;
        this.contactTelephone = contactTelephone;
        this.contactBlogUrl = contactBlogUrl;
        this.fullDescription = fullDescription;
        this.name = name;
        this.logoUrl = logoUrl;
        this.addressAddress1 = addressAddress1;
        this.addressAddress2 = addressAddress2;
        this.addressAddress3 = addressAddress3;
        this.addressCounty = addressCounty;
        this.addressPostCode = addressPostCode;
        this.addressTown = addressTown;
        this.addressCountry = addressCountry;
        this.shareUrl = shareUrl;
        this.apps = apps;
        this.downloadables = downloadables;
        this.gameRecords = gameRecords;
        this.locations = locations;
        this.products = products;
        this.sessions = sessions;
        this.tags = tags;
        this.cbaDownloadables = cbaDownloadables;
        this.cbaProducts = cbaProducts;
        this.cbaSessions = cbaSessions;
        this.types = types;
        this.partnerApp = partnerApp;
        this.partnerAppUrl = partnerAppUrl;
        this.boothType = boothType;
        this.partnerAppProdImg = partnerAppProdImg;
        this.partnerAppDbImg = partnerAppDbImg;
        this.partnerAppEventImg = partnerAppEventImg;
        this.partnerAppStyleActive = partnerAppStyleActive;
        this.partnerAppBC = partnerAppBC;
        this.partnerAppFC = partnerAppFC;
        // id comes last and is primitive, so a caller passing a null Long fails with
        // NullPointerException during unboxing before this constructor runs.
        this.id = id;

    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Boolean getLoginEmailSent() {
        return loginEmailSent;
    }

    public void setLoginEmailSent(Boolean loginEmailSent) {
        this.loginEmailSent = loginEmailSent;
    }

    public Long getFeatured() {
        return featured;
    }

    public void setFeatured(Long featured) {
        this.featured = featured;
    }

    public String getContactYoutubeUrl() {
        return contactYoutubeUrl;
    }

    public void setContactYoutubeUrl(String contactYoutubeUrl) {
        this.contactYoutubeUrl = contactYoutubeUrl;
    }

    public String getContactTwitter() {
        return contactTwitter;
    }

    public void setContactTwitter(String contactTwitter) {
        this.contactTwitter = contactTwitter;
    }

    public String getContactLinkedIn() {
        return contactLinkedIn;
    }

    public void setContactLinkedIn(String contactLinkedIn) {
        this.contactLinkedIn = contactLinkedIn;
    }

    public String getContactFax() {
        return contactFax;
    }

    public void setContactFax(String contactFax) {
        this.contactFax = contactFax;
    }

    public String getContactTelephone2() {
        return contactTelephone2;
    }

    public void setContactTelephone2(String contactTelephone2) {
        this.contactTelephone2 = contactTelephone2;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactFacebook() {
        return contactFacebook;
    }

    public void setContactFacebook(String contactFacebook) {
        this.contactFacebook = contactFacebook;
    }

    public String getContactWww() {
        return contactWww;
    }

    public void setContactWww(String contactWww) {
        this.contactWww = contactWww;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public String getContactBlogUrl() {
        return contactBlogUrl;
    }

    public void setContactBlogUrl(String contactBlogUrl) {
        this.contactBlogUrl = contactBlogUrl;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    /**
     * name is only returned here; Exhibitor does not implement NetworkingListable, so this getName
     * is not that interface method.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAddressAddress1() {
        return addressAddress1;
    }

    public void setAddressAddress1(String addressAddress1) {
        this.addressAddress1 = addressAddress1;
    }

    public String getAddressAddress2() {
        return addressAddress2;
    }

    public void setAddressAddress2(String addressAddress2) {
        this.addressAddress2 = addressAddress2;
    }

    public String getAddressAddress3() {
        return addressAddress3;
    }

    public void setAddressAddress3(String addressAddress3) {
        this.addressAddress3 = addressAddress3;
    }

    public String getAddressCounty() {
        return addressCounty;
    }

    public void setAddressCounty(String addressCounty) {
        this.addressCounty = addressCounty;
    }

    public String getAddressPostCode() {
        return addressPostCode;
    }

    public void setAddressPostCode(String addressPostCode) {
        this.addressPostCode = addressPostCode;
    }

    public String getAddressTown() {
        return addressTown;
    }

    public void setAddressTown(String addressTown) {
        this.addressTown = addressTown;
    }

    /**
     * Returns the Long code as stored, which may be null.
     */
    public Long getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(Long addressCountry) {
        this.addressCountry = addressCountry;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Long getApps() {
        return apps;
    }

    public void setApps(Long apps) {
        this.apps = apps;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this exhibitor.
     */
    public List<ExhibitorSubEntityIntKey> getDownloadables() {
        return downloadables;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here too.
     */
    public void setDownloadables(List<ExhibitorSubEntityIntKey> downloadables) {
        this.downloadables = downloadables;
    }

    public Long getGameRecords() {
        return gameRecords;
    }

    public void setGameRecords(Long gameRecords) {
        this.gameRecords = gameRecords;
    }

    public List<ExhibitorSubEntityIntKey> getLocations() {
        return locations;
    }

    public void setLocations(List<ExhibitorSubEntityIntKey> locations) {
        this.locations = locations;
    }

    public List<ExhibitorSubEntityIntKey> getProducts() {
        return products;
    }

    public void setProducts(List<ExhibitorSubEntityIntKey> products) {
        this.products = products;
    }

    public List<ExhibitorSubEntityIntKey> getSessions() {
        return sessions;
    }

    public void setSessions(List<ExhibitorSubEntityIntKey> sessions) {
        this.sessions = sessions;
    }

    public List<ExhibitorSubEntityIntKey> getTags() {
        return tags;
    }

    public void setTags(List<ExhibitorSubEntityIntKey> tags) {
        this.tags = tags;
    }

    /**
     * The same sharing rules as for getDownloadables apply to this and the other list accessors.
     */
    public List<ExhibitorSubEntityIntKey> getCbaDownloadables() {
        return cbaDownloadables;
    }

    public void setCbaDownloadables(List<ExhibitorSubEntityIntKey> cbaDownloadables) {
        this.cbaDownloadables = cbaDownloadables;
    }

    public List<ExhibitorSubEntityIntKey> getCbaProducts() {
        return cbaProducts;
    }

    public void setCbaProducts(List<ExhibitorSubEntityIntKey> cbaProducts) {
        this.cbaProducts = cbaProducts;
    }

    public List<ExhibitorSubEntityIntKey> getCbaSessions() {
        return cbaSessions;
    }

    public void setCbaSessions(List<ExhibitorSubEntityIntKey> cbaSessions) {
        this.cbaSessions = cbaSessions;
    }

    public Long getTypes() {
        return types;
    }

    public void setTypes(Long types) {
        this.types = types;
    }

    /**
     * May return null; using it directly in an if statement unboxes it and throws
     * NullPointerException when unset.
     */
    public Boolean getPartnerApp() {
        return partnerApp;
    }

    public void setPartnerApp(Boolean partnerApp) {
        this.partnerApp = partnerApp;
    }

    public String getPartnerAppUrl() {
        return partnerAppUrl;
    }

    public void setPartnerAppUrl(String partnerAppUrl) {
        this.partnerAppUrl = partnerAppUrl;
    }

    /**
     * boothType is a String, so values are not limited to a fixed set.
     */
    public String getBoothType() {
        return boothType;
    }

    public void setBoothType(String boothType) {
        this.boothType = boothType;
    }

    /**
     * Returns 0 rather than null when no id was assigned.
     */
    public long getId() {
        return id;
    }

    /**
     * Takes a primitive, so passing a null Long throws NullPointerException during unboxing.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * The partnerApp image getters return the stored strings unchanged, or null when never set.
     */
    public String getPartnerAppProdImg() {
        return partnerAppProdImg;
    }

    public void setPartnerAppProdImg(String partnerAppProdImg) {
        this.partnerAppProdImg = partnerAppProdImg;
    }

    public String getPartnerAppDbImg() {
        return partnerAppDbImg;
    }

    public void setPartnerAppDbImg(String partnerAppDbImg) {
        this.partnerAppDbImg = partnerAppDbImg;
    }
    
    
    public String getPartnerAppEventImg() {
        return partnerAppEventImg;
    }

    public void setPartnerAppEventImg(String partnerAppEventImg) {
        this.partnerAppEventImg = partnerAppEventImg;
    }

    /**
     * Named with get rather than is; JavaBeans introspection accepts either prefix for a primitive
     * boolean, so the property is still found as partnerAppStyleActive.
     */
    public boolean getPartnerAppStyleActive(){
        return partnerAppStyleActive;
    }

    public void setPartnerAppStyleActive(boolean partnerAppStyleActive) {
        this.partnerAppStyleActive = partnerAppStyleActive;
    }

    /**
     * Returns the stored string unchecked; no format is enforced for partnerAppBC or partnerAppFC.
     */
    public String getPartnerAppBC(){
        return partnerAppBC;
    }

    public void setPartnerAppBC(String partnerAppBC) {
        this.partnerAppBC = partnerAppBC;
    }

    public String getPartnerAppFC(){
        return partnerAppFC;
    }

    public void setPartnerAppFC(String partnerAppFC) {
        this.partnerAppFC = partnerAppFC;
    }

}
