/*
 * Fills a grid with square thumbnails, one ImageView per image address, loaded through Picasso.
 */
package net.norlanex.mwc.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.norlanex.mwc.R;

/**
 * The images of a product, in a grid; the screen opens the tapped one full size.
 */
public class ProductDetailImagesAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> images;

    public ProductDetailImagesAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; the list has no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view this adapter returns is an ImageView, so a recycled convertView can be cast
        // directly.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
        // The thumbnail dimension is read again on each call and used for both width and height,
        // making every cell square.
        int size = context.getResources().getDimensionPixelSize(R.dimen.product_image_thumbnail);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A product without a picture (empty address) shows the placeholder.
        String url = getItem(position);
        // into() on a recycled view replaces whatever request Picasso had pending for it, so a
        // slow earlier load cannot land in the wrong cell.
        Picasso.with(context).load(url == null || url.isEmpty() ? null : url).placeholder(R.drawable.thumb_product).into(image);
        return image;
    }
}
