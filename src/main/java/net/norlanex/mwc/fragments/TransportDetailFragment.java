/*
 * Shows one transport point with its name, category, description, waiting time, trend and
 * distance. The data is loaded by a background service and delivered back by local broadcast.
 * onResume shows the loading layout, reads the id and any passed transport from the arguments,
 * registers the receiver and starts the service; onPause unregisters the receiver. The receiver
 * ignores broadcasts while detached or for other ids, and otherwise fills the views or shows the
 * error layout. Location updates rerun the service asking only for distances. For one transport
 * code a button downloads a routes PDF, asking for storage write permission first.
 */
package net.norlanex.mwc.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.MappingActivity;
import net.norlanex.mwc.activities.SmartTransportActivity;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.services.LoadTransportIntentService;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;

/**
 * Fragment to display the information of a transport
 */
public class TransportDetailFragment extends LocationAwareFragment implements
        IBackAwareFragment {

	/**
	 * Argument keys: the id is read as a long, the transport as a Serializable, and the
	 * came-from-maps flag as a boolean.
	 */
	public static final String PARAM_TRANSPORT_ID = "es.firabcn.mwc.smarttransport.view.fragment.TransportDetailFragment.PARAM_TRANSPORT_ID";
	public static final String PARAM_TRANSPORT = "es.firabcn.mwc.smarttransport.view.fragment.TransportDetailFragment.PARAM_TRANSPORT";
	public static final String PARAM_CAME_FROM_MAPS = "es.firabcn.mwc.smarttransport.view.fragment.TransportDetailFragment.PARAM_CAME_FROM_MAPS";
	// the shuttle routes' PDF: a setting, this machine's by default
	private static final String SHUTTLE_ROUTES_URL = System.getProperty("mwc.shuttle.routes.url", "http://127.0.0.1:8480/uploads/shuttle-routes.pdf");

	/**
	 * Narrowed from the long argument and compared with the int id in each broadcast; it is also
	 * sent to the service as an int.
	 */
	int transportId;

	/**
	 * Stays null until it comes from the arguments or from a successful broadcast.
	 * autoUpdateLocation checks for null before asking for distances.
	 */
	private PoiWithWaitingTime transport = null;

	private TextView transportName, transportDescription, transportCategory,
			transportWaitingTime;
	private ImageView transportImage;
	private ImageView showOnMapImage;
	private ImageView transportWaitingTrend;
	private TextView distance;
	private View waitingTimeLayout, loadingLayout, loadedLayout, errorLayout;
	private LinearLayout showOnMapLayout;
	private RelativeLayout pdfDownload;

	private ProgressBar progressBarItem;

	/**
	 * Cleared on the first successful broadcast, so later refreshes of the same fragment instance
	 * never send the analytics event again.
	 */
	private boolean registerAnalytics = true;

	/**
	 * Request code that onRequestPermissionsResult checks for.
	 */
	private static final int REQUEST_PERMISSIONS = 1;

	@Override
	protected int getLayoutResourceId() {
		return R.layout.mwc_smarttransport_transport_detail;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each resume starts again from the loading state, and the next broadcast decides between
		// loaded and error.
		loadingLayout.setVisibility(View.VISIBLE);
		loadedLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);

		// If the argument is missing, getLong gives 0, and intValue keeps only the low 32 bits;
		// for example, an id of 5 stays 5.
		transportId = Long
				.valueOf(getArguments().getLong(PARAM_TRANSPORT_ID)).intValue();
		transport = (PoiWithWaitingTime) getArguments().getSerializable(
				PARAM_TRANSPORT);

		if (getArguments().getBoolean(PARAM_CAME_FROM_MAPS, false)) {
			showOnMapLayout.setVisibility(View.GONE);
		}

		// Registered before updateData starts the service, so the reply can be received. This
		// registration is paired with the unregister in onPause.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				transportDataReceiver,
				new IntentFilter(
						"es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.TASK_LOAD_TRANSPORT_FINISHED"));
		updateData(false);

	}

	@Override
	protected void attachViewsById(View rootView) {
		transportName = (TextView) rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_name_text);
		transportCategory = (TextView) rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_type_text);
		transportDescription = (TextView) rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_description_text);
		transportImage = (ImageView) rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_name_image);
		transportWaitingTime = (TextView) rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_time_text);
		transportWaitingTrend = (ImageView) rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_time_evolution);
		distance = (TextView) rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_distance_text);
		waitingTimeLayout = rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_time);
		loadingLayout = rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_loading_layout);
		loadedLayout = rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_loaded_layout);
		errorLayout = rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_error_layout);
		progressBarItem = (ProgressBar) rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_progress);
		showOnMapLayout = (LinearLayout) rootView
				.findViewById(R.id.mwc_smarttransport_transport_detail_show_on_map);
		pdfDownload = (RelativeLayout) rootView
				.findViewById(R.id.pdf_download);
	}

	@Override
	protected void setViewsListeners() {
		// Reads transport at click time, so it opens the map at the stand and coordinates of the
		// most recently loaded transport.
		showOnMapLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mapsIntent = MappingActivity
						.makeIntentForOpeningVenue(
								getActivity(),
								transport.getPoi().getStandId(),
								transport.getPoi().getName(),
								transport.getPoi().getLatitude(),
								transport.getPoi().getLongitude(),
								transport.getPoi().getAltitude(),
                                false);
				startActivity(mapsIntent);
			}
		});
	}

	/**
	 * Runs after each successful broadcast and refreshes the waiting time, trend icon, distance
	 * text and the PDF button.
	 */
	private void updateTransportTimeAndDistance() {
		if (transport.getWaitingTime() == null) {
			// INVISIBLE rather than GONE keeps the layout's space reserved when there is no
			// waiting time.
			waitingTimeLayout.setVisibility(View.INVISIBLE);
		} else {
			waitingTimeLayout.setVisibility(View.VISIBLE);
			// A time of -1 shows a fixed label instead of a number.
			if (transport.getWaitingTime().getTime() == -1) {
				transportWaitingTime.setText(getString(
						R.string.poi_waiting_time));
			} else {
				// Formats the time as a plain integer; for example, 7 becomes "7".
				transportWaitingTime.setText(String.format("%01d", transport
						.getWaitingTime().getTime()));
			}
			// The codes DOWN, UP and EQUAL each map to their own icon. Any other code gets the
			// unknown icon, and a null trend is not handled.
			if ("DOWN".equals(transport.getWaitingTime().getTrend().getCode())) {
				transportWaitingTrend.setImageDrawable(getResources()
						.getDrawable(R.drawable.wt_icon_down, null));
			} else if ("UP".equals(transport.getWaitingTime().getTrend()
					.getCode())) {
				transportWaitingTrend.setImageDrawable(getResources()
						.getDrawable(R.drawable.wt_icon_up, null));
			} else if ("EQUAL".equals(transport.getWaitingTime().getTrend()
					.getCode())) {
				transportWaitingTrend.setImageDrawable(getResources()
						.getDrawable(R.drawable.wt_icon_same, null));
			} else {
				transportWaitingTrend.setImageDrawable(getResources()
						.getDrawable(R.drawable.wt_unknown, null));
			}
		}
		// A distance of -1 shows only the building name. Otherwise, for example, 250 becomes "250"
		// plus the meters label, " - " and the building name.
		if (transport.getDistance() == -1) {
			distance.setText(transport.getPoi().getBuilding().getName());
		} else {
			distance.setText(transport.getDistance()
					+ getString(R.string.mwc_common_measure_meters_abr_label)
					+ " - "
					+ transport.getPoi().getBuilding().getName());
		}

		// Replaces any handler from an earlier refresh with one that does nothing. Only the branch
		// below installs a working handler.
		pdfDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		// Case-insensitive match. Only this code makes the PDF button visible, and getCode must
		// not be null.
		if (transport.getPoi().getCode().equalsIgnoreCase("BUS_1")) {
			pdfDownload.setVisibility(View.VISIBLE);

			pdfDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

						// Because the fragment's own requestPermissions is used, the answer comes
						// back to onRequestPermissionsResult below, which starts the download if
						// permission is granted.
						requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
					} else {
						Utils utils = new Utils(getActivity());
						utils.downloadFile(SHUTTLE_ROUTES_URL, transport.getPoi().getName());
					}
				}
			});
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only REQUEST_PERMISSIONS is handled; any other request code is ignored.
		switch (requestCode) {
			case REQUEST_PERMISSIONS: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					Utils utils = new Utils(getActivity());
					utils.downloadFile(SHUTTLE_ROUTES_URL, transport.getPoi().getName());
				} else {
					// Permission permanently denied: offer to open the app settings
					if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						// The settings dialog appears only when no rationale would be shown after
						// a denial. After an ordinary denial nothing happens, and the next tap
						// asks again.
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
						// set title
						alertDialogBuilder.setTitle(R.string.storage_request_permissions_final_denial_title);

						// set dialog message
						alertDialogBuilder
								.setMessage(R.string.storage_request_permissions_final_denial_message)
								.setCancelable(false)
								.setPositiveButton(R.string.storage_request_permissions_final_denial_response_positive,
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												// open the application details settings
												Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
												// The settings screen expects a package: URI naming
												// this app.
												intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
												startActivity(intent);
											}
										})
								.setNegativeButton(R.string.storage_request_permissions_final_denial_response_negative,
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												// if this button is clicked, just close
												// the dialog box and do nothing
												dialog.dismiss();
											}
										});

						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();
					}
				}
				return;
			}
		}
	}

	/**
	 * Expects the extras to hold a result code, the loaded transport and its id. A result of 0
	 * means success.
	 */
	private BroadcastReceiver transportDataReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle extras = intent.getExtras();

			int result = extras
					.getInt("es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_RESULT");
			PoiWithWaitingTime result_transport = (PoiWithWaitingTime) extras
					.getSerializable("es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_TRANSPORT");
			int result_transportID = extras
					.getInt("es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_TRANSPORT_ID");

            // isAdded guards the view and resource calls, and the id check drops results meant for
            // other transports.
            if (TransportDetailFragment.this.isAdded() && transportId == result_transportID) {
                if (result == 0) {
                    loadingLayout.setVisibility(View.GONE);
                    loadedLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                    // Keeping the fresh transport means later distance-only requests and map
                    // clicks use the latest data.
                    transport = result_transport;

                    uiUtils.setImage(
                            transport.getPoi().getIcon(),
                            transportImage,
                            progressBarItem,
                            UiUtils.getTransportPoiFallbackDrawable(context,
                                    transport.getPoi()), false);

                    transportName
                            .setText(transport.getPoi().getName());
                    transportCategory.setText(transport.getPoi()
                            .getPoiCategory().getDescription());
                    // A null or whitespace-only description shows the placeholder label.
                    if (transport.getPoi().getDescription() == null
                            || transport.getPoi().getDescription().trim()
                            .equals("")) {
                        transportDescription
                                .setText(getString(R.string.mwc_smarttransport_transport_detail_page_no_description_label));
                    } else {
                        transportDescription.setText(transport.getPoi()
                                .getDescription());
                    }
                    updateTransportTimeAndDistance();

                    if (registerAnalytics) {
                        registerAnalytics = false;

                        // The cast to SmartTransportActivity is evaluated only when the fromMaps
                        // extra is true. The flag stored on the activity limits this event to once
                        // per activity.
                        if (getActivity().getIntent().getBooleanExtra("fromMaps", false)
                                && !((SmartTransportActivity) getActivity()).isMapsAnalyticsReported()) {

                            ((SmartTransportActivity) getActivity()).setMapsAnalyticsReported(true);

                            String label = transport.getPoi().getName();
                            GoogleAnalyticsHelper.trackEvent("Mapping", "mapping_transport_goto", label);
                        }
                    }
                } else {
                    loadingLayout.setVisibility(View.GONE);
                    loadedLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
		}
	};

	@Override
	public void onPause() {
        // Any exception from unregistering is swallowed, so super.onPause always runs.
        try {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(transportDataReceiver);
        } catch (Exception ignored) {

        }
		super.onPause();
	}

	/**
	 * Called with false from onResume for a full load and with true from location updates. The
	 * transport sent may be null on the first load, and the service answers through the broadcast
	 * above.
	 */
	private void updateData(boolean onlyDistances) {
		Intent intent = new Intent(getActivity(), LoadTransportIntentService.class);

		intent.putExtra("es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_TRANSPORT", transport);
		intent.putExtra("es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_TRANSPORT_ID", transportId);
		intent.putExtra("es.firabcn.mwc.smarttransport.service.LoadTransportIntentService.PARAM_ONLY_DISTANCES", onlyDistances);

		getActivity().startService(intent);
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Does nothing while no transport is known, so distance refreshes only apply to a transport
	 * that was passed in or has already loaded.
	 */
	@Override
	protected void autoUpdateLocation() {
		if (transport != null)
			updateData(true);
	}

}
