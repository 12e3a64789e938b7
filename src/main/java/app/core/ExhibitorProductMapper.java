/*
 * Builds a RelExhibitorProduct that ties the given exhibitor to the product data. The sequence
 * number, owner id and related id come from the join entity, and the product is converted only
 * when one is present.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorProduct;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExhibitorProductMapper {

	public static final RelExhibitorProduct toRelExhibitorProduct(ExhibitorProductWithProduct data, Exhibitor exhibitor) {
		Intrinsics.checkNotNullParameter(data, "<this>");
		Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
		RelExhibitorProduct relation = new RelExhibitorProduct();
		relation.setExhibitor(exhibitor);
		relation.setSeqNo(data.getExhibitorProductEntity().getSeqNo());
		relation.setOwnerId(data.getExhibitorProductEntity().getOwnerId());
		relation.setRelatedId(data.getExhibitorProductEntity().getRelatedId());
		ProductEntity productEntity = data.getProducts();
		// A missing product leaves the relation's product null instead of failing.
		relation.setProduct(productEntity != null ? ProductEntityMapper.toProduct(productEntity) : null);
		return relation;
	}
}
