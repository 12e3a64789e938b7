/*
 * Immutable value holding a list of URL strings, a token string and a hasNext flag, compared,
 * hashed and printed by all three.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSyncResult{
    public final List<String> urlList;

    public final String token;

    public final boolean hasNext;

    public ChannelSyncResult(List<String> urlList,String token,boolean hasNext){
        // Both references are rejected when null, so equals and hashCode can dereference them
        // without further checks.
        Intrinsics.checkNotNullParameter(urlList, "urlList");
        Intrinsics.checkNotNullParameter(token, "token");
        this.urlList = urlList;
        this.token = token;
        this.hasNext = hasNext;
    }

    public final String getToken() {
        return token;
    }

    public final List getUrlList() {
        return urlList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChannelSyncResult)) {
            return false;
        } else {
            ChannelSyncResult that = (ChannelSyncResult)other;
            if (!Intrinsics.areEqual(this.urlList, that.urlList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.token, that.token)) {
                return false;
            } else {
                // Two results are equal only when the list, the token and the flag all match.
                return this.hasNext == that.hasNext;
            }
        }
    }

    @Override
    public int hashCode() {
        int urlHash = this.urlList.hashCode();
        int tokenHash = this.token.hashCode();
        int nextFlag = this.hasNext ? 1 : 0;
        // Combines the parts with multiplier 31 and adds the flag as 1 or 0; for example, a list
        // hash of 2, a token hash of 3 and hasNext true give (2*31+3)*31+1 = 2016.
        return (urlHash * 31 + tokenHash) * 31 + (nextFlag != 0 ? 1 : nextFlag);
    }

    @Override
    public String toString() {
        return "ChannelSyncResult(urlList="
                + this.urlList
                + ", token="
                + this.token
                + ", hasNext="
                + this.hasNext
                + ")";
    }
}
