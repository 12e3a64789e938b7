/*
 * Shows a promoted exhibitor's digital bag. onCreate loads the exhibitor from the local database
 * by the id passed in the intent, and a partner theme colours the header and toolbar. onResume
 * logs a screen view on a background thread and rebuilds three sections from the exhibitor's
 * linked downloadables: files, web links and videos. Tapping an item downloads or opens it and
 * logs an analytics event with the item type and URL. A storage permission result for request code
 * 1 either downloads the held pendingFile or, when the user can no longer be asked, offers the app
 * settings screen.
 */
package com.garvivan.mwcapp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Downloadable;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorDownloadable;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorDownloadableCba;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.AppControllers;
import app.core.DialogFactory;
import app.core.EntityViews;
import app.core.ExhibitorConverter;
import app.core.ExhibitorEvent;
import app.core.ExhibitorTheme;
import app.core.ImageLoader;
import app.core.IntentHelper;
import kotlin.Lazy;
import app.core.ListItemViews;
import app.core.MainDatabaseHolder;
import app.core.PartnerLabels;
import app.core.ScreenTrackingKt;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.UiHelpers;
import app.core.WindowInsetsHelper;

/**
 * exhibitor and theme are set in onCreate and read by bindContent and the tracking methods;
 * exhibitor stays null when no row matches the id, and then onResume skips all binding and
 * tracking.
 */
public class PromotedExhibitorDigitalBagActivity extends BaseCompatActivity {
    public Exhibitor exhibitor;
    /**
     * File held for a download that waits on the storage permission; the permission result
     * downloads it when granted and it has a URL, then clears it.
     */
    public Downloadable pendingFile;
    public Toolbar toolbar;
    public ExhibitorTheme theme;
    /**
     * Read from the intent under "headerBackgroundUrl" and handed to PartnerLabels with the
     * exhibitor to build the theme.
     */
    public String headerBackgroundUrl;
    public final Lazy<AppControllers> appControllersProvider = ServiceLocator.lazy(AppControllers.class);
    /**
     * Resolved through the service locator on the first getValue call, here from the tracking
     * methods.
     */
    public Lazy<AnalyticsLogger> analyticsProvider = ServiceLocator.lazy(AnalyticsLogger.class);

    /**
     * Item kinds reported to analytics; trackItemOpened sends the constant's name in lower case,
     * e.g. VIDEO as "video".
     */
    public enum DigitalBagItemType {
        WEB,
        DOWNLOADABLE,
        VIDEO
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promoted_exhibitor_digital_bag);
        // The toolbar must be installed as the action bar first, because the lines below call
        // getSupportActionBar to replace the up indicator.
        setupToolbar();

        this.headerBackgroundUrl = getIntent().getStringExtra("headerBackgroundUrl");

        // -1 is read when the intent carries no exhibitorId.
        long exhibitorId = getIntent().getLongExtra("exhibitorId", -1);
        // A null result from the converter is treated below as an invalid exhibitor.
        exhibitor = ExhibitorConverter.convert(MainDatabaseHolder.INSTANCE.getDatabase().exhibitorDao().getById(exhibitorId), true);
        theme = PartnerLabels.buildPartnerLabel(exhibitor, headerBackgroundUrl);

