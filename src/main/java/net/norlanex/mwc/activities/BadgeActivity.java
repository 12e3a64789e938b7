package net.norlanex.mwc.activities;

import android.os.Bundle;

import net.norlanex.mwc.R;

/**
 * "My Badge" section of the menu, for signed-in users only.
 */
public class BadgeActivity extends MenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenu(R.layout.activity_badge);
        findViewById(R.id.toogleMenu_container).setOnClickListener(this);
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }
}
