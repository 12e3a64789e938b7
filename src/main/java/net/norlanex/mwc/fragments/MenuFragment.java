/*
 * Lists food shops grouped by food category. onResume shows a loading state, registers
 * shopListReceiver and starts LoadShopsIntentService with the current shops. The service's result
 * broadcast either shows an error or replaces the shops. The shops are grouped into RestaurantType
 * entries with counts, a selected type is kept or chosen, and resetAdapter refills the list with
 * shops of that type. The ViewPager selects the type by swiping, and periodic location updates
 * from the base class ask the service for a distance-only refresh.
 */
package net.norlanex.mwc.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.SmartFoodActivity;
import net.norlanex.mwc.adapters.SmartFoodViewPagerAdapter;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.beans.RestaurantType;
import net.norlanex.mwc.services.LoadShopsIntentService;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class MenuFragment extends LocationAwareFragment implements IBackAwareFragment {
	ViewPager viewPager;
	SmartFoodViewPagerAdapter viewPagerAdapter;;
	/**
	 * One entry per food category found in shops, in order of first appearance; the pager pages
	 * are built from it.
	 */
	List<RestaurantType> restaurantTypes = new ArrayList<RestaurantType>();
	/**
	 * The selected category. It stays null until the first non-empty result, and is kept across
	 * later reloads.
	 */
	RestaurantType restaurantType;

	/**
	 * Full shop list from the last successful service result; it is emptied on error.
	 */
	List<PoiWithWaitingTime> shops = new ArrayList<PoiWithWaitingTime>();
	List<PoiWithWaitingTime> categoryShops = new ArrayList<PoiWithWaitingTime>();
	private ArrayAdapter<PoiWithWaitingTime> listAdapter;
	private ListView listView;
    private View loadingLayout;
    private View loadedLayout;
    private View errorLayout;
    private Button retryButton;

	protected void resetAdapter() {
		List<PoiWithWaitingTime> newCategoryShops = new ArrayList<>();
		for (int i = 0; i < shops.size(); i++) {
			// restaurantType is only read inside this loop, so with no shops it may still be null
			// without being used.
			if (shops.get(i).getPoi().getFoodCategory().getId() == restaurantType.getFoodCategory().getId())
				newCategoryShops.add(shops.get(i));
		}				
		this.categoryShops = newCategoryShops;
		// The adapter keeps the list it was built with, so clear and add refill that list.
		// categoryShops now points to a new list with the same items in the same order, which
		// onItemClick indexes.
		listAdapter.clear();
		for (int i = 0; i < categoryShops.size(); i++) {
			listAdapter.add(categoryShops.get(i));
		}
		// Page count is read before the new list is set. The jump to page 2 then happens only on a
		// load that fills a pager that was empty.
		int previousSize = viewPagerAdapter.getCount();
		viewPagerAdapter.setTypeRestaurantList(restaurantTypes);
		viewPagerAdapter.notifyDataSetChanged();

        if(previousSize == 0){
            viewPager.setCurrentItem(2);
        }

	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.mwc_smartfood_menu;
	}

	@Override
	protected void attachViewsById(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.mwc_smartfood_menu_view_pager);
		listView = (ListView) view.findViewById(R.id.mwc_smartfood_menu_listview);
		loadingLayout = view.findViewById(R.id.mwc_smartfood_menu_loading_layout);
		loadedLayout = view.findViewById(R.id.mwc_smartfood_menu_loaded_layout);
		errorLayout = view.findViewById(R.id.mwc_smartfood_menu_error_layout);
		retryButton = (Button) view.findViewById(R.id.mwc_smartfood_menu_retry_button);
	}

	@Override
	protected void setViewsListeners() {
		configureViewPager();

		// The adapter is built over the categoryShops list that exists at this moment;
		// resetAdapter later refills that same list.
		listAdapter = new ArrayAdapter<PoiWithWaitingTime>(getActivity(), R.layout.mwc_smartfood_list_item_shop,
				categoryShops) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
			    ViewHolder holder;
				// A new row is inflated only when no recycled view is given; its child views are
				// cached in a ViewHolder in the tag, so reused rows skip findViewById.
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.mwc_smartfood_list_item_shop,
							parent, false);
                    holder = new ViewHolder();
                    holder.name = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_name);
                    holder.typeOfService = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_type_of_service);
                    holder.waitingTimeLayout = convertView.findViewById(R.id.mwc_smartfood_list_item_shop_time);
                    holder.waitingTime = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_time_text);
                    holder.distance = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_distance_text);
                    holder.image =  (ImageView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_image);
                    holder.progressBar =  (ProgressBar)convertView.findViewById(R.id.progres_bar_eat);
					holder.trendImage =  (ImageView)convertView.findViewById(R.id.mwc_smartfood_list_item_shop_time_evolution);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder)convertView.getTag();
                }

                PoiWithWaitingTime item = getItem(position);
                holder.name.setText(item.getPoi().getName());
				holder.typeOfService.setText(item.getPoi().getPoiCategory().getDescription());
				
				uiUtils.setImage(item.getPoi().getImageUrl(), holder.image, holder.progressBar, R.drawable.mwc_smartfood_shop_no_image, false);

				// INVISIBLE rather than GONE keeps the waiting-time area's space, so rows without
				// a time keep the same layout.
				if (item.getWaitingTime()==null){
					holder.waitingTimeLayout.setVisibility(View.INVISIBLE);
				}else{
					holder.waitingTimeLayout.setVisibility(View.VISIBLE);
					// A time of -1 shows the R.string.poi_waiting_time text instead of a number;
					// any other value is printed as a plain integer, for example 7 as "7".
					if(item.getWaitingTime().getTime()==-1)
						holder.waitingTime.setText(getString(R.string.poi_waiting_time));
					else
						holder.waitingTime.setText(String.format("%01d", item.getWaitingTime().getTime()));
					// The constant comes first in each equals call, so any code other than DOWN,
					// UP or EQUAL, including null, gets the unknown icon.
					if("DOWN".equals(item.getWaitingTime().getTrend().getCode()))
                        holder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_icon_down, null));
					else if("UP".equals(item.getWaitingTime().getTrend().getCode()))
                        holder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_icon_up, null));
					else if("EQUAL".equals(item.getWaitingTime().getTrend().getCode()))
                        holder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_icon_same, null));
					else//unknown
						holder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_unknown, null));
				}

                // A distance of -1 shows only the building name. Otherwise, for example 120 shows
                // "120", the meters abbreviation, " - " and the building name.
                if (item.getDistance() == -1) {
                    holder.distance.setText(item.getPoi().getBuilding().getName());
                } else {
					holder.distance.setText(item.getDistance() + getString(R.string.mwc_common_measure_meters_abr_label) + " - " + item.getPoi().getBuilding().getName());
                }

				return convertView;
			}

		    class ViewHolder {
		        TextView name;
		        TextView typeOfService;
		        View waitingTimeLayout;
		        TextView waitingTime;
		        TextView distance;
		        ImageView image;
		        ProgressBar progressBar;
		        ImageView trendImage;
		    }
		};
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				((SmartFoodActivity) getActivity()).openRestaurantDetail(categoryShops.get(position));
			}
		});
        // Retry returns to the loading state and asks for a full reload rather than distances
        // only.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadedLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                updateShops(false);
            }
        });
	}

	@Override
	public void onResume() {
		super.onResume();
        GoogleAnalyticsHelper.trackEnterView("food_by_cusine");
        // Every resume starts from the loading state until the service broadcasts a result.
        loadingLayout.setVisibility(View.VISIBLE);
        loadedLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // The receiver is registered before the service starts, so the finished broadcast for this
        // request has a listener.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(shopListReceiver, new IntentFilter("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.TASK_LOAD_SHOPS_FINISHED"));
        updateShops(false);
	}

	private void updateShops(boolean onlyDistances) {
        // starts service to get shops
        Intent intent = new Intent(getActivity(), LoadShopsIntentService.class);
        // The current shops go to the service as a Serializable extra. The flag is true only from
        // autoUpdateLocation, and false from resume and retry.
        intent.putExtra("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.PARAM_SHOPS", (ArrayList<PoiWithWaitingTime>)shops);
		intent.putExtra("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.PARAM_ONLY_DISTANCES", onlyDistances);
        getActivity().startService(intent);
	}

	@Override
	public void onPause() {
        // Any exception from unregistering is swallowed, so the analytics exit and super.onPause
        // still run.
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(shopListReceiver);
        }catch (Exception e){

        }
        GoogleAnalyticsHelper.trackExitView();
    	super.onPause();
	}

    private BroadcastReceiver shopListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int result = bundle.getInt("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.PARAM_RESULT");
            // A result of 0 is handled as success; any other value shows the error layout and
            // empties shops, which also stops autoUpdateLocation from requesting distance
            // refreshes.
            if(result== 0){
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                shops = (List<PoiWithWaitingTime>) bundle.getSerializable("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.PARAM_SHOPS");

				List<RestaurantType> types = new ArrayList<>();
				for (int i = 0; i < shops.size(); i++) {
					// Each shop makes a RestaurantType with count 1. contains and indexOf use
					// RestaurantType.equals to merge them, so categories A, B, A give [A:2, B:1].
					RestaurantType newType = new RestaurantType(shops.get(i).getPoi().getFoodCategory(), 1);
					if (!types.contains(newType))
						types.add(newType);
					else {
						int index = types.indexOf(newType);
						RestaurantType oldType = types.get(index);
						oldType.setCount(oldType.getCount() + 1);
						types.set(index, oldType);
					}
				}

				restaurantTypes = types;

				// A previous selection is kept. Only when none exists is the first type chosen,
				// and only if there is one.
				if(restaurantType==null && !restaurantTypes.isEmpty())
					restaurantType = restaurantTypes.get(0);
				resetAdapter();
            }else{
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                shops = new ArrayList<>();
            }
        }
    };


	public void configureViewPager() {

		// Keeps up to 3 pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(3);
		viewPagerAdapter = new SmartFoodViewPagerAdapter(getFragmentManager(), restaurantTypes);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.mwc_smartfood_viewpager_page_padding));
		viewPager.setClipChildren(false);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					int position = viewPager.getCurrentItem();
					// Pages below getRepeats(), and pages at or above size plus getRepeats(), act
					// as wrap-around copies; once scrolling stops, the pager jumps without
					// animation to the matching real page. With 4 types and 2 repeats, page 6
					// jumps to 2 (type 0), page 1 jumps to 5 (type 3), and page 3 maps to type 1.
					if (position >= restaurantTypes.size() + viewPagerAdapter.getRepeats()) {
						viewPager.setCurrentItem(viewPagerAdapter.getRepeats(), false);
						position = 0;
					} else if (position < viewPagerAdapter.getRepeats()) {
						viewPager.setCurrentItem(restaurantTypes.size() + viewPagerAdapter.getRepeats() - 1, false);
						position = restaurantTypes.size() - 1;
					} else {
						position = position - viewPagerAdapter.getRepeats();
					}

					RestaurantType newRestaurantType = restaurantTypes.get(position);
					// The list is refiltered and scrolled to its top only when the settled page
					// shows a different category.
					if (!newRestaurantType.equals(restaurantType)) {
						restaurantType = newRestaurantType;
						resetAdapter();
						listView.setSelectionFromTop(0, 0);
					}
				}
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

    @Override
    protected void autoUpdateLocation() {
        // Distances are refreshed only after a list has loaded; with no shops, the timer does
        // nothing.
        if(shops.size()>0)
            updateShops(true);
    }
}
