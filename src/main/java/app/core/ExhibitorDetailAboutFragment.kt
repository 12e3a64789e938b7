/*
 * Shows the "about" section for one exhibitor, rebinding every part of the layout each time the
 * view model's exhibitor LiveData emits. The view model is fetched in onCreate and kept nullable,
 * so each bind step reads through it and skips its work when the view model or the exhibitor value
 * is missing. The contact and social buttons share one extension that hides a button whose value
 * is empty and otherwise wires its click to an intent, link, chat or meeting helper. The country
 * is fetched separately: bindCountry asks the view model to load it, and a second observer writes
 * the address line when the country arrives.
 */
package app.core

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.components.CustomMWCTextView
import com.garvivan.mwcapp.components.ExpandableTextView
import com.garvivan.mwcapp.domainentities.entities.Country
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest
import unnamed.LocationsList

class ExhibitorDetailAboutFragment : BaseFragment() {
    /**
     * Null until onCreate runs, and every use goes through a safe call, so without a view model
     * the sections are simply left unbound.
     */
    private var viewModel: ExhibitorDetailViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exhibitor_detail_about, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        viewModel?.let {
            // The emitted exhibitor is not used; each bind method rereads exhibitorLiveData.value.
            // Rebinding runs on every emission, which is why the country observer and the
            // locations list clear their earlier state first.
            observe(it.exhibitorLiveData) { exhibitor: Exhibitor ->
                bindViews(rootView)
            }
        }
    }

    private fun bindViews(rootView: View) {
        bindContactButtons(rootView)
        bindLocations(rootView)
        bindCountry(rootView)
        bindDescription(rootView)
        bindSocialLinks(rootView)
        bindStartUp(rootView)
        bindNotes(rootView)
    }

    private fun bindCountry(rootView: View) {
        val addressTextView = rootView.findViewById<CustomMWCTextView>(R.id.exhibitor_about_title)
        // The observer is scoped to viewLifecycleOwner and removed when the view is destroyed.
        // Each call to bindCountry replaces the earlier one.
        viewModel?.countryLiveData?.removeObservers(viewLifecycleOwner)
        viewModel?.countryLiveData?.observe(viewLifecycleOwner) { country ->
            bindAddress(addressTextView, country)
        }
        // The load is requested only after the observer is attached, so its result reaches
        // bindAddress. With no addressCountryId no load is made and the address line keeps its
        // current text.
        viewModel?.exhibitorLiveData?.value?.addressCountryId?.let { countryId ->
            viewModel?.loadCountry(countryId)
        }
    }

    private fun bindAddress(textView: CustomMWCTextView, country: Country?) {
        // Example: town "Town" with country "Land" gives "Town - Land". Town alone gives "Town".
        // Country alone gives "Land" with no leading separator. With neither, the text is empty
        // and the view is hidden.
        val city = viewModel?.exhibitorLiveData?.value?.addressTown ?: ""

        val addressText = String.format(
            "%s%s",
            city,
            String.format(
                "%s%s",
                if (city.isNotEmpty() && country != null) {
                    " - "
                } else {
                    ""
                },
                if (country != null) country.name else ""
            )
        )
        textView.text = addressText
        // Treats every character up to and including a space as blank
        textView.visibility = if (addressText.trim { it <= ' ' }.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun bindDescription(rootView: View) {
        val descriptionView = rootView.findViewById<ExpandableTextView>(R.id.exhibitor_about_description)
        // A present description goes through UiHelpers.replaceUrlSpans. A null description or a
        // missing exhibitor falls back to the localized no-data message.
        val description = viewModel?.exhibitorLiveData?.value?.fullDescription?.let {
            UiHelpers.replaceUrlSpans(it)
        } ?: StringResources.getString("common.section_more.no_data_message_return")
        descriptionView.text = description
    }

    private fun bindContactButtons(rootView: View) {
        val buttonsLayout = rootView.findViewById<ViewGroup>(R.id.exhibitor_buttons)

        // The buttons row is hidden and nothing is bound unless hasNoContactInfo() returns true. A
        // null view model counts as not true.
        if (viewModel?.hasNoContactInfo() != true) {
            buttonsLayout.visibility = View.GONE
            return
        } else {
            buttonsLayout.visibility = View.VISIBLE
        }

        // Visibility has already been set to VISIBLE here, so a missing exhibitor leaves the row
        // shown with its buttons unbound.
        val exhibitor = viewModel?.exhibitorLiveData?.value ?: return

        buttonsLayout.findViewById<View>(R.id.exhibitor_button_call).apply {
            bindActionButton(exhibitor.contactTelephone, onClick = { callExhibitor(exhibitor) })
        }
        buttonsLayout.findViewById<View>(R.id.exhibitor_button_email).apply {
            bindActionButton(exhibitor.contactEmail, onClick = { emailExhibitor(exhibitor) })
        }
        buttonsLayout.findViewById<View>(R.id.exhibitor_button_web).apply {
            bindActionButton(exhibitor.contactWww, onClick = { openWebsite(exhibitor) })
        }
        // Chat and meeting are hidden together when canContactUser() is not true. Both are keyed
        // on contactUserId, so an exhibitor without one has both hidden even when contact is
        // allowed.
        if (viewModel?.canContactUser() != true) {
            buttonsLayout.findViewById<View>(R.id.exhibitor_button_chat).visibility = View.GONE
            buttonsLayout.findViewById<View>(R.id.exhibitor_button_meeting).visibility = View.GONE
            return
        }

        buttonsLayout.findViewById<View>(R.id.exhibitor_button_chat).apply {
            bindActionButton(exhibitor.contactUserId, onClick = { startChat(exhibitor) })
        }
        buttonsLayout.findViewById<View>(R.id.exhibitor_button_meeting).apply {
            bindActionButton(exhibitor.contactUserId, onClick = { requestMeeting(exhibitor) })
        }
    }

    private fun bindNotes(rootView: View) {
        val layoutNotes = rootView.findViewById<ViewGroup>(R.id.notes_layout)
        styleNotesText(layoutNotes)
        // Binds the notes click to the current exhibitor, which may be null, using the fragment's
        // navigator.
        EntityViews.bindEntityClick(layoutNotes, viewModel?.exhibitorLiveData?.value, navigator)
    }

    private fun styleNotesText(layoutNotes: ViewGroup) {
        val notesText = layoutNotes.findViewById<CustomMWCTextView>(R.id.notes_layout_text)
        notesText.setTextColor(
            if (notesText.text == StringResources.getString("notes.placeholder")) {
                ContextCompat.getColor(requireContext(), R.color.green_teal)
            } else {
                Color.BLACK
            }
        )
    }

    private fun bindSocialLinks(rootView: View) {
        val socialLayout = rootView.findViewById<ViewGroup>(R.id.exhibitor_social_layout)
        // Same gate as the contact row: the social row is hidden and left unbound unless
        // hasNoSocialLinks() returns true.
        if (viewModel?.hasNoSocialLinks() != true) {
            socialLayout.visibility = View.GONE
            return
        }
        socialLayout.visibility = View.VISIBLE

        val exhibitor = viewModel?.exhibitorLiveData?.value ?: return

        socialLayout.findViewById<View>(R.id.exhibitor_social_facebook).apply {
            bindActionButton(exhibitor.contactFacebook, onClick = { openFacebook(exhibitor) })
        }
        socialLayout.findViewById<View>(R.id.exhibitor_social_twitter).apply {
            bindActionButton(exhibitor.contactTwitter, onClick = { openTwitter(exhibitor) })
        }
        socialLayout.findViewById<View>(R.id.exhibitor_social_linkedin).apply {
            bindActionButton(exhibitor.contactLinkedIn, onClick = { openLinkedIn(exhibitor) })
        }
        socialLayout.findViewById<View>(R.id.exhibitor_social_blog).apply {
            bindActionButton(exhibitor.contactBlogUrl, onClick = { openBlog(exhibitor) })
        }
        socialLayout.findViewById<View>(R.id.exhibitor_social_instagram).apply {
            bindActionButton(exhibitor.contactInstagram, onClick = { openInstagram(exhibitor) })
        }
    }

    private fun bindStartUp(rootView: View) {
        val startUp = rootView.findViewById<ViewGroup>(R.id.exhibitor_start_up)
        // Only a true isStartUp() fills the two fields. The container is hidden otherwise, but
        // this branch never sets it back to VISIBLE, so it keeps whatever visibility it already
        // has.
        if (viewModel?.isStartUp() == true) {
            val startUpGrowthStage = startUp.findViewById<CustomMWCTextView>(
                R.id.exhibitor_start_up_founding_year
            )
            // Values come straight from the exhibitor, and a null value clears the text.
            startUpGrowthStage.text = viewModel?.exhibitorLiveData?.value?.foundingYear

            val startUpFoundingYear = startUp.findViewById<CustomMWCTextView>(
                R.id.exhibitor_start_up_growth_stage
            )
            startUpFoundingYear.text = viewModel?.exhibitorLiveData?.value?.stage
        } else {
            startUp.visibility = View.GONE
        }

    }

    private fun bindLocations(rootView: View) {
        val locations = rootView.findViewById<ViewGroup>(R.id.exhibitor_locations)
        // The whole locations container is hidden when hasPointsOfInterest() is not true.
        if (viewModel?.hasPointsOfInterest() != true) {
            locations.visibility = View.GONE
            return
        }

        val exhibitor =
            viewModel?.exhibitorLiveData?.value ?: return

        // A new ComposeView is built on every bind, and its composition is disposed when the view
        // tree's lifecycle owner is destroyed. Tapping a point in the list calls showOnMap with
        // that point.
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    LocationsList(exhibitor) { poi ->
                        showOnMap(exhibitor, poi)
                    }
                }
            }
        }
        // addView appends. An earlier locations list is removed first.
        for (i in locations.childCount - 1 downTo 0) {
            (locations.getChildAt(i) as? ComposeView)?.let { it.disposeComposition(); locations.removeView(it) }
        }
        locations.addView(composeView)
        locations.visibility = View.VISIBLE
    }

    private fun android.view.View.bindActionButton(value: String?, onClick: () -> Unit) {
        // Null and empty values both hide the view. Only a non-empty value makes the view visible
        // and sets its click listener.
        if (value.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            setOnClickListener { onClick() }
        }
    }

    private fun callExhibitor(exhibitor: Exhibitor) {
        IntentHelper.dialPhone(context, exhibitor.contactTelephone)
    }

    private fun emailExhibitor(exhibitor: Exhibitor) {
        IntentHelper.sendEmail(context, exhibitor.contactEmail)
    }

    private fun openWebsite(exhibitor: Exhibitor) {
        UiHelpers.openLink(context, exhibitor.contactWww)
    }

    private fun openFacebook(exhibitor: Exhibitor) {
        UiHelpers.openLink(context, exhibitor.contactFacebook)
    }

    private fun openTwitter(exhibitor: Exhibitor) {
        // A null handle is checked as "". If startsWithAt accepts it, every occurrence of the
        // localized at-symbol string is replaced by the localized URL string, so "@name" becomes
        // that URL followed by "name". Otherwise the handle is opened as it is.
        val twitter = if (viewModel?.startsWithAt(exhibitor.contactTwitter ?: "") == true) {
            exhibitor.contactTwitter?.replace(
                StringResources.getString("common.connector_word.at_symbol"),
                StringResources.getString("common.twitter.url_twitter")
            )
        } else {
            exhibitor.contactTwitter
        }
        UiHelpers.openLink(context, twitter)
    }

    private fun openLinkedIn(exhibitor: Exhibitor) {
        UiHelpers.openLink(context, exhibitor.contactLinkedIn)
    }

    private fun openBlog(exhibitor: Exhibitor) {
        UiHelpers.openLink(context, exhibitor.contactBlogUrl)
    }

    private fun openInstagram(exhibitor: Exhibitor) {
        UiHelpers.openLink(context, exhibitor.contactInstagram)
    }

    private fun requestMeeting(exhibitor: Exhibitor) {
        // The login prompt appears only when isUserRestricted() returns false. A null view model
        // skips this check and the next one.
        if (viewModel?.isUserRestricted() == false) {
            DialogUtils.showLoginPrompt(context, false)
            return
        }

        // Stops when hasTeamMembers() is false; a null result continues.
        if (viewModel?.hasTeamMembers() == false) {
            return
        }

        // Takes the first loaded profile whose userId equals contactUserId and maps it with
        // ProfileMapperKt.toContact. With no loaded profiles or no match, no meeting screen opens.
        val profile = viewModel?.profileDataLiveData?.value?.firstOrNull {
            it.userId == exhibitor.contactUserId
        }?.let { ProfileMapperKt.toContact(it) }

        profile?.let {
            BonaTypes.openMeetingCreation(context, it, false, false)
        }
    }

    private fun startChat(exhibitor: Exhibitor) {
        // Login is checked through UserProfile directly here, whereas requestMeeting asks the view
        // model.
        if (UserProfile.isLoggedIn()) {
            val userId = exhibitor.contactUserId
            BonaTypes.openChat(requireActivity(), userId)
        } else {
            DialogUtils.showLoginPrompt(context, false)
        }
    }

    private fun showOnMap(exhibitor: Exhibitor, poi: PointOfInterest) {
        // Logs the exhibitor's name and its id as a string, then opens the Filters destination for
        // the tapped point's id. A null navigator logs the event but does not navigate.
        Analytics.logEvent("exh_map_locate", ParamsBuilder.empty()
            .putString("exhibitor", exhibitor.name)
            .putString("exhibitor_id", "${exhibitor.id}")
            .values)
            navigator?.navigate(context, Destination.Filters(poi.id, null, null, null))
    }

}
