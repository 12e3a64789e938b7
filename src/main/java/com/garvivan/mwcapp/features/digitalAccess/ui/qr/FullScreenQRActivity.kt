/*
 * Shows a QR image full screen with an identifier and email taken from the launching intent's
 * extras, in a window marked secure. onCreate sets the secure flag, inflates the layout and binds
 * the views. It then picks a loader from a type extra: a URL string goes straight to ImageLoader,
 * while a Base64 string is decoded to a bitmap first. The close button finishes the activity.
 */
package com.garvivan.mwcapp.features.digitalAccess.ui.qr

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import app.core.Base64Bitmaps
import app.core.ImageLoader
import app.core.WindowInsetsHelper
import app.core.BrightnessKt.maximizeBrightness
import com.garvivan.mwcapp.R

class FullScreenQRActivity : Activity() {

    private lateinit var tvIdentifier: TextView
    private lateinit var tvEmail: TextView
    private lateinit var qrClose: ImageButton

    private fun bindViews() {
        tvIdentifier = findViewById(R.id.tv_identifier)
        tvEmail = findViewById(R.id.tv_email)
        qrClose = findViewById(R.id.qrClose)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE is set before the content is shown, so the window is kept out of screenshots
        // and off non-secure displays.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_digital_access_pass_qr)

        bindViews()
        val data = intent?.extras?.getString("QR")
        val identifier = intent?.extras?.getString("ID")
        val email = intent?.extras?.getString("EMAIL")
        // The extra keyed "TYPE_URL" holds the type, and its value chooses the loader. A missing
        // or unknown value loads no image, but the identifier and email texts are still set.
        when(intent?.extras?.getString("TYPE_URL"))
        {
            "TYPE_URL" ->loadImageUrl(data)
            "TYPE_BASE64" ->loadImageBase64(data)
        }

        tvIdentifier.text = identifier
        tvEmail.text = email
        qrClose.setOnClickListener(::closeOnClick)
        maximizeBrightness(this)
        WindowInsetsHelper.applyTopBottomPadding(findViewById(R.id.main_content), null)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    private fun loadImageUrl(imageUrl: String?){
        ImageLoader.load(
                findViewById<ImageView>(R.id.qr),
                imageUrl
        )
    }

    private fun loadImageBase64(base64Image: String?){
        // A null Base64 payload loads nothing, whereas the URL path passes a null string on to the
        // loader.
        if(base64Image != null){
            ImageLoader.loadBitmap(
                    findViewById<ImageView>(R.id.qr),
                    Base64Bitmaps.decodeBase64Bitmap(base64Image),
                    false,
                    null
            )
        }
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    companion object {
        const val PADDING_DP: Int = 8
    }
}
