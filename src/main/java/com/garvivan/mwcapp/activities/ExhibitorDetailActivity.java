/*
 * Loads the exhibitor into the view model once, fills the header from it and adds the six section
 * fragments only on a first start. An id that fails to load shows a dialog that finishes the
 * screen. The share action is hidden unless the loaded exhibitor has a share URL, and it sends the
 * exhibitor's name and URL as plain text.
 */
package com.garvivan.mwcapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;

import app.core.CoExhibitorsFragment;
import app.core.DialogFactory;
import app.core.ExhibitorDetailAboutFragment;
import app.core.ExhibitorDetailSectionsFragment;
import app.core.ExhibitorDetailViewModel;
import app.core.ExhibitorHighlightsFragment;
import app.core.ExhibitorOfferingFragment;
import app.core.ExhibitorTeamFragment;
import app.core.ImageLoader;
import app.core.StringResources;

/**
 * One exhibitor, opened with its id in the "exhibitorId" extra. The header shows its logo and
 * name; below it the detail sections (partner highlights, about, offering, team, interests and
 * similar exhibitors, co-exhibitors) share this screen's ExhibitorDetailViewModel, and each hides
 * itself when it has nothing to show.
 */
public class ExhibitorDetailActivity extends BaseCompatActivity {

    /**
     * Null until onCreate assigns it, so the menu code checks it first.
     */
    public ExhibitorDetailViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        viewModel = new ViewModelProvider(this).get(ExhibitorDetailViewModel.class);
        // The view model outlives recreation, so the exhibitor is read once per screen.
        if (viewModel.exhibitorLiveData.getValue() == null
                && !viewModel.load(getIntent().getLongExtra("exhibitorId", -1))) {
            // Reached when load returns false, including when the extra is missing and -1 is
            // passed. Returning skips the header and sections, which need an exhibitor.
            Dialog dialog = DialogFactory.create(this, StringResources.getString("exhibitor.detail.invalid_exhibitor"));
            // The screen closes only when the dialog is dismissed.
            dialog.setOnDismissListener(d -> finish());
            dialog.show();
            return;
        }

        // This value is dereferenced after a successful load or a restored view model, so load
        // must have set it before returning true.
        Exhibitor exhibitor = viewModel.exhibitorLiveData.getValue();
        setTitle(exhibitor.getName());
        ((TextView) findViewById(R.id.exhibitor_name)).setText(exhibitor.getName());
        ImageLoader.load((ImageView) findViewById(R.id.exhibitor_logo), exhibitor.getLogoUrl());

        // On recreation the fragment manager restores the sections.
        if (savedInstanceState == null) {
            // All six sections go in one transaction, so they appear together.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.exhibitor_detail_highlights, new ExhibitorHighlightsFragment())
                    .replace(R.id.exhibitor_detail_about, new ExhibitorDetailAboutFragment())
                    .replace(R.id.exhibitor_detail_offering, new ExhibitorOfferingFragment())
                    .replace(R.id.exhibitor_detail_team, new ExhibitorTeamFragment())
                    .replace(R.id.exhibitor_detail_interests, new ExhibitorDetailSectionsFragment())
                    .replace(R.id.exhibitor_detail_co_exhibitors, new CoExhibitorsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Share needs the exhibitor's share URL.
        Exhibitor exhibitor = viewModel != null ? viewModel.exhibitorLiveData.getValue() : null;
        MenuItem share = menu.findItem(R.id.action_share);
        // The share item is also hidden when onCreate returned early with no exhibitor. findItem
        // returns null when the menu has no share item.
        if (share != null && (exhibitor == null || TextUtils.isEmpty(exhibitor.getShareUrl()))) {
            share.setVisible(false);
        }
        // Returning true shows the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            Exhibitor exhibitor = viewModel.exhibitorLiveData.getValue();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the exhibitor's name, a colon, a space and its share URL.
            sendIntent.putExtra(Intent.EXTRA_TEXT, exhibitor.getName() + ": " + exhibitor.getShareUrl());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, StringResources.getString("common.menu.share")));
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar's up button behaves as back and returns to whichever screen opened this
            // one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
