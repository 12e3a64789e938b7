/*
 * Builds one video card in an exhibitor's digital bag: a title and a thumbnail loaded through
 * UiUtils.setImage. The constructor stores the item and exhibitor, init inflates the layout and
 * finds both views, and setData fills them and makes the thumbnail clickable. Tapping the
 * thumbnail records the same Google Analytics event as the other digital-bag cards and opens the
 * item's download URL with an ACTION_VIEW intent.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.content.Intent;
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

public class CardCBAExhibitorVideoCardView extends LinearLayout implements View.OnClickListener{

    private Context context;
    private final ExhibitorDownloadable exhibitorDownloadable;

    private TextView cbaVideoTitle;
    private ImageView cbaVideoImageView;

    private UiUtils uiUtils;
    private ExhibitorDetail exhibitorDetail;

    public CardCBAExhibitorVideoCardView(Context context, ExhibitorDownloadable exhibitorDownloadable, ExhibitorDetail exhibitorDetail) {
        super(context);
        this.context = context;
        this.exhibitorDownloadable = exhibitorDownloadable;
        this.exhibitorDetail = exhibitorDetail;

        init(context);
    }



    private void init(Context context) {

        // uiUtils is created at the start of init because setData, called at its end, loads the
        // thumbnail through it.
        uiUtils = new UiUtils(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout rootView = (LinearLayout) inflater.inflate(
                R.layout.card_cba_digitalbag_video,
                this);


        // references inside layout
        cbaVideoTitle= (TextView) rootView.findViewById(R.id.cba_digitalbag_video_text);
        cbaVideoImageView = (ImageView) rootView.findViewById(R.id.cba_digitalbag_video_imageview);



        setData();

    }


    /**
     * Sets data on card view
     */
    private void setData(){

        cbaVideoTitle.setText(exhibitorDownloadable.getName());

        // The thumbnail comes from its URL, with R.color.transparent passed as the placeholder
        // colour.
        uiUtils.setImage(exhibitorDownloadable.getThumbnailUrl(), cbaVideoImageView, null, R.color.transparent, false);

        // The thumbnail is the only tap target on this card.
        cbaVideoImageView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The label joins exhibitor name and item name with an underscore, so exhibitor X and item
        // Y give X_Y.
        GoogleAnalyticsHelper.trackEvent("PromotedExhibitor", "pe_open_digital_bag_item", exhibitorDetail.getExhibitorName() + "_" + exhibitorDownloadable.getName());

        // The system picks the app that views the parsed download URL, such as a browser or video
        // player.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(exhibitorDownloadable.getDownloadUrl()));
        context.startActivity(browserIntent);
    }
}
