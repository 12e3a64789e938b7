/*
 * Shows a disclaimer screen whose OK button returns RESULT_OK to the caller and closes it.
 */
package com.garvivan.mwcapp.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.components.CustomMWCButton

/**
 * Used just as an 'intermediate' activity to display Proximity disclaimer
 */
class ProximityDisclaimerActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_proximity_disclaimer)

        setupOkButton()
    }

    /**
     * Any pause finishes the screen without setting a result, so the caller then gets the default
     * canceled result.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    fun setupOkButton() {
        findViewById<CustomMWCButton>(R.id.proximity_disclaimer_ok_button).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    companion object
}
