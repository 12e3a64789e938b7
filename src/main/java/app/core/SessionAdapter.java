/*
 * Sectioned list adapter that shows sessions grouped into SectionGroup sections, each with an
 * optional colored header. createChildViewHolder inflates a row and registers its subviews under
 * string keys. bindChildViewHolder looks those keys up to fill in day, hours, venue, track,
 * favorite button, theme, flags and background. The useEventTime preference is read in the
 * constructor and again on each refresh. setCurrentTime triggers a refresh so rows are rebound
 * against the new time. Tapping a row notifies the optional listener and then navigates to the
 * session's scheduled screen.
 */
package app.core;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.SectionGroup;
import com.garvivan.mwcapp.domainentities.entities.Session;

import java.util.Date;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class SessionAdapter extends SectioningAdapter {
    
    /**
     * Section counts, child counts and every bind read this list by index, so its contents decide
     * what the adapter reports.
     */
    public List<SectionGroup<Session>> sections;
    
    public ParamsHolder settings;
    /**
     * Stays null until setCurrentTime runs, and is handed as it is to the dimming helper for each
     * row.
     */
    public Long currentTime;
    /**
     * Starts false but is overwritten from preferences in the constructor, where true is passed as
     * the default.
     */
    public boolean useEventTime = false;
    
    public boolean enabled;
    
    public SessionClickListener listener = null;
    
    /**
     * Resolved from ServiceLocator when the adapter is created; in this class it is used only for
     * navigation on taps.
     */
    public ScreenNavigator sessionService = ServiceLocator.inject(ScreenNavigator.class).getValue();
    
    public DateFormatter dateFormatter;

    public SessionAdapter(List<SectionGroup<Session>> sections, ParamsHolder settings) {
        this.sections = sections;
        this.settings = settings;

        // The formatter is built once from the session info current at construction; later binds
        // reuse it.
        this.dateFormatter = new DateFormatter(settings.getSessionInfo().getValue());

        useEventTime = Preferences.getBoolean("useEventTime", true);

    }

    /**
     * Callback for row taps; onSessionClicked calls it before the adapter's own navigation.
     */
    public interface SessionClickListener {
        void onSessionClick(Session session);
    }


    @Override
    public NamedViewHolder createChildViewHolder(ViewGroup parent, int childType) {
        // These keys are the only names bindChildViewHolder can look up, so renaming one requires
        // the same change in both methods.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_session, parent, false);

        NamedViewHolder holder = new NamedViewHolder(v);
        holder.put("sessionDay", v.findViewById(R.id.item_session_day));
        holder.put("sessionHourStart", v.findViewById(R.id.item_session_hour_start));
        holder.put("sessionHourEnd", v.findViewById(R.id.item_session_hour_end));
        holder.put("sessionLocation", v.findViewById(R.id.item_session_location));
        holder.put("sessionLocationText", v.findViewById(R.id.item_session_location_text));
        holder.put("sessionTrack", v.findViewById(R.id.item_session_track));
        holder.put("sessionName", v.findViewById(R.id.item_session_name));
        holder.put("sessionFavorite", v.findViewById(R.id.item_session_favorite));
        holder.put("sessionNotes", v.findViewById(R.id.item_session_notes));
        holder.put("sessionRecommended", v.findViewById(R.id.item_recommended));
        holder.put("sessionMTLayout", v.findViewById(R.id.item_session_market_theme));
        holder.put("sessionPremium", v.findViewById(R.id.item_premium));
        holder.put("sessionVirtual", v.findViewById(R.id.item_virtual));
        holder.put("sessionMTImage", v.findViewById(R.id.item_session_market_theme_image));
        holder.put("sessionMTText", v.findViewById(R.id.item_session_market_theme_text));
        holder.put("sessionContainer", v.findViewById(R.id.session_container));
        return holder;
    }


    /**
     * Refreshing right after storing the time lets each bound row recompute its dimming against
     * the new value.
     */
    public void setCurrentTime(Long time) {
        this.currentTime = time;
        refresh();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(SessionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isHeaderVisible(int sectionIndex) {
        // A section can hide its header while still showing its rows.
        return sections.get(sectionIndex).isShowHeader();
    }

    @Override
    public int getChildCount(int sectionIndex) {
        return sections.get(sectionIndex).getElements().size();
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public void refresh() {
        // Re-reads the preference before the base refresh so that rows bound afterwards use the
        // current setting.
        useEventTime = Preferences.getBoolean("useEventTime", true);
        super.refresh();
    }

    @Override
    public void bindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        // The cast below requires the root of the header layout to be a TextView.
        SectionGroup<Session> group = sections.get(sectionIndex);
        ((TextView) viewHolder.itemView).setText(group.getHeaderText());
        viewHolder.itemView.setBackgroundColor(group.getHeaderColor());
    }

    @Override
    public void bindChildViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int childIndex, int childType) {
        NamedViewHolder holder = (NamedViewHolder) viewHolder;
        SectionGroup<Session> group = sections.get(sectionIndex);

        Session session = group.getElements().get(childIndex);


        // The American-format flag is read on every bind, so a changed setting shows the next time
        // a row binds.
        DateOrder dateOrder = this.settings.getSessionInfo().getValue().isAmericanDateFormatEnabled() ?
                DateOrder.AMERICAN : DateOrder.EUROPEAN;

        holder.getViewAs("sessionDay", TextView.class).setVisibility(View.VISIBLE);

        // Day text is only written for a positive start time. A null or zero start clears the
        // text.
        if (session != null && session.getRunningTimeFrom() != null && session.getRunningTimeFrom() > 0) {
            holder.getViewAs("sessionDay", TextView.class).setText(dateFormatter.formatDateWithOptions(
                    DateFormatStyle.DAY_SHORT_DATE, dateOrder, new Date(session.getRunningTimeFrom()),
                    null, useEventTime));
        } else {
            holder.getViewAs("sessionDay", TextView.class).setText("");
        }

        // Hour texts appear for any non-null start, including 0, while the day text above needs a
        // positive start.
        if (session != null && session.getRunningTimeFrom() != null) {
            holder.getViewAs("sessionHourStart", TextView.class).setText(dateFormatter.formatDateWithOptions(
                    DateFormatStyle.HOUR, dateOrder, new Date(session.getRunningTimeFrom()),
                    null, useEventTime));
            holder.getViewAs("sessionHourEnd", TextView.class).setText(dateFormatter.formatDateWithOptions(
                    DateFormatStyle.HOUR, dateOrder, new Date(session.getRunningTimeTo()),
                    null, useEventTime));
        } else {
            holder.getViewAs("sessionHourStart", TextView.class).setText("");
            holder.getViewAs("sessionHourEnd", TextView.class).setText("");
        }

        String locations = UiHelpers.describeVenues(session.getPointOfInterests());

        // TextUtils.isEmpty treats null and "" alike, so the whole venue block is hidden in either
        // case.
        if (TextUtils.isEmpty(locations)) {
            holder.getViewAs("sessionLocation", ViewGroup.class).setVisibility(View.GONE);
        } else {
            holder.getViewAs("sessionLocation", ViewGroup.class).setVisibility(View.VISIBLE);
            holder.getViewAs("sessionLocationText", TextView.class).setText(locations);
        }

        holder.getViewAs("sessionName", TextView.class).setText(session.getName());

        // Sessions linked to an exhibitor hide the track. Other sessions show the track name, or
        // the placeholder string when no track is set.
        if (session.getCbaExhibitorId() != null) {
            holder.getViewAs("sessionTrack", TextView.class).setVisibility(View.GONE);
        } else {
            holder.getViewAs("sessionTrack", TextView.class).setVisibility(View.VISIBLE);

            holder.getViewAs("sessionTrack", TextView.class).setText(
                    session.getTrack() != null ?
                            session.getTrack().getName() : StringResources.getString("session.cell.track.placeholder"));
        }

        // Only sessions without a parent id get a favorite button. INVISIBLE keeps the button's
        // space in the row, unlike GONE.
        if (session.getParentId() == null) {
            holder.getView("sessionFavorite").setVisibility(View.VISIBLE);
            EntityViews.bindFavoriteButtonThemed(holder.getViewAs("sessionFavorite", ImageView.class), session, false, false);
        } else {
            holder.getView("sessionFavorite").setVisibility(View.INVISIBLE);
        }

        // The theme label is trimmed before display, and the theme block collapses with GONE when
        // the session has no theme.
        if (session.getTheme() != null) {
            holder.getView("sessionMTLayout").setVisibility(View.VISIBLE);
            holder.getViewAs("sessionMTText", TextView.class).setText(session.getTheme().getLabel().trim());
        } else {
            holder.getView("sessionMTLayout").setVisibility(View.GONE);
        }

        if(session.isFeatured()){
            holder.getView("sessionPremium").setVisibility(View.VISIBLE);
        }else{
            holder.getView("sessionPremium").setVisibility(View.GONE);
        }


        // Matching ignores case, and unknown types fall back to the physical flag. A null type
        // shows the physical flag too, as a new row does.
        if(session.getSessionType() != null){
            ImageView imageView = (ImageView) holder.getView("sessionVirtual");
            
           if ( session.getSessionType().equalsIgnoreCase("virtual")){
               imageView.setImageResource(R.drawable.ic_flag_virtual);
            } else if( session.getSessionType().equalsIgnoreCase("hybrid")){
                imageView.setImageResource(R.drawable.ic_flag_hybrid);
           } else {
               imageView.setImageResource(R.drawable.ic_flag_physical);
            }
        } else {
            ((ImageView) holder.getView("sessionVirtual")).setImageResource(R.drawable.ic_flag_physical);
        }

        EntityViews.showIfBookmarkedAsync(holder.getView("sessionNotes"), session);

        EntityViews.hideIfBookmarkedAsync(holder.getView("sessionRecommended"), session);

        // Each bind installs a new click listener that captures this session, so a recycled row
        // never fires for the session it showed before.
        holder.itemView.setOnClickListener((v) -> onSessionClicked(session, v));

        // currentTime may still be null here if setCurrentTime has never been called.
        EntityViews.setDimmedDuringWindow(holder.itemView, session.getRunningTimeTo(), currentTime);

        ViewGroup view = holder.getViewAs("sessionContainer", ViewGroup.class);
        // Every bind sets the background explicitly, so a recycled row that showed a featured
        // session loses its tint. Featured rows use light gold at alpha 30 of 255, about 12%
        // opacity.
        int whiteColor = ContextCompat.getColor(view.getContext() , R.color.white);
        view.setBackgroundColor(session.isFeatured() ?
                ColorUtils.setAlphaComponent(ContextCompat.getColor(view.getContext(), R.color.light_gold), 30) : whiteColor);

    }

    @Override
    public SectioningAdapter.HeaderViewHolder createHeaderViewHolder(ViewGroup viewGroup, int headerType) {
        return new SectioningAdapter.HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.exhibitor_header_row, viewGroup, false));
    }

    /**
     * Navigation runs whether or not a listener is set, and it uses the context of the tapped
     * view.
     */
    public final void onSessionClicked(Session session, View view) {
        if (listener != null) {
            listener.onSessionClick(session);
        }

        sessionService.navigate(view.getContext(), new Destination.Scheduled(session.getId(), false, false));
    }
}
