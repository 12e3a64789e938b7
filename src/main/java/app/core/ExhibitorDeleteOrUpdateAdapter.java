/*
 * Updates an existing exhibitor row using the same column bindings as ExhibitorInsertAdapter.
 * createQuery sets all 40 columns and matches the row on _id through the 41st placeholder. The SET
 * order must stay in step with the insert adapter's binding order, because bind reuses that
 * adapter for indexes 1 to 40. UPDATE OR ABORT stops the statement on a constraint violation.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Updates an exhibitor row in place: every column is bound as ExhibitorInsertAdapter binds it (1 to 40), the row is
 * found by _id (41).
 */
public final class ExhibitorDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter<ExhibitorRow> {
    /**
     * A private adapter instance used only for its bind method, so the update and insert paths
     * share one column order.
     */
    private final ExhibitorInsertAdapter columns = new ExhibitorInsertAdapter();

    @Override
    public String createQuery() {
        // Adding a column needs a matching change here and in the insert adapter, and it moves the
        // WHERE placeholder past 41.
        return "UPDATE OR ABORT `exhibitor` SET `_id` = ?,`featured` = ?,`publicCompanyContactTwitter` = ?,`publicCompanyContactLinkedIn` = ?,`publicCompanyContactEmail` = ?,`publicCompanyContactFacebook` = ?,`publicCompanyContactWww` = ?,`publicCompanyContactTelephone` = ?,`publicCompanyContactBlogUrl` = ?,`publicCompanyContactInstagram` = ?,`contactUserId` = ?,`fullDescription` = ?,`name` = ?,`logoUrl` = ?,`addressCounty` = ?,`addressTown` = ?,`addressCountry` = ?,`shareUrl` = ?,`gsmaMember` = ?,`partnerApp` = ?,`partnerAppStyleActive` = ?,`partnerAppUrl` = ?,`partnerAppBC` = ?,`partnerAppFC` = ?,`partnerAppHeader` = ?,`partnerAppProdImg` = ?,`partnerAppDbImg` = ?,`partnerAppEventImg` = ?,`partnerEventsTitle` = ?,`partnerProductsTitle` = ?,`partnerDigitalBagTitle` = ?,`boothType` = ?,`originType` = ?,`hasTeamMembers` = ?,`modifiedDate` = ?,`bonaEventId` = ?,`tags` = ?,`startUp` = ?,`foundingYear` = ?,`stage` = ? WHERE `_id` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, ExhibitorRow entity) {
        columns.bind(statement, entity);
        // Index 41 is the WHERE `_id` placeholder; index 1 sets `_id` to the same value, so the
        // row keeps its id.
        statement.bindLong(41, entity.getId());
    }
}
