/*
 * Shows one transport point of interest: name, category, image, building, description and, for one
 * specific code, a shuttle-bus download row. onCreate reads the point from the launching intent,
 * reloads it from the local database by id, finds the views and fills them in
 * bindTransportDetails. Tapping the location row opens the map filtered on this point when mapping
 * is configured; the shuttle-bus row downloads a file, asking first for storage permission, and
 * onRequestPermissionsResult completes that download once it is granted. The toolbar offers help
 * and up navigation, and each resume logs a screen view.
 */
package com.garvivan.mwcapp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;

import app.core.AppConfig;
import app.core.AppControllers;
import app.core.Destination;
import app.core.DialogFactory;
import app.core.EntityViews;
import app.core.MapType;
import app.core.IntentHelper;
import kotlin.Lazy;
import app.core.MainDatabaseHolder;
import app.core.ParamsBuilder;
import app.core.PointOfInterestMapper;
import app.core.Analytics;
import app.core.ImageLoader;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.WindowInsetsHelper;

public class TransportDetailActivity extends BaseCompatActivity {
    public TextView transportNameView;
    public TextView transportTypeView;
    public TextView distanceView;
    public TextView descriptionView;
    public ImageView transportImageView;
    public View locationView;
    /**
     * Starts as the intent extra but holds the database copy after onCreate; the click listeners
     * and onResume read it later.
     */
    public PointOfInterest transport;
    public View shuttleBusDivider;
    public View shuttleBusLayout;
    /**
     * Resolved in the constructor and read only by bindTransportDetails for the map settings.
     */
    public Lazy configProvider;
    public Lazy navigatorProvider = ServiceLocator.resolve(ScreenNavigator.class);
    public ViewGroup locationLayout;
    public final Lazy appControllers = ServiceLocator.resolve(AppControllers.class);

