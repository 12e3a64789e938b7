/*
 * Hosts the smart transport screen. It has a single "leaving now" tab whose fragments sit on a
 * per-tab stack in the static customBackStack map, and the inner TabManager swaps them into one
 * container. Opening a transport detail pushes a detail fragment onto the current tab's stack and
 * replaces the container, while onBackPressed pops that stack or first lets a back-aware fragment
 * take the press. The header shows either a menu icon or a back icon, and a click on its container
 * picks between them by the back icon's visibility. When indoor location is enabled in
 * preferences, a receiver reacts to location, Bluetooth and beacon status broadcasts; it is
 * registered in onCreate or onResume and unregistered in onDestroy.
 */
package net.norlanex.mwc.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Stack;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.fragments.IBackAwareFragment;
import net.norlanex.mwc.fragments.SmartTransportLeavingNowFragment;
import net.norlanex.mwc.fragments.TransportDetailFragment;
import net.norlanex.mwc.indoorlocation.BLEUtil;
import net.norlanex.mwc.indoorlocation.LocationUtils;
import net.norlanex.mwc.indoorlocation.NaoUtil;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

public class SmartTransportActivity extends MenuActivity implements View.OnClickListener {
	
    /**
     * Intent extra carrying a transport id. Any value other than -1 makes onCreate open that
     * transport's detail straight away, as coming from maps.
     */
    public static final String PARAM_TRANSPORT_ID =
    	"transportId";
    
    public static final String TRANSPORT_ACTIVITY = "SmartTransportActivity";
    
    private LinearLayout tabLeavingNow;
    
    /**
     * Tag of the only tab. It keys both the customBackStack entry and the tab selection checks.
     */
    private final static String LEAVING_NOW = "LeavingNow";
    /**
     * Used to remember if we came from maps to enable or disable back button
     */
    private boolean cameFromMaps = false;
    /**
     * Back button
     */
    private ImageView back;
    /**
     * Menu image
     */
    private ImageView menu;

	private ImageView helpButton;

	/**
	 * Tag of the tab whose stack onBackPressed and openTransportDetail work on. It is saved under
	 * INSTANCE_STATE_TAB across recreation.
	 */
	private String currentTabTag;

	/**
	 * Static, so the stacks outlive a recreated activity in the same process. onCreate builds a
	 * fresh map only when there is no saved state or the map is null, and each stack's bottom
	 * entry is the tab's root fragment.
	 */
	private static HashMap<String, Stack<Fragment>> customBackStack;

	private static final String INSTANCE_STATE_TAB =
			"tab";

	private TabManager mTabManager;
	
	/**
	 * Layout containing the menu ImageView and back ImageView.
	 */
	private FrameLayout menuBackContainer;

    private NaoUtil naoUtil = new NaoUtil(); // Nao util for beacon handling

	/**
	 * Changed only through setMapsAnalyticsReported and read through isMapsAnalyticsReported.
	 */
	private boolean mapsAnalyticsReported = false;

