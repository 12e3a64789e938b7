/*
 * Hosts the smart-food screen as two tabs, Eat now and Menu. Each tab keeps its own stack of
 * fragments in a static map keyed by tab tag, with the root fragment at the bottom. The inner
 * TabManager swaps the shared container to a tab's root. The open methods push a
 * RestaurantDetailFragment onto the current tab's stack, and onBackPressed pops it again, so every
 * screen change goes through these stacks rather than the fragment manager's back stack. The
 * header shows either a menu icon or a back arrow, and that visibility steers the back logic. When
 * the indoor-location preference is on, a receiver reacts to location, Bluetooth and status
 * broadcasts.
 */
package net.norlanex.mwc.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Stack;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.PoiProduct;
import net.norlanex.mwc.fragments.EatNowFragment;
import net.norlanex.mwc.fragments.IBackAwareFragment;
import net.norlanex.mwc.fragments.MenuFragment;
import net.norlanex.mwc.fragments.RestaurantDetailFragment;
import net.norlanex.mwc.indoorlocation.BLEUtil;
import net.norlanex.mwc.indoorlocation.LocationUtils;
import net.norlanex.mwc.indoorlocation.NaoUtil;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

public class SmartFoodActivity extends MenuActivity implements View.OnClickListener{

	// Storing the current tag for controlling the navigation
	private String currentTabTag;

	/**
	 * Accepted values of the "tab" intent extra in onCreate: the order-now value opens the Menu
	 * tab, and the eat-now value or any other value opens Eat now.
	 */
	private static final String PARAM_VALUE_FOOD_ORDER_NOW = "foodordernow";
	private static final String PARAM_VALUE_FOOD_EAT_NOW = "foodeatnow";
	private static final String PARAM_TAB = "tab";
	public static final String PARAM_SHOP_ID = "shopId";
	/**
	 * Bundle keys for the saved tab tag and the tab bar's visibility; the fragment stacks are not
	 * put in the bundle but survive in the static map.
	 */
	private static final String INSTANCE_STATE_TAB = "tab";
	private static final String INSTANCE_STATE_TABS_VISIBILITY = "tabsVisibility";
    public static final String SCANNER_OK = "scannerOK";


    // Storing the hierarchy of fragments on each stack for each tab separately
	private static HashMap<String, Stack<Fragment>> customBackStack;
	
	private View tabs;
	private LinearLayout tabEatNow;
	private LinearLayout tabMenu;
	private ImageView back;
	private ImageView menu;
	private TextView title;

	// Class for managing the different tabs
    private TabManager mTabManager;

	/**
	 * Tab tags, used both as keys of customBackStack and as the tags handed to TabManager.
	 */
	public static final String EAT_NOW = "EatNow";
	public static final String MENU = "Menu";
	/**
	 * Set from the "fromMaps" boolean extra; when true, onClick leaves the back arrow visible
	 * before delegating to onBackPressed.
	 */
	private boolean fromMaps = false;
    private NaoUtil naoUtil = new NaoUtil();
	
