/*
 * Shows a sponsor screen built from a badge model passed in the fragment arguments. onCreateView
 * inflates the layout and stores the converted state, and onViewCreated then binds that state to
 * the views and logs the screen. The continue button calls the hosting DigitalPassActivity through
 * a cast, so the fragment only works inside that activity.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.digitalAccess.DigitalPassActivity
import kotlinx.coroutines.flow.MutableStateFlow

class DigitalAccessSponsorFragment : BaseFragment() {

    private lateinit var binding: FragmentDigitalAccessSponsorBinding

    private val viewModel = MutableStateFlow(SponsorState())

    private fun bindClickListener() {
        binding.continueButton.setOnClickListener {
            // Disabling the button first stops repeated taps from starting several reloads.
            // bindData turns it back on.
            binding.continueButton.isEnabled = false
            (activity as DigitalPassActivity).showProgressAndReload()
        }
    }

    private fun bindData() {
        binding.title.text = viewModel.value.title
        binding.message.text = viewModel.value.message
        binding.footer.text = viewModel.value.footer
        binding.continueButton.isEnabled = true

        // A null or blank URL leaves the logo as it is.
        viewModel.value.imageUrl?.let { url ->
            if (!url.isBlank()) {
                ImageLoader.loadUrl(url, binding.logo)
            }
        }

        bindClickListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_digital_access_sponsor, container, false)
        binding.lifecycleOwner = this

        (activity as DigitalPassActivity).setToolbarTitle()

        // A missing argument falls back to a default DigitalBadgeModel instead of failing.
        val badgeModel = arguments?.getParcelable<DigitalBadgeModel>("DIGITAL_BADGE_MODEL")
            ?: DigitalBadgeModel()

        viewModel.value = badgeModel.toSponsorState()

        return binding.root.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindData()

        Analytics.trackScreen("dap_daily_welcome_screen", DigitalAccessSponsorFragment::class.java)
    }

}
