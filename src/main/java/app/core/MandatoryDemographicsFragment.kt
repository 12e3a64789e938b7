/*
 * Shows the first screen of the mandatory demographics flow and hands control back to the host
 * activity: the layout's start button asks the activity to move the flow one step forward.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.demographics.MandatoryDemographicsActivity

@StabilityInferred(parameters = 0)
class MandatoryDemographicsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.mandatory_demographics_initial_fragment, container, false)
        root.findViewById<Button>(R.id.buttonStart).setOnClickListener { onStartClicked(it) }
        return root
    }

    /**
     * Advances only when hosted by MandatoryDemographicsActivity; under any other activity the as?
     * cast yields null and the click does nothing.
     */
    private fun onStartClicked(view: View) {
        (activity as? MandatoryDemographicsActivity)?.nextStep()
    }
}
