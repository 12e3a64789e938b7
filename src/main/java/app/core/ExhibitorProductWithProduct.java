/*
 * Pairs an ExhibitorProductEntity with a ProductEntity in the shape of a Kotlin data class, with a
 * null-checked constructor and field-wise equals, hashCode and toString. The row is required and
 * the product may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorProductWithProduct {
    public final ExhibitorProductEntity exhibitorProductEntity;
    public final ProductEntity products;

    public ExhibitorProductWithProduct(ExhibitorProductEntity exhibitorProductEntity, ProductEntity product) {
        // Throws when the row is null, which lets hashCode call it without a check; the product is
        // not checked and may be null.
        Intrinsics.checkNotNullParameter(exhibitorProductEntity, "exhibitorProductEntity");
        this.exhibitorProductEntity = exhibitorProductEntity;
        this.products = product;
    }

    public final ExhibitorProductEntity getExhibitorProductEntity() {
        return this.exhibitorProductEntity;
    }

    public final ProductEntity getProducts() {
        return this.products;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExhibitorProductWithProduct)) {
            return false;
        }
        ExhibitorProductWithProduct exhibitorProductData = (ExhibitorProductWithProduct) obj;
        // Intrinsics.areEqual is a null-safe equals; since ExhibitorProductEntity keeps Object's
        // identity equals, two wrappers match only when they hold the same row instance and equal
        // products.
        return Intrinsics.areEqual(this.exhibitorProductEntity, exhibitorProductData.exhibitorProductEntity) && Intrinsics.areEqual(this.products, exhibitorProductData.products);
    }

    @Override
    public int hashCode() {
        // Row hash times 31 plus the product hash, with 0 for a null product; for example a row
        // hash of 2 and a null product give 62.
        int hashCode = this.exhibitorProductEntity.hashCode() * 31;
        ProductEntity product = this.products;
        return hashCode + (product == null ? 0 : product.hashCode());
    }

    @Override
    public String toString() {
        ExhibitorProductEntity exhibitorProduct = this.exhibitorProductEntity;
        ProductEntity product = this.products;
        return "ExhibitorProductData2(exhibitorProductEntity=" + exhibitorProduct + ", products=" + product + ")";
    }
}
