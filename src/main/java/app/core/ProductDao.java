package app.core;

import java.util.List;

/**
 * Data access of ProductDao: a product row and its gallery images.
 */
public interface ProductDao {
    /** The product row with this id, or null. */
    ProductEntity getById(long productId);

    /** The product's gallery images (product_image rows, relatedId holds the image URL) in seqNo order. */
    List<ProductImage> getImages(long productId);
}
