/*
 * Shows the last mandatory demographics step: two text fields prefilled with the view model's job
 * title and company name, and a finish button. Each edit is pushed into ProfileEditViewModel,
 * whose validity LiveData enables or disables the button, and a click asks the view model to save
 * the profile.
 */
package app.core

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.garvivan.mwcapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MandatoryDemographicsLastStepFragment : Fragment() {

    private val viewModel: ProfileEditViewModel by viewModel<ProfileEditViewModel>()

        override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        val view: View = inflater.inflate(
            R.layout.mandatory_demographics_last_step,
            container,
            false
        )

        val finishButton = view.findViewById<Button>(R.id.buttonFinish)
        val networking_note_text = view.findViewById<TextInputEditText>(R.id.networking_note_text)
        val note_text2contsainer =
            view.findViewById<View>(R.id.networking_note_text2_container)
        val networking_note_text2 = view.findViewById<TextInputEditText>(R.id.networking_note_text2)

        // Runs before the fields are filled, since the prefill reads the current values of the job
        // title and company name LiveData right afterwards.
        viewModel.initialize()
        // The fields are filled before the text watchers are attached, so this prefill does not
        // call setJobTitle or setCompanyName back into the view model.
        networking_note_text.setText(viewModel.getJobTitleLiveData().value)
        note_text2contsainer.setVisibility(View.VISIBLE)
        networking_note_text2
            .setText(viewModel.getCompanyNameLiveData().value)

        // Observed with the view's lifecycle, so the observer stops when the view is destroyed; a
        // null validity value would throw on the non-null assertion.
        viewModel.getValidityLiveData()
            .observe(getViewLifecycleOwner()) { isValid ->
                finishButton.setEnabled(isValid!!)
            }

        networking_note_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Called after every change, so the view model receives the whole current text
                // each time, not just the edited part.
                viewModel.setJobTitle(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

        networking_note_text2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setCompanyName(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        finishButton.setText(StringResources.getString("common.button.finish"))
        // A click while the fragment is detached has no context and does nothing.
        finishButton.setOnClickListener(View.OnClickListener {
            val context = getContext()
            if (context != null) {
                this.viewModel.saveProfile(context)
            }
        })

        return view
    }
}
