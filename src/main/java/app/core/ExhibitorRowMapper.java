/*
 * Maps exhibitor records between the stored ExhibitorRow shape and the domain Exhibitor.
 * toExhibitor fills a fresh Exhibitor through its setters, toExhibitors applies it to each element
 * of a list in order, and toEntity reads every domain field and hands them to the ExhibitorRow
 * constructor in one call. The methods keep no state, so they can be called in any order.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts between the stored ExhibitorRow and the domain Exhibitor in both directions. Every
 * field is copied as is, except the country id and the modified date, which change type.
 */
public abstract class ExhibitorRowMapper {
    /**
     * Each call creates a new Exhibitor and only calls getters on the row.
     */
    public static final Exhibitor toExhibitor(ExhibitorRow exhibitorEntity) {
        // Throws at once if the row is null, before any Exhibitor is created.
        Intrinsics.checkNotNullParameter(exhibitorEntity, "<this>");
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.setId(exhibitorEntity.getId());
        exhibitor.setFeatured(exhibitorEntity.getFeatured());
        exhibitor.setContactTwitter(exhibitorEntity.getPublicCompanyContactTwitter());
        exhibitor.setContactLinkedIn(exhibitorEntity.getPublicCompanyContactLinkedIn());
        exhibitor.setContactEmail(exhibitorEntity.getPublicCompanyContactEmail());
        exhibitor.setContactFacebook(exhibitorEntity.getPublicCompanyContactFacebook());
        exhibitor.setContactWww(exhibitorEntity.getPublicCompanyContactWww());
        exhibitor.setContactTelephone(exhibitorEntity.getPublicCompanyContactTelephone());
        exhibitor.setContactBlogUrl(exhibitorEntity.getPublicCompanyContactBlogUrl());
        exhibitor.setContactInstagram(exhibitorEntity.getPublicCompanyContactInstagram());
        exhibitor.setContactUserId(exhibitorEntity.getContactUserId());
        exhibitor.setFullDescription(exhibitorEntity.getFullDescription());
        exhibitor.setName(exhibitorEntity.getName());
        exhibitor.setLogoUrl(exhibitorEntity.getLogoUrl());
        exhibitor.setAddressCounty(exhibitorEntity.getAddressCounty());
        exhibitor.setAddressTown(exhibitorEntity.getAddressTown());
        // The row holds the country as a nullable Integer, but the domain takes a Long id. A null
        // country stays null rather than failing, and a value such as 34 becomes 34L.
        Integer addressCountry = exhibitorEntity.getAddressCountry();
        exhibitor.setAddressCountryId(addressCountry != null ? Long.valueOf(addressCountry.intValue()) : null);
        exhibitor.setShareUrl(exhibitorEntity.getShareUrl());
        exhibitor.setPartnerApp(exhibitorEntity.getPartnerApp());
        exhibitor.setPartnerAppStyleActive(exhibitorEntity.getPartnerAppStyleActive());
        exhibitor.setPartnerAppUrl(exhibitorEntity.getPartnerAppUrl());
        exhibitor.setPartnerAppBc(exhibitorEntity.getPartnerAppBC());
        exhibitor.setPartnerAppFc(exhibitorEntity.getPartnerAppFC());
        exhibitor.setPartnerAppHeader(exhibitorEntity.getPartnerAppHeader());
        exhibitor.setPartnerAppProdImg(exhibitorEntity.getPartnerAppProdImg());
        exhibitor.setPartnerAppDbImg(exhibitorEntity.getPartnerAppDbImg());
        exhibitor.setPartnerAppEventImg(exhibitorEntity.getPartnerAppEventImg());
        exhibitor.setGsmaMember(exhibitorEntity.getGsmaMember());
        exhibitor.setOriginType(exhibitorEntity.getOriginType());
        exhibitor.setPartnerEventsTitle(exhibitorEntity.getPartnerEventsTitle());
        exhibitor.setPartnerProductsTitle(exhibitorEntity.getPartnerProductsTitle());
        exhibitor.setPartnerDigitalBagTitle(exhibitorEntity.getPartnerDigitalBagTitle());
        exhibitor.setStartUp(exhibitorEntity.getStartUp());
        exhibitor.setFoundingYear(exhibitorEntity.getFoundingYear());
        exhibitor.setStage(exhibitorEntity.getStage());
        exhibitor.setBonaEventId(exhibitorEntity.getBonaEventId());
        exhibitor.setHasTeamMembers(exhibitorEntity.getHasTeamMembers());
        // The modified date passes through unchanged here; only toEntity converts it to a
        // primitive long.
        exhibitor.setModifiedDate(exhibitorEntity.getModifiedDate());
        exhibitor.setBoothType(exhibitorEntity.getBoothType());
        // Tags travel as a single String in both directions; nothing here splits or joins them.
        exhibitor.setTags(exhibitorEntity.getTags());
        return exhibitor;
    }

