/*
 * Shows a closing notice screen: header, body and date texts come from keyed string lookups with
 * bundled resource fallbacks, and a video page is loaded into a WebView from a configured base URL
 * and id. onCreate binds the views first, refreshes current-event state for logged-in users, then
 * fills the texts and starts the video, so the lateinit view fields are set before any other
 * method reads them. YouTube player initialization callbacks hand the configured id to the player
 * or fall back to an error label. Every resume rechecks the fixed-screen setting and, once it is
 * off, restarts the app at the splash screen.
 */
package com.garvivan.mwcapp.features.closetext

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import com.garvivan.mwcapp.activities.SplashActivity
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.components.CustomMWCTextView
import app.core.AppConfig
import app.core.AppControllers
import app.core.CurrentEvent
import app.core.DialogFactory
import app.core.StringResources
import app.core.WindowInsetsHelper
import org.koin.android.ext.android.inject

class CloseTextActivity : BaseCompatActivity(),
    YouTubePlayer.OnInitializedListener {

    companion object {}

    lateinit var closeHeader: CustomMWCTextView

    lateinit var closeContent: CustomMWCTextView

    lateinit var closeDate: CustomMWCTextView

    lateinit var webviewVideoContainer: LinearLayoutCompat

    lateinit var webview: WebView

    lateinit var errorText: CustomMWCTextView

    private val appSettings: AppConfig by inject()

    private val appState: AppControllers by inject()


    /**
     * Both values are read from the injected config once, when the activity object is built, so a
     * setting changed later does not reach this screen until it is recreated.
     */
    private val videoId: String = appSettings.fixedScreenVideoId
    private val baseUrl: String = appSettings.fixedScreenVideoUrl


    /**
     * Joins two keyed parts into one HTML string; if that renders to a null or empty Spanned, the
     * bundled cancelation text is rendered instead, so missing keys do not leave the body blank.
     */
    fun getContentText(): Spanned {
        var content = Html.fromHtml(StringResources.getString("close_text.content.1.23") + StringResources.getString("close_text.content.2.23"))
        if (content == null || content.length == 0) {
            content = Html.fromHtml(getString(R.string.cancelation_text))
        }

        return content!!
    }

    /**
     * Same fallback rule as getContentText, using a single key for the date line.
     */
    fun getDateText(): Spanned {
        var date = Html.fromHtml(StringResources.getString("close_text.date.23"))
        if (date == null || date.length == 0) {
            date = Html.fromHtml(getString(R.string.cancelation_date))
        }

        return date!!
    }


    fun getHeaderText(): Spanned {
        var header = Html.fromHtml(StringResources.getString("close_text.header.23"))
        if (header == null || header.length == 0) {
            header = Html.fromHtml(getString(R.string.cancelation_text_title))
        }

        return header!!
    }

    fun bindTexts() {
        closeHeader.text = getHeaderText()
        closeContent.text = getContentText()
        closeDate.text = getDateText()
    }

    /**
     * The URL is plain concatenation, so a base ending in /embed/ and an id abc yield /embed/abc;
     * JavaScript is enabled before the load so the page's scripts can run.
     */
    fun loadVideo() {
        webviewVideoContainer.visibility = View.VISIBLE
        webview.settings.javaScriptEnabled = true
        webview.loadUrl(baseUrl + videoId)
    }

    /**
     * Only the WebView is hidden; its container stays visible around the error label.
     */
    fun showError() {
        errorText.visibility = View.VISIBLE
        webview.visibility = View.GONE
    }



    public override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        youTubePlayer: YouTubePlayer,
        restored: Boolean
    ) {

        // A restored player keeps its earlier state, so the id is handed over only on a fresh
        // start; a blank id shows the error label instead.
        if (!restored) {
            if (!videoId.isBlank()) {
                youTubePlayer.a(videoId)
            } else {
                showError()
            }
        }
    }

    public override fun onInitializationFailure(
        provider : YouTubePlayer.Provider,
        youTubeInitializationResult : YouTubeInitializationResult
    ) {
        // Recoverable errors get the library's own dialog with request code 1; anything else shows
        // a message with the result text and swaps the video for the error label.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, 1).show()
        } else {
            DialogFactory.create(
                this,
                String.format(
                    "There was an error initializing the YouTubePlayer (%1\$s)",
                    *arrayOf<Any>(
                        youTubeInitializationResult.toString()
                    )
                )
            ).show()

            showError()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close_text)
        // Views must be found before bindTexts and loadVideo, which read these lateinit fields and
        // would throw if they were still unset.
        closeHeader = findViewById(R.id.close_header)
        closeContent = findViewById(R.id.close_content)
        closeDate = findViewById(R.id.close_date)

        errorText = findViewById(R.id.error_text)
        webviewVideoContainer = findViewById(R.id.webviewVideoContainer)
        webview = findViewById(R.id.webview)
        if (UserProfile.isLoggedIn()) {
            CurrentEvent.update(appState.commonState)
        }
        bindTexts()

        loadVideo()

        WindowInsetsHelper.applyTopBottomPadding(null, findViewById(R.id.bottom_inset))
    }

    public override fun onResume() {
        super.onResume()
        // Checked on every resume, so the screen leaves as soon as the fixed-screen setting is
        // off; the task is cleared so Back cannot return here.
        if (!appSettings.isFixedScreenEnabled()) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }

}
