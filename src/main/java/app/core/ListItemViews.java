/*
 * Static helpers that inflate list-item layouts for sessions, speakers, exhibitors, profiles,
 * downloads, products, food menus, locations, day filters and interest chips. Each one fills the
 * layout from an entity, attaches the caller's click listener and appends the view to a given
 * ViewGroup. Most builders inflate without attaching and call addView once the view is filled.
 * Interest chips are the stateful part: addRecommendedInterests sorts and rebuilds a chip row and
 * wires its see-more and select-all buttons, each chip gets an InterestClickListener, and request
 * replies restyle chips through applyStyle. A single static progress dialog, sharedDialog, is
 * shown by showDialog and hidden by hideDialog or after five seconds, for every caller.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;
import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.DisplayableInterest;
import com.garvivan.mwcapp.beans.FtsEntity;
import com.garvivan.mwcapp.beans.SessionStyle;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.ExpandableTextView;
import com.garvivan.mwcapp.components.InterestsLayout;
import com.garvivan.mwcapp.domainentities.entities.Downloadable;
import com.garvivan.mwcapp.domainentities.entities.EventDay;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.FoodMenu;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.Product;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ListItemViews {

    /**
     * Five seconds in milliseconds (5000), after which showDialogDelayed dismisses the shared
     * dialog even if no reply has arrived.
     */
    public static final Long dismissDelayMs = TimeUnit.SECONDS.toMillis(5);

    /**
     * Kept as a Lazy and resolved by addSessionItemFromHolder on every call. The two fields
     * below call getValue once, when this class is initialised.
     */
    public static final kotlin.Lazy sessionsSource = ServiceLocator.inject(AppConfig.class);
    public static final ScreenNavigator profileSource =
            ServiceLocator.inject(ScreenNavigator.class).getValue();
    /**
     * Not final, unlike profileSource, so it can be reassigned; getUserHolder returns whatever it
     * holds at call time.
     */
    public static AnalyticsLogger userSource =
            ServiceLocator.inject(AnalyticsLogger.class).getValue();

    /**
     * The one progress dialog for all callers; showDialogDelayed replaces it only when it is null
     * or not showing.
     */
    public static Dialog sharedDialog;


    /**
     * The "home" screen, matched ignoring case, gets the recommended-interest style and every
     * other screen gets the chip style, with the same mode passed through.
     */
    public static void applyStyleForScreen (String screen, View currentView, int mode) {
        if(screen.equalsIgnoreCase("home")){
            EntityViews.styleRecommendedInterest(currentView, mode);
        }
        else {
            EntityViews.styleInterestChip(currentView, mode);
        }
    }


    /**
     * Removes children from index to the end: with five children, index 2 removes three and index
     * 0 removes all, while an index at or beyond the count removes nothing. Removal repeats at the
     * same index because the later children shift down.
     */
    public static void removeViewsFrom(ViewGroup viewGroup, int index) {
        if(index != -1){
            while (viewGroup.getChildCount() > index) {
                viewGroup.removeViewAt(index);
            }
        }
        else {
            // -1 keeps the first and the last child
            while (viewGroup.getChildCount() > 2) {
                viewGroup.removeViewAt(1);
            }
        }
    }


    /**
     * Rebuilds an interest chip row. It optionally sorts interests, configures the layout with an
     * overflow listener and wires the see-more and all buttons. It then clears every existing
     * child, adds one chip per interest, and finally sets the all button's enabled state from the
     * chips' selection. The chips always get mode 1 and a no-op callback, while the mode argument
     * only goes to configure.
     */
    public static void addRecommendedInterests(Context context, InterestsLayout interestsLayout, View allButton, View seeMoreButton, List<Interest> interests, String entitylist,  boolean isOverflowed, int mode , boolean sortEnabled, String screen, CacheService cacheService) {

        if(sortEnabled) {
            // Collections.sort reorders the caller's list itself, so the see-more ids, the add
            // request and the chip order all follow the sorted order.
            Collections.sort(interests, new Comparator<Interest>() {
                @Override
                public int compare(Interest interest, Interest t1) {
                    // Labels compare ignoring case and ties fall back to the id, so "ai" with id 7
                    // and "AI" with id 3 order as 3 then 7.
                    int result = interest.getLabel().compareToIgnoreCase(t1.getLabel());
                    if (result == 0) {
                        return Long.compare(interest.getId(), t1.getId());
                    } else {
                        return result;
                    }
                }
            });
        }

        //configure the view for the use of recommendations
        interestsLayout.configure(false, mode, false,new InterestsLayout.OverflowListener(){

            @Override
            public void onOverflowChanged (boolean hasOverflow) {
                // Overflow decides the buttons only when isOverflowed is true: overflow shows
                // see-more and hides the all button, and no overflow does the reverse. Otherwise
                // both buttons keep their visibility.
                if(isOverflowed) {
                    if (hasOverflow) {
                        seeMoreButton.setVisibility(View.VISIBLE);
                        allButton.setVisibility(View.GONE);
                    } else {
                        seeMoreButton.setVisibility(View.GONE);
                        allButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The see-more listener is attached only when isOverflowed; otherwise the button keeps
        // whatever listener it already had.
        if(isOverflowed){
            seeMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collects the ids in list order, after any sort, and passes them with
                    // entitylist to the navigator.
                    long[] array = new long[interests.size()];
                    int index = 0;
                    for (Interest d : interests) {
                        array[index++] = d.getId();
                    }
                    getProfileHolder().navigate(context, new Destination.Ids(array, entitylist));
                }
            });
        }

        // Handles the reply to the select-all request on the main looper; a missing "success" key
        // reads as false.
        Handler myHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                Bundle bundle = msg.getData();
                boolean success = bundle.getBoolean("success");
                if(success) {
                    //select the status for every interest
                    for (int i = 0; i < interestsLayout.getChildCount(); i++) {
                        // Every child of the layout is marked selected and styled with mode 1,
                        // whatever mode was passed in.
                        interestsLayout.getChildAt(i).setSelected(true);
                        applyStyle(screen,interestsLayout.getChildAt(i), 1);
                    }
                } else {
                    // On failure the all button is enabled again so the user can retry; on success
                    // it stays disabled.
                    allButton.setEnabled(true);
                }
                hideDialog();
            }
        };

        allButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When the user is not logged in, the login dialog opens and nothing else changes,
                // so the button stays enabled.
                if(!UserProfile.isLoggedIn()){
                    DialogUtils.showLoginDialog(context, false);
                    return;
                }
                // Disabled before the request; myHandler enables it again if the request fails.
                allButton.setEnabled(false);
                showDialog(context);
                // Sends the whole interests list in one request, unlike a single chip tap, which
                // sends one request per matching interest.
                InterestsManager.addInterests(interests, myHandler, cacheService);
            }
        });

        //remove the views
        ListItemViews.removeViewsFrom(interestsLayout, 0);

        //create every interest chip
        for (Interest interest : interests) {
            // Each chip gets an empty callback, so taps on these chips notify nothing beyond what
            // InterestClickListener itself does.
            addRecommendedInterestItem(context,1, interestsLayout, interest,allButton, screen,new InterestCallback() {
                @Override
                public void onInterestsChanged() {

                }
            }, cacheService);
        }

        //configure the allButton
        EntityViews.setEnabledIfAllSelected(interestsLayout, allButton);
    }


    public static void showDialog(Context context) {
        showDialogDelayed(context);
    }

    public static void hideDialog() {
        dismissDialog();
    }

    /**
     * Shows a new progress dialog only if none is showing, and schedules a dismissal after
     * dismissDelayMs. The no-argument Handler binds to the calling thread's looper, so this must
     * run on a thread that has one, such as the main thread. The timer reads sharedDialog when it
     * fires, so it dismisses whichever dialog is stored at that moment.
     */
    public static void showDialogDelayed(Context context) {
        if (sharedDialog != null && sharedDialog.isShowing()) return;
        sharedDialog = DialogUtils.showProgressDialog(context);
        new Handler().postDelayed(() -> dismissDialog(), dismissDelayMs);
    }

    /**
     * Does nothing when no dialog was ever shown or it is already gone, so handlers may call it
     * more than once.
     */
    public static void dismissDialog() {
        if (sharedDialog != null && sharedDialog.isShowing()) sharedDialog.dismiss();
    }


    /**
     * Builds a row for a minimal profile with a photo and placeholder, the joined first and last
     * name, and the job title and company through setTextOrHide. The follow, notes and recommended
     * markers are always hidden and the premium visuals cleared. The row is bound with
     * bindNetworkingContact only after it is added to the group.
     */
    public static View addNetworkingContactItem(Context context, ViewGroup viewGroup, RestProfileMinimal restProfileMinimal, View.OnClickListener onClickListener) {

        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_profile, viewGroup, false);

        // apply the elements
        ImageView photoView = itemView.findViewById(R.id.networking_contact_photo);
        ImageView followState = itemView.findViewById(R.id.networking_contact_follow_state);
        TextView nameView = itemView.findViewById(R.id.networking_contact_name);
        TextView jobTitleView = itemView.findViewById(R.id.networking_contact_job_title);
        TextView companyNameView = itemView.findViewById(R.id.networking_contact_company_name);
        View notesImageView = itemView.findViewById(R.id.networking_contact_have_notes_layout);
        View iconRecommendedView = itemView.findViewById(R.id.item_recommended);
        View circleBackground = itemView.findViewById(R.id.circleBackground);
        View iconGolden = itemView.findViewById(R.id.icon_golden);

        // add the listener
        itemView.setOnClickListener(onClickListener);

        // set the contents
        ImageLoader.loadUrlWithSize(restProfileMinimal.getPhotoUrl(), photoView, R.drawable.ic_placeholder_nopic, R.drawable.ic_placeholder_nopic);
        nameView.setText(UiHelpers.joinTwoParts(restProfileMinimal.getFirstName(), restProfileMinimal.getLastName()));

        // hide followstate, have notes and recommended
        followState.setVisibility(View.GONE);
        notesImageView.setVisibility(View.GONE);
        iconRecommendedView.setVisibility(View.GONE);

        UiHelpers.setTextOrHide(jobTitleView, restProfileMinimal.getJobTitle());
        UiHelpers.setTextOrHide(companyNameView, restProfileMinimal.getCompanyName());

        // add the item view
        viewGroup.addView(itemView);

        EntityViews.bindNetworkingContact(itemView, restProfileMinimal);

        // If own list
        if (restProfileMinimal.getUserId().equals(UserProfile.getInstance().getUserId())) {
            // When the profile belongs to the signed-in user, the row loses its listener and
            // becomes unclickable.
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }

        circleBackground.setBackground(null);
        iconGolden.setVisibility(View.INVISIBLE);
        // Refreshes the shared session holder on every row built.
        SessionHolder.Companion.getInstance().refresh();

        return itemView;
    }

    public static View addProfileItem(Context context, ViewGroup viewGroup, RestProfile restProfile, View.OnClickListener onClickListener) {
        return addProfileItemFull(context, viewGroup, restProfile, onClickListener, true);
    }

    /**
     * Builds a full profile row with attendance badge, team-member mark, premium styling, photo,
     * name, job, company, and favourite and notes markers, then adds it and binds it as a
     * networking contact. hideRecommendedIcon only decides whether hideIfBookmarkedAsync is
     * applied to the recommended marker; addProfileItem passes true.
     */
    public static View addProfileItemFull(Context context, ViewGroup viewGroup, RestProfile restProfile, View.OnClickListener onClickListener, boolean hideRecommendedIcon) {

        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_profile, viewGroup, false);

        // apply the elements
        ImageView photoView = itemView.findViewById(R.id.networking_contact_photo);
        ImageView followState = itemView.findViewById(R.id.networking_contact_follow_state);
        ImageView teamMember = itemView.findViewById(R.id.networking_team_member);
        TextView nameView = itemView.findViewById(R.id.networking_contact_name);
        TextView jobTitleView = itemView.findViewById(R.id.networking_contact_job_title);
        TextView companyNameView = itemView.findViewById(R.id.networking_contact_company_name);
        View notesImageView = itemView.findViewById(R.id.networking_contact_have_notes_layout);
        View iconRecommendedView = itemView.findViewById(R.id.item_recommended);
        View circleBackground = itemView.findViewById(R.id.circleBackground);
        View iconGolden = itemView.findViewById(R.id.icon_golden);

        View eventsAttendedLayout = itemView.findViewById(R.id.eventsAttended);
        CustomMWCTextView eventsAttendedLabel = itemView.findViewById(R.id.eventsAttendedLabel);

        // The badge shows only for a non-empty attendance list, with text from
        // ProfileListAdapter.buildBadgeText; a null or empty list hides the whole block.
        if (restProfile.getFlagAttendances() != null && !restProfile.getFlagAttendances().isEmpty()) {
            eventsAttendedLayout.setVisibility(View.VISIBLE);
            eventsAttendedLabel.setText(ProfileListAdapter.buildBadgeText(restProfile.getFlagAttendances()));
        } else {
            eventsAttendedLayout.setVisibility(View.GONE);
        }

        // A non-null exhibitor id shows the team-member mark.
        if (restProfile.getExhibitorId() != null) {
            teamMember.setVisibility(View.VISIBLE);
        } else {
            teamMember.setVisibility(View.GONE);
        }

        // Premium visuals are reset first and set again only in the premium branch below.
        circleBackground.setBackground(null);
        iconGolden.setVisibility(View.INVISIBLE);

        if (restProfile.getAuthorities() != null && nameView != null) {
            // Premium profiles get the photo mask, the gold icon, 20 pixels of drawable padding on
            // the name and a cornflower blue row background; other profiles lose any compound
            // drawables on the name.
            if (restProfile.getAuthorities().getHasPremiumVisuals()) {
                circleBackground.setBackgroundResource(R.drawable.photo_mask);
                iconGolden.setVisibility(View.VISIBLE);
                nameView.setCompoundDrawablePadding(20);
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.cornflower_blue));
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        // A null or empty photo URL skips the loader and shows the placeholder directly.
        if (photoView != null && restProfile.getPhotoUrl() != null && !restProfile.getPhotoUrl().isEmpty()) {
            ImageLoader.loadUrlWithSize(restProfile.getPhotoUrl(), photoView, R.drawable.ic_placeholder_nopic, R.drawable.ic_placeholder_nopic);
        } else {
            photoView.setImageResource(R.drawable.ic_placeholder_nopic);
        }

        nameView.setText(UiHelpers.joinTwoParts(restProfile.getFirstName(), restProfile.getLastName()));

        UiHelpers.setTextOrHide(jobTitleView, restProfile.getJobTitle());
        UiHelpers.setTextOrHide(companyNameView, restProfile.getCompanyName());

        // Here the follow state is bound as a favourite button, whereas addNetworkingContactItem
        // hides it.
        EntityViews.bindFavoriteButton(followState, restProfile,false);
        EntityViews.showIfBookmarkedAsync(notesImageView, restProfile);
        if (hideRecommendedIcon) {
            EntityViews.hideIfBookmarkedAsync(iconRecommendedView, restProfile);
        }

        itemView.setOnClickListener(onClickListener);

        // add the item view
        viewGroup.addView(itemView);

        EntityViews.bindNetworkingContact(itemView, restProfile);


        // If own list
        if (restProfile.getUserId().equals(UserProfile.getInstance().getUserId())) {
            // Besides becoming unclickable, the user's own row also hides the notes and follow
            // markers set above.
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
            notesImageView.setVisibility(View.GONE);
            followState.setVisibility(View.GONE);
        }

        return itemView;
    }

    /**
     * Puts the whole text in the first view and hides the second, for labels that are not split
     * over two lines.
     */
    public static void showTextAndHideView(String text,Context context, TextView targetTextView ,TextView hideTextView){
        targetTextView.setText(text);
        hideTextView.setVisibility(View.GONE);
    }

    /**
     * Builds a downloadable row with thumbnail, name and formatted size; a null size hides the
     * size view.
     */
    public static void addDownloadableItem(Context context, ViewGroup viewGroup, Downloadable downloadable, View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_downloadable, viewGroup, false);

        ImageView imageView = itemView.findViewById(R.id.item_downloadable_image);
        TextView nameView = itemView.findViewById(R.id.item_downloadable_name);
        TextView sizeView = itemView.findViewById(R.id.item_downloadable_size);

        ImageLoader.loadUrlWithSize(downloadable.getThumbnailUrl(), imageView, R.drawable.ic_vector_placeholder_downloadable, R.drawable.ic_vector_placeholder_downloadable);
        nameView.setText(downloadable.getName());
        if (downloadable.getSize() != null) {
            sizeView.setVisibility(View.VISIBLE);
            sizeView.setText(UiHelpers.formatFileSize(downloadable.getSize()));
        } else {
            sizeView.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(onClickListener);

        // add the item view
        viewGroup.addView(itemView);
    }

    /**
     * Builds one day tab, whose content the day id selects. -1 fills both lines with the all-days
     * strings and -2 shows the favourites string on one line. -3 and -4 show the pre and post
     * strings, and ids of 0 or more show the day in month and the month of the running time. Any
     * other negative id shows the day title with a number taken from i.
     */
    public static void addEventDayFilterItem(boolean zerobased, Context context, ViewGroup viewGroup, EventDay day, boolean isSelected, int i, boolean isFormatAmericanDateEnabled, DateFormatter dateFormatter, View.OnClickListener onClickListener) {

        // Read on every call, defaulting to true, so a changed preference affects tabs built
        // afterwards.
        boolean useTimeZone = Preferences.getBoolean("useEventTime", true);

        View dayView;
        // The reversed layout is used for the American format except on the -1 and -2 tabs, which
        // keep the standard layout.
        if (isFormatAmericanDateEnabled && day.getId() != -1 && day.getId() != -2) {
            dayView = LayoutInflater.from(context).inflate(R.layout.item_event_day_filter_reversed, viewGroup, false);
        } else {
            dayView = LayoutInflater.from(context).inflate(R.layout.item_event_day_filter, viewGroup, false);
        }

        TextView dayTextView = dayView.findViewById(R.id.item_event_day_day);
        TextView monthTextView = dayView.findViewById(R.id.item_event_day_month);

        if (day.getId() == -3L) {
            String r = StringResources.getString("session.tab.pre");
            // A two-word string is split over the two lines: "X Y" puts X on the day line and Y on
            // the month line, swapped in American format. Any other word count goes whole onto the
            // day line and hides the month line.
            if(r.split(" ").length == 2) {
                if (isFormatAmericanDateEnabled) {
                    dayTextView.setText(r.split(" ")[1]);
                    monthTextView.setText(r.split(" ")[0]);
                }else{
                    dayTextView.setText(r.split(" ")[0]);
                    monthTextView.setText(r.split(" ")[1]);
                }
            }else {
                showTextAndHideView(r, context, dayTextView, monthTextView);
            }
        } else if (day.getId() == -4L) {
            String r = StringResources.getString("session.tab.post");
             if(r.split(" ").length == 2) {
                 if (isFormatAmericanDateEnabled) {
                     dayTextView.setText(r.split(" ")[1]);
                     monthTextView.setText(r.split(" ")[0]);
                 } else {
                     dayTextView.setText(r.split(" ")[0]);
                     monthTextView.setText(r.split(" ")[1]);
                 }
             }else {
                 showTextAndHideView(r,context, dayTextView, monthTextView);
             }
        } else if (day.getId() == -2L) {
            showTextAndHideView(StringResources.getString("sessions.filter.my_favs"), context, dayTextView, monthTextView);
        } else if (day.getId() == -1L) {
            dayTextView.setText(StringResources.getString("sessions.filter.all_days_top"));
            monthTextView.setText(StringResources.getString("sessions.filter.all_days_bottom"));
        } else {
            if (day.getId() >= 0) {
                DateOrder dateOrder = isFormatAmericanDateEnabled ? DateOrder.AMERICAN : DateOrder.EUROPEAN;
                Date date = new Date(day.getRunningTime());
                dayTextView.setText(dateFormatter.formatDateWithOptions(DateFormatStyle.DAY_IN_MONTH, dateOrder, date, null, useTimeZone));
                monthTextView.setText(dateFormatter.formatDateWithOptions(DateFormatStyle.MONTH, dateOrder, date, null, useTimeZone));
            } else {
                // Reached only for negative ids other than -1, -2, -3 and -4.
                String label = StringResources.getString("sessions.day.title");
                dayTextView.setText(label);
                // number of the day
                if (zerobased) {
                    // Numbers the tab from the position i: with i = 0, zerobased shows "0" and
                    // otherwise "1".
                    monthTextView.setText(i + "");
                } else {
                    monthTextView.setText((i + 1) + "");
                }
            }
        }

        // indicate 'checked' status
        if (isSelected) {
            // Selection is shown both by the view's selected state and by the green background;
            // unselected tabs get a transparent background.
            dayView.setSelected(true);
            dayView.setBackgroundResource(R.drawable.bg_selected_round_green);
        } else {
            dayView.setSelected(false);
            dayView.setBackgroundResource(R.color.transparent);
        }

        dayView.setOnClickListener(onClickListener);

        viewGroup.addView(dayView);

    }

    /**
     * Activated buttons show the enabled filter icon and others the disabled one, so call this
     * again after changing the activated state.
     */
    public static void updateFilterButtonIcon(Context context, ImageButton i) {
        if(i.isActivated()){
            i.setImageResource(R.drawable.ic_icon_filter_enabled);
        }else{
            i.setImageResource(R.drawable.ic_icon_filter_disabled);
        }
    }

    /**
     * Builds a session row with day, start and end hours, venue line, name, track, favourite,
     * theme, format flag, featured tint and notes markers, then sets its dimmed state from the end
     * time and adds it. Dates follow the American or European order and the useEventTime
     * preference.
     */
    public static void addSessionItem(Context context, ViewGroup viewGroup, Session session, boolean isFormatAmericanDateEnabled, View.OnClickListener onClickListener, boolean enableSessionLocationDiv, DateFormatter dateFormatter, Long currentTimeStamp) {

        boolean useTimeZone = Preferences.getBoolean("useEventTime", true);

        // One date order is chosen here and reused for the day and both hours.
        DateOrder dateOrder = isFormatAmericanDateEnabled ? DateOrder.AMERICAN : DateOrder.EUROPEAN;

        // inflate the item view
        View sessionView = LayoutInflater.from(context).inflate(R.layout.item_new_session, viewGroup, false);

        LinearLayout sessionLayout = sessionView.findViewById(R.id.session_container);
        TextView dayLabel = sessionView.findViewById(R.id.item_session_day);
        TextView fromTimeLabel = sessionView.findViewById(R.id.item_session_hour_start);
        TextView toTimeLabel = sessionView.findViewById(R.id.item_session_hour_end);
        ViewGroup locationLayout = sessionView.findViewById(R.id.item_session_location);
        TextView locationLabel = sessionView.findViewById(R.id.item_session_location_text);
        TextView nameLabel = sessionView.findViewById(R.id.item_session_name);
        TextView trackLabel = sessionView.findViewById(R.id.item_session_track);

        ImageView sessionFavorite = sessionView.findViewById(R.id.item_session_favorite);
        View sessionNotes = sessionView.findViewById(R.id.item_session_notes);
        View sessionMarketTheme = sessionView.findViewById(R.id.item_session_market_theme);
        TextView sessionMarketThemeText = sessionView.findViewById(R.id.item_session_market_theme_text);
        CardView sessionRecommended = sessionView.findViewById(R.id.item_recommended);

        ImageView divView = sessionView.findViewById(R.id.divider);

        ImageView virtualStatus = sessionView.findViewById(R.id.item_virtual);
        ImageView premiumSessionView = sessionView.findViewById(R.id.item_premium);

        // fill all values
        dayLabel.setText(dateFormatter.formatDateWithOptions(DateFormatStyle.DAY_SHORT_DATE, dateOrder, new Date(session.getRunningTimeFrom()), null, useTimeZone));
        // Day and start hour both come from getRunningTimeFrom, and the end hour comes from
        // getRunningTimeTo.
        fromTimeLabel.setText(dateFormatter.formatDateWithOptions(DateFormatStyle.HOUR, dateOrder, new Date(session.getRunningTimeFrom()), null, useTimeZone));
        toTimeLabel.setText(dateFormatter.formatDateWithOptions(DateFormatStyle.HOUR, dateOrder, new Date(session.getRunningTimeTo()), null, useTimeZone));

        String venueDescription = UiHelpers.describeVenues(session.getPointOfInterests());
        // The divider follows only enableSessionLocationDiv, so it shows even when the venue line
        // below is hidden.
        if(enableSessionLocationDiv){
            divView.setVisibility(View.VISIBLE);
        }else{
            divView.setVisibility(View.GONE);
        }
        // An empty or null venue description hides the whole location block.
        if (TextUtils.isEmpty(venueDescription)) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            locationLabel.setText(venueDescription);
        }

        nameLabel.setText(session.getName());

        // hide or show the track label
        if (session.getCbaExhibitorId() != null) {
            // CBA has no track
            trackLabel.setVisibility(View.GONE);
        } else {
            trackLabel.setVisibility(View.VISIBLE);
            // A session without a track shows the placeholder string instead of hiding the label.
            trackLabel.setText(session.getTrack() != null ? session.getTrack().getName() : StringResources.getString("session.cell.track.placeholder"));
        }

        sessionView.setOnClickListener(onClickListener);

        if (session.getParentId() == null) {
            sessionFavorite.setVisibility(View.VISIBLE);
            EntityViews.bindFavoriteButton(sessionFavorite, session,false);
        } else {
            // child sessions have no favourite button of their own
            sessionFavorite.setVisibility(View.INVISIBLE);
        }

        // A null theme hides the theme block; otherwise its label is shown.
        if(session.getTheme() == null){
            sessionMarketTheme.setVisibility(View.GONE);
        }else{
            sessionMarketTheme.setVisibility(View.VISIBLE);
            sessionMarketThemeText.setText(session.getTheme().getLabel());
        }

        // Virtual and hybrid types, matched ignoring case, get their own flags and any other type
        // gets the physical flag; a null type leaves the image the layout defines.
        if (session.getSessionType() != null) {
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase(SessionStyle.VIRTUAL.lowerName())) {
                virtualStatus.setImageResource(R.drawable.ic_flag_virtual);
            } else if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase(SessionStyle.HYBRID.lowerName())) {
                virtualStatus.setImageResource(R.drawable.ic_flag_hybrid);
            } else {
                virtualStatus.setImageResource(R.drawable.ic_flag_physical);
            }
        }

        int color = ContextCompat.getColor(sessionLayout.getContext(), R.color.white);
        // Featured sessions get the premium mark and a light gold background with alpha 30 of 255,
        // about 12 percent; other sessions stay white.
        if(session.isFeatured()) {
            premiumSessionView.setVisibility(View.VISIBLE);
            @ColorInt int alphaR = ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(sessionLayout.getContext(), R.color.light_gold), 30);
            color = alphaR;
        }else{
            premiumSessionView.setVisibility(View.GONE);
        }

        sessionLayout.setBackgroundColor(color);

        EntityViews.showIfBookmarkedAsync(sessionNotes, session);
        EntityViews.hideIfBookmarkedAsync(sessionRecommended, session);


        // Passes the session end time and currentTimeStamp to EntityViews for the dimmed state;
        // the row is added only after all setup.
        EntityViews.setDimmedDuringWindow(sessionView, session.getRunningTimeTo(), currentTimeStamp);
        viewGroup.addView(sessionView);
    }

    /**
     * Same as addSessionItem, with the date order taken from AppConfig.
     */
    public static void addSessionItemFromHolder(Context context, ViewGroup viewGroup, Session session, View.OnClickListener onClickListener, boolean enableSessionLocationDiv, DateFormatter dateFormatter, Long currentTimeStamp) {
        addSessionItem(context, viewGroup, session, ((AppConfig) sessionsSource.getValue()).isFormatAmericanDateEnabled(), onClickListener, enableSessionLocationDiv, dateFormatter, currentTimeStamp);
    }

    /**
     * Builds a speaker row with mug shot, joined names, job title, company, favourite button and
     * the notes and recommended markers.
     */
    public static void addSpeakerItem(Context context, ViewGroup viewGroup, Speaker speaker, View.OnClickListener onClickListener) {

        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_speaker, viewGroup, false);

        ImageView photoView = itemView.findViewById(R.id.item_speaker_image);
        ImageView favoriteView = itemView.findViewById(R.id.item_speaker_favorite);
        TextView nameView = itemView.findViewById(R.id.item_speaker_name);
        TextView jobTitleView = itemView.findViewById(R.id.item_speaker_position);
        TextView companyNameView = itemView.findViewById(R.id.item_speaker_company_name);
        ImageView notesImageView = itemView.findViewById(R.id.item_speaker_notes);
        CardView sessionRecommended = itemView.findViewById(R.id.item_recommended);

        // set the contents
        ImageLoader.loadUrlWithSize(speaker.getMugShotUrl(), photoView, R.drawable.ic_user_avatar_clipped, R.drawable.ic_user_avatar_clipped);
        nameView.setText(UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames()));

        UiHelpers.setTextOrHide(jobTitleView, speaker.getJobTitle());
        UiHelpers.setTextOrHide(companyNameView, speaker.getCompanyName());

        itemView.setOnClickListener(onClickListener);
        EntityViews.bindFavoriteButton(favoriteView,speaker,false);
        EntityViews.showIfBookmarkedAsync(notesImageView, speaker);
        EntityViews.hideIfBookmarkedAsync(sessionRecommended, speaker);

        // add the item view
        viewGroup.addView(itemView);
    }

    /**
     * Builds an exhibitor row with name, favourite button, logo, venue line, notes and recommended
     * markers, and GSMA member badge.
     */
    public static void addExhibitorItem(Context context, ViewGroup viewGroup, Exhibitor exhibitor, View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_exhibitor, viewGroup, false);
        itemView.findViewById(R.id.item_exhibitor_main);
        ImageView imageView = itemView.findViewById(R.id.item_exhibitor_image);
        TextView nameView = itemView.findViewById(R.id.item_exhibitor_name);
        ViewGroup locationLayout = itemView.findViewById(R.id.item_exhibitor_location);
        TextView locationText = itemView.findViewById(R.id.item_exhibitor_location_text);
        TextView gsmamemberView= itemView.findViewById(R.id.item_exhibitor_gsma_member);
        ImageView imageViewInterest = itemView.findViewById(R.id.item_exhibitor_notes);
        MaterialCardView iconRecommendedView = itemView.findViewById(R.id.exhibitorRecommended);
        ImageView favoriteView = itemView.findViewById(R.id.item_exhibitor_favorite);

        nameView.setText(exhibitor.getName());
        EntityViews.bindFavoriteButton(favoriteView,exhibitor,false);

        // load the exhibitor logo
        ImageLoader.loadUrlWithSize(exhibitor.getLogoUrl(), imageView, R.drawable.ic_placeholder_nopic, R.drawable.ic_placeholder_nopic);

        // compute the location belonging to the exhibitor
        String locationDescription = UiHelpers.describeVenues(exhibitor.getPointsOfInterest());

        // set the exhibitor location
        if (TextUtils.isEmpty(locationDescription)) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            locationText.setText(locationDescription);
        }

        EntityViews.showIfBookmarkedAsync(imageViewInterest, exhibitor);
        EntityViews.hideIfBookmarkedAsync(iconRecommendedView, exhibitor);

        // getGsmaMember is a nullable Boolean, and null counts as not a member.
        if(exhibitor.getGsmaMember() != null && exhibitor.getGsmaMember()){
            gsmamemberView.setVisibility(View.VISIBLE);
        }else{
            gsmamemberView.setVisibility(View.GONE);
        }


        itemView.setOnClickListener(onClickListener);

        viewGroup.addView(itemView);
    }



    /**
     * A lighter exhibitor row with name and logo only; the logo uses loadUrl, without the
     * placeholders the other rows pass.
     */
    public static void addSharedExhibitorItem(Context context, ViewGroup viewGroup, Exhibitor exhibitor, View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_shared_exhibitor, viewGroup, false);
        itemView.findViewById(R.id.item_exhibitor_main);
        ImageView imageView = itemView.findViewById(R.id.item_exhibitor_image);
        TextView nameView = itemView.findViewById(R.id.item_exhibitor_name);

        nameView.setText(exhibitor.getName());

        // load the exhibitor logo
        ImageLoader.loadUrl(exhibitor.getLogoUrl(), imageView);

        itemView.setOnClickListener(onClickListener);

        viewGroup.addView(itemView);
    }

    /**
     * Builds a tile from a title and a drawable resource id.
     */
    public static void addMwLiveItem(Context context, ViewGroup viewGroup, String t, int imageId, View.OnClickListener onClickListener) {
        View tileView = LayoutInflater.from(context).inflate(R.layout.item_mwlive, viewGroup, false);
        TextView tileTitle = tileView.findViewById(R.id.item_mwlive_title);
        ImageView tileImage = tileView.findViewById(R.id.item_mwlive_image);
        // set values
        tileImage.setImageResource(imageId);
        tileTitle.setText(t);
        // set listener
        tileView.setOnClickListener(onClickListener);
        // add the view
        viewGroup.addView(tileView);
    }

    /**
     * Builds a text row and returns it. A null listener makes the text unclickable. color is an
     * ARGB color int, not a resource id, since it goes straight to setTextColor.
     */
    public static View addMoreItem(Context context, String content, ViewGroup viewGroup, View.OnClickListener onClickListener, int color) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_more, viewGroup, false);

        TextView textView = itemView.findViewById(R.id.item_more_text);
        if (onClickListener != null) {
            textView.setClickable(true);
            textView.setOnClickListener(onClickListener);
        } else {
            textView.setClickable(false);
        }
        textView.setText(content);
        textView.setTextColor(color);

        // add the item view
        viewGroup.addView(itemView);
        return itemView;
    }

    /**
     * A null customContent keeps the text the layout defines, and the listener goes on the whole
     * item.
     */
    public static void addSeeAllItem(Context context, ViewGroup viewGroup,  View.OnClickListener onClickListener, String customContent) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_see_all, viewGroup, false);
        if (customContent != null) {
            CustomMWCTextView textView = itemView.findViewById(R.id.item_more_text);
            textView.setText(customContent);
        }
        itemView.setOnClickListener(onClickListener);

        // add the item view
        viewGroup.addView(itemView);
    }

    public static void addFoodMenuItem(Context context,  ViewGroup viewGroup, FoodMenu foodMenu, View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_food_menu, viewGroup, false);

        TextView textView = itemView.findViewById(R.id.item_food_menu_name);
        CircleImageView circleImage = itemView.findViewById(R.id.item_food_menu_image);
        TextView priceText = itemView.findViewById(R.id.item_food_menu_price);
        textView.setText(foodMenu.getName());
        // A null, zero or negative price hides the price. Otherwise it is formatted with two
        // decimals in the US locale, so 3.5 becomes "3.50", followed by the euro label string.
        if ((foodMenu.getPrice() == null) || (foodMenu.getPrice() <= 0.0)) {
            priceText.setVisibility(View.GONE);
        } else {
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(String.format( Locale.US, "%1$.2f", foodMenu.getPrice()) +
                    StringResources.getString("smartfood.measure.euro.label"));
        }
        // Transparent is passed for both placeholder and error image, so a missing image leaves
        // the circle empty.
        ImageLoader.loadUrlWithSize(foodMenu.getSmallImageUrl(), circleImage, R.color.transparent, R.color.transparent);


        itemView.setOnClickListener(onClickListener);

        // add the item view
        viewGroup.addView(itemView);
    }

    /**
     * Builds a product row with main image and name.
     */
    public static void addProductItem(Context context, ViewGroup viewGroup, Product product, View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product, viewGroup, false);

        ImageView imageView = itemView.findViewById(R.id.item_product_image);
        TextView nameView = itemView.findViewById(R.id.item_product_name);

        // load the product image
        ImageLoader.loadUrlWithSize(product.getMainImageUrl(), imageView, R.drawable.ic_vector_placeholder_product, R.drawable.ic_vector_placeholder_product);
        nameView.setText(product.getName());

        itemView.setOnClickListener(onClickListener);

        // add item view
        viewGroup.addView(itemView);
    }
    public static void addPromotedVideoItem(Context context, ViewGroup viewGroup, Exhibitor exhibitor, Product product, View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_promoted_exhibitor_digital_bag_video, viewGroup, false);

        TextView nameView = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_video_title);
        ImageView imageView = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_video_image);

        nameView.setText(product.getVideoName());
        // The title colours come from the exhibitor's partner colours, with a black background
        // tint and white text passed to parseColorOrDefault as defaults.
        nameView.setBackgroundTintList(ColorStateList.valueOf(UiHelpers.parseColorOrDefault(exhibitor.getPartnerAppBc(), Color.BLACK)));
        nameView.setTextColor(UiHelpers.parseColorOrDefault(exhibitor.getPartnerAppFc(), Color.WHITE));
        ImageLoader.loadUrlWithSize(product.getVideoImageUrl(), imageView, R.drawable.ic_vector_placeholder_promoted_exhibitor_digital_bag_video, R.drawable.ic_vector_placeholder_promoted_exhibitor_digital_bag_video);
        itemView.setOnClickListener(onClickListener);

        viewGroup.addView(itemView);
    }

    /**
     * Same layout and colouring as addPromotedVideoItem, but the name and thumbnail come from the
     * downloadable.
     */
    public static void addPromotedVideoDownloadItem(Context context, ViewGroup viewGroup, Exhibitor exhibitor, Downloadable downloadable, View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_promoted_exhibitor_digital_bag_video, viewGroup, false);

        TextView nameView = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_video_title);
        ImageView imageView = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_video_image);

        nameView.setText(downloadable.getName());
        nameView.setBackgroundTintList(ColorStateList.valueOf(UiHelpers.parseColorOrDefault(exhibitor.getPartnerAppBc(), Color.BLACK)));
        nameView.setTextColor(UiHelpers.parseColorOrDefault(exhibitor.getPartnerAppFc(), Color.WHITE));
        ImageLoader.loadUrlWithSize(downloadable.getThumbnailUrl(), imageView, R.drawable.ic_vector_placeholder_promoted_exhibitor_digital_bag_video, R.drawable.ic_vector_placeholder_promoted_exhibitor_digital_bag_video);
        itemView.setOnClickListener(onClickListener);

        viewGroup.addView(itemView);
    }

    /**
     * Builds a web entry; only the clickable layout gets the listener, so it fires only for taps
     * inside that layout.
     */
    public static void addPromotedWebItem(Context context, ViewGroup viewGroup, Exhibitor exhibitor, Downloadable downloadable, View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_promoted_exhibitor_digital_bag_web, viewGroup, false);

        TextView nameView = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_web_name);
        ExpandableTextView textView = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_web_description);
        View textViewDivider = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_web_divider);
        View webClickableLayout = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_web_clickable_layout);

        nameView.setText(downloadable.getName());
        // A non-empty description is shown with its divider and linkified on the inner TextView;
        // otherwise both the description and the divider are hidden.
        if (!TextUtils.isEmpty(downloadable.getFullDescription())) {
            textView.setVisibility(View.VISIBLE);
            textViewDivider.setVisibility(View.VISIBLE);
            textView.setText(downloadable.getFullDescription());
            // getmTv may return null, in which case the text is set but no links are added.
            if (textView.getmTv() != null) {
                Linkify.addLinks(textView.getmTv(), Linkify.ALL);
            }
        } else {
            textView.setVisibility(View.GONE);
            textViewDivider.setVisibility(View.GONE);
        }
        webClickableLayout.setOnClickListener(onClickListener);

        viewGroup.addView(itemView);
    }


    /**
     * Same structure as addPromotedWebItem with the download layout, and the listener again goes
     * only on the clickable layout.
     */
    public static void addDownloadItem(Context context, ViewGroup viewGroup, Exhibitor exhibitor, Downloadable downloadable, View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_promoted_exhibitor_digital_bag_download, viewGroup, false);

        TextView nameView = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_download_name);
        ExpandableTextView textView = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_download_description);
        View textViewDivider = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_download_divider);
        View downloadClickableLayout = itemView.findViewById(R.id.item_promoted_exhibitor_digital_bag_download_clickable_layout);

        nameView.setText(downloadable.getName());
        if (!TextUtils.isEmpty(downloadable.getFullDescription())) {
            textView.setVisibility(View.VISIBLE);
            textViewDivider.setVisibility(View.VISIBLE);
            textView.setText(downloadable.getFullDescription());
            if (textView.getmTv() != null) {
                Linkify.addLinks(textView.getmTv(), Linkify.ALL);
            }
        } else {
            textView.setVisibility(View.GONE);
            textViewDivider.setVisibility(View.GONE);
        }
        downloadClickableLayout.setOnClickListener(onClickListener);

        viewGroup.addView(itemView);
    }

    /**
     * Builds one interest chip; a null interest adds nothing. Mode 1 gets the off background, and
     * 0 or any other value gets the on background. The initial selected state comes from
     * InterestsManager.containsInterest.
     */
    public static void addRecommendedInterestItem(Context context, int mode, ViewGroup viewGroup, Interest interest, View allButton, String screen, InterestCallback callback, CacheService cacheService) {
        if (interest == null) return;
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommended_interest, viewGroup, false);

        TextView textView = itemView.findViewById(R.id.interest_name);
        textView.setText(interest.getLabel());

        if (mode == 1) {
            textView.setBackgroundResource(R.drawable.bg_interest_recommendation_event_stream_off);
        } else if (mode == 0) {
            textView.setBackgroundResource(R.drawable.bg_interest_recommendation_on);
        } else {
            textView.setBackgroundResource(R.drawable.bg_interest_recommendation_on);
        }

        // indicate 'selected' status
        itemView.setSelected(InterestsManager.containsInterest(interest.getId()));

        // Both branches use styleInterestChip for the first styling: home calls it directly and
        // every other screen reaches it through applyStyleForScreen. Later restyling through
        // applyStyle gives home the recommended style instead.
        if (screen.equalsIgnoreCase("home")) {
            EntityViews.styleInterestChip(itemView, mode);
        }
        else{
            applyStyleForScreen(screen, itemView, mode);
        }

        // The listener sits on the text view but toggles and restyles itemView, and it gets
        // viewGroup so the all button can be checked against the sibling chips.
        textView.setOnClickListener(new InterestClickListener(itemView,interest, screen,  mode, context, allButton, viewGroup, cacheService, callback));

        viewGroup.addView(itemView);
    }

    /**
     * The entry point the interest handlers use to restyle a chip after a reply; it delegates to
     * applyStyleForScreen.
     */
    public static void applyStyle(String screen, View currentView, int mode) {
        applyStyleForScreen(screen,currentView, mode);
    }


    /**
     * The inflated layout's root is itself the TextView, hence the cast.
     */
    public static void addInterestItem(Context context, ViewGroup viewGroup, DisplayableInterest interest) {
        // inflate the item view

        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_interest, viewGroup, false);
        textView.setText(interest.getName());

        viewGroup.addView(textView);
    }


    /**
     * Builds a location row; the label comes from the search entity's screen name and the icon
     * from the point of interest's category.
     */
    public static void addLocationItem(Context context, ViewGroup viewGroup, PointOfInterest poi, FtsEntity chip , View.OnClickListener onClickListener) {
        // inflate the item view
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_location_omnisearch, viewGroup, false);

        TextView textView = itemView.findViewById(R.id.item_location_name);
        ImageView iconView = itemView.findViewById(R.id.item_location_icon_type);
        textView.setText(chip.getScreenName());

        if(poi.getCategory() != null) {
            // BuildingNames picks the icon resource from the category type, and the icon is tinted
            // with ADD mode; with no category the icon becomes a transparent drawable.
            Drawable iconResource = ResourcesCompat.getDrawable(context.getResources(), BuildingNames.getIconResource(context, poi.getCategory().getType()), MwcApplication.requireInstance().getTheme());
            iconResource.setTintMode(PorterDuff.Mode.ADD);
            iconView.setImageDrawable(iconResource);
        }else{
            iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.color.transparent, MwcApplication.requireInstance().getTheme()));
        }

        // With a null listener the row keeps the layout's own click setup.
        if (onClickListener != null) {
            itemView.setOnClickListener(onClickListener);
        }

        viewGroup.addView(itemView);
    }

    /**
     * Returns the current userSource, which may have been reassigned.
     */
    public static AnalyticsLogger getUserHolder() {
        return userSource;
    }

    /**
     * Returns the navigator resolved when the class was initialised.
     */
    public static ScreenNavigator getProfileHolder() {
        return profileSource;
    }

}
