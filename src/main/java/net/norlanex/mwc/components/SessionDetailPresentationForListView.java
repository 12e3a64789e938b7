/*
 * Renders one downloadable presentation row of a session detail, showing its name, file type and a
 * thumbnail loaded with a progress bar. The view is its own click listener. A tap on the inner
 * clickable layout posts a UIThreadOnclickEventSessionPresentation carrying the download URL and
 * filename on the default EventBus.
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
import net.norlanex.mwc.events.UIThreadOnclickEventSessionPresentation;
import net.norlanex.mwc.provideraccess.beans.SessionDownloadable;
import net.norlanex.mwc.utils.UiUtils;

public class SessionDetailPresentationForListView extends LinearLayout implements View.OnClickListener {

    private SessionDownloadable sessionPresentation;
    private LinearLayout sessionPresentationContainer;

    private TextView nameDownloadable, typeDownloadable;
    private ImageView iconDownloadable;
    private LinearLayout divider, clickableDownloadablelayout;
    private ProgressBar progress;
    private final UiUtils uiUtils;
    private Context context;

    public SessionDetailPresentationForListView(Context context, SessionDownloadable sessionPresentation, boolean lastItem) {
        super(context);
        this.context = context;
        this.sessionPresentation = sessionPresentation;
        uiUtils = new UiUtils(context);
        init(context, lastItem);
    }

    private void init(Context context, boolean lastItem) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as the root, the inflated row is attached and the returned container is
        // this view itself.
        sessionPresentationContainer = (LinearLayout) inflater.inflate(R.layout.session_detail_row_presentation, this);

        clickableDownloadablelayout = (LinearLayout) sessionPresentationContainer.findViewById(R.id.session_detail_container_downloadable);
        nameDownloadable = (TextView) sessionPresentationContainer.findViewById(R.id.session_detail_name_presentation);
        iconDownloadable = (ImageView) sessionPresentationContainer.findViewById(R.id.session_detail_icon_presentation);
        progress = (ProgressBar) sessionPresentationContainer.findViewById(R.id.download_icon_progress);
        typeDownloadable = (TextView) sessionPresentationContainer.findViewById(R.id.session_detail_type_presentation);
        divider = (LinearLayout) sessionPresentationContainer.findViewById(R.id.divider_downloadable);

        nameDownloadable.setText(sessionPresentation.getName());
        // Loads the thumbnail URL into the icon, with thumb_contact as the placeholder and the
        // row's progress bar as the loading indicator.
        uiUtils.setImage(sessionPresentation.getThumbnailUrl(), iconDownloadable, progress, R.drawable.thumb_contact, false);
        typeDownloadable.setText(sessionPresentation.getFileType());
        // The last row hides its divider so the list does not end with a separator.
        if (lastItem) {
            divider.setVisibility(View.GONE);
        }
        // The listener is attached only to the inner container, so taps on other parts of the row,
        // such as the divider, do nothing.
        clickableDownloadablelayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The URL and filename are read from the held bean at tap time, so the event carries
        // whatever values the bean has at that moment.
        EventBus.getDefault().post(new UIThreadOnclickEventSessionPresentation(sessionPresentation.getDownloadUrl(), sessionPresentation.getFilename()));
    }

}
