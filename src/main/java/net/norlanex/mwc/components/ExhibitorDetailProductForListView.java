/*
 * Builds one row of an exhibitor's product list. It inflates a row layout into itself and fills in
 * the product name and main image from the given ExhibitorProduct. Tapping the name posts an
 * EventBus event carrying the product id. The caller says whether this is the last row, and if so
 * its divider is hidden. Setup runs in the constructor, so the product must be non-null and
 * assigned before init.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.UIThreadOnclickEventProductDetail;
import net.norlanex.mwc.provideraccess.beans.ExhibitorProduct;
import net.norlanex.mwc.utils.UiUtils;

public class ExhibitorDetailProductForListView extends LinearLayout implements View.OnClickListener {

    private ExhibitorProduct exhibitorProduct;
    private LinearLayout exhibitorProductContainer;
    private LinearLayout clickableProductlayout;
    private TextView nameProduct;
    private ImageView iconProduct;
    private ProgressBar progress;
    private LinearLayout divider;
    /**
     * Created for each row and used to load the product image together with its progress bar.
     */
    private final UiUtils uiUtils;
    private Context context;

    public ExhibitorDetailProductForListView(Context context, ExhibitorProduct exhibitor, boolean dividerLast) {
        super(context);
        this.context = context;
        this.exhibitorProduct = exhibitor;
        this.uiUtils = new UiUtils(context);
        init(context, dividerLast);
    }

    private void init(Context context, boolean dividerLast) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this row as root, inflate attaches the layout and returns this view, so the later
        // lookups search this row.
        exhibitorProductContainer = (LinearLayout) inflater.inflate(R.layout.exhibitor_detail_row_product, this);
        clickableProductlayout = (LinearLayout) exhibitorProductContainer.findViewById(R.id.exhibitor_detail_container_product);
        nameProduct = (TextView) exhibitorProductContainer.findViewById(R.id.exhibitor_detail_name_product);
        iconProduct = (ImageView) exhibitorProductContainer.findViewById(R.id.exhibitor_detail_icon_product);
        progress = (ProgressBar) exhibitorProductContainer.findViewById(R.id.product_detail_contact_icon_progress);

        nameProduct.setText(exhibitorProduct.getName());
        uiUtils.setImage(exhibitorProduct.getMainImageUrl(), iconProduct, progress, R.drawable.thumb_product, false);

        // Looked up after the image load starts; it is used only for hiding on the last row.
        divider = (LinearLayout) exhibitorProductContainer.findViewById(R.id.divider_product);

        if (dividerLast) {
            // GONE removes the divider from the layout, so the final row has no trailing
            // separator.
            divider.setVisibility(View.GONE);
        }

        // The listener goes on the name text, not on a container, so taps on the name text post
        // the event.
        nameProduct.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the product id is sent; the subscriber decides what to show for it.
        EventBus.getDefault().post(new UIThreadOnclickEventProductDetail(exhibitorProduct.getId()));
    }
}
