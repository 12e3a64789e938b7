package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garvivan.mwcapp.R

/**
 * One page of the route steps pager: the leg's instruction and its distance (metres) and time
 * (minutes, rounded up). The way type (elevator, steps … or "pin" on arrival) is kept for its icon.
 */
class StepFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_route_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.stepText).text = args.getString(TEXT)
        val minutes = (args.getInt(DURATION) + 59) / 60
        view.findViewById<TextView>(R.id.stepDistance).text = "${args.getInt(DISTANCE)} m · $minutes min"
    }

    companion object {
        private const val TEXT = "TEXT"
        private const val HIGHWAY = "HIGHWAY"
        private const val DISTANCE = "DISTANCE"
        private const val DURATION = "DURATION"

        fun newInstance(text: String, highway: String?, distance: Int, duration: Int): StepFragment =
            StepFragment().apply {
                arguments = bundleOf(TEXT to text, HIGHWAY to highway, DISTANCE to distance, DURATION to duration)
            }
    }
}
