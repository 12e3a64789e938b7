/*
 * Converts RestProduct objects from the server sync layer into ProductContainer values.
 * mapProducts maps a list one element at a time through mapProduct. mapProduct copies the scalar
 * fields into a ProductEntity and turns the downloadables, images and interests into
 * DownloadableRow, ProductImage and InterestData lists. Missing downloadables or interests stay
 * null in the result, while images must be present.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestProduct;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityInt;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProductMapper {
    /**
     * Elements must all be RestProduct, or the cast in the loop throws ClassCastException. The
     * result keeps the input order.
     */
    public static final List mapProducts(List products) {
        // A null list throws here.
        Intrinsics.checkNotNullParameter(products, "<this>");
        // collectionSizeOrDefault gives the size of a Collection, or 10 for another Iterable, and
        // is used only as the initial capacity.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
        Iterator iterator = products.iterator();
        while (iterator.hasNext()) {
            result.add(mapProduct((RestProduct) iterator.next()));
        }
        return result;
    }

    public static final ProductContainer mapProduct(RestProduct product) {
        Intrinsics.checkNotNullParameter(product, "<this>");
        long id = product.getId();
        String name = product.getName();
        String mainImageUrl = product.getMainImageUrl();
        String fullDescription = product.getFullDescription();
        String shareUrl = product.getShareUrl();
        String videoName = product.getVideoName();
        String videoImageUrl = product.getVideoImageUrl();
        String videoUrl = product.getVideoUrl();
        Long bonaEventId = product.getBonaEventId();
        ProductEntity base = new ProductEntity(id, name, mainImageUrl, fullDescription, shareUrl, videoName, videoImageUrl, videoUrl, bonaEventId);
        Iterable downloadables = product.getDownloadables();
        // Both lists stay null when the product lacks that collection, so ProductContainer can
        // receive null rather than an empty list.
        ArrayList<InterestData> interestList = null;
        ArrayList downloadableList = null;
        if (downloadables != null) {
            int downloadableCount = CollectionsKt.collectionSizeOrDefault(downloadables, 10);
            downloadableList = new ArrayList(downloadableCount);

            // Each entry is copied field for field in source order. For example, seqNo 1, ownerId
            // 42, relatedId 7 becomes DownloadableRow(1, 42, 7).
            for (Object item : downloadables) {
                RestSubEntityInt restSubEntityInt = (RestSubEntityInt) item;
                long seqNo = restSubEntityInt.getSeqNo();
                long ownerId = restSubEntityInt.getOwnerId();
                long relatedId = restSubEntityInt.getRelatedId();
                downloadableList.add(new DownloadableRow(seqNo, ownerId, relatedId));
            }
        }

        Iterable images = product.getImages();
        // Unlike downloadables and interests, a null images collection throws NullPointerException
        // naming getImages(...).
        Intrinsics.checkNotNullExpressionValue(images, "getImages(...)");
        int imageCount = CollectionsKt.collectionSizeOrDefault(images, 10);
        ArrayList<ProductImage> imageList = new ArrayList(imageCount);

        for (Object item : images) {
            RestSubEntityString restImage = (RestSubEntityString) item;
            long seqNo = restImage.getSeqNo();
            long ownerId = restImage.getOwnerId();
            String relatedId = restImage.getRelatedId();
            // Image relatedId is a String, not a long, and a null value fails the whole product's
            // mapping.
            Intrinsics.checkNotNullExpressionValue(relatedId, "getRelatedId(...)");
            ProductImage productImage = new ProductImage(seqNo, ownerId, relatedId);
            imageList.add(productImage);
        }

        Iterable restInterests = product.getInterests();

        if (restInterests != null) {
            int interestCount = CollectionsKt.collectionSizeOrDefault(restInterests, 10);
            interestList = new ArrayList(interestCount);

            for (Object item : restInterests){
                RestSubEntityInt restInterest = (RestSubEntityInt) item;
                long seqNo = restInterest.getSeqNo();
                long ownerId = restInterest.getOwnerId();
                long relatedId = restInterest.getRelatedId();
                InterestData interestData = new InterestData(seqNo, ownerId, relatedId);
                interestList.add(interestData);
            }
        }

        return new ProductContainer(base, downloadableList, imageList, interestList);
    }
}
