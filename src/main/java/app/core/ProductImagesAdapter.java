/*
 * Builds one ImagePageFragment per image URL. Each page gets the whole list, its own position and
 * the product data as arguments; those same arguments become the gallery's intent extras when a
 * page is tapped. The pager asks getCount for the page total and getItem for each page as it is
 * needed.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garvivan.mwcapp.activities.ProductDetailImagesActivity;

import java.util.ArrayList;

/**
 * Pages of a product's images. On the product detail screen (openGallery) a tap on a page opens
 * the full-screen gallery at that image; in the gallery itself the pages only show.
 */
public final class ProductImagesAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> images;
    public final boolean openGallery;
    public final Long exhibitorId;
    public final String productName;
    public final String productShareUrl;

    public ProductImagesAdapter(FragmentManager fragmentManager, ArrayList<String> images, boolean openGallery, Long exhibitorId, String productName, String productShareUrl) {
        // Only the visible page reaches the resumed state; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
        this.openGallery = openGallery;
        this.exhibitorId = exhibitorId;
        this.productName = productName;
        this.productShareUrl = productShareUrl;
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return images.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment each call; the state adapter saves and restores pages it removes, so
        // fragments keep no state outside their arguments.
        ImagePageFragment fragment = new ImagePageFragment();
        Bundle args = new Bundle();
        // Every page carries the full list so the gallery it opens can page through all images.
        args.putStringArrayList("imagesArray", images);
        args.putInt("imagesPosition", position);
        args.putBoolean("openGallery", openGallery);
        // Bundle.putLong takes a primitive, so a null exhibitor id is stored as -1.
        args.putLong("idCBA", exhibitorId != null ? exhibitorId : -1);
        args.putString("productName", productName);
        args.putString("productShareUrl", productShareUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One image filling the page. Its arguments are the extras the gallery screen reads.
     */
    public static final class ImagePageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is built in code, no layout file, filling the page and scaling the image to
            // fit.
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Bundle args = requireArguments();
            ArrayList<String> images = args.getStringArrayList("imagesArray");
            int position = args.getInt("imagesPosition");
            // The position must lie within the list, which holds while it comes from getItem of
            // this same list.
            ImageLoader.load(imageView, images.get(position));
            if (args.getBoolean("openGallery")) {
                imageView.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), ProductDetailImagesActivity.class);
                    // The page's own arguments become the extras, so the gallery reads the same
                    // keys and starts at this image.
                    intent.putExtras(args);
                    startActivity(intent);
                });
            }
            return imageView;
        }
    }
}
