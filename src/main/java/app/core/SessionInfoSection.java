/*
 * Immutable value holder for a session's info section: description text, presenter name, an
 * optional marketing theme and a list of downloadables. equals, hashCode and toString cover all
 * four fields, and the theme is the only one that may be null.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.text.AnnotatedString;

public final class SessionInfoSection {
    public final AnnotatedString description;
    public final String presentedBy;
    public final SessionMarketingTheme marketingTheme;
    public final List<SessionDownloadable> downloadables;

    /**
     * description, presentedBy and downloadables must be non-null; the theme may be null. The list
     * reference is kept as given, so a later change to that list by the caller shows through
     * getDownloadables and alters equals and hashCode.
     */
    public SessionInfoSection(AnnotatedString annotatedString, String str, SessionMarketingTheme sessionMarketingTheme, List<SessionDownloadable> eventList) {
        Intrinsics.checkNotNullParameter(annotatedString, "description");
        Intrinsics.checkNotNullParameter(str, "presentedBy");
        Intrinsics.checkNotNullParameter(eventList, "downloadables");
        this.description = annotatedString;
        this.presentedBy = str;
        this.marketingTheme = sessionMarketingTheme;
        this.downloadables = eventList;
    }

    public final AnnotatedString getDescription() {
        return this.description;
    }

    public final String getPresentedBy() {
        return this.presentedBy;
    }

    public final SessionMarketingTheme getMarketingTheme() {
        return this.marketingTheme;
    }

    public final List<SessionDownloadable> getDownloadables() {
        return this.downloadables;
    }

    public String toString() {
        AnnotatedString annotatedString = this.description;
        String presentedBy = this.presentedBy;
        SessionMarketingTheme sessionMarketingTheme = this.marketingTheme;
        List<SessionDownloadable> eventList = this.downloadables;
        return "SessionInfoSection(description=" + annotatedString + ", presentedBy=" + presentedBy + ", marketingTheme=" + sessionMarketingTheme + ", downloadables=" + eventList + ")";
    }

    public int hashCode() {
        // Chain with multiplier 31: ((d·31 + p)·31 + t)·31 + l, where t is 0 for a null theme.
        // With d=1, p=2, t=0 and l=3: 33·31 = 1023, 1023·31 = 31713, plus 3 gives 31716.
        int hashCode = ((this.description.hashCode() * 31) + this.presentedBy.hashCode()) * 31;
        SessionMarketingTheme sessionMarketingTheme = this.marketingTheme;
        return ((hashCode + (sessionMarketingTheme == null ? 0 : sessionMarketingTheme.hashCode())) * 31) + this.downloadables.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfoSection)) {
            return false;
        }
        SessionInfoSection sessionInfoSection = (SessionInfoSection) obj;
        // Intrinsics.areEqual handles null, so two sections with null themes compare equal.
        // Downloadables match only when they hold the same elements in the same order, as
        // List.equals requires.
        return Intrinsics.areEqual(this.description, sessionInfoSection.description) && Intrinsics.areEqual(this.presentedBy, sessionInfoSection.presentedBy) && Intrinsics.areEqual(this.marketingTheme, sessionInfoSection.marketingTheme) && Intrinsics.areEqual(this.downloadables, sessionInfoSection.downloadables);
    }
}
