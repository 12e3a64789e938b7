/*
 * Value holder grouping a Product with its downloadables, images and interest data, with equality,
 * hashing and text form over all four fields. Product and the image list must be non-null; the
 * downloadable and interest lists may be null, and equals, hashCode and toString each handle that.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Downloadable;
import com.garvivan.mwcapp.domainentities.entities.Product;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductContainer {
    public final List<Downloadable> productDownloadable;
    public final List<ProductImage> productImageEntities;
    public final List<InterestData> productInterestData;
    public final Product product;

    public ProductContainer(Product _product, List<Downloadable> _productDownloadable, List<ProductImage> productImageEntities, List<InterestData> productInterestData) {
        // Only these two are checked, matching the two fields that hashCode dereferences without a
        // null test.
        Intrinsics.checkNotNullParameter(_product, "product");
        Intrinsics.checkNotNullParameter(productImageEntities, "productImageEntities");
        this.product = _product;
        this.productDownloadable = _productDownloadable;
        this.productImageEntities = productImageEntities;
        this.productInterestData = productInterestData;
    }

    public final Product getProduct() {
        return this.product;
    }

    public final List<Downloadable> getProductDownloadable() {
        return this.productDownloadable;
    }

    public final List<ProductImage> getProductImageEntities() {
        return this.productImageEntities;
    }

    public final List<InterestData> getProductInterestData() {
        return this.productInterestData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductContainer)) {
            return false;
        }
        ProductContainer productContainer = (ProductContainer) other;
        // areEqual treats two nulls as equal, so containers whose optional lists are both null
        // still compare equal; lists compare by their own equals.
        if (!Intrinsics.areEqual(this.product, productContainer.product)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productDownloadable, productContainer.productDownloadable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productImageEntities, productContainer.productImageEntities)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productInterestData, productContainer.productInterestData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in field order, where a null optional list counts as 0.
        // Example: product hash 1, downloadables null, images hash 1 and interests null give
        // ((1*31+0)*31+1)*31+0 = 29822.
        int result = this.product.hashCode();
        int _productDownloadable = this.productDownloadable == null ? 0 : this.productDownloadable.hashCode();
        return (((((result * 31) + _productDownloadable) * 31) + this.productImageEntities.hashCode()) * 31) + (this.productInterestData == null ? 0 : this.productInterestData.hashCode());
    }

    @Override
    public String toString() {
        // Null optional lists print as the text null.
        return "ProductContainer(product=" + this.product + ", productDownloadable=" + this.productDownloadable + ", productImageEntities=" + this.productImageEntities + ", productInterestData=" + this.productInterestData + ')';
    }
}
