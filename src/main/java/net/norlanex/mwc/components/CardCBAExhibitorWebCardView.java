/*
 * Builds one web-link card in an exhibitor's digital bag from an ExhibitorDownloadable: a title,
 * an optional expandable description with its divider, and an image tinted from a colour string.
 * The constructor stores the item, colour and exhibitor, then init inflates the layout, tints the
 * image, wires the link area and calls setData. Tapping the link area tracks a Google Analytics
 * event named from the exhibitor and the item, then opens the item's URL with an ACTION_VIEW
 * intent.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDownloadable;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.UiUtils;

public class CardCBAExhibitorWebCardView extends LinearLayout implements View.OnClickListener {

    private TextView cbaWebTitle;
    private ExpandableTextView cbaWebDescription;
    private LinearLayout cbaWebDescriptionDivider;

    private Context context;
    private final ExhibitorDownloadable exhibitorDownloadable;
    private String backgroundColor;
    private ExhibitorDetail exhibitorDetail;

    public CardCBAExhibitorWebCardView(Context context, ExhibitorDownloadable exhibitorDownloadable, String backgroundColor, ExhibitorDetail exhibitorDetail) {
        super(context);
        this.context = context;
        this.exhibitorDownloadable = exhibitorDownloadable;
        this.backgroundColor = backgroundColor;
        this.exhibitorDetail = exhibitorDetail;

        init(context);
    }



    private void init(Context context) {


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as the root attaches the layout's children to this card, so the
        // returned root is the card itself.
        LinearLayout rootView = (LinearLayout) inflater.inflate(
                R.layout.card_cba_digitalbag_link,
                this);


        // references inside layout
        cbaWebTitle= (TextView) rootView.findViewById(R.id.cba_digitalbag_link_expandable_title);
        cbaWebDescription = (ExpandableTextView) rootView.findViewById(R.id.cba_digitalbag_link_expandable_description_layout);
        cbaWebDescriptionDivider = (LinearLayout) rootView.findViewById(R.id.cba_digitalbag_link_expandable_description_divider);

        ImageView image = (ImageView) rootView.findViewById(R.id.cba_digitalbag_link_expandable_image);
        // The colour string given to the constructor becomes the image background through
        // UiUtils.getColorSafely, with Color.WHITE passed alongside it.
        image.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));


        LinearLayout downloadLayout = (LinearLayout)rootView.findViewById(R.id.cba_digitalbag_link_expandable_layout);
        // Only the link area takes taps, not the whole card.
        downloadLayout.setOnClickListener(this);

        setData();

    }


    /**
     * Sets data on card view
     */
    private void setData(){

        cbaWebTitle.setText(exhibitorDownloadable.getName());

        String description = exhibitorDownloadable.getFullDescription();
        // A null or empty description hides both the text and its divider with GONE, so no empty
        // block or stray line is left; the two views always share one visibility.
        if(description!=null && !description.isEmpty()){
            cbaWebDescription.setVisibility(VISIBLE);
            cbaWebDescriptionDivider.setVisibility(VISIBLE);
            cbaWebDescription.setText(exhibitorDownloadable.getFullDescription());
        }else{
            cbaWebDescription.setVisibility(GONE);
            cbaWebDescriptionDivider.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {

        // The label joins exhibitor name and item name with an underscore, so exhibitor X and item
        // Y give X_Y.
        GoogleAnalyticsHelper.trackEvent("PromotedExhibitor", "pe_open_digital_bag_item", exhibitorDetail.getExhibitorName() + "_" + exhibitorDownloadable.getName());

        // The link is read from getDownloadUrl, the same field the file and video cards open, and
        // the system picks the app that views it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(exhibitorDownloadable.getDownloadUrl()));
        context.startActivity(browserIntent);
    }
}
