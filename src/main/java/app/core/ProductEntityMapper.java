/*
 * toProduct builds the domain Product from a row, then runs a second query for the row's images
 * and attaches them. Each image keeps a back-reference to the product.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Product;
import com.garvivan.mwcapp.domainentities.entities.RelProductImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a stored product row to the domain Product, with its gallery images read from the
 * database.
 */
public abstract class ProductEntityMapper {
    /** A null row gives null. */
    public static final Product toProduct(ProductEntity row) {
        if (row == null) {
            return null;
        }
        Product product = new Product(row.getId(), row.getName(), row.getMainImageUrl(), row.getFullDescription(), row.getShareUrl(),
                row.getVideoName(), row.getVideoImageUrl(), row.getVideoUrl(), row.getBonaEventId());
        List<RelProductImage> images = new ArrayList<>();
        // A blocking database read per call, through the shared database instance; images arrive
        // in seqNo order and that order is kept.
        for (ProductImage image : MainDatabaseHolder.instance.getDatabase().productDao().getImages(row.getId())) {
            RelProductImage relProductImage = new RelProductImage();
            relProductImage.setSeqNo(image.getSeqNo());
            relProductImage.setOwnerId(image.getOwnerId());
            // relatedId carries the URL, so it goes to setImageUrl.
            relProductImage.setImageUrl(image.getRelatedId());
            // Back-reference set before the list is attached to the product.
            relProductImage.setProduct(product);
            images.add(relProductImage);
        }
        product.setRelProductImages(images);
        return product;
    }
}
