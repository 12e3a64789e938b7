/*
 * Displays a list of attendee profiles in a RecyclerView, one row per profile. onCreateViewHolder
 * inflates the row and registers its child views under string keys in a BindableViewHolder, and
 * bindProfile later fetches views by those same keys. Binding fills the name, job and company, the
 * photo, the attended-event badge summary, premium styling and several bookmark and follow
 * widgets. A row tap first notifies the optional listener, then navigates according to clickMode.
 * The adapter keeps its own profile list, which addProfiles appends to.
 */
package app.core;

import android.text.Html;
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
import com.garvivan.mwcapp.beans.AttendanceBadgeEntity;
import com.garvivan.mwcapp.beans.BadgeEventType;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.ArrayList;
import java.util.List;

public class ProfileListAdapter extends RecyclerView.Adapter {

    public interface ProfileClickListener {
        void onProfileClicked(RestProfile profile);
    }

    /**
     * Owned by the adapter; the constructor copies into it rather than keeping the caller's list.
     */
    public List<RestProfile> profiles = new ArrayList<>();
    public AppCompatActivity activity;
    /**
     * Optional; when null, a row tap only performs the clickMode navigation.
     */
    public ProfileClickListener clickListener = null;
    public ProfileClickMode clickMode = ProfileClickMode.CHAT;

    public ProfileListAdapter(AppCompatActivity activity, List<RestProfile> profiles, ProfileClickMode clickMode) {
        this.activity = activity;
        this.clickMode = clickMode;

        // Copies the given profiles so later changes to the caller's list do not affect the
        // adapter.
        this.profiles.clear();
        this.profiles.addAll(profiles);
    }

    public void setClickListener(ProfileClickListener listener) {
        this.clickListener = listener;
    }

    public void addProfiles(List<RestProfile> profiles) {
        // Records the size before appending so the notification names the right range. For
        // example, 5 existing plus 3 new gives notifyItemRangeInserted(5, 3).
        int oldSize = this.profiles.size();
        this.profiles.addAll(profiles);
        notifyItemRangeInserted(oldSize, profiles.size());
    }

    @Override
    public int getItemCount() {
        return this.profiles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a BindableViewHolder.
        bindProfile((BindableViewHolder) holder, position);
    }

    public void bindProfile(BindableViewHolder holder, int position) {
        final RestProfile profile = this.profiles.get(position);

        Log.d("TAG_BADGES", "NAME: " + profile.getFirstName() + " SURNAME:" + profile.getLastName() + " BADGES: " + String.valueOf(profile.getFlagAttendances()));

        // Each key passed to holder.get or getView must match a key registered in
        // onCreateViewHolder.
        TextView name = holder.get("name_contact", TextView.class);
        // Joins the first and last name with UiHelpers.joinTwoParts.
        String participantName = UiHelpers.joinTwoParts(profile.getFirstName(), profile.getLastName());
        name.setText(participantName);

        TextView position_name = holder.get("job_title", TextView.class);
        // UiHelpers.setTextOrHide is used for job title and company, which may be absent.
        UiHelpers.setTextOrHide(position_name, profile.getJobTitle());

        TextView company_name = holder.get("company_name", TextView.class);
        UiHelpers.setTextOrHide(company_name, profile.getCompanyName());

        Integer placeholder = R.drawable.ic_placeholder_nopic;

        // Loads the remote photo only when the URL is non-null and non-empty, passing the
        // placeholder drawable in two slots. Otherwise the placeholder is set directly, so a
        // recycled row never keeps an earlier profile's photo.
        if (profile.getPhotoUrl() != null && !profile.getPhotoUrl().isEmpty()) {
            ImageView icon_photo = holder.get("photo_contact", ImageView.class);
            ImageLoader.loadWithOptions(profile.getPhotoUrl(), icon_photo, placeholder, placeholder, null, null, null, Boolean.TRUE);
        } else {
            ImageView icon_photo = holder.get("photo_contact", ImageView.class);
            icon_photo.setImageResource(R.drawable.ic_placeholder_nopic);
        }

        // The badge section is shown only for a non-empty attendance list, and hidden otherwise so
        // a recycled row drops a previous profile's badges.
        if (profile.getFlagAttendances() != null && !profile.getFlagAttendances().isEmpty()) {
            holder.getView("events_attended").setVisibility(View.VISIBLE);
            Spanned badgesLabelText = buildBadgeText(profile.getFlagAttendances());
            CustomMWCTextView badgesLabel = holder.get("badges_label", CustomMWCTextView.class);
            badgesLabel.setText(badgesLabelText);
        } else {
            holder.getView("events_attended").setVisibility(View.GONE);
        }

        View rootView = holder.getView("rootView");

        // The listener captures this row's profile. The switch reads clickMode at tap time, so a
        // later change to clickMode affects rows that are already bound.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileListAdapter.this.clickListener != null) {
                    clickListener.onProfileClicked(profile);
                }

