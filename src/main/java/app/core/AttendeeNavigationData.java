/*
 * Immutable holder for an attendee's display details: first name, lastName, lastName2, job title,
 * company name and photo URL, any of which may be null. Each value is a public final field and
 * also has a getter. equals, hashCode and toString all cover the six fields in declaration order.
 * Two instances holding equal strings therefore behave as the same key in hash-based maps and
 * sets.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AttendeeNavigationData {

    public final String firstName;
    public final String lastName;
    public final String lastName2;
    public final String jobTitle;
    public final String companyName;
    public final String photoUrl;

    public AttendeeNavigationData(String firstName, String lastName, String lastName2, String jobTitle, String companyName, String photoUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.lastName2 = lastName2;
        this.jobTitle = jobTitle;
        this.companyName = companyName;
        this.photoUrl = photoUrl;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getJobTitle() {
        return this.jobTitle;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getLastName2() {
        return this.lastName2;
    }

    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    /**
     * Compares field by field with the null-safe Intrinsics.areEqual, so two null fields count as
     * equal, and returns false at the first field that differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttendeeNavigationData)) {
            return false;
        }
        AttendeeNavigationData data = (AttendeeNavigationData) other;
        if (!Intrinsics.areEqual(this.firstName, data.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, data.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName2, data.lastName2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jobTitle, data.jobTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.companyName, data.companyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoUrl, data.photoUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the six field hashes with a multiplier of 31, counting null as 0 and letting int
     * overflow wrap. For example, all fields null gives 0, while only photoUrl = "a" gives 97, the
     * hash of "a".
     */
    @Override
    public int hashCode() {
        int result = (this.firstName == null ? 0 : this.firstName.hashCode()) * 31;
        result = (result + (this.lastName == null ? 0 : this.lastName.hashCode())) * 31;
        result = (result + (this.lastName2 == null ? 0 : this.lastName2.hashCode())) * 31;
        result = (result + (this.jobTitle == null ? 0 : this.jobTitle.hashCode())) * 31;
        result = (result + (this.companyName == null ? 0 : this.companyName.hashCode())) * 31;
        return result + (this.photoUrl != null ? this.photoUrl.hashCode() : 0);
    }

    /**
     * Null fields print as "null", for example AttendeeNavigationData(firstName=A, lastName=null,
     * ...).
     */
    @Override
    public String toString() {
        return "AttendeeNavigationData(firstName=" + this.firstName + ", lastName=" + this.lastName + ", lastName2=" + this.lastName2
                + ", jobTitle=" + this.jobTitle + ", companyName=" + this.companyName + ", photoUrl=" + this.photoUrl + ")";
    }
}
