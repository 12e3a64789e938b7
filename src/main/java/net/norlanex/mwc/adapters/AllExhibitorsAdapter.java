/*
 * Fills a ListView with one row per ExhibitorHome and keeps each row's child views in a ViewHolder
 * stored in the view's tag. Every bind attaches new click listeners for the row's current
 * position. Tapping the row opens ExhibitorDetailActivity with the exhibitor id. Tapping the star
 * toggles the favourite when StateMachine reports a signed-in user, and otherwise opens a
 * NotSignedInDialog. A toggle goes through GetExhibitorsHomeFactory first, then flips the local
 * flag, records like or unlike analytics, redraws the list and posts a sticky event. The list is
 * held by reference in a public field, so changes made elsewhere show after notifyDataSetChanged.
 */
package net.norlanex.mwc.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.ExhibitorDetailActivity;
import net.norlanex.mwc.activities.ExhibitorsListActivity;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.EventStickyClickedExhibitorFavoriteOrNote;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.NotSignedInDialog;
import net.norlanex.mwc.utils.UiUtils;

public class AllExhibitorsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getItem read it directly, so it must not be
     * null.
     */
    public List<ExhibitorHome> items;
    private Activity activity = null;
    private Context context = null;
    private UiUtils uiUtils;

    public AllExhibitorsAdapter(Context context, List<ExhibitorHome> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        uiUtils = new UiUtils(context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ExhibitorHome getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted, removed or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        ExhibitorHome item = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {

            // Inflated against the parent without attaching it, because the ListView adds the
            // returned row itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.exhibitor_container_row, parent, false);

            holder = new ViewHolder();
            holder.clickableLayoutExhibitor = (RelativeLayout) convertView.findViewById(R.id.clickable_layout);
            holder.exhibitorName= (TextView)convertView.findViewById(R.id.card_row_company_name);
            holder.exhibitorIcon = (ImageView)convertView.findViewById(R.id.card_row_icon_company);
            holder.iconProgress = (ProgressBar) convertView.findViewById(R.id.card_row_icon_progress);
            holder.location = (TextView)convertView.findViewById(R.id.card_stand_location_hall);
            holder.notesIcon = (ImageView) convertView.findViewById(R.id.notes_icon);
            holder.favIcon = (ImageView)convertView.findViewById(R.id.fav_image);

            convertView.setTag(holder);
        }
        else {
            // ViewHolder pattern to avoid calling findViewById() repeatedly
            holder = (ViewHolder) convertView.getTag();
        }

        //do events
        holder.favIcon.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED))
                {
                    toogleIcon(position);
                }
                else{
                    goToLogin();
                }
            }
        });

        holder.clickableLayoutExhibitor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent exhibitorDetail = new Intent(context, ExhibitorDetailActivity.class);
                // getItem(position) is read when the row is tapped, so if the list changes between
                // bind and tap, the item now at that position is opened.
                exhibitorDetail.putExtra("idExhibitor", getItem(position).getId());
                MOCAUtils.track("search_view", "exhibitor", getItem(position).getId());
                activity.startActivity(exhibitorDetail);
            }
        });


        holder.exhibitorName.setText(item.getExhibitorName());
        // Only featured exhibitors load their remote company icon; all others get the default
        // thumbnail straight from resources.
        if (item.isFeature()) {
            uiUtils.setImage(item.getUrlCompanyIcon(), holder.exhibitorIcon, holder.iconProgress, R.drawable.thumb_exhibitor, false);
        }
        else{
            holder.exhibitorIcon.setImageResource(R.drawable.thumb_exhibitor);
        }
        //Here set Stand location
        if(item.getLocations().size()>1) {holder.location.setText(item.getLocations().size() + " "+context.getResources().getString(R.string.stands_at_mwc));}
        else if (item.getLocations().size()==0) {holder.location.setText("");}
        else holder.location.setText(item.getLocations().get(0).getPoiName());

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (item.isHasNotes() ) {holder.notesIcon.setVisibility(View.VISIBLE);}
        else {holder.notesIcon.setVisibility(View.INVISIBLE);}
        if (getItem(position).isFavourite()){
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_on, null));
        }
        else{
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_off, null));
        }

        return convertView;
    }
    // helper functions
    static class ViewHolder {
        RelativeLayout clickableLayoutExhibitor;
        TextView exhibitorName;
        ImageView exhibitorIcon;
        ProgressBar iconProgress;
        TextView location;
        ImageView notesIcon;
        ImageView favIcon;
    }

    /**
     * Flips the local flag and tracks the new state; notifyDataSetChanged then rebinds the rows,
     * so the star is redrawn from that flag. The analytics label joins the name and the new state:
     * an exhibitor named Foo that just became a favourite gives Foo_on.
     */
    private void setFavExhibitor(int position) {
        if (getItem(position).isFavourite()){
            getItem(position).setFavourite(false);
            MOCAUtils.track("unlike","exhibitor", getItem(position).getId());
        }
        else {
            getItem(position).setFavourite(true);
            MOCAUtils.track("like","exhibitor", getItem(position).getId());
        }

        notifyDataSetChanged();
        GoogleAnalyticsHelper.trackEvent("Exhibitors","exh_fav_button_tap",getItem(position).getExhibitorName()+"_"+(getItem(position).isFavourite()? "on" : "off"));
    }

    /**
     * Toggles through the factory first. An exception there is printed, and the local flag and
     * the sticky event below are then skipped.
     */
    private void toogleIcon(int position)
    {
        try {
            Log.d("toggleicon", String.valueOf(position));
            GetExhibitorsHomeFactory.getInstance().setContext(context);
            GetExhibitorsHomeFactory.getInstance().toggleFavourite(getItem(position).getId());
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
        setFavExhibitor(position);
        // Posted as sticky, so subscribers that register later still receive it after the toggle.
        EventBus.getDefault().postSticky(new EventStickyClickedExhibitorFavoriteOrNote());
    }

    /**
     * Gives the dialog an intent for ExhibitorsListActivity together with the hosting activity,
     * then calls loginDialog.
     */
    private void goToLogin() {
        Intent exhibitorList = new Intent(context, ExhibitorsListActivity.class);
        NotSignedInDialog dialog = new NotSignedInDialog(activity,exhibitorList);
        dialog.loginDialog();
    }

}
