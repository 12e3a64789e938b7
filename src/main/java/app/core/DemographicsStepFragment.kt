package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.demographics.MandatoryDemographicsActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.InterestsViewModel

/**
 * An interest step of the mandatory demographics (MandatoryDemographicsActivity, steps 1 to 4): the
 * interests under one parent, at most maxSelections of them (the activity gives its step number; 0
 * sets no limit), picked as on the multiple interest selection screen. Next keeps the picks in the
 * profile, which the last step saves, and goes to the next step. Without a parent (the all-interests
 * step) the areas of interest's parent is shown.
 */
class DemographicsStepFragment(
    private val maxSelections: Int = 0,
    private val parentId: Long? = null
) : Fragment(), InterestListener {

    private val viewModel: InterestsViewModel by viewModel()
    private val appConfig: AppConfig by inject()
    private lateinit var adapter: InterestFilterAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.garvivan.mwcapp.R.layout.demographics_step, container, false)
        val parent = parentId ?: appConfig.interestParentAoi
        viewModel.initialize(maxSelections, parent, UserProfile.getInstance().interests)

        adapter = InterestFilterAdapter(
            requireContext(),
            viewModel.displayableInterests.value,
            viewModel.selectedInterests.value,
            viewModel.interestCount.value ?: 1,
            parent,
            this
        )
        view.findViewById<ListView>(com.garvivan.mwcapp.R.id.filter_list).adapter = adapter
        viewModel.selectedInterests.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }

        val next = view.findViewById<Button>(com.garvivan.mwcapp.R.id.buttonNext)
        next.text = StringResources.getString("common.button.next")
        next.setOnClickListener {
            UserProfile.getInstance().setInterests(ArrayList(viewModel.selectedInterests.value.orEmpty()))
            (activity as? MandatoryDemographicsActivity)?.nextStep()
        }
        return view
    }

    override fun onInterestChanged(interestId: Long, text: String, singleSelect: Boolean, freeText: Boolean) {
        viewModel.saveOtherInterest(interestId, text, singleSelect)
    }

    override fun onInterestRemoved(interestId: Long) {
        viewModel.removeInterest(interestId)
    }
}
