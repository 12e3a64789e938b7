/*
 * Inflates the digital access error layout and has the hosting pass activity reset its toolbar
 * title.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.digitalAccess.DigitalPassActivity

class DigitalAccessErrorFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // system.
        val view = inflater.inflate(R.layout.fragment_digital_access_error, container, false)
        // Must be hosted by DigitalPassActivity, since the unchecked cast throws a
        // ClassCastException for any other host.
        if (isActivityAlive()) {
            (activity as DigitalPassActivity).setToolbarTitle()
        }
        return view
    }
}
