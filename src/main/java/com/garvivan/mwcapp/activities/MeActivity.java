/*
 * Opens the profile screen with no toolbar. It builds a ProfileFragment whose arguments carry a
 * fixed origin screen of 0 and whether to open straight in edit mode, then puts it in the fragment
 * container. A screen view is recorded on every resume.
 */
package com.garvivan.mwcapp.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garvivan.mwcapp.R;

import app.core.Analytics;
import app.core.ProfileFragment;

public class MeActivity extends BaseCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_fragment_no_toolbar);

        // When the "goToEdit" extra is missing it defaults to false, so the profile opens in its
        // normal mode.
        boolean goToEdit = getIntent().getBooleanExtra("goToEdit", false);

        Fragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt("ORIGIN_SCREEN", 0);
        args.putBoolean("GO_TO_EDIT", goToEdit);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                fragment,
                ProfileFragment.class.toString()).commit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("profile_screen", getClass());
    }

}
