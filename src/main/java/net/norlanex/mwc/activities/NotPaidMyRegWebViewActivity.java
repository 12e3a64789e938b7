/*
 * Hosts MyRegFragment in webview_container. The fragment is built from the login, password and
 * LinkedIn id and token extras of the starting intent plus two fixed flags. The activity reports
 * entering and leaving the view to GoogleAnalyticsHelper.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import net.norlanex.mwc.R;
import net.norlanex.mwc.fragments.MyRegFragment;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class NotPaidMyRegWebViewActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notpaidmyregwebview);
		String login=getIntent().getStringExtra("login");
		String password=getIntent().getStringExtra("password");
		String idLinkedIn=getIntent().getStringExtra("idLinkedIn");
		String tokenLinkedIn=getIntent().getStringExtra("tokenLinkedIn");

		// A missing extra comes back from getStringExtra as null and is passed to newInstance as
		// it is.
		MyRegFragment newFragment = MyRegFragment.newInstance(login, password, idLinkedIn, tokenLinkedIn,true,false);

	    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
  
	    // replace, rather than add, removes whatever fragments already sit in the container, so
	    // only the new one remains.
	    transaction.replace(R.id.webview_container, newFragment);
	
	    transaction.commit();
		
	}

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("myb_myregistration");
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

}
