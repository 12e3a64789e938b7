/*
 * Immutable holder grouping a product entity with its downloadable, interest and image lists, with
 * value-based equals, hashCode and toString over all four fields. The lists are stored by
 * reference, not copied, so later changes to them show through the getters and change the hash.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductData {

   public final ProductEntity product;
   public final List productDownloadable;
   public final List productInterestData;
   public final List productImageEntities;

   public ProductData(ProductEntity product, List<ProductDownloadable> productDownloadable, List<InterestData> productInterestData,
         List<ProductImage> productImageEntities) {
      this.product = product;
      this.productDownloadable = productDownloadable;
      this.productInterestData = productInterestData;
      this.productImageEntities = productImageEntities;
   }

   public final ProductEntity getProduct() {
      return this.product;
   }

   public final List getProductDownloadable() {
      return this.productDownloadable;
   }

   public final List getProductImageEntities() {
      return this.productImageEntities;
   }

   public final List getProductInterestData() {
      return this.productInterestData;
   }

   /**
    * Compares the four fields in order with null-tolerant equality and stops at the first
    * mismatch.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ProductData)) {
         return false;
      } else {
         ProductData data = (ProductData)other;
         if(!Intrinsics.areEqual(this.product, data.product)) {
            return false;
         } else if(!Intrinsics.areEqual(this.productDownloadable, data.productDownloadable)) {
            return false;
         } else if(!Intrinsics.areEqual(this.productInterestData, data.productInterestData)) {
            return false;
         } else {
            return !Intrinsics.areEqual(this.productImageEntities, data.productImageEntities)?false:true;
         }
      }
   }

   /**
    * Calls each field's hashCode directly, so all four must be non-null. With hashes 1, 2, 3 and
    * 4, the result is ((1*31+2)*31+3)*31+4 = 31810.
    */
   @Override
   public int hashCode() {
      return ((this.product.hashCode() * 31 + this.productDownloadable.hashCode()) * 31 + this.productInterestData.hashCode()) * 31 + this.productImageEntities.hashCode();
   }

   /**
    * Renders as ProductData(product=…, productDownloadable=…, productInterestData=…,
    * productImageEntities=…) using each field's own toString.
    */
   @Override
   public String toString() {
      ProductEntity product = this.product;
      List downloadable = this.productDownloadable;
      List interestData = this.productInterestData;
      List imageEntities = this.productImageEntities;
      StringBuilder builder = new StringBuilder();
      builder.append("ProductData(product=");
      builder.append(product);
      builder.append(", productDownloadable=");
      builder.append(downloadable);
      builder.append(", productInterestData=");
      builder.append(interestData);
      builder.append(", productImageEntities=");
      builder.append(imageEntities);
      builder.append(")");
      return builder.toString();
   }
}
