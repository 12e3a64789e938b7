/*
 * Shows a networking help screen. Its text comes from an HTML string resource with clickable
 * links. The screen closes when the back area is tapped and reports entering and leaving the view
 * to GoogleAnalyticsHelper from onResume and onPause.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class NetworkingHelpActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_networking);

        TextView mHelpText = (TextView)findViewById(R.id.help_text);
        // Html.fromHtml turns the tags in the resource into styled spans, including link spans.
        mHelpText.setText(Html.fromHtml(getString(R.string.networking_help_more_information)));
        // Without LinkMovementMethod the link spans would still be drawn, but tapping them would
        // open nothing.
        mHelpText.setMovementMethod(LinkMovementMethod.getInstance());

        FrameLayout backButton = (FrameLayout)findViewById(R.id.back_container);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("nwk_slnd_help");
    }

    @Override
    protected void onPause() {
        // The exit is tracked before super.onPause, mirroring onResume, where the enter is tracked
        // after super.onResume.
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

}
