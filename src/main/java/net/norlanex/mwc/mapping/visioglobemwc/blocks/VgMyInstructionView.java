/*
 * Shows one navigation instruction at a time in a panel added to a caller-supplied container. The
 * constructor fills lookup tables from maneuver type to icon and string resources and picks a
 * language id from the default locale. updateWithInstruction first makes sure the panel exists
 * (createLayout), then updateNavigationBar translates the requested instruction, sets the icon,
 * records the index and sends a local "updateRoute" broadcast. Every view change is posted through
 * the activity's runOnUiThread, so callers may run on another thread, and show and hide fade the
 * panel in and out. release nulls mActivity, so no method that posts to the UI thread may be
 * called after it.
 */
package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.visioglobe.libVisioMove.VgIMapModule;
import com.visioglobe.libVisioMove.VgIModule;
import com.visioglobe.libVisioMove.VgIModuleManager;
import com.visioglobe.libVisioMove.VgINavigationConstRefPtr;
import com.visioglobe.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.visioglobe.libVisioMove.VgManeuverType;
import com.visioglobe.libVisioMove.libVisioMove;

import java.util.Locale;

import net.norlanex.mwc.R;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyInstructionDisplay;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyInstructionUpdateListener;
import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;

/**
 * <b>VgMyInstructionView will show a simple navigation instruction panel.</b>
 */

public class VgMyInstructionView implements VgMyInstructionDisplay {

	/**
	 * Private members
	 */
	FrameLayout mContainerLayout;

    Activity mActivity = null;
    VgMyInstructionUpdateListener mInstructionUpdateListener;

    VgMySurfaceView mSurfaceView = null;
    /**
     * Sized by the enum's max value so that any maneuver's swigValue indexes it directly; slots
     * not assigned below keep the default 0.
     */
    private int mNavigationIconsResIds[] = new int[VgManeuverType.eVgManeuverTypeMax.swigValue()];
	/**
	 * Same indexing as the icon table, but holding string resource ids, and it includes an entry
	 * for the Unknown maneuver.
	 */
	private int mNavigationInstructionResIds[] = new int[VgManeuverType.eVgManeuverTypeMax.swigValue()];

	// Layout containing the relative (to navigation) instruction property panel
	private RelativeLayout mInstructionView = null;
	/**
	 * Index of the last instruction passed to updateNavigationBar; it is long to match the
	 * navigation API and cast to int when handed to the listener.
	 */
	private long mCurrentInstruction = 0;
    /**
     * Language id for the translator, computed once here, so a locale change after construction is
     * not picked up.
     */
    private int mCurrentLocaleTranslateID = 0;

