/*
 * Holds one exhibitor together with seven lists of related records, so they can be passed around
 * as a single value. The fields are final and public. Equality, hashing and the string form all
 * cover the same eight fields in the same order, so two containers built from equal parts compare
 * equal and hash alike.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorContainer {
    public final List<CbaDownloadableRecord> cbaDownloadables;
    public final List<CbaProductRecord> cbaProducts;
    public final List<CbaSessionRecord> cbaSessions;
    public final ExhibitorEntity exhibitor;
    public final List<DownloadableRecord> downloadables;
    public final List<ExhibitorInterest> interests;
    public final List<ExhibitorLocation> locations;
    public final List<ExhibitorProduct> products;

    /**
     * All eight arguments go through Intrinsics.checkNotNullParameter with their parameter names before any field is set.
     * Lists are stored as given, not copied, so later changes to a caller's list show through
     * here.
     */
    public ExhibitorContainer(ExhibitorEntity exhibitor, List<DownloadableRecord> exhibitorDownloadableList, List<ExhibitorLocation> exhibitorLocations, List<ExhibitorProduct> exhibitorProductList, List<ExhibitorInterest> exhibitorInterestList, List<CbaProductRecord> exhibitorCbaProductList, List<CbaDownloadableRecord> exhibitorCbaDownloadableList, List<CbaSessionRecord> exhibitorCbaSessions) {
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        Intrinsics.checkNotNullParameter(exhibitorDownloadableList, "exhibitorDownloadableList");
        Intrinsics.checkNotNullParameter(exhibitorLocations, "exhibitorLocations");
        Intrinsics.checkNotNullParameter(exhibitorProductList, "exhibitorProductList");
        Intrinsics.checkNotNullParameter(exhibitorInterestList, "exhibitorInterestList");
        Intrinsics.checkNotNullParameter(exhibitorCbaProductList, "exhibitorCbaProductList");
        Intrinsics.checkNotNullParameter(exhibitorCbaDownloadableList, "exhibitorCbaDownloadableList");
        Intrinsics.checkNotNullParameter(exhibitorCbaSessions, "exhibitorCbaSessions");
        this.exhibitor = exhibitor;
        this.downloadables = exhibitorDownloadableList;
        this.locations = exhibitorLocations;
        this.products = exhibitorProductList;
        this.interests = exhibitorInterestList;
        this.cbaProducts = exhibitorCbaProductList;
        this.cbaDownloadables = exhibitorCbaDownloadableList;
        this.cbaSessions = exhibitorCbaSessions;
    }

    public final ExhibitorEntity getExhibitor() {
        return this.exhibitor;
    }

    /**
     * Like the other list getters, this returns the stored list itself, so a caller can change the
     * container's contents if that list is mutable.
     */
    public final List<CbaDownloadableRecord> getCbaDownloadables() {
        return this.cbaDownloadables;
    }

    public final List<CbaProductRecord> getCbaProducts() {
        return this.cbaProducts;
    }

    public final List<CbaSessionRecord> getCbaSessions() {
        return this.cbaSessions;
    }

    public final List<DownloadableRecord> getDownloadables() {
        return this.downloadables;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because the class is final, this instanceof test accepts only ExhibitorContainer itself,
        // and it also rejects null.
        if (!(other instanceof ExhibitorContainer)) {
            return false;
        }
        ExhibitorContainer exhibitorContainer = (ExhibitorContainer) other;
        // Intrinsics.areEqual falls through to equals. Lists compare by content under the List
        // contract, so distinct list instances with the same elements in the same order still
        // match.
        return Intrinsics.areEqual(this.exhibitor, exhibitorContainer.exhibitor) && Intrinsics.areEqual(this.downloadables, exhibitorContainer.downloadables) && Intrinsics.areEqual(this.locations, exhibitorContainer.locations) && Intrinsics.areEqual(this.products, exhibitorContainer.products) && Intrinsics.areEqual(this.interests, exhibitorContainer.interests) && Intrinsics.areEqual(this.cbaProducts, exhibitorContainer.cbaProducts) && Intrinsics.areEqual(this.cbaDownloadables, exhibitorContainer.cbaDownloadables) && Intrinsics.areEqual(this.cbaSessions, exhibitorContainer.cbaSessions);
    }

    public final List<ExhibitorInterest> getInterests() {
        return this.interests;
    }

    public final List<ExhibitorLocation> getLocations() {
        return this.locations;
    }

    public final List<ExhibitorProduct> getProducts() {
        return this.products;
    }

    @Override
    public int hashCode() {
        // Folds the eight hashes in equals order with multiplier 31. For example, with just two
        // fields the result is e*31 + d, so e=1 and d=2 give 33. Int overflow wraps silently,
        // which is harmless for a hash. No null guard is needed because the constructor rejects
        // nulls.
        return (((((((((((((this.exhibitor.hashCode() * 31) + this.downloadables.hashCode()) * 31) + this.locations.hashCode()) * 31) + this.products.hashCode()) * 31) + this.interests.hashCode()) * 31) + this.cbaProducts.hashCode()) * 31) + this.cbaDownloadables.hashCode()) * 31) + this.cbaSessions.hashCode();
    }

    @Override
    public String toString() {
        // The labels use the constructor parameter names rather than the field names, so
        // downloadables prints as exhibitorDownloadableList.
        return "ExhibitorContainer(exhibitor=" + this.exhibitor + ", exhibitorDownloadableList=" + this.downloadables + ", exhibitorLocations=" + this.locations + ", exhibitorProductList=" + this.products + ", exhibitorInterestList=" + this.interests + ", exhibitorCbaProductList=" + this.cbaProducts + ", exhibitorCbaDownloadableList=" + this.cbaDownloadables + ", exhibitorCbaSessions=" + this.cbaSessions + ")";
    }
}