                // PROFILE opens the profile screen and CHAT opens a chat for the user id; any
                // other mode only notifies the listener.
                switch (ProfileListAdapter.this.clickMode) {
                    case PROFILE:
                        ProfileNavigator.openProfile(ProfileListAdapter.this.activity, profile.getUserId());
                        break;
                    case CHAT:
                        BonaTypes.openChat(ProfileListAdapter.this.activity, profile.getUserId());
                    default:
                        break;
                }
            }
        });

        // Resets the premium styling before the check below, because rows are reused and would
        // otherwise keep the styling of an earlier premium profile.
        holder.getView("backgroundCircle").setBackground(null);
        holder.getView("icon_golden").setVisibility(View.GONE);
        holder.getView("rootView").setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));

        // Premium styling is applied only when authorities exist and the name view is registered.
        // Otherwise the defaults just set remain.
        if (profile.getAuthorities() != null && holder.getView("name_contact") != null) {
            if (profile.getAuthorities().getHasPremiumVisuals()) {
                holder.getView("backgroundCircle").setBackgroundResource(R.drawable.photo_mask);
                holder.getView("icon_golden").setVisibility(View.VISIBLE);

                CustomMWCTextView nameView = holder.get("name_contact", CustomMWCTextView.class);
                // Adds 20 pixels of padding between the name text and its compound drawables.
                nameView.setCompoundDrawablePadding(20);
                holder.getView("rootView").setBackgroundColor(ContextCompat.getColor(activity, R.color.cornflower_blue));
            } else {
                CustomMWCTextView nameView = holder.get("name_contact", CustomMWCTextView.class);
                // Non-premium rows have the name's compound drawables cleared, so no icon survives
                // from an earlier binding.
                nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }


        View view_team = holder.getView("team_member_image");

        // A non-null exhibitor id shows the team-member marker.
        if (profile.getExhibitorId() != null) {
            view_team.setVisibility(View.VISIBLE);
        } else {
            view_team.setVisibility(View.GONE);
        }

        View notesView = holder.getView("contact_notes_layout");
        // The notes view and the recommended star are updated asynchronously through EntityViews
        // from the profile's bookmark state.
        EntityViews.showIfBookmarkedAsync(notesView, profile);

        ImageView iconFollow = holder.get("follower_button", ImageView.class);
        EntityViews.bindFavoriteButton(iconFollow, profile, false);

        View starView = holder.getView("recommended_star");
        EntityViews.hideIfBookmarkedAsync(starView, profile);

        // Passes the whole row view to EntityViews.bindNetworkingContact along with the profile.
        EntityViews.bindNetworkingContact(holder.getView("rootView"), profile);

    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates without attaching, because RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_profile, parent, false);
        BindableViewHolder holder = new BindableViewHolder(root);

        // The key strings registered here are the ones bindProfile looks up. Renaming one side
        // without the other breaks the lookup.
        holder.putView("rootView", root);
        holder.putView("photo_contact", root.findViewById(R.id.networking_contact_photo));
        holder.putView("team_member_image", root.findViewById(R.id.networking_team_member));

        holder.putView("name_contact", root.findViewById(R.id.networking_contact_name));
        holder.putView("job_title", root.findViewById(R.id.networking_contact_job_title));
        holder.putView("company_name", root.findViewById(R.id.networking_contact_company_name));

        holder.putView("follower_button", root.findViewById(R.id.networking_contact_follow_state));
        holder.putView("contact_notes_layout", root.findViewById(R.id.networking_contact_have_notes_layout));
        holder.putView("recommended_star", root.findViewById(R.id.item_recommended));

        holder.putView("backgroundCircle", root.findViewById(R.id.circleBackground));
        holder.putView("icon_golden", root.findViewById(R.id.icon_golden));

        holder.putView("events_attended", root.findViewById(R.id.eventsAttended));
        holder.putView("badges_label", root.findViewById(R.id.eventsAttendedLabel));

        return holder;
    }

    public static Spanned buildBadgeText(List<AttendanceBadgeEntity> badges) {
        // One badge shows its event name in bold. Any other count, including zero, goes to
        // buildBadgeSummary, which yields an empty string when nothing matches.
        if (badges.size() == 1) {
            return Html.fromHtml("<b>" + badges.get(0).getEventName() + "</b>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(buildBadgeSummary(badges), Html.FROM_HTML_MODE_LEGACY);
        }
    }

    /**
     * Counts badges of the two BadgeEventType constants checked below and ignores any other type.
     * It builds bold HTML of the form "count NAME", joined by a bold " & " only when both counts
     * are positive. For example, three of the first type and one of the second give "<b>3 …</b><b>
     * & </b><b>1 …</b>", with each enum name in place of the dots.
     */
    public static String buildBadgeSummary(List<AttendanceBadgeEntity> badges) {

        int countMwc = 0;
        int countM360 = 0;

        for (AttendanceBadgeEntity badge : badges) {
            if (badge.getBadgeEventType() == BadgeEventType.MWC) {
                countMwc += 1;
            } else if (badge.getBadgeEventType() == BadgeEventType.M360) {
                countM360 += 1;
            }
        }

        StringBuilder messageBuilder = new StringBuilder();

        if (countMwc > 0) {
            messageBuilder.append("<b>").append(countMwc).append(" ").append(BadgeEventType.MWC.name()).append("</b>");
        }

        if (countMwc > 0 && countM360 > 0) {
            messageBuilder.append("<b> & </b>");
        }

        if (countM360 > 0) {
            messageBuilder.append("<b>").append(countM360).append(" ").append(BadgeEventType.M360.name()).append("</b>");
        }

        return messageBuilder.toString();
    }
}
