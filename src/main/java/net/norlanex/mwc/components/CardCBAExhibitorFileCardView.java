/*
 * Builds one downloadable-file card in an exhibitor's digital bag from an ExhibitorDownloadable: a
 * title, an optional expandable description with its divider, and an image tinted from a colour
 * string. The constructor stores the item, colour and exhibitor, then init inflates the layout,
 * tints the image, wires the download area and calls setData. Tapping the download area tracks a
 * Google Analytics event named from the exhibitor and the item, then opens the item's download URL
 * with an ACTION_VIEW intent.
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

public class CardCBAExhibitorFileCardView extends LinearLayout implements View.OnClickListener {


    private TextView cbaFileTitle;
    private ExpandableTextView cbaFileDescription;
    private LinearLayout cbaFileDescriptionDivider;

    private Context context;
    private final ExhibitorDownloadable exhibitorDownloadable;
    private String backgroundColor;
    private ExhibitorDetail exhibitorDetail;

    public CardCBAExhibitorFileCardView(Context context, ExhibitorDownloadable exhibitorDownloadable, String backgroundColor, ExhibitorDetail exhibitorDetail) {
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
                R.layout.card_cba_digitalbag_download,
                this);


        // references inside layout
        cbaFileTitle= (TextView) rootView.findViewById(R.id.cba_digitalbag_download_expandable_title);
        cbaFileDescription = (ExpandableTextView) rootView.findViewById(R.id.cba_digitalbag_download_expandable_description_layout);
        cbaFileDescriptionDivider = (LinearLayout) rootView.findViewById(R.id.cba_digitalbag_download_expandable_description_divider);

        ImageView image = (ImageView) rootView.findViewById(R.id.cba_digitalbag_download_expandable_image);
        // The colour string given to the constructor is turned into the image background through
        // UiUtils.getColorSafely, with Color.WHITE passed alongside it.
        image.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));


        LinearLayout downloadLayout = (LinearLayout)rootView.findViewById(R.id.cba_digitalbag_download_expandable_layout);
        // Only the download area takes taps, not the whole card.
        downloadLayout.setOnClickListener(this);

        setData();

    }


    /**
     * Sets data on card view
     */
    private void setData(){

        cbaFileTitle.setText(exhibitorDownloadable.getName());

        String description = exhibitorDownloadable.getFullDescription();
        // A null or empty description hides both the text and its divider with GONE, so neither an
        // empty block nor a stray line remains; the two views always share one visibility.
        if(description!=null && !description.isEmpty()){
            cbaFileDescription.setVisibility(VISIBLE);
            cbaFileDescriptionDivider.setVisibility(VISIBLE);
            cbaFileDescription.setText(exhibitorDownloadable.getFullDescription());
        }else{
            cbaFileDescription.setVisibility(GONE);
            cbaFileDescriptionDivider.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {


        // The label joins exhibitor name and item name with an underscore, so exhibitor X and item
        // Y give X_Y.
        GoogleAnalyticsHelper.trackEvent("PromotedExhibitor", "pe_open_digital_bag_item", exhibitorDetail.getExhibitorName() + "_" + exhibitorDownloadable.getName());

        // The system picks the app that views the parsed download URL, such as a browser for an
        // http link.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(exhibitorDownloadable.getDownloadUrl()));
        context.startActivity(browserIntent);




    }
}
