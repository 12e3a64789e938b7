/*
 * Builds one row of an exhibitor's list of downloadable files. It inflates a row layout into
 * itself and fills in the name, thumbnail and file type from the given ExhibitorDownloadable.
 * Tapping the row's container posts an EventBus event carrying the download URL and file name. The
 * caller says whether this is the last row, and if so its divider is hidden. All setup runs in the
 * constructor, so the bean must be non-null when the row is created.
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
import net.norlanex.mwc.events.UIThreadOnclickEventDownloadableDetail;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDownloadable;
import net.norlanex.mwc.utils.UiUtils;

public class ExhibitorDetailDownloadForListView extends LinearLayout implements View.OnClickListener {

    private ExhibitorDownloadable exhibitorDownload;
    private LinearLayout exhibitorDownloadContainer;
    private LinearLayout clickableDownloadablelayout;
    private TextView nameDownloadable;
    private ImageView iconDownloadable;
    private ProgressBar progress;
    private TextView typeDownloadable;
    private LinearLayout divider;
    /**
     * Helper created for each row and used to load the thumbnail into iconDownloadable with its
     * progress indicator.
     */
    private final UiUtils uiUtils;
    private Context context;

    public ExhibitorDetailDownloadForListView(Context context, ExhibitorDownloadable exhibitorDownload, boolean dividerLast) {
        super(context);
        this.context = context;
        this.exhibitorDownload = exhibitorDownload;
        this.uiUtils = new UiUtils(context);
        // init reads exhibitorDownload, so the field has to be assigned before this call.
        init(context, dividerLast);
    }

    private void init(Context context, boolean dividerLast) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, the inflated views are attached to this row and the call returns
        // the root, so the container field refers to this view itself.
        exhibitorDownloadContainer = (LinearLayout) inflater.inflate(R.layout.exhibitor_detail_row_download, this);

        clickableDownloadablelayout = (LinearLayout) exhibitorDownloadContainer.findViewById(R.id.exhibitor_detail_container_downloadable);
        nameDownloadable = (TextView) exhibitorDownloadContainer.findViewById(R.id.exhibitor_detail_name_downdable);
        iconDownloadable = (ImageView) exhibitorDownloadContainer.findViewById(R.id.exhibitor_detail_icon_download);
        progress = (ProgressBar) exhibitorDownloadContainer.findViewById(R.id.download_icon_progress);
        typeDownloadable = (TextView) exhibitorDownloadContainer.findViewById(R.id.exhibitor_detail_type_downdable);
        divider = (LinearLayout) exhibitorDownloadContainer.findViewById(R.id.divider_downloadable);

        nameDownloadable.setText(exhibitorDownload.getName());
        uiUtils.setImage(exhibitorDownload.getThumbnailUrl(), iconDownloadable, progress, R.drawable.thumb_product, false);
        typeDownloadable.setText(exhibitorDownload.getFileType());
        if (dividerLast) {
            // GONE takes the divider out of the layout, so the last row ends without a separator.
            divider.setVisibility(View.GONE);
        }

        // The listener goes on the inner clickable container, not on the row view itself.
        clickableDownloadablelayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The event carries only the URL and file name; starting the download is left to its
        // subscribers.
        EventBus.getDefault().post(new UIThreadOnclickEventDownloadableDetail(exhibitorDownload.getDownloadUrl(), exhibitorDownload.getFilename()));
    }
}
