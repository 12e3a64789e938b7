package app.core;

/**
 * An exhibitor_interest row with the interest it points at (null when that row is missing).
 */
public final class ExhibitorInterestData {
    public final ExhibitorInterest relation;
    public final InterestWithRelations interest;

    public ExhibitorInterestData(ExhibitorInterest relation, InterestWithRelations interest) {
        this.relation = relation;
        this.interest = interest;
    }

    public ExhibitorInterest getKey() {
        return relation;
    }

    public InterestWithRelations getInterestData() {
        return interest;
    }
}
