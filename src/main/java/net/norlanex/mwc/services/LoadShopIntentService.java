package net.norlanex.mwc.services;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.entityobjects.PoiProduct;
import net.norlanex.mwc.provideraccess.GetPoisFactory;
import net.norlanex.mwc.utils.LocationUtils;
import net.norlanex.mwc.utils.WaitingTimesHelper;

/**
 * Background service to work in background: this class creates its own thread,
 * the work done in onHandleIntent will be done in this new thread and to notify
 * other components that the task is finished we will use LocalBroadcastManager.
 */
public class LoadShopIntentService extends IntentService {
	/**
	 * Constants to use in the intent
	 */
	public static final String TASK_LOAD_MENUS_FINISHED = "es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.TASK_LOAD_MENUS_FINISHED";
	public static final String PARAM_RESULT = "es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_RESULT";
	public static final String PARAM_SHOP = "es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_SHOP";
	public static final String PARAM_SHOP_ID = "es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_SHOP_ID";
	public static final String PARAM_MENU = "es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_MENU";
	public static final String PARAM_ONLY_DISTANCES = "es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_ONLY_DISTANCES";
	/**
	 * PARAM_RESULT carries one of these: 0 on success, 1 when no FOOD POI matches the requested
	 * id.
	 */
	public static final int RESULT_OK = 0;
	public static final int RESULT_ERROR = 1;

	public LoadShopIntentService() {
		/*
		 * We have to supply a label name so we can identify this service when
		 * using the debugging tools
		 */
		super("LoadShopMenusIntentService");
	}

	/**
	 * Runs on the IntentService worker thread, one intent at a time. Without PARAM_ONLY_DISTANCES
	 * it looks the shop up by PARAM_SHOP_ID; with it, it reuses PARAM_SHOP and PARAM_MENU from the
	 * intent.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		PoiWithWaitingTime shop = (PoiWithWaitingTime) intent
				.getSerializableExtra(LoadShopIntentService.PARAM_SHOP);
		// Defaults to 0 when the extra is absent, which then matches only a POI whose id is 0.
		int shopId = intent.getIntExtra(
				LoadShopIntentService.PARAM_SHOP_ID, 0);
		ArrayList<PoiProduct> poiProducts = (ArrayList<PoiProduct>) intent
				.getSerializableExtra(PARAM_MENU);
		boolean onlyDistances = intent.getBooleanExtra(
				LoadShopIntentService.PARAM_ONLY_DISTANCES, false);
		if (!onlyDistances) {
			List<PoiWithWaitingTime> pois = WaitingTimesHelper
					.getPoisWithWaitingTimeByType("FOOD");
			PoiWithWaitingTime foundShop = null;
			// Linear scan; the first POI with a matching id wins.
			for (int i = 0; i < pois.size(); i++) {
				if (pois.get(i).getPoi().getId() == shopId) {
					foundShop = pois.get(i);
					break;
				}
			}
			// The error broadcast echoes shopId, sending a null shop and menu, so receivers can
			// tell which request failed.
			if (foundShop == null) {
				foundShop = null;
				notifyTaskEnded(TASK_LOAD_MENUS_FINISHED, RESULT_ERROR,
						foundShop, shopId, null);
				return;
			}
			int distance = LocationUtils.getDistanceInMetersTo(foundShop
					.getPoi().getLatitude(), foundShop.getPoi().getLongitude(),
					foundShop.getPoi().getAltitude());
			foundShop.setDistance(distance);
			// Copied into an ArrayList because notifyTaskEnded takes ArrayList, which putExtra
			// stores as Serializable.
			ArrayList<PoiProduct> foundShopProducts = new ArrayList<PoiProduct>(
					getPoiProductsForPoi(foundShop));
			notifyTaskEnded(TASK_LOAD_MENUS_FINISHED, RESULT_OK, foundShop,
					shopId, foundShopProducts);
		} else {
			// In this mode PARAM_SHOP must be present, or this dereference throws; PARAM_MENU is
			// sent back unchanged, even when null.
			int distance = LocationUtils.getDistanceInMetersTo(shop.getPoi()
					.getLatitude(), shop.getPoi().getLongitude(), shop.getPoi()
					.getAltitude());
			shop.setDistance(distance);
			notifyTaskEnded(TASK_LOAD_MENUS_FINISHED, RESULT_OK, shop, shopId,
					poiProducts);
		}
	}

	/**
	 * This method will be called to obtain the products list of a Poi
	 * 
	 * @param poi
	 *            The POI selected by the user
	 * @return The list of PoiProducts.
	 */
	private List<PoiProduct> getPoiProductsForPoi(PoiWithWaitingTime poi) {
		return GetPoisFactory.getInstance().getPoiProductsForPoiId(
				poi.getPoi().getId());
	}

	/**
	 * This method will add the flag parameter to the intent and notify the
	 * LocalBroadcastManager that this task is done, so other components can
	 * handle the result.
	 * 
	 * @param taskId
	 *            The task identifier.
	 * @param result
	 *            The result of the load shop task.
	 * @param shop
	 *            The POIWithWaitingTime object whose products are sent.
	 */
	private void notifyTaskEnded(String taskId, int result,
			PoiWithWaitingTime shop, int shopId,
			ArrayList<PoiProduct> poiProducts) {
		// Every outcome, success or error, uses the same action, so receivers must read
		// PARAM_RESULT to tell them apart.
		Intent i = new Intent(taskId);
		i.putExtra(PARAM_RESULT, result);
		i.putExtra(PARAM_SHOP, shop);
		i.putExtra(PARAM_SHOP_ID, shopId);
		i.putExtra(PARAM_MENU, poiProducts);
		// Local broadcast: only receivers registered with this process's LocalBroadcastManager see
		// it.
		LocalBroadcastManager.getInstance(this).sendBroadcast(i);
	}
}
