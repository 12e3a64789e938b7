/*
 * Shows one type's meeting requests from a MeetingsSourceViewModel in a RecyclerView, with an
 * empty-state text. The type comes from the arguments that newInstance sets and is passed to the
 * view model as its parameter. Each update of the view model's meetings replaces the adapter's
 * list and shows or hides the empty text.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvivan.mwcapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One page of the legacy meeting list: the meeting requests of one type ("virtual" or
 * "physical"), or a line saying there are none.
 */
class MeetingListPageFragment : Fragment() {

    /**
     * Lazy so the arguments are read on first use rather than at construction; a missing type
     * value becomes "virtual".
     */
    private val type: String by lazy { requireArguments().getString(ARG_TYPE) ?: "virtual" }
    private val viewModel: MeetingsSourceViewModel by viewModel { parametersOf(type) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_new_meeting_generic_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.meetings_list)
        val empty = view.findViewById<TextView>(R.id.meetings_empty)
        empty.text = StringResources.getString("network.meetingrequests.empty")
        val adapter = MeetingRequestAdapter(viewModel, true)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; the list itself
        // stays visible, and only the empty text is toggled.
        viewModel.meetings.observe(viewLifecycleOwner) { meetings ->
            adapter.meetings = meetings
            adapter.notifyDataSetChanged()
            empty.visibility = if (meetings.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val ARG_TYPE = "type"

        fun newInstance(type: String) = MeetingListPageFragment().apply {
            arguments = bundleOf(ARG_TYPE to type)
        }
    }
}
