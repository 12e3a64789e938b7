/*
 * Lists followers in a RecyclerView. onCreateViewHolder inflates one profile row and registers its
 * subviews under string keys in a BindableViewHolder. It also stores the row's original background
 * and the name's compound-drawable padding as view tags. bindFollower reads the follower's profile
 * at the position and fills in the name, job, company, photo, badges, the new tag, premium styling
 * and EntityViews widgets. It first restores the saved defaults, because a holder may be recycled
 * from another row. The follower list is kept by reference, and tapping a row opens that profile
 * and marks the follower read.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestFollower;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.ArrayList;
import java.util.List;

public class NetworkFollowersAdapter extends RecyclerView.Adapter {

    public AppCompatActivity activity;

    /**
     * Kept as passed in, so changes the caller makes to this list show up in getItemCount and
     * binding.
     */
    public List<RestFollower> followers;

    public NetworkFollowersAdapter(AppCompatActivity activity, List<RestFollower> profiles) {
        new ArrayList<>();
        this.activity = activity;
        this.followers = profiles;
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so layout params resolve.
        View itemProfile = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile, viewGroup, false);
        BindableViewHolder viewBindContacts = new BindableViewHolder(itemProfile);
        // The root is registered under "rootView" so binding can attach the click listener and
        // reset the background.
        viewBindContacts.putView("rootView", itemProfile);
        // The inflated background is stored under the circleBackground id so bindFollower can
        // restore it after a premium row replaced it with a solid colour.
        itemProfile.setTag(R.id.circleBackground, itemProfile.getBackground());
        View nameView = itemProfile.findViewById((int) R.id.networking_contact_name);
        if (nameView instanceof TextView) {
            // The inflated padding is saved only when the name view is a TextView; binding skips
            // the restore when this tag is absent.
            nameView.setTag(R.id.networking_contact_name, ((TextView) nameView).getCompoundDrawablePadding());
        }
        viewBindContacts.putView("photo_follower", itemProfile.findViewById((int) R.id.networking_contact_photo));
        viewBindContacts.putView("name_follower", itemProfile.findViewById((int) R.id.networking_contact_name));
        viewBindContacts.putView("job_title", itemProfile.findViewById((int) R.id.networking_contact_job_title));
        viewBindContacts.putView("company_name", itemProfile.findViewById((int) R.id.networking_contact_company_name));
        viewBindContacts.putView("follower_button", itemProfile.findViewById((int) R.id.networking_contact_follow_state));
        viewBindContacts.putView("new_tag", itemProfile.findViewById((int) R.id.networking_contact_new));
        viewBindContacts.putView("contact_notes_layout", itemProfile.findViewById((int) R.id.networking_contact_have_notes_layout));
        viewBindContacts.putView("recommended_star", itemProfile.findViewById((int) R.id.item_recommended));
        viewBindContacts.putView("backgroundCircle", itemProfile.findViewById((int) R.id.circleBackground));
        viewBindContacts.putView("icon_golden", itemProfile.findViewById((int) R.id.icon_golden));
        viewBindContacts.putView("events_attended", itemProfile.findViewById((int) R.id.eventsAttended));
        viewBindContacts.putView("badges_label", itemProfile.findViewById((int) R.id.eventsAttendedLabel));
        return viewBindContacts;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindFollower((BindableViewHolder) viewHolder, i);
    }

    public void bindFollower(BindableViewHolder bindableViewHolder, int itemPosition) {
        // The adapter position indexes followers directly, so the list must not shrink without the
        // adapter being notified.
        final RestFollower follower = (RestFollower) followers.get(itemPosition);
        final RestProfile profile = follower.getProfile();
        bindableViewHolder.getView("name_follower", TextView.class).setText(UiHelpers.joinTwoParts(profile.getFirstName(), profile.getLastName()));
        UiHelpers.setTextOrHide(bindableViewHolder.getView("job_title", TextView.class), profile.getJobTitle());
        UiHelpers.setTextOrHide(bindableViewHolder.getView("company_name", TextView.class), profile.getCompanyName());
        // The same no-photo placeholder drawable is passed for both drawable slots.
        ImageLoader.loadWithOptions(profile.getPhotoUrl(), bindableViewHolder.getView("photo_follower", ImageView.class), Integer.valueOf(R.drawable.ic_placeholder_nopic),  Integer.valueOf(R.drawable.ic_placeholder_nopic), null, null, null, true);
        // Null or empty attendances hide the badge row.
        if (profile.getFlagAttendances() == null || profile.getFlagAttendances().isEmpty()) {
            Log.d("asdd", "events_attended gone");
            bindableViewHolder.getView("events_attended").setVisibility(View.GONE);
        } else {
            bindableViewHolder.getView("events_attended").setVisibility(android.view.View.VISIBLE);
            // Badge text is built from the non-empty attendance list.
            Spanned badges = ProfileListAdapter.buildBadgeText(profile.getFlagAttendances());
            bindableViewHolder.getView("badges_label", CustomMWCTextView.class).setText(badges);
        }
        // A new listener is set on every bind and captures this row's follower and profile, so a
        // recycled holder never opens the profile of a previous row.
        bindableViewHolder.getView("rootView").setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ProfileNavigator.openProfile(NetworkFollowersAdapter.this.activity, profile.getUserId());
                // Nothing here rebinds the row, so the new tag stays visible until the row is
                // bound again.
                follower.setRead(true);
            }
        });
        // Only unread followers show the new tag.
        if (!follower.isRead()) {
            bindableViewHolder.getView("new_tag").setVisibility(android.view.View.VISIBLE);
        } else {
            bindableViewHolder.getView("new_tag").setVisibility(View.GONE);
        }
        // Reset the circle, golden icon, row background and name padding first, since a recycled
        // holder may still show them from another row.
        bindableViewHolder.getView("backgroundCircle").setBackground(null);
        View rootView = bindableViewHolder.getView("rootView");
        // Restores the background saved at creation; if no tag was stored, the background becomes
        // null.
        rootView.setBackground((Drawable) rootView.getTag(R.id.circleBackground));
        View nameView = bindableViewHolder.getView("name_follower");
        // The tag check keeps unboxing from failing on a holder whose name view had no saved
        // padding.
        if (nameView instanceof TextView && nameView.getTag(R.id.networking_contact_name) != null) {
            ((TextView) nameView).setCompoundDrawablePadding((Integer) nameView.getTag(R.id.networking_contact_name));
        }
        bindableViewHolder.getView("icon_golden").setVisibility(View.GONE);
        // Premium styling is applied only when the profile has authorities; otherwise the reset
        // defaults above remain.
        if (!(profile.getAuthorities() == null || bindableViewHolder.getView("name_follower") == null)) {
            if (profile.getAuthorities().getHasPremiumVisuals()) {
                bindableViewHolder.getView("backgroundCircle").setBackgroundResource(R.drawable.photo_mask);
                bindableViewHolder.getView("icon_golden").setVisibility(android.view.View.VISIBLE);
                // setCompoundDrawablePadding takes pixels, so premium names get 20 px of padding.
                bindableViewHolder.getView("name_follower", CustomMWCTextView.class).setCompoundDrawablePadding(20);
                bindableViewHolder.getView("rootView").setBackgroundColor(ContextCompat.getColor(this.activity, R.color.cornflower_blue));
            } else {
                // Non-premium rows lose any compound drawables on the name, which a recycled
                // premium row could otherwise keep.
                bindableViewHolder.getView("name_follower", CustomMWCTextView.class).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        // These EntityViews bindings run on every bind, so a recycled row reflects this profile's
        // bookmark, favourite and contact state.
        EntityViews.showIfBookmarkedAsync(bindableViewHolder.getView("contact_notes_layout"), profile);
        EntityViews.bindFavoriteButton(bindableViewHolder.getView("follower_button", ImageView.class), profile, false);
        EntityViews.hideIfBookmarkedAsync(bindableViewHolder.getView("recommended_star"), profile);
        EntityViews.bindNetworkingContact(bindableViewHolder.getView("rootView"), profile);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size on each call.
        return this.followers.size();
    }
}