    public TransportDetailActivity() {
        configProvider = ServiceLocator.resolve(AppConfig.class);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(StringResources.getString("smarttransport.title"));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void bindTransportDetails() {
        Integer res = Integer.valueOf(R.drawable.ic_placeholder_nopic);
        transportTypeView.setText(transport.getCategory().getDescription());
        transportNameView.setText(transport.getName());
        // The row only becomes tappable when mapping and the map tab bar are enabled, the map type
        // is DYNAMIC and both coordinates exist; otherwise no listener is set.
        if (((AppConfig) configProvider.getValue()).isMappingEnabled()
                && ((AppConfig) configProvider.getValue()).isMapTabbarEnabled()
                && ((AppConfig) configProvider.getValue()).getMapType() == MapType.DYNAMIC
                && transport.getLatitude() != null
                && transport.getLongitude() != null) {
            locationLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Analytics.logEvent("transport_map_locate", ParamsBuilder.empty()
                            .putString("poi_id", String.valueOf(transport.getId()))
                            .putString("transport", transport.getName())
                            .getValues());

                    ScreenNavigator navigator = (ScreenNavigator) navigatorProvider.getValue();
                    // Passes the point id and FLAG_ACTIVITY_CLEAR_TOP to the filter destination,
                    // with its two other fields left null.
                    navigator.navigate(TransportDetailActivity.this, new Destination.Filters(Long.valueOf(transport.getId()),
                            null, null, Integer.valueOf(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
                }
            });
        }
        // The same placeholder drawable is given for both drawable arguments.
        ImageLoader.loadUrlWithSize(transport.getImageUrl(), transportImageView, res, res);
        // The location row shows the building name and is hidden when the point has no building.
        if (transport.getBuilding() != null) {
            locationView.setVisibility(View.VISIBLE);
            distanceView.setText(transport.getBuilding().getName());
        } else {
            locationView.setVisibility(View.GONE);
        }
        descriptionView.setText(transport.getDescription());
        // Only code "BUS_1", matched ignoring case, gets the shuttle-bus row; the early return
        // keeps the hide calls below from undoing it.
        if ("BUS_1".equalsIgnoreCase(transport.getCode())) {
            shuttleBusLayout.setVisibility(View.VISIBLE);
            shuttleBusDivider.setVisibility(View.VISIBLE);
            shuttleBusLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Request code 666 must match the check in
                    // onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(TransportDetailActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(TransportDetailActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
                    } else {
                        // Any exception from the download is reported in an invalid-link dialog
                        // instead of escaping the click handler.
                        try {
                            IntentHelper.downloadFile(TransportDetailActivity.this.getApplicationContext(),
                                    StringResources.getString("transport.detail.section.shuttlebus.url"),
                                    TransportDetailActivity.this.transport.getName());
                        } catch (Exception e) {
                            DialogFactory.create(TransportDetailActivity.this,
                                    StringResources.getString("common.error.invalid_link")).show();
                        }
                    }
                }
            });
            return;
        }
        shuttleBusLayout.setVisibility(View.GONE);
        shuttleBusDivider.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_transport_detail);
        setupToolbar();
        // Requires a serializable PointOfInterest under "transport"; only its id is used, since
        // the next line replaces it with the database copy.
        transport = (PointOfInterest) getIntent().getSerializableExtra("transport");
        transport = PointOfInterestMapper.toPointOfInterest(MainDatabaseHolder.INSTANCE.getDatabase().poiDao().findById(transport.getId()), true);

        transportNameView = findViewById(R.id.transport_name);
        transportImageView = findViewById(R.id.transport_image);
        transportTypeView = findViewById(R.id.transport_type);
        locationView = findViewById(R.id.transport_location);
        distanceView = findViewById(R.id.transport_distance_text);
        descriptionView = findViewById(R.id.transport_about_description);
        locationLayout = findViewById(R.id.transport_location_layout);
        shuttleBusDivider = findViewById(R.id.transport_about_shuttle_bus_divider);
        shuttleBusLayout = findViewById(R.id.transport_about_shuttle_bus_layout);

        // Runs after every findViewById above, since it writes into those views.
        bindTransportDetails();

        ViewGroup contentView = findViewById(R.id.main_content);
        // Binds the shared header from the current event state into the main content view.
        EntityViews.bindHeaderDefault(((AppControllers) appControllers.getValue()).getCommonState().getEventState(), contentView);

        View appBar = findViewById(R.id.appbar);
        WindowInsetsHelper.applyTopBottomPadding(appBar, null);
    }

    /**
     * Inflates no menu of its own here; returning true keeps whatever menu the base class builds
     * visible.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_help) {
            ScreenNavigator navigator = (ScreenNavigator) navigatorProvider.getValue();
            navigator.navigate(this, Destination.TransportHelp.INSTANCE);
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by the shuttle-bus row (666) is handled; on grant the same file is
        // downloaded.
        if (requestCode == 666) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IntentHelper.downloadFile(getApplicationContext(),
                        StringResources.getString("transport.detail.section.shuttlebus.url"), this.transport.getName());
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder denialDialogBuilder = new AlertDialog.Builder(this);
                // Not cancellable, so the user must choose the settings button or the dismiss
                // button.
                denialDialogBuilder.setTitle(StringResources.getString("android.permission.denial.title")).setMessage(StringResources.getString("android.permission.storage.denial.message")).setCancelable(false).setPositiveButton(StringResources.getString("android.permission.denial.response.positive"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI makes the settings screen open on this app's own
                        // details page.
                        intent.setData(Uri.parse("package:" + TransportDetailActivity.this.getPackageName()));
                        TransportDetailActivity.this.startActivity(intent);
                    }
                }).setNegativeButton(StringResources.getString("android.permission.denial.response.negative"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                denialDialogBuilder.create().show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen counts as a new view.
        Analytics.logScreenWithParams("transport_detail",
                TransportDetailActivity.class, ParamsBuilder.empty()
                        .putString("transport_id", String.valueOf(transport.getId()))
                        .putString("transport", transport.getName())
                        .getValues());
    }
}
