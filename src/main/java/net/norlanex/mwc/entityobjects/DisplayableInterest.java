/*
 * Wraps an Interest with a separate description string so it can be listed by name through
 * NetworkingListable.
 */
package net.norlanex.mwc.entityobjects;

public class DisplayableInterest implements NetworkingListable {
    private Interest interest;
    private String otherInterestDescription;

    public DisplayableInterest(Interest interest, String otherInterestDescription) {
        this.interest = interest;
        this.otherInterestDescription = otherInterestDescription;
    }

    public Interest getInterest() {
        return interest;
    }

    public void setInterest(Interest interest) {
        this.interest = interest;
    }

    public String getOtherInterestDescription() {
        return otherInterestDescription;
    }

    public void setOtherInterestDescription(String otherInterestDescription) {
        this.otherInterestDescription = otherInterestDescription;
    }

    @Override
    public String getName() {
        // Free-text interests show the stored description and others show their label; e.g. a
        // free-text interest with description "Sailing" yields "Sailing". A null interest throws
        // NullPointerException here.
        return interest.isFreeText() ? otherInterestDescription : interest.getLabel();
    }
}
