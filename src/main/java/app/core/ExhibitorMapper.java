/*
 * Converts one REST exhibitor into an ExhibitorContainer. The result holds a flat ExhibitorRow and
 * seven lists of link records: downloadables, locations, products, interests, CBA products, CBA
 * downloadables and CBA sessions. Each link record copies the sequence number, owner id and
 * related id of one sub-entity. Scalar fields are copied with only a few conversions: the featured
 * flag, the country id, the origin type and the modified date. The caller's syncTime is stored
 * beside the server's modified date.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestExhibitor;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestExhibitorLocation;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityInt;

import java.util.ArrayList;

public abstract class ExhibitorMapper {
    /**
     * The exhibitor must be non-null; syncTime is boxed and stored as-is in the row.
     */
    public static final ExhibitorContainer toExhibitorBundle(RestExhibitor restExhibitor, long syncTime) {
        Intrinsics.checkNotNullParameter(restExhibitor, "<this>");
        long id = restExhibitor.getId();
        // Featured becomes true only when the server value is exactly 1; null, 0 or any other
        // number, such as 2, gives false.
        boolean isFeatured = false;
        Integer featured = restExhibitor.getFeatured();
        if (featured != null && featured.intValue() == 1) {
            isFeatured = true;
        }
        Boolean valueOf = Boolean.valueOf(isFeatured);
        String contactTwitter = restExhibitor.getContactTwitter();
        String contactLinkedIn = restExhibitor.getContactLinkedIn();
        String contactEmail = restExhibitor.getContactEmail();
        String contactFacebook = restExhibitor.getContactFacebook();
        String contactWww = restExhibitor.getContactWww();
        String contactTelephone = restExhibitor.getContactTelephone();
        String contactBlogUrl = restExhibitor.getContactBlogUrl();
        String contactInstagram = restExhibitor.getContactInstagram();
        String contactUserId = restExhibitor.getContactUserId();
        String fullDescription = restExhibitor.getFullDescription();
        String name = restExhibitor.getName();
        String logoUrl = restExhibitor.getLogoUrl();
        String addressCounty = restExhibitor.getAddressCounty();
        String addressTown = restExhibitor.getAddressTown();
        Long addressCountry = restExhibitor.getAddressCountry();
        // The country id is narrowed from Long to Integer by a cast, and null stays null. A value
        // outside int range wraps: 4294967297 becomes 1.
        Integer num = addressCountry != null ? Integer.valueOf((int) addressCountry.longValue()) : null;
        String shareUrl = restExhibitor.getShareUrl();
        Boolean gsmaMember = restExhibitor.getGsmaMember();
        Boolean partnerApp = restExhibitor.getPartnerApp();
        Boolean partnerAppStyleActive = restExhibitor.getPartnerAppStyleActive();
        String partnerAppUrl = restExhibitor.getPartnerAppUrl();
        String partnerAppBC = restExhibitor.getPartnerAppBC();
        String partnerAppFC = restExhibitor.getPartnerAppFC();
        String partnerAppProdImg = restExhibitor.getPartnerAppProdImg();
        String partnerAppDbImg = restExhibitor.getPartnerAppDbImg();
        String partnerAppEventImg = restExhibitor.getPartnerAppEventImg();
        String partnerEventsTitle = restExhibitor.getPartnerEventsTitle();
        String partnerProductsTitle = restExhibitor.getPartnerProductsTitle();
        String partnerDigitalBagTitle = restExhibitor.getPartnerDigitalBagTitle();
        String boothType = restExhibitor.getBoothType();
        Integer valueOf2 = Integer.valueOf(restExhibitor.getOriginType());
        Boolean hasTeamMembers = restExhibitor.getHasTeamMembers();
        Number modifiedDate = restExhibitor.getModifiedDate();
        // The modified date is checked before it is unboxed to a long.
        Intrinsics.checkNotNullExpressionValue(modifiedDate, "getModifiedDate(...)");
        long longValue = modifiedDate.longValue();
        // Arguments are positional and must follow ExhibitorRow's constructor order. The partner
        // app header is fetched inline between the FC and product-image values, and tags,
        // start-up, founding year and stage are passed straight through.
        ExhibitorRow exhibitorEntity2 = new ExhibitorRow(id, valueOf, contactTwitter, contactLinkedIn, contactEmail, contactFacebook, contactWww, contactTelephone, contactBlogUrl, contactInstagram, contactUserId, fullDescription, name, logoUrl, addressCounty, addressTown, num, shareUrl, gsmaMember, partnerApp, partnerAppStyleActive, partnerAppUrl, partnerAppBC, partnerAppFC, restExhibitor.getPartnerAppHeader(), partnerAppProdImg, partnerAppDbImg, partnerAppEventImg, partnerEventsTitle, partnerProductsTitle, partnerDigitalBagTitle, boothType, valueOf2, hasTeamMembers, longValue, Long.valueOf(syncTime), restExhibitor.getTags(), restExhibitor.getStartUp(), restExhibitor.getFoundingYear(), restExhibitor.getStage());
        Iterable<RestSubEntityInt> downloadables = restExhibitor.getDownloadables();
        Intrinsics.checkNotNullExpressionValue(downloadables, "getDownloadables(...)");
        // Each list is presized through collectionSizeOrDefault with 10 as the default, and keeps
        // the source order.
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(downloadables, 10));
        for (RestSubEntityInt restSubEntityInt : downloadables) {
            // Each record takes seqNo, ownerId and relatedId in that order.
            arrayList.add(new DownloadableRecord(restSubEntityInt.getSeqNo(), restSubEntityInt.getOwnerId(), restSubEntityInt.getRelatedId()));
        }
        Iterable<RestExhibitorLocation> locations = restExhibitor.getLocations();
        Intrinsics.checkNotNullExpressionValue(locations, "getLocations(...)");
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(locations, 10));
        for (RestExhibitorLocation restExhibitorLocation : locations) {
            String boothType2 = restExhibitorLocation.getBoothType();
            // A null booth type becomes an empty string, so location records never carry a null
            // booth type.
            if (boothType2 == null) {
                boothType2 = "";
            }
            arrayList2.add(new ExhibitorLocation(restExhibitorLocation.getSeqNo(), restExhibitorLocation.getOwnerId(), restExhibitorLocation.getRelatedId(), boothType2));
        }
        Iterable<RestSubEntityInt> products = restExhibitor.getProducts();
        Intrinsics.checkNotNullExpressionValue(products, "getProducts(...)");
        ArrayList arrayList3 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(products, 10));
        for (RestSubEntityInt restSubEntityInt2 : products) {
            arrayList3.add(new ExhibitorProduct(restSubEntityInt2.getSeqNo(), restSubEntityInt2.getOwnerId(), restSubEntityInt2.getRelatedId()));
        }
        Iterable<RestSubEntityInt> interests = restExhibitor.getInterests();
        Intrinsics.checkNotNullExpressionValue(interests, "getInterests(...)");
        ArrayList arrayList4 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(interests, 10));
        for (RestSubEntityInt restSubEntityInt3 : interests) {
            arrayList4.add(new ExhibitorInterest(restSubEntityInt3.getSeqNo(), restSubEntityInt3.getOwnerId(), restSubEntityInt3.getRelatedId()));
        }
        // The three CBA lists follow the same pattern, each with its own record type.
        Iterable<RestSubEntityInt> cbaProducts = restExhibitor.getCbaProducts();
        Intrinsics.checkNotNullExpressionValue(cbaProducts, "getCbaProducts(...)");
        ArrayList arrayList5 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(cbaProducts, 10));
        for (RestSubEntityInt restSubEntityInt4 : cbaProducts) {
            arrayList5.add(new CbaProductRecord(restSubEntityInt4.getSeqNo(), restSubEntityInt4.getOwnerId(), restSubEntityInt4.getRelatedId()));
        }
        Iterable<RestSubEntityInt> cbaDownloadables = restExhibitor.getCbaDownloadables();
        Intrinsics.checkNotNullExpressionValue(cbaDownloadables, "getCbaDownloadables(...)");
        ArrayList arrayList6 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(cbaDownloadables, 10));
        for (RestSubEntityInt restSubEntityInt5 : cbaDownloadables) {
            arrayList6.add(new CbaDownloadableRecord(restSubEntityInt5.getSeqNo(), restSubEntityInt5.getOwnerId(), restSubEntityInt5.getRelatedId()));
        }
        Iterable<RestSubEntityInt> cbaSessions = restExhibitor.getCbaSessions();
        Intrinsics.checkNotNullExpressionValue(cbaSessions, "getCbaSessions(...)");
        ArrayList arrayList7 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(cbaSessions, 10));
        for (RestSubEntityInt restSubEntityInt6 : cbaSessions) {
            arrayList7.add(new CbaSessionRecord(restSubEntityInt6.getSeqNo(), restSubEntityInt6.getOwnerId(), restSubEntityInt6.getRelatedId()));
        }
        // The lists are raw ArrayLists, so the compiler will not catch two of them being swapped.
        // The order here must match ExhibitorContainer's constructor: row, downloadables,
        // locations, products, interests, then the CBA products, downloadables and sessions.
        return new ExhibitorContainer(exhibitorEntity2, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7);
    }
}
