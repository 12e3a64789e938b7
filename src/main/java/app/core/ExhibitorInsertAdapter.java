/*
 * Turns one ExhibitorRow into the parameters of an INSERT OR REPLACE on the exhibitor table so
 * Room can write the row. bind writes a nullable getter as SQL NULL when absent, a Boolean flag as
 * 1 or 0, Integer and Long values as integers, and text as text. Only the id and modified date are
 * bound without a null check.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;


/**
 * Binds an ExhibitorRow to the 40 placeholders in createQuery. Index n fills the n-th column
 * in that list. Adding, removing or reordering a column means changing the query, the placeholder
 * count and every later index together.
 */
public final class ExhibitorInsertAdapter extends EntityInsertAdapter<ExhibitorRow> {
    @Override
    public void bind(SQLiteStatement statement, ExhibitorRow entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // The id fills _id with no null branch, unlike most columns below.
        statement.bindLong(1, entity.getId());
        Boolean featuredValue = entity.getFeatured();
        // A nullable Boolean maps to 1 for true, 0 for false and null when absent, and the
        // following branch turns null into SQL NULL. For example, Boolean.FALSE binds 0 while a
        // missing flag binds NULL, so the column keeps false and unknown apart.
        Integer featured = featuredValue != null ? (featuredValue.booleanValue() ? 1 : 0) : null;
        if (featured == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, featured.intValue());
        }
        // Every nullable String column from here on follows one rule: null binds SQL NULL, and any
        // other value binds as text unchanged.
        String publicCompanyContactTwitterValue = entity.getPublicCompanyContactTwitter();
        if (publicCompanyContactTwitterValue == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, publicCompanyContactTwitterValue);
        }
        String publicCompanyContactLinkedInValue = entity.getPublicCompanyContactLinkedIn();
        if (publicCompanyContactLinkedInValue == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, publicCompanyContactLinkedInValue);
        }
        String publicCompanyContactEmailValue = entity.getPublicCompanyContactEmail();
        if (publicCompanyContactEmailValue == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, publicCompanyContactEmailValue);
        }
        String publicCompanyContactFacebookValue = entity.getPublicCompanyContactFacebook();
        if (publicCompanyContactFacebookValue == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, publicCompanyContactFacebookValue);
        }
        String publicCompanyContactWwwValue = entity.getPublicCompanyContactWww();
        if (publicCompanyContactWwwValue == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, publicCompanyContactWwwValue);
        }
        String publicCompanyContactTelephoneValue = entity.getPublicCompanyContactTelephone();
        if (publicCompanyContactTelephoneValue == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, publicCompanyContactTelephoneValue);
        }
        String publicCompanyContactBlogUrlValue = entity.getPublicCompanyContactBlogUrl();
        if (publicCompanyContactBlogUrlValue == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, publicCompanyContactBlogUrlValue);
        }
        String publicCompanyContactInstagramValue = entity.getPublicCompanyContactInstagram();
        if (publicCompanyContactInstagramValue == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, publicCompanyContactInstagramValue);
        }
        // contactUserId is handled as a String, so it binds with bindText like the contact fields
        // above it.
        String contactUserIdValue = entity.getContactUserId();
        if (contactUserIdValue == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, contactUserIdValue);
        }
        // fullDescription and name both allow null in this binding, so a row can be written with
        // neither set.
        String fullDescriptionValue = entity.getFullDescription();
        if (fullDescriptionValue == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, fullDescriptionValue);
        }
        String nameValue = entity.getName();
        if (nameValue == null) {
            statement.bindNull(13);
        } else {
            statement.bindText(13, nameValue);
        }
        String logoUrlValue = entity.getLogoUrl();
        if (logoUrlValue == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, logoUrlValue);
        }
        String addressCountyValue = entity.getAddressCounty();
        if (addressCountyValue == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, addressCountyValue);
        }
        String addressTownValue = entity.getAddressTown();
        if (addressTownValue == null) {
            statement.bindNull(16);
        } else {
            statement.bindText(16, addressTownValue);
        }
        // addressCountry is an Integer, not text, so its intValue is bound with bindLong, and null
        // still gives SQL NULL.
        Integer addressCountryValue = entity.getAddressCountry();
        if (addressCountryValue == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, addressCountryValue.intValue());
        }
        String shareUrlValue = entity.getShareUrl();
        if (shareUrlValue == null) {
            statement.bindNull(18);
        } else {
            statement.bindText(18, shareUrlValue);
        }
        // gsmaMember uses the same three-way mapping as featured: true gives 1, false gives 0,
        // absent gives NULL.
        Boolean gsmaMemberValue = entity.getGsmaMember();
        Integer gsmaMember = gsmaMemberValue != null ? (gsmaMemberValue.booleanValue() ? 1 : 0) : null;
        if (gsmaMember == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, gsmaMember.intValue());
        }
        // partnerApp and partnerAppStyleActive are mapped separately, so either one can be NULL
        // while the other holds 1 or 0.
        Boolean partnerAppValue = entity.getPartnerApp();
        Integer partnerApp = partnerAppValue != null ? (partnerAppValue.booleanValue() ? 1 : 0) : null;
        if (partnerApp == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, partnerApp.intValue());
        }
        Boolean partnerAppStyleActiveValue = entity.getPartnerAppStyleActive();
        Integer partnerAppStyleActive = partnerAppStyleActiveValue != null ? (partnerAppStyleActiveValue.booleanValue() ? 1 : 0) : null;
        if (partnerAppStyleActive == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, partnerAppStyleActive.intValue());
        }
        // The partner text fields bound at indexes 22 to 31 are all nullable Strings, so any
        // subset of them may be NULL in the stored row.
        String partnerAppUrlValue = entity.getPartnerAppUrl();
        if (partnerAppUrlValue == null) {
            statement.bindNull(22);
        } else {
            statement.bindText(22, partnerAppUrlValue);
        }
        String partnerAppBCValue = entity.getPartnerAppBC();
        if (partnerAppBCValue == null) {
            statement.bindNull(23);
        } else {
            statement.bindText(23, partnerAppBCValue);
        }
        String partnerAppFCValue = entity.getPartnerAppFC();
        if (partnerAppFCValue == null) {
            statement.bindNull(24);
        } else {
            statement.bindText(24, partnerAppFCValue);
        }
        String partnerAppHeaderValue = entity.getPartnerAppHeader();
        if (partnerAppHeaderValue == null) {
            statement.bindNull(25);
        } else {
            statement.bindText(25, partnerAppHeaderValue);
        }
        String partnerAppProdImgValue = entity.getPartnerAppProdImg();
        if (partnerAppProdImgValue == null) {
            statement.bindNull(26);
        } else {
            statement.bindText(26, partnerAppProdImgValue);
        }
        String partnerAppDbImgValue = entity.getPartnerAppDbImg();
        if (partnerAppDbImgValue == null) {
            statement.bindNull(27);
        } else {
            statement.bindText(27, partnerAppDbImgValue);
        }
        String partnerAppEventImgValue = entity.getPartnerAppEventImg();
        if (partnerAppEventImgValue == null) {
            statement.bindNull(28);
        } else {
            statement.bindText(28, partnerAppEventImgValue);
        }
        String partnerEventsTitleValue = entity.getPartnerEventsTitle();
        if (partnerEventsTitleValue == null) {
            statement.bindNull(29);
        } else {
            statement.bindText(29, partnerEventsTitleValue);
        }
        String partnerProductsTitleValue = entity.getPartnerProductsTitle();
        if (partnerProductsTitleValue == null) {
            statement.bindNull(30);
        } else {
            statement.bindText(30, partnerProductsTitleValue);
        }
        String partnerDigitalBagTitleValue = entity.getPartnerDigitalBagTitle();
        if (partnerDigitalBagTitleValue == null) {
            statement.bindNull(31);
        } else {
            statement.bindText(31, partnerDigitalBagTitleValue);
        }
        // boothType at 32 is text, while originType right after it is an Integer bound with
        // bindLong.
        String boothTypeValue = entity.getBoothType();
        if (boothTypeValue == null) {
            statement.bindNull(32);
        } else {
            statement.bindText(32, boothTypeValue);
        }
        Integer originTypeValue = entity.getOriginType();
        if (originTypeValue == null) {
            statement.bindNull(33);
        } else {
            statement.bindLong(33, originTypeValue.intValue());
        }
        // hasTeamMembers is the fifth of six Boolean columns, and each goes through the same 1, 0
        // or NULL mapping.
        Boolean hasTeamMembersValue = entity.getHasTeamMembers();
        Integer hasTeamMembers = hasTeamMembersValue != null ? (hasTeamMembersValue.booleanValue() ? 1 : 0) : null;
        if (hasTeamMembers == null) {
            statement.bindNull(34);
        } else {
            statement.bindLong(34, hasTeamMembers.intValue());
        }
        // Like the id, modifiedDate is bound with no null branch, so column 35 always receives a
        // number.
        statement.bindLong(35, entity.getModifiedDate());
        // bonaEventId is a nullable Long bound through longValue, which keeps its full 64-bit
        // range, whereas the Integer columns pass through intValue.
        Long bonaEventIdValue = entity.getBonaEventId();
        if (bonaEventIdValue == null) {
            statement.bindNull(36);
        } else {
            statement.bindLong(36, bonaEventIdValue.longValue());
        }
        // tags binds as one text value, exactly as getTags returns it.
        String tagsValue = entity.getTags();
        if (tagsValue == null) {
            statement.bindNull(37);
        } else {
            statement.bindText(37, tagsValue);
        }
        // startUp is the last Boolean column; for example, a true value binds 1 at index 38.
        Boolean startUpValue = entity.getStartUp();
        Integer startUp = startUpValue != null ? (startUpValue.booleanValue() ? 1 : 0) : null;
        if (startUp == null) {
            statement.bindNull(38);
        } else {
            statement.bindLong(38, startUp.intValue());
        }
        // foundingYear binds as text rather than a number, so it is stored as the exact string the
        // entity holds.
        String foundingYearValue = entity.getFoundingYear();
        if (foundingYearValue == null) {
            statement.bindNull(39);
        } else {
            statement.bindText(39, foundingYearValue);
        }
        // stage fills the final placeholder, 40. A column appended to the query would need index
        // 41 here and one more ? in the VALUES list.
        String stageValue = entity.getStage();
        if (stageValue == null) {
            statement.bindNull(40);
        } else {
            statement.bindText(40, stageValue);
        }
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and this one
        // inserted, instead of the insert failing with a conflict error.
        return "INSERT OR REPLACE INTO `exhibitor` (`_id`,`featured`,`publicCompanyContactTwitter`,`publicCompanyContactLinkedIn`,`publicCompanyContactEmail`,`publicCompanyContactFacebook`,`publicCompanyContactWww`,`publicCompanyContactTelephone`,`publicCompanyContactBlogUrl`,`publicCompanyContactInstagram`,`contactUserId`,`fullDescription`,`name`,`logoUrl`,`addressCounty`,`addressTown`,`addressCountry`,`shareUrl`,`gsmaMember`,`partnerApp`,`partnerAppStyleActive`,`partnerAppUrl`,`partnerAppBC`,`partnerAppFC`,`partnerAppHeader`,`partnerAppProdImg`,`partnerAppDbImg`,`partnerAppEventImg`,`partnerEventsTitle`,`partnerProductsTitle`,`partnerDigitalBagTitle`,`boothType`,`originType`,`hasTeamMembers`,`modifiedDate`,`bonaEventId`,`tags`,`startUp`,`foundingYear`,`stage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