    /**
     * Guards against registering the receiver twice and against unregistering one that was never
     * registered, which throws.
     */
    private boolean isLocationBroadcastReceiverRegistered = false;
    /**
     * This BroadcastReceiver listens to location, bluetooth and beacon status changes
	 */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Location state changed listener
            try {
                // Each check sits in its own try, so a failure in one, such as a null action, does
                // not skip the others.
                if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    Log.d("LOC", LocationUtils.checkLocationEnabled(SmartTransportActivity.this) ? "true" : "false");
                    // Shows the settings dialog while location is off and dismisses it once
                    // location is back on.
                    if (!LocationUtils.checkLocationEnabled(SmartTransportActivity.this)) {
                        NaoUtil.showSettingsLocationDialog(SmartTransportActivity.this);
                    } else {
                        NaoUtil.dismissLocationDialog();
                    }
                }
            } catch (Exception e) { }

            // Bluetooth state changed listener
            try {
                // Only the final on and off states trigger the BLE check; intermediate transition
                // states are ignored.
                if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // Bluetooth enabled or disabled.
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF
                            || intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                        Log.d("BT", BLEUtil.isBleEnabled(SmartTransportActivity.this) ? "true" : "false");
                        NaoUtil.checkBLE(SmartTransportActivity.this, false, true);
                    }
                }
            } catch (Exception e) { }

            // Beacon service listener
            try {
                if (intent.getAction().equals("updateStatus")) {
                    // A missing extra reads as 0, which matches none of the codes below, so such a
                    // broadcast does nothing.
                    int lastError = intent.getIntExtra("lastErrorCode", 0);
                    // Each listed error code leads to exactly one NaoUtil reaction, and any other
                    // code is ignored.
                    if (lastError == 3) {
                        NaoUtil.checkBLE(SmartTransportActivity.this, true, false);
                    } else if (lastError == 7) {
                        NaoUtil.showSettingsLocationDialogAlways(SmartTransportActivity.this);
                    } else if (lastError == 999) {
                        NaoUtil.stopNao(SmartTransportActivity.this);
                    }
                }
            } catch (Exception e) {}
        }
    };
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//If the event is not active, launch the landing activity
		if(!ConnectionParams.getInstance().isEventActive()){
			// When the event is not active, the landing screen is started and this activity is
			// finished.
			Intent mainIntent = new Intent(this, LandingActivity.class);
			startActivity(mainIntent);
			finish();
		}

        // The findViewById calls below rely on this call having put the tab layout in place.
        setMenu(R.layout.mwc_smarttransport_tabs);
		menu = (ImageView)findViewById(R.id.menu_transport);
		back = (ImageView)findViewById(R.id.back_transport);
		
		menuBackContainer = (FrameLayout)findViewById(R.id.menu_transport_container);
		// The whole container takes the click, and onClick decides between back and menu.
		menuBackContainer.setOnClickListener(this);
		
		helpButton = (ImageView) findViewById(R.id.help);
		//Set up listener for help button
		helpButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) { 
				Intent intent = new Intent(SmartTransportActivity.this, SmartTransportHelpActivity.class);
				startActivity(intent); 
			}
		});
		
		/**
		 * Set up tabs
		 */
		mTabManager = new TabManager(this, R.id.mwc_smarttransport_tabcontent);
		//Add the first tab to the initial view since the list of transports is first shown
		mTabManager.addTab(LEAVING_NOW);
		
		tabLeavingNow = (LinearLayout)findViewById(R.id.mwc_smarttransport_tab_leaving_now);		
		//Set up listener for the tab
		tabLeavingNow.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mTabManager.onTabChanged(LEAVING_NOW);
			}
		});
		//Add the tag to the initial tab
		if (savedInstanceState != null && customBackStack != null ) {
			// Restore path: the static stacks survived, so only the tab tag comes from the bundle.
			currentTabTag = savedInstanceState.getString(INSTANCE_STATE_TAB);
			changeTabSelectedStatus(currentTabTag, true);
			// A detail fragment on top reselects the leaving-now tab. The onTabChanged call below
			// then trims the stack back to its root.
			if (customBackStack.get(currentTabTag).peek() instanceof TransportDetailFragment) {
				changeTabSelectedStatus(LEAVING_NOW, true);
			}
		} else {
			// Reached on a fresh start, or when the process was recreated and the static map is
			// gone. It builds the one tab stack with the leaving-now list as its root.
			customBackStack = new HashMap<String, Stack<Fragment>>();
			Stack<Fragment> myStack = new Stack<Fragment>();
			Stack<Fragment> transportStack = new Stack<Fragment>(); 
			customBackStack.put(LEAVING_NOW, myStack);
			customBackStack.get(LEAVING_NOW).push(new SmartTransportLeavingNowFragment());
			currentTabTag = LEAVING_NOW;
		}
		// Trims the current stack to its root, swaps that fragment in and executes the transaction
		// at once, so the detail opened just below lands on top of a root that is already shown.
		mTabManager.onTabChanged(currentTabTag, true);
		
		if (getIntent() != null) {
			// -1 is the default when no id was passed. For example, an extra of 42 opens detail
			// 42, and because cameFromMaps is set, back then leaves the activity directly.
			long transportId = getIntent().getLongExtra(PARAM_TRANSPORT_ID, -1);
			if (transportId != -1) {
				cameFromMaps = true;
				setBackButtonImage();
				openTransportDetail(transportId, cameFromMaps);
			}
		}

        // The receiver is registered only when indoor location is switched on in preferences.
        if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false)) {
            // Register the intent to get information on beacon status
            NaoUtil.registerBroadcastIntentsForLocation(this, broadcastReceiver);
            isLocationBroadcastReceiverRegistered = true;
        }
	}

	@Override
	protected void onDestroy() {
        if (isLocationBroadcastReceiverRegistered) {
            unregisterReceiver(broadcastReceiver);
            isLocationBroadcastReceiverRegistered = false;
        }
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_transport_container:
			// A visible back icon means a detail is showing, so the tap acts as back; otherwise it
			// calls toogleMenu.
			if (back.getVisibility() == View.VISIBLE) {
				onBackPressed();
			} else {
				toogleMenu();
			}
			break;
		default:
			// Other ids go to the parent activity's click handling.
			super.onClick(v);
			break;
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("transport_slnd");


        // Register the intent to get information on beacon status
        if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false) && !isLocationBroadcastReceiverRegistered) {
            // This only runs when onCreate did not register, and then it registers the same
            // intents onCreate does.
            NaoUtil.registerBroadcastIntentsForLocation(this, broadcastReceiver);
            isLocationBroadcastReceiverRegistered = true;
        }

        // Paired with pauseNaoUtil in onPause, so beacon handling follows the foreground
        // lifecycle.
        naoUtil.resumeNaoUtil(this, false, NaoUtil.PowerRequirement.POWER_LOW, true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs any fragment transactions that were committed but not yet executed before the
        // screen resumes.
        fragmentManager.executePendingTransactions();
    }


    @Override
    protected void onPause() {
        naoUtil.pauseNaoUtil(this);
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

	public boolean isMapsAnalyticsReported() {
		return mapsAnalyticsReported;
	}

	public void setMapsAnalyticsReported(boolean mapsAnalyticsReported) {
		this.mapsAnalyticsReported = mapsAnalyticsReported;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the tab tag is saved; the fragment stacks live in the static map.
		super.onSaveInstanceState(outState);
		outState.putString(INSTANCE_STATE_TAB,
				currentTabTag);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Becomes true only when Home was handled here; other items fall through to the parent.
        boolean promoProcessed =
                false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // This is called when the Home (Up) button is pressed
                // in the Android actionbar.
                finish();
                promoProcessed =
                        true;
                break;
        }

        return promoProcessed || super.onOptionsItemSelected(item);
    }
	
	/**
	 * Swaps a tab's root fragment into one container. The stacks themselves are the outer
	 * activity's customBackStack.
	 */
	public class TabManager {
		  private final FragmentActivity mActivity; // parent activity
		  private final HashMap<String, Fragment> mTabs = new HashMap<String, Fragment>(); // all of the tabs
		  private final int mContainerId; // where the fragments will go

		  public TabManager (FragmentActivity activity, int containerId) {
		    mActivity = activity;
		    mContainerId = containerId;
		  }

		  public void addTab (String tag) {
		    // check if it is already there
			Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(tag); 
			if (fragment != null && !fragment.isDetached()) {
			  FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
			  ft.detach(fragment);
			  ft.commit();
			} 
			mTabs.put(tag, fragment);
		  }

		  /**
		   * Delegates to the two-argument form with force false.
		   */
		  public void onTabChanged (String tabId) {
			  onTabChanged(tabId, false);
		  }
		  
		  public void onTabChanged (String tabId, boolean force) {
		    String newTabTag = tabId;
		    FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
		    // A null tag or an empty stack skips the replace, but the selection is still updated
		    // and the transaction still committed.
		    if (newTabTag != null && !(customBackStack.get(tabId).isEmpty())) {
		      // setSize(1) drops everything above the root. For example, [list, detail] becomes
		      // [list], so selecting a tab always returns to its root.
		      customBackStack.get(tabId).setSize(1); // if the stack has something on it, you need to clear it out
		      final Fragment fragment = customBackStack.get(tabId).peek();
		      // Replaces only when the root is not already the fragment in the container, which
		      // avoids re-adding it.
		      if (fragment != mActivity.getSupportFragmentManager().findFragmentById(mContainerId)) {
		        ft.replace(mContainerId, fragment);
		      } 
		    }
		    currentTabTag = newTabTag;
		    changeTabSelectedStatus(currentTabTag, true);
		    ft.commit();
		    // Executed synchronously, so callers can rely on the new fragment being in place when
		    // this returns.
		    mActivity.getSupportFragmentManager().executePendingTransactions();
		  }
		  
		  public int getContainerId() {
			  return mContainerId;
		  }
		}
	
	/**
	 * Clears and then sets the selected state so that only the matching tab looks selected. With
	 * menu true it also switches the header to the menu icon; false leaves the header icons as
	 * they are.
	 */
	public void changeTabSelectedStatus(String currentTabTag, boolean menu){
		if(menu){
			setMenuButtonImage();
		}
		tabLeavingNow.setSelected(false);
			 if(LEAVING_NOW.equals(currentTabTag)){
				tabLeavingNow.setSelected(true);
			}
		
	}
	
	@Override
	public void onBackPressed() {
		// An empty stack, or a detail opened from maps, sends the press straight to the parent's
		// onBackPressed.
		if (customBackStack.get(currentTabTag).isEmpty() || cameFromMaps) {
			super.onBackPressed(); 
		} else {
			Fragment currentFragment = customBackStack.get(currentTabTag).peek();
			// A back-aware fragment gets the first chance; if its onBackPressed returns true, the
			// press is consumed and the stack is left as it is.
			if (!(currentFragment instanceof IBackAwareFragment) || 
					!((IBackAwareFragment) currentFragment).onBackPressed()) {
				// Pops only above the root. For example, [list, detail] pops to [list], shows the
				// list and restores the menu icon, while a lone root lets the parent handle back.
				if(customBackStack.get(currentTabTag).size()>1){
					customBackStack.get(currentTabTag).pop();
					
					final Fragment newFragment = customBackStack.get(currentTabTag).peek();
		
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.replace(mTabManager.getContainerId(), newFragment);
					ft.commit();
					changeTabSelectedStatus(currentTabTag, true);
				}else{
					super.onBackPressed();
				}
			}
		}
	}
	
	/**
	 * Shows the back button and hides the menu button
	 */
	private void setBackButtonImage(){
		back.setVisibility(View.VISIBLE);
		menu.setVisibility(View.GONE);
		// setMenuButtonImage calls unLockMenu, the counterpart of this call.
		lockMenu();
	}
	/**
	 * Shows the menu button and hides the back button
	 */
	private void setMenuButtonImage(){
		menu.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		unLockMenu();
	}

	/**
	 * Open the requested transport detail from LEAVING NOW
	 */
	public void openTransportDetail(PoiWithWaitingTime transportInfo) {
		//Change back button
		setBackButtonImage();
		//Instantiate the Fragment
		TransportDetailFragment transportDetailFragment = new TransportDetailFragment();
		//Put some parameters
		Bundle b = new Bundle();
		// Both values come from the same transport, so the id passed matches the serialized
		// object.
		b.putSerializable("es.firabcn.mwc.smarttransport.view.fragment.TransportDetailFragment.PARAM_TRANSPORT",
				transportInfo);
		b.putLong("es.firabcn.mwc.smarttransport.view.fragment.TransportDetailFragment.PARAM_TRANSPORT_ID",
				transportInfo.getPoi().getId());
		transportDetailFragment.setArguments(b);
		
		// false keeps the back icon set above instead of swapping in the menu icon.
		changeTabSelectedStatus(LEAVING_NOW, false);
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Pushed before the replace so the stack top matches the fragment shown; onBackPressed
		// pops this entry.
		customBackStack.get(currentTabTag).push(transportDetailFragment);
		ft.replace(mTabManager.getContainerId(), transportDetailFragment);
		ft.commit();
	}
	
	/**
	 * Open the requested transport detail from MAPS
	 */
	public void openTransportDetail(long transportId, boolean cameFromMaps) {
		//Change back button
		setBackButtonImage();
		//Instantiate the Fragment
		TransportDetailFragment transportDetailFragment = new TransportDetailFragment();
		//Put some parameters
		Bundle b = new Bundle();
		// No transport object is passed here, only its id plus the flag telling the fragment it
		// was opened from maps.
		b.putSerializable("es.firabcn.mwc.smarttransport.view.fragment.TransportDetailFragment.PARAM_TRANSPORT",
				null);
		b.putLong("es.firabcn.mwc.smarttransport.view.fragment.TransportDetailFragment.PARAM_TRANSPORT_ID",
				transportId);
		b.putBoolean("es.firabcn.mwc.smarttransport.view.fragment.TransportDetailFragment.PARAM_CAME_FROM_MAPS",
				cameFromMaps);
		transportDetailFragment.setArguments(b);
		
		changeTabSelectedStatus(LEAVING_NOW, false);
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		customBackStack.get(currentTabTag).push(transportDetailFragment);
		ft.replace(mTabManager.getContainerId(), transportDetailFragment);
		ft.commit();
	}
}