    /**
	 * Constructors
	 */
	public VgMyInstructionView(Activity pActivity, VgMyInstructionUpdateListener pInstructionUpdateListener, VgMySurfaceView pSurfaceView, FrameLayout pContainerLayout) {

		// The activity is needed for UI-thread posting, inflation, animations and the local
		// broadcast manager.
		mActivity = pActivity; 
		mInstructionUpdateListener = pInstructionUpdateListener;
		mSurfaceView = pSurfaceView;
		mContainerLayout = pContainerLayout;
	
		// Populate look-up tables (array indexed with enum)
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeEnd.swigValue()] = R.drawable.transit_instruction_end;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeGoDown.swigValue()] = R.drawable.transit_instruction_down;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeGoUp.swigValue()] = R.drawable.transit_instruction_up;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeStart.swigValue()] = R.drawable.transit_instruction_start;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeGoStraight.swigValue()] = R.drawable.transit_instruction_straight;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeTurnGentleLeft.swigValue()] = R.drawable.transit_instruction_turn_gentle_left;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeTurnGentleRight.swigValue()] = R.drawable.transit_instruction_turn_gentle_right;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeTurnLeft.swigValue()] = R.drawable.transit_instruction_turn_left;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeTurnRight.swigValue()] = R.drawable.transit_instruction_turn_right;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeTurnSharpLeft.swigValue()] = R.drawable.transit_instruction_turn_sharp_left;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeTurnSharpRight.swigValue()] = R.drawable.transit_instruction_turn_sharp_right;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeUTurnLeft.swigValue()] = R.drawable.transit_instruction_uturn_left;
		mNavigationIconsResIds[VgManeuverType.eVgManeuverTypeUTurnRight.swigValue()] = R.drawable.transit_instruction_uturn_right;
		
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeUnknown.swigValue()] = R.string.navigationManeuverTypeUnknown;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeEnd.swigValue()] = R.string.navigationManeuverTypeEnd;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeGoDown.swigValue()] = R.string.navigationManeuverTypeGoDown;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeGoUp.swigValue()] = R.string.navigationManeuverTypeGoUp;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeStart.swigValue()] = R.string.navigationManeuverTypeStart;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeGoStraight.swigValue()] = R.string.navigationManeuverTypeGoStraight;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeTurnGentleLeft.swigValue()] = R.string.navigationManeuverTypeGentleLeft;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeTurnGentleRight.swigValue()] = R.string.navigationManeuverTypeGentleRight;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeTurnLeft.swigValue()] = R.string.navigationManeuverTypeTurnLeft;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeTurnRight.swigValue()] = R.string.navigationManeuverTypeTurnRight;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeTurnSharpLeft.swigValue()] = R.string.navigationManeuverTypeTurnSharpLeft;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeTurnSharpRight.swigValue()] = R.string.navigationManeuverTypeTurnSharpRight;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeUTurnLeft.swigValue()] = R.string.navigationManeuverTypeUTurnLeft;
		mNavigationInstructionResIds[VgManeuverType.eVgManeuverTypeUTurnRight.swigValue()] = R.string.navigationManeuverTypeUTurnRight;

        // Current locale, given to the translator engine and used to determine which language to use for the guidance
        String lLocaleString = Locale.getDefault().getLanguage();
        // The helper maps the two-letter language code from Locale, for example "en", to the id
        // that translateInstruction expects.
        mCurrentLocaleTranslateID = VgMyNavigationHelper.getLangId(lLocaleString);
	}
	
	/**
	 * Create the application UI
	 */
	public void createLayout() {

        // runOnUiThread runs at once on the UI thread and otherwise queues the runnable, so
        // inflation may happen after this method returns; later runnables from setNavigationIcon
        // join the same queue and therefore run after the inflation.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The null check makes repeated calls harmless: updateWithInstruction calls this
                // on every update, but the panel is inflated and added only once.
                if ((mInstructionView == null) && (mActivity != null)) {
                    // Add the navigation view to the UI thread
                    LayoutInflater lInflater = mActivity.getLayoutInflater();
                    // Inflated without a parent, so the root's XML layout params are not applied;
                    // the margin params built below are used when it is added.
                    mInstructionView = (RelativeLayout) lInflater.inflate(R.layout.advanced_map_visioglobe_navigation_layout, null);
                    // Starts hidden; only showNavigationBar makes it visible.
                    mInstructionView.setVisibility(View.GONE);

                    ViewGroup.MarginLayoutParams lLayParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not density-independent units.
                    lLayParams.setMargins(5, 5, 5, 5);
                    mContainerLayout.addView(mInstructionView, lLayParams);

                    // Closing is delegated to the activity's back handling rather than hiding the
                    // panel here.
                    ImageView close = (ImageView) mInstructionView.findViewById(R.id.mwc_common_poi_wt_bubble_close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mActivity.onBackPressed();
                        }
                    });
                }
            }
        });
	}

	/**
	 * Both neighbours are computed from the stored index, and the listener decides what to do with
	 * an index below zero or past the end.
	 */
	private void prevInstruction() { mInstructionUpdateListener.goToInstruction((int)(mCurrentInstruction-1)); }
	private void nextInstruction() { mInstructionUpdateListener.goToInstruction((int)(mCurrentInstruction+1)); }

    public void showNavigationBar() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If createLayout has not run yet, showing does nothing, so show before the first
                // update has no effect.
                if (mInstructionView != null) {
                    mInstructionView.setVisibility(View.VISIBLE);

                    // load the animation
                    Animation lAnim = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in);

                    mInstructionView.startAnimation(lAnim);
                }
            }
        });
    }

	public void hideNavigationBar()	{

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipping a panel that is already GONE keeps a second hide from restarting the
                // fade-out.
                if ((mInstructionView != null) && (View.GONE != mInstructionView.getVisibility()) && (mActivity != null)) {

                    // load the animation
                    Animation lAnim = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out);

                    lAnim.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        // The panel is set to GONE only when the fade ends; until then it stays
                        // VISIBLE and isVisible still returns true.
                        public void onAnimationEnd(Animation animation) {
                            mInstructionView.setVisibility(View.GONE);
                        }
                    });

                    mInstructionView.startAnimation(lAnim);
                }
            }
        });
	}
	
	/**
	 * Builds the texts for one instruction and falls back to empty texts and the Unknown maneuver
	 * when the index is out of range.
	 */
	protected void updateNavigationBar(VgINavigationConstRefPtr pNavigation, long pInstructionIndex) {

		String lTitle = "";
		String lTextDetailed = "";
		String lTextInstructionNum = "";
		String lWalkingTimeInMinutesStr = "";
        VgManeuverType lManeuverType = VgManeuverType.eVgManeuverTypeUnknown;

        VgIMapModule lMapModule = null;
        // The map module is optional: if the manager or the "Map" module is missing, null is
        // passed on to the translator.
        VgIModuleManager lModuleManager = mSurfaceView.getApplication().editModuleManager();
        if (lModuleManager != null) {
            VgIModule lModule = lModuleManager.queryModule("Map");
            if (lModule != null) {
                lMapModule = libVisioMove.castToIMapModule(lModule);
            }
        }

        // Get instruction number
		long lNumInstructions = pNavigation.getNumInstructions();
		
		// If the index is valid, display the instruction number and the instruction
		if (pInstructionIndex < lNumInstructions) {

            // Get instruction
            VgINavigationInstructionConstRefPtr lInstruction = pNavigation.getInstruction(pInstructionIndex);

            // ... and translate
            VgMyNavigationHelper.VgTranslatedInstruction lTranslatedInstruction = new VgMyNavigationHelper.VgTranslatedInstruction();
            VgMyNavigationHelper.translateInstruction(lInstruction, pNavigation, lTranslatedInstruction, lMapModule, mCurrentLocaleTranslateID);

            lManeuverType = lInstruction.getManeuverType();

            // The shown number is one-based: index 2 of 5 instructions gives "3/5".
            lTextInstructionNum = String.valueOf(1+pInstructionIndex) + "/" + lNumInstructions;
            lTextDetailed = lTranslatedInstruction.mMessage;
            lTitle = lTranslatedInstruction.mBrief;
            lWalkingTimeInMinutesStr = lTranslatedInstruction.mDuration;
		}
	
		// Set instruction text and icon
		setNavigationText(lTitle, lTextDetailed, lTextInstructionNum, lWalkingTimeInMinutesStr, pNavigation.getDistanceFromRoute() + " meters");
		// The icon is chosen by maneuver type through mNavigationIconsResIds.
		setNavigationIcon(lManeuverType);
		// Stored even when the index was out of range, so prev and next step from whatever index
		// was last requested.
		mCurrentInstruction = pInstructionIndex;
		
		// LocalBroadcastManager delivers only inside this app process, to receivers registered for
		// the action "updateRoute"; it is sent on the caller's thread, not posted to the UI
		// thread.
		Intent lIntent = new Intent("updateRoute");
		LocalBroadcastManager.getInstance(mActivity).sendBroadcast(lIntent);
	}
	
	public void setNavigationText(String pTitleText, String pDetailedText, String pInstructionNumText, String pBasicText, String pDistaceText) {
	}
	
	public void setNavigationIcon(final VgManeuverType pManeuverType) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInstructionView != null) {
                    // The view is looked up again on every call rather than cached.
                    ImageView lImgView = (ImageView) mInstructionView.findViewById(R.id.advanced_map_imageViewNavigation);
                    // Uses the same swigValue indexing as the table filled in the constructor.
                    lImgView.setImageResource(mNavigationIconsResIds[pManeuverType.swigValue()]);
                }
            }
        });

	}

    @Override
    public void updateWithInstruction(VgINavigationConstRefPtr pNavigation, long pIndex) {
        // Show the interface for the navigation
        createLayout();

        // Update navigation bar with the instruction info
        pNavigation.set(pNavigation.get());
        // Runs after createLayout has queued its runnable; the UI changes made from here are
        // queued behind it.
        updateNavigationBar(pNavigation, pIndex);
    }

    @Override
    public void clear() {
        // Clearing only hides the panel; it stays attached and keeps its last icon until the next
        // update.
        hide();
    }

    @Override
    public void show() {
        showNavigationBar();
    }

    @Override
    public void hide() {
        hideNavigationBar();
    }

    @Override
    public boolean isVisible() {
        // Reports false before the panel is inflated, and true during a fade-out until the
        // animation ends.
        if ((mInstructionView != null) && (mInstructionView.getVisibility() == View.VISIBLE)) {
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // Release resources (to avoid memory leaks)
        mActivity = null;
        // From here on, createLayout, show, hide, setNavigationIcon and updateNavigationBar would
        // dereference a null activity.
        mInstructionUpdateListener = null;
        if (mInstructionView != null) {
            if (mInstructionView.getParent() != null) {
                ((ViewGroup) mInstructionView.getParent()).removeView(mInstructionView);
            }
        }
        // The container was supplied by the caller, yet it is also detached from its own parent
        // below, which changes the caller's view hierarchy.
        mSurfaceView = null;
        if (mContainerLayout != null) {
            if (mContainerLayout.getParent() != null) {
                ((ViewGroup) mContainerLayout.getParent()).removeView(mContainerLayout);
            }
        }
    }
}
