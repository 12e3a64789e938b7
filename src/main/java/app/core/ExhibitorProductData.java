/*
 * Immutable value pairing a required CbaProductRecord with an optional ProductEntity, with
 * equality, hashing and text built from both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;


public final class ExhibitorProductData  {
    public final CbaProductRecord entity;
    public final ProductEntity products;

    public ExhibitorProductData(CbaProductRecord exhibitorCbaProductEntity, ProductEntity products) {
        // A null record is rejected here, so entity is never null and hashCode can call it
        // directly; products may be null.
        Intrinsics.checkNotNullParameter(exhibitorCbaProductEntity, "exhibitorCbaProductEntity");
        this.entity = exhibitorCbaProductEntity;
        this.products = products;
    }

    public final CbaProductRecord getEntity() {
        return this.entity;
    }

    public final ProductEntity getProducts() {
        return this.products;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ExhibitorProductData) {
            ExhibitorProductData that = (ExhibitorProductData)other;
            // Intrinsics.areEqual treats two nulls as equal, so two instances without products
            // compare equal when their records match.
            if (Intrinsics.areEqual(this.entity, that.entity) && Intrinsics.areEqual(this.products, that.products)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = this.entity.hashCode();
        // A null products adds 0, so a record hashing to 5 with no products gives 5 * 31 = 155.
        result = result * 31 + (this.products == null ? 0 : this.products.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ExhibitorCbaProductData(exhibitorCbaProductEntity=" + this.entity + ", products=" + this.products + ")";
    }
}
