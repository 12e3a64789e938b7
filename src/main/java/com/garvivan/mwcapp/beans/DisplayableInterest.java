/*
 * Wraps an interest with optional user-typed text and picks the name to show for it.
 */
package com.garvivan.mwcapp.beans;

import android.text.TextUtils;

import com.garvivan.mwcapp.domainentities.entities.Interest;

public class DisplayableInterest {
    private Interest interest;
    private String otherInterestDescription;

    public DisplayableInterest(Interest interest, String otherInterestDescription) {
        this.interest = interest;
        this.otherInterestDescription = otherInterestDescription;
    }

    public Interest getInterest() {
        return interest;
    }

    /**
     * Uses the typed text only for a free-text interest with non-empty text. A free-text interest
     * with "Chess" shows Chess, but with "" or null it falls back to the label. interest must not
     * be null.
     */
    public String getName() {
        return interest.getIsFreeText() && !TextUtils.isEmpty(otherInterestDescription) ? otherInterestDescription : interest.getLabel();
    }

    public String getOtherInterestDescription() {
        return otherInterestDescription;
    }

    public void setInterest(Interest interest) {
        this.interest = interest;
    }

    public void setOtherInterestDescription(String otherInterestDescription) {
        this.otherInterestDescription = otherInterestDescription;
    }
}
