/*
 * Turns the phone, mail and web texts already set in the layout into colored links that dial the
 * number, compose an email or open the site. Each setup method reads its view's text once in
 * onCreate. It styles the view, attaches a listener and makes the view visible only when that text
 * is not blank, so an empty entry keeps its layout visibility and does nothing on tap. The click
 * handlers read the view text again when tapped and pass its plain string on.
 */
package com.garvivan.mwcapp.activities

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.core.IntentHelper
import app.core.StringResources
import app.core.UiHelpers
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.components.CustomMWCButton
import com.garvivan.mwcapp.components.CustomMWCTextView

/**
 * Activity corresponding to the SOS page. It includes phone number, email and
 * website
 */
class SosActivity : BaseCompatActivity() {

    lateinit var phoneButton: CustomMWCButton
    lateinit var mailButton: CustomMWCButton
    lateinit var webButton: CustomMWCButton
    lateinit var callLabel: CustomMWCTextView
    private val titleKey = "menu.sos"

    /**
     * Formats the string to a SpannableString colored smart cyan
     */
    fun colorLink(string: String): SpannableString {
        return UiHelpers.colorAndUnderline(this,
                string,
                0,
                R.color.smart_cyan)
    }

    /**
     * Makes the website text a link and brings to the corresponding
     * URL on click
     */
    fun setupWeb() {
        val webText = webButton.text.toString()
        // Blank text, including whitespace only, leaves the button unstyled and without a
        // listener.
        if (webText.trim().isNotEmpty()) {
            webButton.text = colorLink(webText)
            webButton.isClickable = true
            webButton.isFocusable = true
            val activity = this
            webButton.setOnClickListener {
                openWebsite(activity, it)
            }
            webButton.visibility = View.VISIBLE
        }
    }

    /**
     * Make the email text a link to compose a mail
     */
    fun setupMail() {
        val mailText = mailButton.text.toString()
        if (mailText.trim().isNotEmpty()) {
            mailButton.text = colorLink(mailText)
            val activity = this
            mailButton.setOnClickListener {
                composeMail(activity, it)
            }
            mailButton.visibility = View.VISIBLE
        }
    }

    /**
     * Make the phone text a link to dial the number
     */
    fun setupPhone() {
        val phoneText = phoneButton.text.toString()
        if (phoneText.trim().isNotEmpty()) {
            phoneButton.text = colorLink(phoneText)
            val activity = this
            phoneButton.setOnClickListener {
                dialPhone(activity, it)
            }
            phoneButton.visibility = View.VISIBLE
            // The call label is shown only together with a usable phone number.
            callLabel.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sos)

        phoneButton = findViewById(R.id.sosPhone)
        mailButton = findViewById(R.id.sosMail)
        webButton = findViewById(R.id.sosWeb)
        callLabel = findViewById(R.id.sosCall)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.title = StringResources.getString(titleKey)

        // These calls must stay after the findViewById assignments above, because reading a
        // lateinit field before it is set throws.
        setupPhone()
        setupMail()
        setupWeb()
    }

    private fun openWebsite(activity: SosActivity, view: View) {
        // The button now holds the colored span; toString gives back the same characters without
        // styling.
        UiHelpers.openLink(activity, activity.webButton.text.toString())
    }

    private fun composeMail(activity: SosActivity, view: View) {
        IntentHelper.sendEmail(activity, activity.mailButton.text.toString())
    }

    private fun dialPhone(activity: SosActivity, view: View) {
        // Spaces are removed before dialing, so "+34 600 11 22" is passed as "+34600 1122" with no
        // spaces left, that is "+346001122".
        IntentHelper.dialPhone(activity, activity.phoneButton.text.toString().replace(" ", ""))
    }
}
