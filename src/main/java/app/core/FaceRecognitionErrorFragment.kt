/*
 * Shows a face-recognition error screen whose texts come from a DigitalBadgeModel in the
 * arguments, turned into AccessViewModel state. The primary button opens this app's system
 * settings for CameraErrorState and asks DigitalPassActivity for a manual refresh otherwise. The
 * secondary button logs an analytics event and starts the activity's fetch. waitingForSettings
 * links openAppSettings to onResume: it is set before leaving for settings and checked on return,
 * so a refresh follows once camera permission is granted.
 */
package app.core

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.digitalAccess.DigitalPassActivity
import common.ErrorState
import kotlinx.coroutines.flow.MutableStateFlow

class FaceRecognitionErrorFragment : BaseFragment() {

    lateinit var binding: FaceRecognitionErrorBinding
    /**
     * Resolved lazily through ViewModelLazyFactory from the fragment's Koin scope.
     */
    val viewModel: AccessViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewModelLazyFactory(this, null, null))
    val permissionHelper = PermissionRequester(this)

    val waitingForSettings = MutableStateFlow(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FaceRecognitionErrorBinding>(
            inflater,
            R.layout.fragment_digital_access_face_recognition_error,
            container,
            false
        ).apply {
            lifecycleOwner = this@FaceRecognitionErrorFragment
        }

        // The host activity must be a DigitalPassActivity, because the cast is unchecked.
        if (isActivityAlive()) {
            (activity as DigitalPassActivity).setToolbarTitle()
        }

        // Missing arguments or a missing key fall back to a default DigitalBadgeModel, so the
        // state is always set before onViewCreated reads it.
        val model = arguments?.getParcelable<DigitalBadgeModel>("DIGITAL_BADGE_MODEL") ?: DigitalBadgeModel()
        viewModel.setState(model.toState())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the permission check, so later resumes do not refresh again
        // unless settings are opened again.
        if (waitingForSettings.value) {
            waitingForSettings.value = false
            if (permissionHelper.isGranted(this, Manifest.permission.CAMERA)) {
                if (isActivityAlive()) {
                    (activity as DigitalPassActivity).requestManualRefresh()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindErrorText()
        bindClickListeners()
    }

    /**
     * Texts are copied once from the current stateView value, and later state changes do not
     * update these views.
     */
    private fun bindErrorText() = with(binding.actions) {
        primaryButton.text = viewModel.stateView.value.primaryButtonText
        secondaryButton.text = viewModel.stateView.value.secondaryButtonText

        with(binding) {
            title.text = viewModel.stateView.value.title
            message.text = viewModel.stateView.value.message
        }
    }

    private fun bindClickListeners() {
        binding.actions.apply {
            primaryButton.setOnClickListener {
                if (isActivityAlive()) {
                    if (viewModel.stateView.value.errorState == ErrorState.CameraErrorState) {
                        openAppSettings()
                    } else {
                        (activity as DigitalPassActivity).requestManualRefresh()
                    }
                }
            }

            secondaryButton.setOnClickListener {
                if (isActivityAlive()) {
                    // Here this is binding.actions, the apply receiver, so the binding's class is
                    // what gets logged.
                    Analytics.logEvent("force_classic_dap", this.javaClass)
                    (activity as DigitalPassActivity).showProgressAndFetch()
                }
            }
        }
    }

    /**
     * Returns the context used, or null when there is none; in that case no flag is set and no
     * screen opens. The URI names this app's package, so its own details page opens.
     */
    fun openAppSettings(): Context? = context?.also {
        waitingForSettings.value = true
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${activity?.packageName}")
            ContextCompat.startActivity(it, this, Bundle())
        }
    }
}
