/*
 * Scans a QR code as soon as the screen opens and, if its raw text contains "mwcaction", opens it
 * through an ACTION_VIEW intent and closes. The registered result callback sends successful scans
 * to handleScanContent, which calls either openUrl or showError. showError reveals the hidden
 * retry text and button, and the button relaunches the same scan. Any scan result other than
 * success closes the activity.
 */
package com.garvivan.mwcapp.features.qrreader

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ThemedActivity
import com.garvivan.mwcapp.components.CustomMWCButton
import com.garvivan.mwcapp.components.CustomMWCTextView
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.content.QRContent
import app.core.QrScanContract

class QrReaderActivity : ThemedActivity() {

    lateinit var errorText: CustomMWCTextView
    lateinit var errorButton: CustomMWCButton

    /**
     * The launcher is registered as a field initializer, so it exists before the activity starts,
     * as the activity result API requires. Each launch delivers one result to this callback.
     */
    private val resultLauncher =
        registerForActivityResult(QrScanContract()) { result ->
            when (result) {
                is QRResult.QRSuccess -> handleScanContent(result.content)
                else -> finish()
            }
        }

    // Only codes whose raw value carries an "mwcaction" link are opened.
    private fun handleScanContent(data: QRContent?) {
        when (data) {
            is QRContent.Url -> {
                // The match is case-sensitive and can appear anywhere in the text. A null raw
                // value counts as no match. Url and Plain results follow the same rule.
                if (data.rawValue?.contains("mwcaction") == true) {
                    openUrl(data.rawValue!!)
                } else {
                    showError()
                }
            }
            is QRContent.Plain -> {
                if (data.rawValue?.contains("mwcaction") == true) {
                    openUrl(data.rawValue!!)
                } else {
                    showError()
                }
            }
            else -> showError()
        }
    }

    private fun openUrl(rawValue: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(rawValue)
            startActivity(browserIntent)
            // The activity closes only if startActivity returns. If it throws, for example when no
            // app handles the URI, a toast shows the message and the screen stays open without the
            // retry controls.
            finish()
        } catch (e: Exception) {
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun showError() {
        errorText.visibility = View.VISIBLE
        errorText.text = "Unrecognized QR, please try again"
        errorButton.visibility = View.VISIBLE
        // Each call replaces the previous listener, so repeated errors still leave a single
        // relaunch action.
        errorButton.setOnClickListener {
            resultLauncher.launch(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_reader)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        applyActionBarIcon(R.drawable.ic_icon_arrow, R.color.green_teal)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        title = "QR Reader"
        // These lateinit views must be bound before the scan launches below, because a scan result
        // can reach showError, which reads them.
        errorButton = findViewById(R.id.try_again_button)
        errorText = findViewById(R.id.try_again_text)
        errorButton.text = "Try again"
        errorButton.visibility = View.INVISIBLE
        errorText.visibility = View.INVISIBLE
        resultLauncher.launch(null)
    }
}
