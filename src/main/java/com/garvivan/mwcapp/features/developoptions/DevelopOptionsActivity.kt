/*
 * Shows a developer screen whose toolbar up arrow goes back, with three actions and two value
 * fields. The actions open a string-mode dialog, export the database through DevTools, or open the
 * parameter list screen through the injected ScreenNavigator. The token, and the device id when
 * consent was given, are written into edit fields; touching a field copies its value to the
 * clipboard and shows a toast. findViews must run before the listener and bind methods, because
 * they use its lateinit fields.
 */
package com.garvivan.mwcapp.features.developoptions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.core.Destination
import app.core.DeviceUtils
import app.core.DevTools
import app.core.MarketHelper
import app.core.ConnectionStateEvent
import app.core.ScreenNavigator
import app.core.WindowInsetsHelper
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import org.koin.android.ext.android.inject

class DevelopOptionsActivity : BaseCompatActivity() {
    private lateinit var stringModesButton: AppCompatTextView
    private lateinit var saveDbToExtButton: AppCompatTextView
    private lateinit var paramSelectionButton: AppCompatTextView
    private lateinit var deviceIdView: AppCompatEditText
    private lateinit var tokenView: AppCompatEditText
    private val navigator: ScreenNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_develop_options)

        setSupportActionBar(findViewById(R.id.toolbar))
        // setSupportActionBar just above is what makes supportActionBar non-null here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        findViews()

        title = "Developer options"

        setupClickListeners()
        bindToken()
        bindDeviceId()

        WindowInsetsHelper.applyViewInsets(findViewById(R.id.top_inset), null)
    }

    fun findViews() {
        stringModesButton = findViewById(R.id.stringModes)
        saveDbToExtButton = findViewById(R.id.saveDBToExt)
        paramSelectionButton = findViewById(R.id.paramSelection)
        deviceIdView = findViewById(R.id.deviceIdValue)
        tokenView = findViewById(R.id.tokenValue)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupClickListeners() {
        stringModesButton.setOnClickListener {
            DevTools.createStringModeDialog(this).show()
        }

        saveDbToExtButton.setOnClickListener {
            DevTools.exportDatabase(this)
        }

        paramSelectionButton.setOnClickListener {
            navigator.navigate(this, Destination.DevelopOptionsParams.INSTANCE)
        }
    }

    fun bindToken() {
        // The token is read once, so neither the field nor the copied text follows later changes
        // to it.
        val token = ConnectionStateEvent.getToken()

        tokenView.setText(token)
        // Returning true consumes the touch, so the field's own touch handling does not run.
        tokenView.setOnTouchListener { view, motion ->
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied push token", token)

            clipboardManager.setPrimaryClip(clip)

            Toast.makeText(this, "Copied token to cipboard", Toast.LENGTH_SHORT).show()

            true
        }
    }

    fun bindDeviceId() {
        // Without consent the device id is never read, and the field keeps its layout content with
        // no copy listener.
        if (!MarketHelper.INSTANCE.isConsentGiven()) {
            return
        }

        val deviceId = DeviceUtils.getDeviceId(this)

        deviceIdView.setText(deviceId)
        // This copies the device id the same way the token field copies the token, under its own
        // clip label.
        deviceIdView.setOnTouchListener { view, motion ->
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied device id", deviceId)

            clipboardManager.setPrimaryClip(clip)

            Toast.makeText(this, "Copied device id to cipboard", Toast.LENGTH_SHORT).show()

            true
        }
    }
}
