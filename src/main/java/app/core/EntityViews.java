/*
 * Static helpers bind Exhibitor, Session, Speaker and RestProfile objects to views: header
 * backgrounds, notes text, favorite icons, click navigation and interest chip styling.
 * Entity-specific helpers take a plain Object, pick the store or destination with instanceof
 * checks, and throw a RuntimeException for any other type. Header binders paint dark navy first,
 * then collect a Flow and apply each emitted background. Note and flag lookups run on a new thread
 * and post their answer back through a Handler on the caller's Looper. The static navigator and
 * analytics logger are resolved from ServiceLocator when the class loads, so their services must
 * already be registered by then.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal;

import java.util.Date;

import kotlinx.coroutines.flow.Flow;
import java.util.Locale;

public class EntityViews {
    /**
     * Resolved once, during class initialization. bindExhibitorItem uses it for item clicks;
     * bindEntityClick uses the navigator passed to it instead.
     */
    public static ScreenNavigator navigator = ServiceLocator.get(ScreenNavigator.class);
    /**
     * Analytics sink for the favorite toggles in bindFavoriteToggle; it is also resolved at class
     * load.
     */
    public static AnalyticsLogger eventBus = ServiceLocator.get(AnalyticsLogger.class);

    /**
     * The header is painted dark navy before the stream emits, so it never shows without a color
     * while waiting. Each emitted event must be an EventState, or the cast fails.
     */
    public static void bindHeaderImageAsync(Flow<?> stateFlow, ImageView headerBackgroundImageView, ViewGroup headerLayout) {
        final int DARK_NAVY = ContextCompat.getColor(headerLayout.getContext(), R.color.dark_navy);
        headerLayout.setBackgroundColor(DARK_NAVY);
        // applyHeaderImage ignores a null header look, so an emission without one leaves the navy
        // background in place.
        StreamCollector.collectFlow(stateFlow, event -> EntityViews.applyHeaderImage(headerBackgroundImageView, headerLayout,
                ((EventState) event).getHeaderLook()));
    }

    /**
     * Works like bindHeaderImageAsync, but each emission is itself cast to BackgroundInfo rather
     * than unwrapped from an EventState; a null emission changes nothing.
     */
    public static void bindHeaderPaletteAsync(Flow<?> stateFlow, ImageView headerBackgroundImageView, ViewGroup headerLayout) {
        final int DARK_NAVY = ContextCompat.getColor(headerLayout.getContext(), R.color.dark_navy);
        headerLayout.setBackgroundColor(DARK_NAVY);
        StreamCollector.collectFlow(stateFlow, backgroundInfo -> EntityViews.applyHeaderImage(headerBackgroundImageView, headerLayout,
                (BackgroundInfo) backgroundInfo));
    }

    public static void bindHeaderDefault(Flow<?> stateFlow, ViewGroup headerLayout) {
        // If headerLayout has no view with this id, findViewById returns null, applyHeaderImage
        // skips every emission, and only the navy color remains.
        bindHeaderImageAsync(stateFlow, (ImageView) headerLayout.findViewById(R.id.header_background_image), headerLayout);
    }

    public static void bindHeaderBackground(Flow<?> stateFlow, ViewGroup headerLayout) {
        // Same lookup as bindHeaderDefault, but it routes to the BackgroundInfo stream variant.
        bindHeaderPaletteAsync(stateFlow, (ImageView) headerLayout.findViewById(R.id.header_background_image), headerLayout);
    }

    /**
     * Applied synchronously, with no stream. Example: an ImageBackground with a null filter color
     * loads the URL and keeps navy; a ColorBackground uses its own color; any other background
     * also stays navy. The toolbar title color is resolved separately in every case.
     */
    public static void applyHeaderStyle(ExhibitorTheme exhibitorTheme, ViewGroup headerLayout, Toolbar toolbar) {
        ImageView headerBackgroundImageView = headerLayout.findViewById(R.id.header_background_image);
        int headerColor = ContextCompat.getColor(headerLayout.getContext(), R.color.dark_navy);
        if (exhibitorTheme.getBackground() instanceof BackgroundSpec.ImageBackground) {
            ImageLoader.load(headerBackgroundImageView, ((BackgroundSpec.ImageBackground) exhibitorTheme.getBackground()).getUrl());
            Integer filterColor = ((BackgroundSpec.ImageBackground) exhibitorTheme.getBackground()).getFilterColor();
            // A missing filter color falls back to the navy default.
            headerColor = filterColor != null ? filterColor : headerColor;
        } else if (exhibitorTheme.getBackground() instanceof BackgroundSpec.ColorBackground) {
            headerColor = ((BackgroundSpec.ColorBackground) exhibitorTheme.getBackground()).getColor();
        }
        headerLayout.setBackgroundColor(headerColor);
        toolbar.setTitleTextColor(resolveToolbarTitleColor(exhibitorTheme, headerLayout.getContext()));
    }

    public static void bindNotes(ViewGroup parentView, Object entity) {
        // getNote and getNotesPlaceholder both throw for an unsupported type, so a bad entity
        // fails here at bind time.
        setNotesText(parentView, getNote(entity), getNotesPlaceholder(entity));
    }

    /**
     * Shows the note when it is non-null and the placeholder otherwise. An empty, non-null note is
     * still shown as the note. The text color is green_teal on both paths.
     */
    public static void setNotesText(ViewGroup parentView, String note, String placeholder) {
        TextView textView = parentView.findViewById(R.id.notes_layout_text);
        if (note != null) {
            textView.setTextColor(ResourcesCompat.getColor(parentView.getResources(), R.color.green_teal, parentView.getContext().getTheme()));
            textView.setText(note);
            return;
        }
        textView.setTextColor(ResourcesCompat.getColor(parentView.getResources(), R.color.green_teal, parentView.getContext().getTheme()));
        textView.setText(placeholder);
    }

    public static void bindEntityClick(ViewGroup parentView, Object entity, ScreenNavigator screenNavigator) {
        // Notes are bound before the listener is set, so an unsupported entity throws from getNote
        // at bind time.
        bindNotes(parentView, entity);
        parentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A logged-out user gets the login dialog instead of navigation.
                if (UserProfile.isLoggedIn()) {
                    Destination.EntityRef destination;
                    if (entity instanceof Exhibitor) {
                        Exhibitor exhibitor = (Exhibitor) entity;
                        // Exhibitors, sessions and speakers are keyed by their numeric id as a
                        // string and carry their event id.
                        destination = new Destination.EntityRef("exhibitor", String.valueOf(exhibitor.getId()), exhibitor.getName(),
                                new BonaEventId(exhibitor.getBonaEventId()));
                    } else if (entity instanceof Session) {
                        Session session = (Session) entity;
                        destination = new Destination.EntityRef("session", String.valueOf(session.getId()), session.getName(),
                                new BonaEventId(session.getBonaEventId()));
                    } else if (entity instanceof Speaker) {
                        Speaker speaker = (Speaker) entity;
                        destination = new Destination.EntityRef("speaker", String.valueOf(speaker.getId()),
                                UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames()),
                                new BonaEventId(speaker.getBonaEventId()));
                    } else if (entity instanceof RestProfile) {
                        // The assignment compiles because RestProfile is a RestProfileMinimal.
                        // Profiles use the string user id and have no event id, so null is passed.
                        RestProfileMinimal restProfileMinimal = (RestProfile) entity;
                        destination = new Destination.EntityRef("profile", restProfileMinimal.getUserId(),
                                UiHelpers.joinThreeParts(restProfileMinimal.getFirstName(), restProfileMinimal.getLastName(), restProfileMinimal.getLastName2()),
                                null);
                    } else {
                        throw new RuntimeException("Unknown entity type, check your code!");
                    }
                    screenNavigator.navigate(parentView.getContext(), destination);
                    return;
                }
                DialogUtils.showLoginDialog(parentView.getContext(), false);
            }
        });
    }

    /**
     * The view starts VISIBLE and is hidden only once the worker reports that no note exists. This
     * must be called on a thread with a Looper, such as the main thread, because the Handler binds
     * to Looper.myLooper().
     */
    public static void showIfBookmarkedAsync(final View parentView, final Object entity) {
        parentView.setVisibility(View.VISIBLE);
        final Handler handler = new Handler(Looper.myLooper()) {
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // what is 1 when the store reported a note and 0 otherwise; any other value hides
                // the view.
                if (message.what == 1) {
                    parentView.setVisibility(View.VISIBLE);
                } else {
                    parentView.setVisibility(View.GONE);
                }
            }
        };
        // The store is queried on a new thread, one per call. Only the Handler touches the view,
        // on the caller's thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                boolean z;
                if (entity instanceof Exhibitor) {
                    z = ExhibitorFavorites.hasNote(((Exhibitor) entity).getId());
                } else if (entity instanceof Session) {
                    z = SessionFavoritesManager.hasNote(((Session) entity).getId());
                } else if (entity instanceof Speaker) {
                    z = SpeakerStore.hasNote(((Speaker) entity).getId());
                } else if (entity instanceof RestProfile) {
                    z = FavoritesManager.hasNote(((RestProfile) entity).getUserId());
                } else {
                    // This throw happens on the worker thread, so no message is ever sent and the
                    // view stays VISIBLE.
                    throw new RuntimeException("Unknown entity type, check your code!");
                }
                handler.sendEmptyMessage(z ? 1 : 0);
            }
        });
        thread.start();
    }

    /**
     * The inverse starting state of showIfBookmarkedAsync: the view starts GONE and becomes
     * visible only when EntityFlags reports the id. It has the same Looper requirement.
     */
    public static void hideIfBookmarkedAsync(final View parentView, final Object entity) {
        parentView.setVisibility(View.GONE);
        final Handler handler = new Handler(Looper.myLooper()) {
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what == 1) {
                    parentView.setVisibility(View.VISIBLE);
                } else {
                    parentView.setVisibility(View.GONE);
                }
            }
        };
        Thread thread = new Thread(new Runnable() {
            public void run() {
                boolean z;
                if (entity instanceof Exhibitor) {
                    // Exhibitors, sessions and speakers are checked by numeric id; profiles are
                    // checked by user id.
                    z = EntityFlags.hasExhibitor(((Exhibitor) entity).getId());
                } else if (entity instanceof Session) {
                    z = EntityFlags.hasSession(((Session) entity).getId());
                } else if (entity instanceof Speaker) {
                    z = EntityFlags.hasSpeaker(((Speaker) entity).getId());
                } else if (entity instanceof RestProfile) {
                    z = EntityFlags.hasProfile(((RestProfile) entity).getUserId());
                } else {
                    throw new RuntimeException("Unknown entity type, check your code!");
                }
                handler.sendEmptyMessage(z ? 1 : 0);
            }
        });
        thread.start();
    }

    /**
     * Fills one exhibitor list row from the local database. A null id, or a lookup that converts
     * to null, hides the whole row.
     */
    public static void bindExhibitorItem(View view, Long exhibitorId) {
        int iconResource = R.drawable.ic_placeholder_nopic;
        CustomMWCTextView nameView = view.findViewById(R.id.item_exhibitor_name);
        ImageView logoView = view.findViewById(R.id.item_exhibitor_image);
        ImageView favoriteButton = view.findViewById(R.id.item_exhibitor_favorite);
        CustomMWCTextView locationText = view.findViewById(R.id.item_exhibitor_location_text);
        LinearLayout locationRow = view.findViewById(R.id.item_exhibitor_location);
        CustomMWCTextView gsmaMemberLabel = view.findViewById(R.id.item_exhibitor_gsma_member);
        LinearLayout itemLayout = view.findViewById(R.id.item_exhibitor_main);
        View notesView = view.findViewById(R.id.item_exhibitor_notes);
        View recommendedView = view.findViewById(R.id.exhibitorRecommended);
        // The exhibitor is looked up as of CurrentEvent.now(), so the same id can resolve differently at
        // different times.
        Exhibitor convert = exhibitorId != null ? ExhibitorConverter.convert(MainDatabaseHolder.instance.getDatabase().exhibitorDao().getById(exhibitorId), true) : null;
        if (convert != null) {
            view.setVisibility(View.VISIBLE);
            nameView.setText(convert.getName());
            // The same placeholder resource is passed twice, so that drawable shows both while
            // loading and when loading fails.
            ImageLoader.loadRounded(convert.getLogoUrl(), logoView, Integer.valueOf(iconResource), Integer.valueOf(iconResource));
            // bindFavoriteButton with false resolves through pickTextColorRes(false, false), so
            // the heart is tinted green_teal.
            bindFavoriteButton(favoriteButton, convert, false);
            String describeVenues = UiHelpers.describeVenues(convert.getPointsOfInterest());
            // An empty venue string hides the text view and the location row. Both are made
            // visible only when there is text.
            if (TextUtils.isEmpty(describeVenues)) {
                locationText.setVisibility(View.GONE);
                locationRow.setVisibility(View.GONE);
            } else {
                locationRow.setVisibility(View.VISIBLE);
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(describeVenues);
            }
            // Both calls return at once and update their views later on this thread, when the
            // worker threads answer.
            showIfBookmarkedAsync(notesView, convert);
            hideIfBookmarkedAsync(recommendedView, convert);
            // A null GSMA flag counts as false, so the label shows only for an explicit TRUE.
            if (convert.getGsmaMember() == null || !convert.getGsmaMember().booleanValue()) {
                gsmaMemberLabel.setVisibility(View.GONE);
            } else {
                gsmaMemberLabel.setVisibility(View.VISIBLE);
            }
            // The exhibitor is copied into an effectively final local so the anonymous listener
            // can capture it.
            final Exhibitor exhibitor = convert;
            itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Uses the static navigator and a TimedItem built from the exhibitor id, not
                    // an EntityRef as in bindEntityClick.
                    navigator.navigate(view.getContext(), new Destination.TimedItem(exhibitor.getId()));
                }
            });
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Does nothing when either the info or the image view is null. Otherwise it loads the image
     * URL and overrides the background color only when the info carries one, so a colorless info
     * keeps whatever color is already set.
     */
    public static void applyHeaderImage(ImageView headerBackgroundImageView, ViewGroup headerLayout, BackgroundInfo backgroundInfo) {
        if (backgroundInfo != null && headerBackgroundImageView != null) {
            ImageLoader.load(headerBackgroundImageView, backgroundInfo.getImageUrl());
            if (backgroundInfo.getColor() != null) {
                headerLayout.setBackgroundColor(backgroundInfo.getColor());
            }
        }
    }

    /**
     * Four looks, chosen by the view's selected state and whether i is 1; any other i behaves like
     * 0. Example: selected with i = 1 gives white icon and text on the off background; unselected
     * with i = 1 gives green_teal on the on background.
     */
    public static void styleRecommendedInterest(View view, int i) {
        TextView textView = view.findViewById(R.id.interest_name);
        // Selected chips use the added icon; unselected chips use the check icon.
        if (view.isSelected()) {
            if (i == 1) {
                textView.setBackgroundResource(R.drawable.bg_interest_recommendation_off);
                Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_vector_interest_added_white);
                drawable.setTint(ContextCompat.getColor(view.getContext(), R.color.white));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                textView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.white, view.getContext().getTheme()));
                return;
            }
            textView.setBackgroundResource(R.drawable.bg_interest_recommendation_event_stream_home_on);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_vector_interest_added_white);
            drawable.setTint(ContextCompat.getColor(view.getContext(), R.color.dark_navy));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            textView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.dark_navy, view.getContext().getTheme()));
        } else if (i == 1) {
            textView.setBackgroundResource(R.drawable.bg_interest_recommendation_on);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_vector_interest_check_purple);
            drawable.setTint(ContextCompat.getColor(view.getContext(), R.color.green_teal));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            textView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.green_teal, view.getContext().getTheme()));
        } else {
            textView.setBackgroundResource(R.drawable.bg_interest_recommendation_event_stream_off);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_vector_interest_check_purple);
            drawable.setTint(ContextCompat.getColor(view.getContext(), R.color.white));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            textView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.white, view.getContext().getTheme()));
        }
    }

    /**
     * Applies exactly the same four looks as styleRecommendedInterest, chosen by the same selected
     * state and i == 1 test.
     */
    public static void styleInterestChip(View view, int i) {
        TextView textView = view.findViewById(R.id.interest_name);
        if (view.isSelected()) {
            if (i == 1) {
                textView.setBackgroundResource(R.drawable.bg_interest_recommendation_off);
                Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_vector_interest_added_white);
                drawable.setTint(ContextCompat.getColor(view.getContext(), R.color.white));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                textView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.white, view.getContext().getTheme()));
                return;
            }
            textView.setBackgroundResource(R.drawable.bg_interest_recommendation_event_stream_home_on);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_vector_interest_added_white);
            drawable.setTint(ContextCompat.getColor(view.getContext(), R.color.dark_navy));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            textView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.dark_navy, view.getContext().getTheme()));
        } else if (i == 1) {
            textView.setBackgroundResource(R.drawable.bg_interest_recommendation_on);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_vector_interest_check_purple);
            drawable.setTint(ContextCompat.getColor(view.getContext(), R.color.green_teal));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            textView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.green_teal, view.getContext().getTheme()));
        } else {
            textView.setBackgroundResource(R.drawable.bg_interest_recommendation_event_stream_off);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_vector_interest_check_purple);
            drawable.setTint(ContextCompat.getColor(view.getContext(), R.color.white));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            textView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.white, view.getContext().getTheme()));
        }
    }

    /**
     * The loop scans every child with no early exit. An empty group leaves allSelected true, so
     * the view is disabled.
     */
    public static void setEnabledIfAllSelected(ViewGroup viewGroup, View view) {
        boolean allSelected = true;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (!viewGroup.getChildAt(i).isSelected()) {
                allSelected = false;
            }
        }
        // Disabled only when every child is selected; a single unselected child enables it.
        if (allSelected) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
    }

    /**
     * Returns a color resource id, not a color. z takes precedence: (true, any) gives white,
     * (false, true) gives dark_grey, and (false, false) gives green_teal.
     */
    public static int pickTextColorRes(boolean z, boolean z2) {
        if (z) {
            return R.color.white;
        }
        return z2 ? R.color.dark_grey : R.color.green_teal;
    }

    /**
     * Returns a resolved color value. A null theme title color falls back to white.
     */
    public static int resolveToolbarTitleColor(ExhibitorTheme exhibitorTheme, Context context) {
        if (exhibitorTheme.getTitleColor() != null) {
            return exhibitorTheme.getTitleColor().intValue();
        }
        return ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Returns null when the entity has no note, and setNotesText relies on that to show the
     * placeholder. Exhibitors, sessions and speakers are keyed by id, profiles by user id.
     */
    public static String getNote(Object entity) {
        if (entity instanceof Exhibitor) {
            return ExhibitorFavorites.getNoteFor(((Exhibitor) entity).getId());
        }
        if (entity instanceof Session) {
            return SessionFavoritesManager.getNote(((Session) entity).getId());
        }
        if (entity instanceof Speaker) {
            return SpeakerStore.getNote(((Speaker) entity).getId());
        }
        if (entity instanceof RestProfile) {
            return FavoritesManager.getNote(((RestProfile) entity).getUserId());
        }
        throw new RuntimeException("Unknown entity type, check your code!");
    }

    /**
     * Each type maps to its own string key in StringResources.
     */
    public static String getNotesPlaceholder(Object entity) {
        if (entity instanceof Exhibitor) {
            return StringResources.getString("exhibitor.detail.notes.placeholder");
        }
        if (entity instanceof Session) {
            return StringResources.getString("session.detail.notes.placeholder");
        }
        if (entity instanceof Speaker) {
            return StringResources.getString("speaker.detail.notes.placeholder");
        }
        if (entity instanceof RestProfile) {
            return StringResources.getString("network.profile.notes.placeholder");
        }
        throw new RuntimeException("Unknown entity type, check your code!");
    }

    /**
     * bindFavoriteToggle calls this before choosing a branch, so it is also the point where an
     * unsupported type throws on click.
     */
    public static boolean isFavorite(Object entity) {
        if (entity instanceof Exhibitor) {
            return ExhibitorFavorites.isFavorite(((Exhibitor) entity).getId());
        }
        if (entity instanceof Session) {
            return SessionFavoritesManager.isFavorite(((Session) entity).getId());
        }
        if (entity instanceof Speaker) {
            return SpeakerStore.isFavorite(((Speaker) entity).getId());
        }
        if (entity instanceof RestProfile) {
            return FavoritesManager.isFavorite(((RestProfile) entity).getUserId());
        }
        throw new RuntimeException("Unknown entity type, check your code!");
    }

    /**
     * The view is dimmed to half alpha only strictly between start and end. Example: start = 1000 and end =
     * 2000 with now = 1500 gives 0.5, while now = 1000 or 2000 gives 1.0. A null end always gives
     * full alpha. start must be non-null whenever end is not, because it is unboxed.
     */
    public static void setDimmedDuringWindow(View view, Long start, Long end) {
        // Uses the device wall clock in epoch milliseconds, the same unit that start and end must
        // use.
        long now = new Date().getTime();
        if (end == null || now <= start.longValue() || now >= end.longValue()) {
            view.setAlpha(1.0f);
        } else {
            view.setAlpha(0.5f);
        }
    }

    /**
     * Restyles a contact row according to whether the profile is a favorite. Colors are resolved
     * against the application theme rather than the row's own context theme.
     */
    public static void bindNetworkingContact(View view, RestProfileMinimal restProfileMinimal) {
        ImageView photoView = view.findViewById(R.id.networking_contact_photo);
        TextView nameView = view.findViewById(R.id.networking_contact_name);
        TextView jobTitleView = view.findViewById(R.id.networking_contact_job_title);
        TextView companyNameView = view.findViewById(R.id.networking_contact_company_name);
        View recommendedBadge = view.findViewById(R.id.item_recommended);
        if (FavoritesManager.isFavorite(restProfileMinimal.getUserId())) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // A saturation of 0 turns the photo grayscale.
            colorMatrix.setSaturation(0.0f);
            photoView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // 128 out of 255 draws the photo at about half opacity.
            photoView.setImageAlpha(128);
            recommendedBadge.setVisibility(View.GONE);
            nameView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.gray_block, MwcApplication.requireInstance().getTheme()));
            jobTitleView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.gray_block, MwcApplication.requireInstance().getTheme()));
            companyNameView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.gray_block, MwcApplication.requireInstance().getTheme()));
            return;
        }
        // Both the filter and the alpha are reset here, so a recycled row that was grayed out
        // earlier is restored.
        photoView.setColorFilter(null);
        photoView.setImageAlpha(255);
        nameView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.list_element_main, MwcApplication.requireInstance().getTheme()));
        jobTitleView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.gray, MwcApplication.requireInstance().getTheme()));
        companyNameView.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.gray, MwcApplication.requireInstance().getTheme()));
    }

    public static void setFavoriteIcon(ImageView imageView, Object entity, int tintColor) {
        // tintColor must already be a resolved color value, as in setFavoriteIconState.
        setFavoriteIconState(imageView, isFavorite(entity), tintColor);
    }

    public static void setFavoriteIconWithFlag(ImageView imageView, Object entity, boolean z) {
        // z selects the tint through pickTextColorRes(z, false): white when true, green_teal when
        // false.
        setFavoriteIconThemed(imageView, isFavorite(entity), z);
    }

    /**
     * tintColor is a resolved color value, not a resource id. A favorite shows the filled icon; otherwise
     * the outline icon is shown.
     */
    public static void setFavoriteIconState(ImageView imageView, boolean favorite, int tintColor) {
        imageView.setImageResource(favorite ? R.drawable.ic_fav : R.drawable.ic_fav_border);
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor));
    }

    public static void setFavoriteIconThemed(ImageView imageView, boolean favorite, boolean z2) {
        // Resolves the resource id to a color with the view's context before delegating.
        setFavoriteIconState(imageView, favorite, ContextCompat.getColor(imageView.getContext(), pickTextColorRes(z2, false)));
    }

    /**
     * Sets the current icon once, then flips favorite state on each click. The store is read again
     * on every click, so the listener never works from a stale flag.
     */
    public static void bindFavoriteToggle(ImageView imageView, Object entity, int tintColor) {
        setFavoriteIcon(imageView, entity, tintColor);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (UserProfile.isLoggedIn()) {
                    // isFavorite throws for an unsupported type, so neither branch below runs for
                    // one.
                    if (isFavorite(entity)) {
                        if (entity instanceof Exhibitor) {
                            FavoritesSyncManager.INSTANCE.deleteExhibitor((Exhibitor) entity);
                        } else if (entity instanceof Session) {
                            Session session = (Session) entity;
                            SessionFavoritesManager.removeFavorite(session.getId());
                            // The preference defaults to true when unset, so calendar sync is on
                            // unless it has been turned off.
                            if (Preferences.getBoolean("add_to_calendar_when_favoriting", true)) {
                                // The view's context is cast to Activity, so this button must sit
                                // inside an Activity context.
                                CalendarHelper.deleteEventWithPermission(session.getName(), session.getRunningTimeFrom(), session.getRunningTimeTo(), session.getName(), (Activity) imageView.getContext(), true, null);
                            }
                            // getBonaEventId is unboxed here and in the other session and speaker
                            // events, so a null event id throws after the store has already
                            // changed.
                            eventBus.logEvent(new AgendaEventAnalytics.RemoveFavoriteSession(session.getBonaEventId().longValue(), String.valueOf(session.getId()), session.getName()));
                        } else if (entity instanceof Speaker) {
                            Speaker speaker = (Speaker) entity;
                            SpeakerStore.removeFavorite(speaker.getId());
                            // Only the last name is lowercased with Locale.ROOT, and only for the
                            // analytics event.
                            eventBus.logEvent(new SpeakerEvent.RemoveFavoriteSpeaker(speaker.getBonaEventId().longValue(), String.valueOf(speaker.getId()), UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames().toLowerCase(Locale.ROOT))));
                        } else if (entity instanceof RestProfile) {
                            // The message is posted before the profile is removed from the store.
                            MessageEvent.post(2);
                            FavoritesManager.removeFavorite(((RestProfile) entity).getUserId());
                            eventBus.logEvent(NetworkingEventAnalytics.RemoveFavoriteContact.INSTANCE);
                        } else {
                            throw new RuntimeException("Unknown entity type, check your code!");
                        }
                        // The icon is set directly from the branch taken instead of being read
                        // back from the store.
                        imageView.setImageResource(R.drawable.ic_fav_border);
                    } else {
                        // There is no else branch here because isFavorite has already thrown for
                        // any unsupported type.
                        if (entity instanceof Exhibitor) {
                            FavoritesSyncManager.INSTANCE.saveExhibitor((Exhibitor) entity);
                        } else if (entity instanceof Session) {
                            Session session = (Session) entity;
                            SessionFavoritesManager.addFavorite(session.getId());
                            eventBus.logEvent(new AgendaEventAnalytics.AddFavoriteSession(session.getBonaEventId().longValue(), String.valueOf(session.getId()), session.getName()));
                            if (Preferences.getBoolean("add_to_calendar_when_favoriting", true)) {
                                // The agenda event is logged before the calendar write is
                                // attempted.
                                eventBus.logEvent(new AgendaEventAnalytics.AddSessionToAgenda(session.getBonaEventId().longValue(), String.valueOf(session.getId()), session.getName()));
                                CalendarHelper.addSessionToCalendar(session.getName(), session.getId(), session.getName(), session.getRunningTimeFrom(), session.getRunningTimeTo(), session.getName(), (Activity) imageView.getContext(), true, null);
                            }
                            // getLevel is unboxed, so a session with a null level throws here. The
                            // invitation-only dialog needs level 9, a non-null track and that
                            // track's popup flag.
                            if (session.getLevel().longValue() == 9 && session.getTrack() != null && session.getTrack().getShowPopup()) {
                                UiHelpers.showInvitationOnlyDialog(view.getContext());
                            }
                        } else if (entity instanceof Speaker) {
                            Speaker speaker = (Speaker) entity;
                            SpeakerStore.markFavorite(speaker.getId());
                            eventBus.logEvent(new SpeakerEvent.AddFavoriteSpeaker(speaker.getBonaEventId().longValue(), String.valueOf(speaker.getId()), UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames().toLowerCase(Locale.ROOT))));
                        } else if (entity instanceof RestProfile) {
                            RestProfile restProfile = (RestProfile) entity;
                            // The shared SessionHolder instance is cleared before the change is
                            // broadcast and the profile is saved.
                            SessionHolder.Companion.getInstance().clear();
                            MessageEvent.post(2);
                            FavoritesManager.addFavoriteProfile(restProfile, false);
                            eventBus.logEvent(NetworkingEventAnalytics.AddFavoriteContact.INSTANCE);
                        }
                        imageView.setImageResource(R.drawable.ic_fav);
                    }
                    // Both branches reapply the same tint after swapping the icon resource.
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor));
                    return;
                }
                // A logged-out click only shows the login dialog and leaves the favorite state
                // unchanged.
                DialogUtils.showLoginDialog(imageView.getContext(), false);
            }
        });
    }

    public static void bindFavoriteButton(ImageView imageView, Object entity, boolean z) {
        // Passes false as pickTextColorRes's second flag, so z alone picks between white and
        // green_teal.
        bindFavoriteButtonThemed(imageView, entity, z, false);
    }

    public static void bindFavoriteButtonThemed(ImageView imageView, Object entity, boolean z, boolean z2) {
        // Example: z = false and z2 = true gives dark_grey; z = true gives white whatever z2 is.
        bindFavoriteToggle(imageView, entity, ContextCompat.getColor(imageView.getContext(), pickTextColorRes(z, z2)));
    }
}