    private boolean mapsAnalyticsReported = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (!ConnectionParams.getInstance().isEventActive()) {
            // Going to Landing if the event is not active
            startActivity(new Intent(this, LandingActivity.class));
            finish();
        }

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("fromMaps", false)) {
			fromMaps = true;
        }
    	setMenu(R.layout.mwc_smartfood_tabs);

        // Both tabs are registered before the stacks exist; addTab only detaches a fragment the
        // support manager already holds under that tag.
        mTabManager = new TabManager(this, R.id.mwc_smartfood_tabcontent);
        mTabManager.addTab(EAT_NOW);
        mTabManager.addTab(MENU);

        tabEatNow = (LinearLayout) findViewById(R.id.mwc_smartfood_tab_eat_now);
        tabMenu = (LinearLayout) findViewById(R.id.mwc_smartfood_tab_menu);

        ImageView imageHelp = (ImageView) findViewById(R.id.help);
		title = (TextView) findViewById(R.id.title);
		menu = (ImageView) findViewById(R.id.menu_food);
		back = (ImageView) findViewById(R.id.back_food);
		FrameLayout menuBackContainer = (FrameLayout) findViewById(R.id.menu_food_container);
		menuBackContainer.setOnClickListener(this);

		tabs = findViewById(R.id.mwc_smartfood_tabs);
        // Tapping a tab resets that tab's stack to its root, even when the tab is already
        // selected.
        tabEatNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabManager.onTabChanged(EAT_NOW);
            }
        });
        tabMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabManager.onTabChanged(MENU);
            }
        });
        imageHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SmartFoodActivity.this, SmartFoodHelpActivity.class));
            }
        });

		// State is restored only when both the bundle and the static map exist; if the map is
		// null, the else branch rebuilds fresh stacks and any pushed detail screens are lost.
		if (savedInstanceState != null && customBackStack != null) {
			currentTabTag = savedInstanceState.getString(INSTANCE_STATE_TAB);
			tabs.setVisibility(savedInstanceState.getInt(INSTANCE_STATE_TABS_VISIBILITY));
			// Passing true also resets the header to the menu icon and unlocks the menu.
			changeTabSelectedStatus(currentTabTag, true);

			// If the restored tab is showing a restaurant detail, the Menu tab is highlighted and
			// its title shown, whatever tab was saved.
			if (customBackStack.get(currentTabTag).peek() instanceof RestaurantDetailFragment) {
				changeTabSelectedStatus(MENU, true);
			}
		} else {

			// Instance the stacks for the back must to different states
			customBackStack = new HashMap<>();
			Stack<Fragment> backStackEatNow = new Stack<>();
			Stack<Fragment> backStackMenu = new Stack<>();
			customBackStack.put(EAT_NOW, backStackEatNow);
			customBackStack.put(MENU, backStackMenu);

			// Added the two principal fragments for all the tags
			customBackStack.get(EAT_NOW).push(new EatNowFragment());
			customBackStack.get(MENU).push(new MenuFragment());
	
			// Example: a tab extra of "foodordernow" selects MENU and sets the cuisine title;
			// "foodeatnow", "restaurantDetailFragment" or any other value selects EAT_NOW, and the
			// two detail values are acted on later in onResume.
			if (getIntent() != null && getIntent().getStringExtra(PARAM_TAB) != null) {
				final String tab = getIntent().getStringExtra(PARAM_TAB);
				switch (tab) {
					case PARAM_VALUE_FOOD_EAT_NOW:
						currentTabTag = EAT_NOW;
						break;
					case PARAM_VALUE_FOOD_ORDER_NOW:
						currentTabTag = MENU;
						title.setText(getString(R.string.mwc_smartfood_by_cuisine_tab));
						break;
					default:
						currentTabTag = EAT_NOW;
						break;
				}
			} else {
				currentTabTag = EAT_NOW;
			}
			// Shows the chosen tab's root in the container and runs the transaction at once.
			mTabManager.onTabChanged(currentTabTag, true);
		}

        if (getIntent() != null) {
            // -1 marks a missing shop id; a real id pushes a detail screen on top of the tab just
            // selected or restored.
            long shopId = getIntent().getLongExtra(PARAM_SHOP_ID, -1);
            if (shopId != -1) {
                openRestaurantDetail(shopId);
            }
        }

		// The flag records the registration so onResume does not register twice and onDestroy only
		// unregisters a registered receiver, since unregistering an unknown receiver throws
		// IllegalArgumentException.
		if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false)) {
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
    	// The container holds both the menu icon and the back arrow, so one click target serves
    	// both, and the arrow's visibility decides which meaning applies.
    	if (v.getId() == R.id.menu_food_container) {
            if (back.getVisibility() == View.VISIBLE) {
                // Hiding the arrow first lets onBackPressed take its first branch and pop the tab
                // stack; when opened from maps the arrow stays visible, so onBackPressed either
                // pops a restaurant detail in its second branch or falls to the default back
                // behaviour.
                if (!fromMaps) {
                    back.setVisibility(View.GONE);
                    menu.setVisibility(View.VISIBLE);
                }
                onBackPressed();
            } else {
                toogleMenu();
            }
        } else {
    		super.onClick(v);
    	}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false) && !isLocationBroadcastReceiverRegistered) {
            NaoUtil.registerBroadcastIntentsForLocation(this, broadcastReceiver);
            isLocationBroadcastReceiverRegistered = true;
		} 
        // Paired with pauseNaoUtil in onPause.
        naoUtil.resumeNaoUtil(this, false, NaoUtil.PowerRequirement.POWER_LOW, true);

        // This flushes the framework fragment manager, not the support manager used for the tabs.
        getFragmentManager().executePendingTransactions();

        // For a logged-in user, jump to the requested restaurant or product detail
        Intent intent = getIntent();
        if(UserProfile.isLoggedIn() && intent != null){
            // The match ignores case, and the extra is removed before opening so a later resume
            // with the same intent does not open the detail again; a missing shop id arrives as
            // -1.
            String tab = getIntent().getStringExtra(PARAM_TAB);
            if(tab != null){
                if(tab.equalsIgnoreCase("restaurantDetailFragment")){
                    intent.removeExtra(PARAM_TAB);
                    openRestaurantDetail(intent.getLongExtra(PARAM_SHOP_ID, -1));
                }else if(tab.equalsIgnoreCase("productDetailFragment")){
                    intent.removeExtra(PARAM_TAB);
                    openMenuDetail((intent.getLongExtra(PARAM_SHOP_ID, -1)), (PoiProduct) intent.getSerializableExtra("menu"));
                }
            }
        }
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the tab tag and tab bar visibility go into the bundle; onCreate reads them back
		// only while the static stacks still exist.
		outState.putString(INSTANCE_STATE_TAB, currentTabTag);
		outState.putInt(INSTANCE_STATE_TABS_VISIBILITY, tabs.getVisibility());
	}

	/**
	 * The parameter shadows the field of the same name. Both tabs are cleared first so at most one
	 * is selected; a tag matching neither tab leaves both unselected and the title unchanged.
	 */
	public void changeTabSelectedStatus(String currentTabTag, boolean setMenu) {
		if (setMenu) {
			setMenuButtonImage();
		}
		tabEatNow.setSelected(false);
		tabMenu.setSelected(false);
        if (EAT_NOW.equals(currentTabTag)) {
			tabEatNow.setSelected(true);
			title.setText(getString(R.string.mwc_smartfood_page_title));
        } else if (MENU.equals(currentTabTag)) {
            tabMenu.setSelected(true);
			title.setText(getString(R.string.mwc_smartfood_by_cuisine_tab));
		}
	}

	@Override
	public void onBackPressed() {
		// First branch: the back arrow is hidden and the tab has fragments. A top fragment
		// implementing IBackAwareFragment can consume the press by returning true; otherwise a
		// stack of more than one fragment is popped, and a stack holding only its root lets the
		// activity handle back normally.
		if (!customBackStack.get(currentTabTag).isEmpty() && back.getVisibility() != View.VISIBLE) {
			Fragment currentFragment = customBackStack.get(currentTabTag).peek();
			if (!(currentFragment instanceof IBackAwareFragment) || !((IBackAwareFragment) currentFragment).onBackPressed()) {
				setTabTitle();
				if (customBackStack.get(currentTabTag).size() > 1) {
					setPreviousFragment();
				} else {
					super.onBackPressed();
				}
			}
		} else if (title.getText().toString().equalsIgnoreCase(getString(R.string.restaurant_title))) {
			try {
				setPreviousFragment();
				setTabTitle();
				setMenuButtonImage();
			} catch (Exception e) {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Needs at least two fragments on the current stack: the top is discarded, the one below
	 * replaces it in the container, and the header returns to the menu icon. Example: a Menu stack
	 * of [MenuFragment, RestaurantDetailFragment] becomes [MenuFragment], which is shown again.
	 * The transaction is not added to the fragment manager's back stack, so these stacks are the
	 * only navigation history.
	 */
	private void setPreviousFragment() {

		customBackStack.get(currentTabTag).pop();

		// Once removed, next fragment on the stack would be resumed
		Fragment newFragment = customBackStack.get(currentTabTag).peek();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(mTabManager.getContainerId(), newFragment);
		ft.commit();

		changeTabSelectedStatus(currentTabTag, true);
	}

	/**
	 * Sets the same titles as changeTabSelectedStatus without touching tab selection or header
	 * icons.
	 */
	private void setTabTitle() {
		if (EAT_NOW.equals(currentTabTag)) {
			title.setText(getString(R.string.mwc_smartfood_page_title));
		} else if (MENU.equals(currentTabTag)) {
			title.setText(getString(R.string.mwc_smartfood_by_cuisine_tab));
		}
	}

	/**
	 * Shows the back arrow and locks the menu, then pushes the detail onto the current tab's stack
	 * before replacing the container, so back returns to whatever was on top. This overload passes
	 * the full shop object and its poi id as arguments.
	 */
	public void openRestaurantDetail(PoiWithWaitingTime shop) {

        // Local business object for launching the Restaurant Detail
        setBackButtonImage();
        
        RestaurantDetailFragment restaurantDetailFragment = new RestaurantDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("es.firabcn.mwc.smartfood.view.fragment.RestaurantDetailFragment.PARAM_SHOP", shop);
        bundle.putLong("es.firabcn.mwc.smartfood.view.fragment.RestaurantDetailFragment.PARAM_SHOP_ID", shop.getPoi().getId());
        restaurantDetailFragment.setArguments(bundle);
        title.setText(getString(R.string.restaurant_title));

        // After the Detail the lastFragment is RestaurantDetailFragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        customBackStack.get(currentTabTag).push(restaurantDetailFragment);
        ft.replace(mTabManager.getContainerId(), restaurantDetailFragment);
        ft.commit();
    }

	/**
	 * Same flow as the overload above, but the shop argument is null, so the fragment receives
	 * only the id.
	 */
	public void openRestaurantDetail(long shopId) {

        // Local business object for launching the Restaurant Detail
        setBackButtonImage();
        
        RestaurantDetailFragment restaurantDetailFragment = new RestaurantDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("es.firabcn.mwc.smartfood.view.fragment.RestaurantDetailFragment.PARAM_SHOP", null);
        bundle.putLong("es.firabcn.mwc.smartfood.view.fragment.RestaurantDetailFragment.PARAM_SHOP_ID", shopId);
        restaurantDetailFragment.setArguments(bundle);
        title.setText(getString(R.string.restaurant_title));

        // After the Detail the lastFragment is RestaurantDetailFragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        customBackStack.get(currentTabTag).push(restaurantDetailFragment);
        ft.replace(mTabManager.getContainerId(), restaurantDetailFragment);
        ft.commit();
    }

    private void openMenuDetail(long shopId, PoiProduct menu){
        setBackButtonImage();

        RestaurantDetailFragment restaurantDetailFragment = new RestaurantDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("es.firabcn.mwc.smartfood.view.fragment.RestaurantDetailFragment.PARAM_SHOP", null);
        bundle.putLong("es.firabcn.mwc.smartfood.view.fragment.RestaurantDetailFragment.PARAM_SHOP_ID", shopId);
        // Adds the product under "menu" besides the null shop and the id; otherwise the flow
        // matches openRestaurantDetail(long).
        bundle.putSerializable("menu", menu);
        restaurantDetailFragment.setArguments(bundle);
        title.setText(getString(R.string.restaurant_title));

        // After the Detail the lastFragment is RestaurantDetailFragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        customBackStack.get(currentTabTag).push(restaurantDetailFragment);
        ft.replace(mTabManager.getContainerId(), restaurantDetailFragment);
        ft.commit();
    }

	/**
	 * Header state for detail screens; onBackPressed and onClick read the back arrow's visibility
	 * to choose their path.
	 */
	private void setBackButtonImage() {
		back.setVisibility(View.VISIBLE);
		menu.setVisibility(View.GONE);
		lockMenu();
	}

	/**
	 * Reverse of setBackButtonImage, run whenever changeTabSelectedStatus is asked to reset the
	 * header.
	 */
	private void setMenuButtonImage() {
        back.setVisibility(View.GONE);
        menu.setVisibility(View.VISIBLE);
		unLockMenu();
	}

	@Override
	protected void onPause() {
        // Pausing NaoUtil before super mirrors the resume call made after super in onResume.
        naoUtil.pauseNaoUtil(this);
		super.onPause();
	}

	/**
	 * Helper class that switches the content container between the tabs,
	 * showing the root fragment of each tab's custom back stack.
	 */
	public class TabManager {

		/**
		 * Holds, per tag, the fragment the support manager had under that tag when addTab ran, or
		 * null when there was none.
		 */
		private final HashMap<String, Fragment> mTabs = new HashMap<>();
		private final FragmentActivity mActivity;
		private final int mContainerId;

		public TabManager(SmartFoodActivity activity, int containerId) {
			super();
			mActivity = activity;
			mContainerId = containerId;
		}


		public void addTab(String tag) {
			Fragment current = mActivity.getSupportFragmentManager().findFragmentByTag(tag);
			// An attached fragment already registered under the tag is detached before being
			// recorded.
			if (current != null && !current.isDetached()) {
				FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
				ft.detach(current);
				ft.commit();
			}
			mTabs.put(tag, current);
		}

		public void onTabChanged(String tabId) {
			onTabChanged(tabId, false);
		}

		/**
		 * Truncates the tab's stack to its root with Vector.setSize(1), dropping any pushed detail
		 * screens, and replaces the container only when that root is not already shown. Example: a
		 * Menu stack of [MenuFragment, RestaurantDetailFragment] becomes [MenuFragment].
		 */
		public void onTabChanged(String tabId, boolean force) {
			String newTabTag = tabId;
			FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
			if (newTabTag != null && !customBackStack.get(tabId).isEmpty()) {
				customBackStack.get(tabId).setSize(1); // Truncate to main fragment
				Fragment current = customBackStack.get(tabId).peek();
				Fragment visible = mActivity.getSupportFragmentManager().findFragmentById(mContainerId);
				if (current != visible) {
					ft.replace(mContainerId, current);
				}
			}
			// The current tag and header are updated even when no replace was queued, and
			// executePendingTransactions applies the commit so the container holds the new
			// fragment when this method returns.
			currentTabTag = newTabTag;
			changeTabSelectedStatus(currentTabTag, true);
			ft.commit();
            mActivity.getSupportFragmentManager().executePendingTransactions();
        }

		public int getContainerId() {
			return mContainerId;
		}
	}

	/**
	 * Per-instance flag that starts false and is not saved in onSaveInstanceState, so a recreated
	 * activity starts again at false.
	 */
	public boolean isMapsAnalyticsReported() {
		return mapsAnalyticsReported;
	}

	public void setMapsAnalyticsReported(boolean mapsAnalyticsReported) {
		this.mapsAnalyticsReported = mapsAnalyticsReported;
	}

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each check sits in its own try block, so an exception in one, such as from a null
            // action, does not stop the next from running.
            try {
                // Detects the change of the location services
                if (intent.getAction().equals("android.location.PROVIDERS_CHANGED")) {
                    Log.d("LOC", LocationUtils.checkLocationEnabled(SmartFoodActivity.this) ? "true" : "false");
                    if (!LocationUtils.checkLocationEnabled(SmartFoodActivity.this)) {
                        NaoUtil.showSettingsLocationDialog(SmartFoodActivity.this);
                    } else {
                        NaoUtil.dismissLocationDialog();
                    }
                }
            } catch (Exception e) {
                // Ignored
            }


            try {
                // Detects the change of state of Bluetooth services
                if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)
                        && (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF
                        || intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON)) {

                    Log.d("BT", BLEUtil.isBleEnabled(SmartFoodActivity.this) ? "true" : "false");
                    NaoUtil.checkBLE(SmartFoodActivity.this, false, true);
                }
            } catch (Exception e) {
                // Ignored
            }


            try {
                // Status broadcasts carry lastErrorCode; codes 3, 7 and 999 each lead to a
                // different NaoUtil call, and any other code, including 0 when the extra is
                // absent, does nothing.
                if (intent.getAction().equals("updateStatus")) {
                    int lastError = intent.getIntExtra("lastErrorCode", 0);
                    if (lastError == 3) {
                        NaoUtil.checkBLE(SmartFoodActivity.this, true, false);
                    } else if (lastError == 7) {
                        NaoUtil.showSettingsLocationDialogAlways(SmartFoodActivity.this);
                    } else if (lastError == 999) {
                        NaoUtil.stopNao(SmartFoodActivity.this);
                    }
                }
            } catch (Exception e) {
                // Ignored
            }

        }
    };

    private boolean isLocationBroadcastReceiverRegistered = false;
}
