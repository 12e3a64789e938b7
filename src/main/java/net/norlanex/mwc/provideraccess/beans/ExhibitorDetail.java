/*
 * Holds one exhibitor's full detail: contact channels, postal address, description, logo and share
 * URLs, lists of locations, downloadables, products and sessions (with separate cba lists),
 * favourite, notes and feature flags, and partner-app values. A single constructor fills every
 * field. After that, each field has a plain getter and setter with no validation, copying or
 * derived values. Because the class is Serializable, Java serialization can write an instance,
 * provided every object reachable from its lists can be serialized too.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ExhibitorDetail implements Serializable {
    /**
     * Java deserialization compares this value with the one in the stream. Changing it makes
     * previously serialized ExhibitorDetail data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4371534922348181817L;
    private long id;
    private String contactTwitter;
    private String contactLinkedIn;
    private String contactEmail;
    private String contactFacebook;
    private String contactYoutube;
    private String contactWww;
    private String contactBlog;
    private String contactFax;
    private String contactTelephone;
    private String contactTelephone2;
    private String fullDescription;
    private String addressCounty;
    private String addressPostcode;
    private String addressTown;
    private String addressCountry;
    private String addressAddress1;
    private String addressAddress2;
    private String addressAddress3;
    private String urlCompanyIcon;
    private String shareUrl;
    private String loginEmailSent;
    /**
     * Declared as the concrete ArrayList type, which is itself Serializable. Whatever list
     * reference the constructor or a setter receives is what is stored, including null.
     */
    private ArrayList<ExhibitorLocation> locations;
    private String exhibitorName;
    private ArrayList<ExhibitorDownloadable> downloadables;
    private ArrayList<ExhibitorProduct> products;
    /**
     * The cba lists reuse the element types of downloadables and products but are separate fields
     * with separate accessors, so filling one list never affects its counterpart.
     */
    private ArrayList<ExhibitorDownloadable> cbaDownloadables;
    private ArrayList<ExhibitorProduct> cbaProducts;
    private ArrayList<SessionDetail> cbaSessions;
    private boolean favourite;
    private boolean hasNotes;
    /**
     * Declared after the favourite and notes flags, but its constructor parameter sits between
     * shareUrl and loginEmailSent.
     */
    private boolean feature;
    private boolean isPartnerApp;
    private String partnerAppUrl;
    private String partnerAppProdImg;
    private String partnerAppDbImg;
    private String partnerAppEventImg;
    private boolean partnerAppStyleActive;
    /**
     * The BC and FC values are stored as plain strings, with no format checks here.
     */
    private String partnerAppBC;
    private String partnerAppFC;

    /**
     * Static accessor for the serialization constant, so it is read from the class rather than an
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Takes one argument per field, 40 in all, and they are positional. The order matches the
     * field declarations except feature, which comes right after shareUrl. Many neighbouring
     * parameters are Strings, so a swapped pair still compiles. Check positions at every call site
     * when adding or moving a field.
     */
    public ExhibitorDetail(long id, String contactTwitter, String contactLinkedIn, String contactEmail, String contactFacebook,
                           String contactYoutube, String contactWww, String contactBlog, String contactFax, String contactTelephone,
                           String contactTelephone2, String fullDescription, String addressCounty, String addressPostcode,
                           String addressTown, String addressCountry, String addressAddress1, String addressAddress2,
                           String addressAddress3, String urlCompanyIcon, String shareUrl, boolean feature, String loginEmailSent, ArrayList<ExhibitorLocation> locations, String exhibitorName,
                           ArrayList<ExhibitorDownloadable> downloadables,
                           ArrayList<ExhibitorProduct> products, ArrayList<ExhibitorDownloadable> cbaDownloadables,
                           ArrayList<ExhibitorProduct> cbaProducts, ArrayList<SessionDetail> cbaSessions,
                           boolean favourite, boolean hasNotes,
                           boolean isPartnerApp, String partnerAppUrl, String partnerAppProdImg, String partnerAppDbImg,
                           String partnerAppEventImg, boolean partnerAppStyleActive, String partnerAppBC,
                           String partnerAppFC) {
        this.id = id;
        this.contactTwitter = contactTwitter;
        this.contactLinkedIn = contactLinkedIn;
        this.contactEmail = contactEmail;
        this.contactFacebook = contactFacebook;
        this.contactYoutube = contactYoutube;
        this.contactWww = contactWww;
        this.contactBlog = contactBlog;
        this.contactFax = contactFax;
        this.contactTelephone = contactTelephone;
        this.contactTelephone2 = contactTelephone2;
        this.fullDescription = fullDescription;
        this.addressCounty = addressCounty;
        this.addressPostcode = addressPostcode;
        this.addressTown = addressTown;
        this.addressCountry = addressCountry;
        this.addressAddress1 = addressAddress1;
        this.addressAddress2 = addressAddress2;
        this.addressAddress3 = addressAddress3;
        this.urlCompanyIcon = urlCompanyIcon;
        this.shareUrl = shareUrl;
        this.feature = feature;
        this.loginEmailSent = loginEmailSent;
        // Plain reference assignment: a list the caller changes after construction changes this
        // bean's contents too.
        this.locations = locations;
        this.exhibitorName = exhibitorName;
        this.downloadables = downloadables;
        this.products = products;
        this.cbaDownloadables = cbaDownloadables;
        this.cbaProducts = cbaProducts;
        this.cbaSessions = cbaSessions;
        this.favourite = favourite;
        this.hasNotes = hasNotes;

        // The partner-app group is assigned last, in the same order as its parameters.
        this.isPartnerApp = isPartnerApp;
        this.partnerAppUrl = partnerAppUrl;
        this.partnerAppProdImg = partnerAppProdImg;
        this.partnerAppDbImg = partnerAppDbImg;
        this.partnerAppEventImg = partnerAppEventImg;
        this.partnerAppStyleActive = partnerAppStyleActive;
        this.partnerAppBC = partnerAppBC;
        this.partnerAppFC = partnerAppFC;
    }

    public String getPartnerAppUrl() {
        return partnerAppUrl;
    }

    public void setPartnerAppUrl(String partnerAppUrl) {
        this.partnerAppUrl = partnerAppUrl;
    }

    public boolean isFeature() {
        return feature;
    }

    public void setFeature(boolean feature) {
        this.feature = feature;
    }

    /**
     * A primitive long, so it can never be null. The constructor always sets it, and setId can
     * change it later without touching any other field.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getContactYoutube() {
        return contactYoutube;
    }

    public void setContactYoutube(String contactYoutube) {
        this.contactYoutube = contactYoutube;
    }

    public String getContactWww() {
        return contactWww;
    }

    public void setContactWww(String contactWww) {
        this.contactWww = contactWww;
    }

    public String getContactBlog() {
        return contactBlog;
    }

    public void setContactBlog(String contactBlog) {
        this.contactBlog = contactBlog;
    }

    public String getContactFax() {
        return contactFax;
    }

    public void setContactFax(String contactFax) {
        this.contactFax = contactFax;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public String getContactTelephone2() {
        return contactTelephone2;
    }

    public void setContactTelephone2(String contactTelephone2) {
        this.contactTelephone2 = contactTelephone2;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public String getAddressCounty() {
        return addressCounty;
    }

    public void setAddressCounty(String addressCounty) {
        this.addressCounty = addressCounty;
    }

    public String getAddressPostcode() {
        return addressPostcode;
    }

    public void setAddressPostcode(String addressPostcode) {
        this.addressPostcode = addressPostcode;
    }

    public String getAddressTown() {
        return addressTown;
    }

    public void setAddressTown(String addressTown) {
        this.addressTown = addressTown;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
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

    public String getUrlCompanyIcon() {
        return urlCompanyIcon;
    }

    public void setUrlCompanyIcon(String urlCompanyIcon) {
        this.urlCompanyIcon = urlCompanyIcon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLoginEmailSent() {
        return loginEmailSent;
    }

    public void setLoginEmailSent(String loginEmailSent) {
        this.loginEmailSent = loginEmailSent;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it alters this bean.
     */
    public ArrayList<ExhibitorLocation> getLocations() {
        return locations;
    }

    /**
     * Replaces the reference outright. A null argument is accepted, and getLocations then returns
     * null.
     */
    public void setLocations(ArrayList<ExhibitorLocation> locations) {
        this.locations = locations;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public ArrayList<ExhibitorDownloadable> getDownloadables() {
        return downloadables;
    }

    public void setDownloadables(ArrayList<ExhibitorDownloadable> downloadables) {
        this.downloadables = downloadables;
    }

    public ArrayList<ExhibitorProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ExhibitorProduct> products) {
        this.products = products;
    }

    public ArrayList<ExhibitorProduct> getCbaProducts() {
        return cbaProducts;
    }

    public void setCbaProducts(ArrayList<ExhibitorProduct> cbaProducts) {
        this.cbaProducts = cbaProducts;
    }

    public ArrayList<ExhibitorDownloadable> getCbaDownloadables() {
        return cbaDownloadables;
    }

    public void setCbaDownloadables(ArrayList<ExhibitorDownloadable> cbaDownloadables) {
        this.cbaDownloadables = cbaDownloadables;
    }

    /**
     * Serializing this bean also writes every SessionDetail in this list, so each of those must be
     * serializable for writing to succeed.
     */
    public ArrayList<SessionDetail> getCbaSessions() {
        return cbaSessions;
    }

    public void setCbaSessions(ArrayList<SessionDetail> cbaSessions) {
        this.cbaSessions = cbaSessions;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * Keeps the is prefix in front of hasNotes, so JavaBeans introspection reports the property as
     * hasNotes.
     */
    public boolean isHasNotes() {
        return hasNotes;
    }

    public void setHasNotes(boolean hasNotes) {
        this.hasNotes = hasNotes;
    }

    public boolean isPartnerApp() {
        return isPartnerApp;
    }

    /**
     * The getter is isPartnerApp() but the setter is setIsPartnerApp(). Tools that follow
     * JavaBeans naming derive partnerApp from the getter and isPartnerApp from the setter.
     */
    public void setIsPartnerApp(boolean isPartnerApp) {
        this.isPartnerApp = isPartnerApp;
    }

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
     * A boolean getter with a get prefix, which JavaBeans introspection accepts for boolean
     * properties as well as is.
     */
    public boolean getPartnerAppStyleActive() {
        return partnerAppStyleActive;
    }

    public void setPartnerAppStyleActive(boolean partnerAppStyleActive) {
        this.partnerAppStyleActive = partnerAppStyleActive;
    }

    public String getPartnerAppBC() {
        return partnerAppBC;
    }

    public void setPartnerAppBC(String partnerAppBC) {
        this.partnerAppBC = partnerAppBC;
    }

    /**
     * Returns the string exactly as stored. Nothing here parses or defaults it.
     */
    public String getPartnerAppFC() {
        return partnerAppFC;
    }

    public void setPartnerAppFC(String partnerAppFC) {
        this.partnerAppFC = partnerAppFC;
    }
}