    /**
     * The list is raw, so each element is cast to ExhibitorRow as it is read, and an element of
     * another type fails with ClassCastException partway through. An empty list gives an empty
     * list, and element order is kept.
     */
    public static final List toExhibitors(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // For a list this yields its size, so the result is allocated at its final capacity; the
        // 10 is only the fallback for iterables whose size is unknown.
        int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toExhibitor((ExhibitorRow) it.next()));
        }
        return arrayList;
    }

    /**
     * Reads every field into a local first, then builds the row in one constructor call.
     */
    public static final ExhibitorRow toEntity(Exhibitor exhibitor) {
        Intrinsics.checkNotNullParameter(exhibitor, "<this>");
        // The id is a primitive long, so it always carries a value; an unset id of 0 is copied as
        // 0.
        long id = exhibitor.getId();
        Boolean featured = exhibitor.getFeatured();
        String contactTwitter = exhibitor.getContactTwitter();
        String contactLinkedIn = exhibitor.getContactLinkedIn();
        String contactEmail = exhibitor.getContactEmail();
        String contactFacebook = exhibitor.getContactFacebook();
        String contactWww = exhibitor.getContactWww();
        String contactTelephone = exhibitor.getContactTelephone();
        String contactBlogUrl = exhibitor.getContactBlogUrl();
        String contactInstagram = exhibitor.getContactInstagram();
        String contactUserId = exhibitor.getContactUserId();
        String fullDescription = exhibitor.getFullDescription();
        String name = exhibitor.getName();
        String logoUrl = exhibitor.getLogoUrl();
        String addressCounty = exhibitor.getAddressCounty();
        String addressTown = exhibitor.getAddressTown();
        // Unlike toExhibitor, this direction needs a country object, and a null one throws. Its
        // long id is narrowed to int, so an id of 2147483648 would be stored as -2147483648.
        Integer addressCountry = (int) exhibitor.getAddressCountry().getId();
        String shareUrl = exhibitor.getShareUrl();
        Boolean gsmaMember = exhibitor.getGsmaMember();
        Boolean partnerApp = exhibitor.getPartnerApp();
        Boolean partnerAppStyleActive = exhibitor.getPartnerAppStyleActive();
        String partnerAppUrl = exhibitor.getPartnerAppUrl();
        String partnerAppBc = exhibitor.getPartnerAppBc();
        String partnerAppFc = exhibitor.getPartnerAppFc();
        String partnerAppHeader = exhibitor.getPartnerAppHeader();
        String partnerAppProdImg = exhibitor.getPartnerAppProdImg();
        String partnerAppDbImg = exhibitor.getPartnerAppDbImg();
        String partnerAppEventImg = exhibitor.getPartnerAppEventImg();
        String partnerEventsTitle = exhibitor.getPartnerEventsTitle();
        String partnerProductsTitle = exhibitor.getPartnerProductsTitle();
        String partnerDigitalBagTitle = exhibitor.getPartnerDigitalBagTitle();
        String boothType = exhibitor.getBoothType();
        Integer originType = exhibitor.getOriginType();
        Boolean hasTeamMembers = exhibitor.getHasTeamMembers();
        Number modifiedDate = exhibitor.getModifiedDate();
        // The modified date must be set, because the row takes it as a primitive long; a null
        // value throws here. longValue drops any fraction, so a Double of 1.9 would become 1.
        Intrinsics.checkNotNullExpressionValue(modifiedDate, "getModifiedDate(...)");
        long longValue = modifiedDate.longValue();
        Long bonaEventId = exhibitor.getBonaEventId();
        String tags = exhibitor.getTags();
        Boolean startUp = exhibitor.getStartUp();
        String foundingYear = exhibitor.getFoundingYear();
        String stage = exhibitor.getStage();
        // The arguments are positional and many share the type String. Reordering them still
        // compiles but puts values into the wrong fields, so keep this order in step with the
        // ExhibitorRow constructor.
        return new ExhibitorRow(id, featured, contactTwitter, contactLinkedIn, contactEmail, contactFacebook, contactWww, contactTelephone, contactBlogUrl, contactInstagram, contactUserId, fullDescription, name, logoUrl, addressCounty, addressTown, addressCountry, shareUrl, gsmaMember, partnerApp, partnerAppStyleActive, partnerAppUrl, partnerAppBc, partnerAppFc, partnerAppHeader, partnerAppProdImg, partnerAppDbImg, partnerAppEventImg, partnerEventsTitle, partnerProductsTitle, partnerDigitalBagTitle, boothType, originType, hasTeamMembers, longValue, bonaEventId, tags, startUp, foundingYear, stage);
    }
}
