/*
 * Shows a digital-badge message as HTML text with tappable links, inside a DigitalPassActivity.
 * onCreateView inflates the data-bound layout and sets the toolbar title. It then turns the
 * DigitalBadgeModel argument into the text state, and onViewCreated renders that state's message.
 * The fragment must be hosted by DigitalPassActivity, or the cast throws a ClassCastException.
 */
package app.core

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.digitalAccess.DigitalPassActivity
import kotlinx.coroutines.flow.MutableStateFlow

class DigitalBadgeFragment : BaseFragment() {

    private lateinit var binding: FragmentDigitalAccessCommonTextBinding
    private val textState = MutableStateFlow(DigitalAccessNotAvailableModel())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_digital_access_common_text, container, false)
        binding.lifecycleOwner = this

        (activity as DigitalPassActivity).setToolbarTitle(StringResources.getString("digital_badge.profile.title"))

        // Falls back to a default DigitalBadgeModel when there are no arguments or no
        // "DIGITAL_BADGE_MODEL" entry.
        val model = arguments?.getParcelable<DigitalBadgeModel>("DIGITAL_BADGE_MODEL") ?: DigitalBadgeModel()
        textState.value = model.toNotAvailableModel()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without LinkMovementMethod, links in the HTML would show but not respond to taps.
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
        // Reads the state set in onCreateView, which always runs before this method.
        binding.textView.text = Html.fromHtml(textState.value.message)
    }
}
