/*
 * Inflates the shared digital-access loading layout without attaching it to the container. While
 * the host activity is alive, it casts that activity to DigitalPassActivity to set its toolbar
 * title before returning the view.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.digitalAccess.DigitalPassActivity

class DigitalAccessLoadingFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The parent container is passed only for layout parameters; the fragment framework
        // attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_digital_access_common_loading, container, /*attachToRoot*/false)
        //prepare layout
        if(isActivityAlive()) {
            (activity as DigitalPassActivity).setToolbarTitle()
        }

        return rootView
    }
}
