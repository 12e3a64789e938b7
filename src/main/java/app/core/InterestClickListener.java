/*
 * Handles a tap on one interest chip: after a login check it flips the chip's selected state,
 * looks up every stored interest with the tapped label in the current event, logs an add or remove
 * analytics event with their comma-joined ids, and sends one profile-interest request per match
 * through InterestsManager. InterestResultHandler and InterestSelectHandler receive the replies on
 * the main looper and read this listener's public fields to restyle the chip and hide the shared
 * dialog.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InterestClickListener implements View.OnClickListener {

    public final View row;
    public final Interest interest;
    public final String screen;
    public final int mode;
    public final Context context;
    /**
     * May be null; otherwise its enabled state is updated as each request is issued.
     */
    public final View allButton;
    public final ViewGroup group;
    public final CacheService cacheService;
    public final InterestCallback callback;

    public InterestClickListener(View currentRow, Interest item, String currentScreen, int currentMode, Context currentContext, View allBtn, ViewGroup container,  CacheService currentCacheService, InterestCallback currentCallback){
        this.row = currentRow;
        this.interest = item;
        this.screen = currentScreen;
        this.mode = currentMode;
        this.context = currentContext;
        this.allButton = allBtn;
        this.group = container;
        this.callback = currentCallback;
        this.cacheService = currentCacheService;
    }

    /**
     * The trailing comma is dropped, so ids 4 and 9 give "4,9"; an empty list gives the empty
     * string.
     */
    public final String buildInterestIdList(List<Interest> interests){

        StringBuilder sb = new StringBuilder();

        for (Iterator<Interest> iterator = interests.iterator(); iterator.hasNext(); ) {
            Interest apiInterest = iterator.next();
            sb.append(apiInterest.getId());
            sb.append(",");
        }

        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }

        return sb.toString();

    }

    @Override
    public void onClick(View view) {

        if (!UserProfile.isLoggedIn()) {
            DialogUtils.showLoginDialog(context, false);
            return;
        }
        // Flipped before any request, so later isSelected() checks see the state after this tap.
        row.setSelected(!row.isSelected());
        List<Interest> apiInterests;
        // With no match the loop is skipped, yet the row stays toggled and the callback still
        // runs.
        List<Interest> interestList = InterestMapper.toInterests(

                MainDatabaseHolder.instance.getDatabase().interestDao().findByLabel(interest.getLabel(), CurrentEvent.current())
        );
        apiInterests = interestList;

        String interestIds = buildInterestIdList(apiInterests);

        if(row.isSelected()){
            //added
            ListItemViews.getUserHolder().logEvent(new InterestsEventAnalytics.AddInterest(interest.getBonaEventId(),
                    interest.getLabel(), interestIds, screen));
        }else{
            //removed
            ListItemViews.getUserHolder().logEvent(new InterestsEventAnalytics.RemoveInterest(interest.getBonaEventId(),
                    interest.getLabel(), interestIds, screen));
        }

        for (Iterator<Interest> iterator = apiInterests.iterator(); iterator.hasNext(); ) {
            Interest apiInterest = iterator.next();

            // Shadows the interest field for the rest of the loop body.
            final RestProfileInterest interest = new RestProfileInterest();
            interest.setOwnerId(UserProfile.getInstance().getId());
            interest.setRelatedId(apiInterest.getId());

            // Both handlers are built each pass but only one is used: the select handler goes with
            // removeInterests when the row is now selected, and the result handler goes with
            // syncInterests otherwise.
            final Handler serverCallHandler = new InterestResultHandler(InterestClickListener.this, Looper.getMainLooper());
            final Handler syncHandler = new InterestSelectHandler(InterestClickListener.this, Looper.getMainLooper());

            if (row.isSelected()) {
                final List<RestProfileInterest> list = new ArrayList<>();
                list.add(interest);
                // After the first pass this is skipped while the shared dialog still shows.
                ListItemViews.showDialog(context);
                InterestsManager.removeInterests(list, syncHandler);
                if(allButton != null) {
                    EntityViews.setEnabledIfAllSelected(group, allButton);
                }
            } else {
                final List<RestProfileInterest> list = new ArrayList<>();
                ListItemViews.showDialog(context);
                list.add(interest);
                InterestsManager.syncInterests(list, serverCallHandler, cacheService);
                if(allButton != null) {
                    allButton.setEnabled(true);
                }
            }

            ListItemViews.applyStyle(screen, row, mode);

        }
        // Runs once after the loop, whatever the handlers later receive.
        callback.onInterestsChanged();
    }
}