        // The theme's title colour when it has one, otherwise white; the same colour tints the up
        // arrow so it matches the toolbar text.
        int iconColour = theme.getTitleColor() != null ? theme.getTitleColor() : ContextCompat.getColor(this, R.color.white);

        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_icon_arrow);
        // SRC_ATOP keeps the arrow's shape and replaces its colour with iconColour.
        upArrow.setColorFilter(iconColour, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // handle error condition
        if (exhibitor == null) {
            setTitle(StringResources.getString("exhibitors.promoted.cba.digitalbag.title"));
            DialogFactory.create(this, StringResources.getString("exhibitor.detail.invalid_exhibitor")).show();
            finish();
        } else {
            setTitle(exhibitor.getPartnerDigitalBagTitle());
        }

        ViewGroup contentView = findViewById(R.id.main_content);
        // Header and toolbar styling come from the same theme built above.
        EntityViews.applyHeaderStyle(theme, contentView, toolbar);

        View appBar = findViewById(R.id.appbar);
        View bottomInset = findViewById(R.id.bottom_inset);
        WindowInsetsHelper.applyTopBottomPadding(appBar, bottomInset);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button behaves like the back key.
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_digitalbag);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The title starts white; bindContent replaces it with the theme colour when the theme has
        // one.
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exhibitor != null) {
            // Screen tracking runs on a separate thread so it does not hold up binding; it reads
            // exhibitor, which onCreate has already set.
            new Thread(() -> {
                trackExhibitorView();
            }).start();
            // Runs on every resume, so each section clears its old rows before adding new ones.
            bindContent();
        }
    }

    private void bindContent() {
        int missingImageResource = R.drawable.ic_placeholder_nopic;

        findViewById(R.id.header_container);

        ImageView headerImage = findViewById(R.id.promoted_exhibitor_header_image);
        TextView headerName = findViewById(R.id.promoted_exhibitor_header_name);
        TextView headerTitle = findViewById(R.id.promoted_exhibitor_header_title);

        // Set header image
        if(!TextUtils.isEmpty(exhibitor.getLogoUrl())) {
            headerImage.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithSize(exhibitor.getLogoUrl(), headerImage, missingImageResource, missingImageResource);
        } else {
            headerImage.setVisibility(View.GONE);
        }

        headerName.setText(exhibitor.getName());

        // A null or empty partner title falls back to the generic digital bag title string.
        if(exhibitor.getPartnerDigitalBagTitle() == null || exhibitor.getPartnerDigitalBagTitle().isEmpty()) {
            String title = StringResources.getString("exhibitors.promoted.cba.digitalbag.title");
            headerTitle.setText(title);
        }
        else {
            headerTitle.setText(exhibitor.getPartnerDigitalBagTitle());
        }

        // A null title colour leaves the toolbar and header text in their existing colours.
        Integer textColor = theme.getTitleColor();

        if (textColor != null) {
            toolbar.setTitleTextColor(textColor);
            headerName.setTextColor(textColor);
            headerTitle.setTextColor(textColor);
        }

        // CBA relations are gathered first, then regular ones, and that order carries into each
        // section; relations without a downloadable are skipped.
        List<Downloadable> downloadables = new ArrayList<>();

        for(RelExhibitorDownloadableCba relDownloadableCba : exhibitor.getRelExhibitorDownloadableCbas()) {
            if(relDownloadableCba.getDownloadable() != null) {
                downloadables.add(relDownloadableCba.getDownloadable());
            }
        }

        for(RelExhibitorDownloadable relDownloadable : exhibitor.getRelExhibitorDownloadables()) {
            if(relDownloadable.getDownloadable() != null) {
                downloadables.add(relDownloadable.getDownloadable());
            }
        }


        List<Downloadable> files = new ArrayList<>();
        List<Downloadable> links = new ArrayList<>();
        List<Downloadable> videos = new ArrayList<>();

        // Split by case-insensitive file type: "BONA_video" goes to videos and "BONA_web" goes to
        // links. Anything else, including a null type, goes to files, so "bona_WEB" becomes a
        // link.
        for(Downloadable item : downloadables) {
            if(item.getFileType() != null && item.getFileType().equalsIgnoreCase("BONA_video")) {
                videos.add(item);
            }
            else if(item.getFileType() != null && item.getFileType().equalsIgnoreCase("BONA_web")) {
                    links.add(item);
            }
            else {
                files.add(item);
            }
        }

        LinearLayout filesSectionLayout = findViewById(R.id.digital_bag_files_section);

        ViewGroup filesLayout = findViewById(R.id.digital_bag_files_layout);
        ViewGroup linksLayout = findViewById(R.id.digital_bag_links_layout);
        ViewGroup videoLayout = findViewById(R.id.digital_bag_videos_layout);

        // handle the display of "Files"
        if(!files.isEmpty()) {
            filesSectionLayout.setVisibility(View.VISIBLE);
            // Old rows are removed first because this method runs on every resume.
            filesLayout.removeAllViews();

            // A divider goes before every item but the first, so three files give item, divider,
            // item, divider, item.
            boolean skipDivider = true;

            for (Downloadable file : files) {
                if (!skipDivider) {
                    View.inflate(this, R.layout.generic_divider_gray, filesLayout);
                }
                else {
                    skipDivider = false;
                }

                // Tapping the row downloads that file through downloadItem.
                ListItemViews.addDownloadItem(
                        this
                        , filesLayout
                        , exhibitor
                        , file
                        , view -> downloadItem(file, view));
            }
        }
        else {
            filesSectionLayout.setVisibility(View.GONE);
        }

       // handle display of "links" section
        if(!links.isEmpty()) {
            linksLayout.setVisibility(View.VISIBLE);
            // Calls removeViewsFrom with 2, rather than clearing the whole group as the files
            // section does.
            ListItemViews.removeViewsFrom(linksLayout, 2);

            boolean skipDivider = true;
            for(Downloadable link : links) {
                if(!skipDivider) {
                    View.inflate(this, R.layout.generic_divider_gray, linksLayout);
                }
                else {
                    skipDivider = false;
                }

                // Tapping the row opens the link through openWebItem.
                ListItemViews.addPromotedWebItem(this, linksLayout, exhibitor, link, view -> openWebItem(link, view));
            }
        }
        else {
            linksLayout.setVisibility(View.GONE);
        }

        // handle display of "videos" section
        if(!videos.isEmpty()) {
            videoLayout.setVisibility(View.VISIBLE);
            // Same removal call as the links section, for the same reason: this runs on every
            // resume.
            ListItemViews.removeViewsFrom(videoLayout, 2);

            boolean skipDivider = true;
            for(Downloadable link : videos) {
                if(!skipDivider) {
                    View.inflate(this, R.layout.generic_divider_gray, videoLayout);
                } else {
                    skipDivider = false;
                }

                // Tapping the row opens the video URL through openVideoItem.
                ListItemViews.addPromotedVideoDownloadItem(this, videoLayout, exhibitor, link, view -> openVideoItem(link, view));
            }
        }
        else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the thread started in onResume; logs the digital bag screen with the exhibitor's
     * event id, its id as text and its name.
     */
    public final void trackExhibitorView() {
        ScreenTrackingKt.trackScreen(analyticsProvider.getValue(), new AnalyticsScreen.PromotedExhibitorDigitalBag(exhibitor.getBonaEventId(), String.valueOf(exhibitor.getId()), exhibitor.getName()), this);
    }

    /**
     * The download starts only when the URL is non-empty and the item has a name. The open is
     * logged only after the download call returns; any exception is printed and the item is not
     * logged.
     */
    public final void downloadItem(Downloadable downloadable, View view) {
        try {
            if (downloadable.getDownloadUrl() != null
                    && !downloadable.getDownloadUrl().isEmpty()
                    && downloadable.getName() != null) {
                IntentHelper.downloadFile(getApplicationContext(), downloadable.getDownloadUrl(), downloadable.getName());
                trackItemOpened(DigitalBagItemType.DOWNLOADABLE, downloadable.getDownloadUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Web and video items open their URL the same way and differ only in the type logged.
     */
    public final void openWebItem(Downloadable item, View view) {
        UiHelpers.openLink(PromotedExhibitorDigitalBagActivity.this, item.getDownloadUrl());
        trackItemOpened(DigitalBagItemType.WEB, item.getDownloadUrl());
    }

    public final void openVideoItem(Downloadable item, View view) {
        UiHelpers.openLink(PromotedExhibitorDigitalBagActivity.this, item.getDownloadUrl());
        trackItemOpened(DigitalBagItemType.VIDEO, item.getDownloadUrl());
    }

    public final void trackItemOpened(DigitalBagItemType type, String url) {
        // valueOf on the constant's own name gives back the same constant.
        DigitalBagItemType eventType = DigitalBagItemType.valueOf(type.toString());

        // No event is logged without an exhibitor.
        if(exhibitor != null) {
            analyticsProvider.getValue().logEvent(new ExhibitorEvent.DigitalBagAction(
                    exhibitor.getBonaEventId(),
                    String.valueOf(exhibitor.getId()),
                    exhibitor.getName(),
                    eventType.toString().toLowerCase(),
                    url
            ));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {

        // Only request code 1 is handled; other codes do nothing.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, download the pending file
                    if(pendingFile != null && pendingFile.getDownloadUrl() != null) {
                        IntentHelper.downloadFile(getApplicationContext(), pendingFile.getDownloadUrl(), pendingFile.getName());
                    }

                    // Cleared whether or not the download ran, so a later grant cannot download
                    // the same file again.
                    pendingFile = null;

                } else {
                    // If "Don't ask again is checked", prompt the user to navigate to the app settings and allow the storage permission
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(PromotedExhibitorDigitalBagActivity.this);
                        // setCancelable(false) makes the user pick one of the two buttons.
                        builder.setTitle(StringResources.getString("android.permission.denial.title"))
                                .setMessage(StringResources.getString("android.permission.storage.denial.message"))
                                .setCancelable(false)
                                .setPositiveButton(StringResources.getString("android.permission.denial.response.positive"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // The "package:" URI points the settings screen at this
                                        // app's own details page.
                                        Uri uri = Uri.parse("package:" + getPackageName());
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(StringResources.getString("android.permission.denial.response.negative"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
                return;
            }
        }
    }
}
