/*
 * Asks to pair an account with an outside social login by giving a type, a social id and a token.
 * The three fields are package-private, so other classes in this package can read and write them
 * directly as well as through the accessors. Equality and hashing both use all three fields, so
 * two requests with the same values are equal.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.util.Objects;

public class SocialPairRequest extends BonaRequest {
    String type;
    String socialToken;
    String socialId;

    /**
     * The parameters are ordered type, socialId, socialToken, which differs from the field
     * declaration order, so check the argument order at call sites.
     */
    public SocialPairRequest(String type, String socialId, String socialToken) {
        this.type = type;
        this.socialId = socialId;
        this.socialToken = socialToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so an instance of a subclass is never equal to a plain
        // SocialPairRequest even when all three values match.
        if (o == null || getClass() != o.getClass()) return false;
        SocialPairRequest request = (SocialPairRequest) o;
        return Objects.equals(type, request.type) && Objects.equals(socialToken, request.socialToken) && Objects.equals(socialId, request.socialId);
    }

    public String getSocialId() {
        return socialId;
    }

    public String getSocialToken() {
        return socialToken;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal requests share a hash. A setter
        // call changes the hash, so a request should not be changed while it sits in a hash-based
        // set or map.
        return Objects.hash(type, socialToken, socialId);
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setSocialToken(String socialToken) {
        this.socialToken = socialToken;
    }

    public void setType(String type) {
        this.type = type;
    }
}
