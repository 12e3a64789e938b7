/*
 * Builds one promoted product row entirely in the constructor. It inflates a row layout into
 * itself and shows the title in the given text and background colours, falling back to defaults.
 * It loads either the product image or a preselected image. Tapping the row starts the given
 * activity class, passing idCBA as an extra.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.utils.UiUtils;

public class PromotedExhibitorDetailProductView extends LinearLayout {

    private String title, textColor, backgrowndColor, imageUrl, imageUrlPreselected;
    private LinearLayout exhibitorProductContainer;

    private ImageView iconProduct;
    private TextView nameProduct;
    private ProgressBar progress;
    private final UiUtils uiUtils;
    private Context context;


    public PromotedExhibitorDetailProductView(Context context, String title, String textColor, String backgrowndColor, String imageUrl,
                                              String imageUrlPreselected, final Class<?> activity, Long idCBA) {

        super(context);
        this.context = context;
        this.title = title;
        this.textColor = textColor;
        this.backgrowndColor = backgrowndColor;
        this.imageUrl = imageUrl;
        this.imageUrlPreselected = imageUrlPreselected;
        uiUtils = new UiUtils(context);

        init(context, activity, idCBA);
    }

    private void init(final Context context, final Class<?> activity, final Long idCBA) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as the root, inflate attaches the layout and returns the root, so the
        // container field refers to this view itself.
        exhibitorProductContainer = (LinearLayout) inflater.inflate(R.layout.promote_exhibitor_detail_row_product, this);

        nameProduct = (TextView) exhibitorProductContainer.findViewById(R.id.promoted_exhibitor_detail_name_product);
        iconProduct = (ImageView) exhibitorProductContainer.findViewById(R.id.promoted_exhibitor_detail_icon_product);
        progress = (ProgressBar) exhibitorProductContainer.findViewById(R.id.product_detail_contact_icon_progress);

        exhibitorProductContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, activity);
                // Stored as a Long extra under "idCBA", and it may be null if the caller passed
                // null.
                intent.putExtra("idCBA", idCBA);
                context.startActivity(intent);
            }
        });

        nameProduct.setText(title);
        // Color.BLACK is passed as the fallback colour for the title text.
        nameProduct.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));
        // The fallback is built by masking Color.WHITE (0xFFFFFFFF) with 0xFFFFFF and formatting
        // it as "#FFFFFF"; "#B3" is passed alongside it.
        nameProduct.setBackgroundColor(UiUtils.getColorSafelyWithAlpha(backgrowndColor, String.format("#%06X",
                (0xFFFFFF & Color.WHITE)), "#B3"));

        // A null or empty imageUrl switches to the preselected URL through the fit variant; both
        // paths use thumb_cba_product as the placeholder and share the same progress bar.
        if (imageUrl != null && !imageUrl.equalsIgnoreCase(""))
            uiUtils.setImage(imageUrl, iconProduct, progress, R.drawable.thumb_cba_product, false);
        else
            uiUtils.setFitImage(imageUrlPreselected, iconProduct, progress, R.drawable.thumb_cba_product);
    }
}
