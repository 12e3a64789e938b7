package app.core;

/**
 * A profile_interest row with the interest it points at (null when that row is missing).
 */
public final class ProfileInterestData {
    public final InterestModel relation;
    public final InterestWithRelations interest;

    public ProfileInterestData(InterestModel relation, InterestWithRelations interest) {
        this.relation = relation;
        this.interest = interest;
    }
}
