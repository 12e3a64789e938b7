/*
 * Base activity that paints the window background with the color resource from
 * getBackgroundColorRes, dark navy unless a subclass overrides it.
 */
package com.garvivan.mwcapp.activities;

import android.os.Bundle;

import com.garvivan.mwcapp.R;

public abstract class ThemedActivity extends BaseCompatActivity {
    public int getBackgroundColorRes() {
        return R.color.dark_navy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(getBackgroundColorRes());
    }
}
