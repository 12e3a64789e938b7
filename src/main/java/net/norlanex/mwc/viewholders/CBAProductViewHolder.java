/*
 * Holds the name text and photo views of one product card in a RecyclerView row, found once by id
 * when the holder is created.
 */
package net.norlanex.mwc.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.norlanex.mwc.R;

public class CBAProductViewHolder extends RecyclerView.ViewHolder {

    public TextView productName;

    public ImageView productPhoto;

    public CBAProductViewHolder(View itemView) {
        super(itemView);
        productName = (TextView) itemView.findViewById(R.id.card_cba_products_name);
        productPhoto = (ImageView) itemView.findViewById(R.id.card_cba_products_photo);
    }

}
