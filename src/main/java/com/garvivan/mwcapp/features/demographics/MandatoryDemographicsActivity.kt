/*
 * Runs a demographics flow of six screens, with indices 0 to 5, inside one activity. The step
 * field holds the current index. nextStep and previousStep move it and call showStep, which swaps
 * the fragment in fragmentContainer and updates the title, progress bar, back button and status
 * bar icons. Index 0 is an intro screen on a gradient with the app bar hidden. Indices 1 to 3 pass
 * a parent interest id from AppConfig to DemographicsStepFragment, index 4 passes none, and index
 * 5 shows the last-step fragment.
 */
package com.garvivan.mwcapp.features.demographics

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.core.AppConfig
import app.core.DemographicsStepFragment
import app.core.MandatoryDemographicsFragment
import app.core.MandatoryDemographicsLastStepFragment
import app.core.StringResources
import app.core.WindowInsetsHelper
import app.core.getRootView
import com.garvivan.mwcapp.R
import org.koin.android.ext.android.inject

class MandatoryDemographicsActivity : AppCompatActivity() {
    private val appConfig: AppConfig by inject()
    val insetsController: WindowInsetsControllerCompat by lazy {
        WindowInsetsControllerCompat(window, window.decorView)
    }

    /**
     * Index of the screen now shown. showStep overwrites it, so it stays in sync even when
     * showStep is called directly.
     */
    private var step = 0
    /**
     * This is the index of the final screen and also the divisor for progress, so index 5 reads as
     * 100.
     */
    private val maxSteps = 5

    private lateinit var container: View
    private lateinit var appBarContainer: FrameLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var backButton: AppCompatImageButton
    private lateinit var stepTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mandatory_demographics)

        container = getRootView()

        appBarContainer = findViewById(R.id.appBarContainer)
        progressBar = findViewById(R.id.progressBar)
        backButton = findViewById(R.id.backButton)
        backButton.setOnClickListener {
            previousStep()
        }
        stepTitle = findViewById(R.id.title)

        showStep(0)

        WindowInsetsHelper.applyViewInsets(
            findViewById(R.id.appBarContainer),
            findViewById(R.id.bottom_inset)
        )
    }

    fun nextStep() {
        // Only indices up to maxSteps, ending with the last-step screen, are passed to showStep.
        step++
        if (step < maxSteps + 1) {
            showStep(step)
        }
    }

    fun previousStep() {
        // Back does nothing on the intro screen, where the back button is also invisible.
        if (step > 0) {
            step--
            showStep(step)
        }
    }

    fun showStep(stepIndex: Int) {
        // Steps 1 and later get dark status bar icons to suit their white background, while the
        // intro gradient keeps light icons.
        insetsController.isAppearanceLightStatusBars = stepIndex > 0

        // Update the fragment container
        val fragment = when (stepIndex) {
            0 -> {
                container.setBackgroundResource(R.drawable.mandatory_demographics_gradient)
                progressBar.visibility = View.GONE
                stepTitle.text = ""
                stepTitle.visibility = View.GONE
                appBarContainer.visibility = View.GONE
                MandatoryDemographicsFragment()
            }
            1 -> {
                container.setBackgroundColor(
                    ContextCompat.getColor(container.context, R.color.white)
                )
                progressBar.visibility = View.VISIBLE
                stepTitle.visibility = View.VISIBLE
                appBarContainer.visibility = View.VISIBLE
                stepTitle.text = StringResources.getString("networking.profile.company_activity")
                DemographicsStepFragment(stepIndex, appConfig.getInterestParentCma())
            }
            // Indices 2 to 5 change only the title. They keep the background and the bar
            // visibility set by index 1, so they rely on the flow having passed through it.
            2 -> {
                stepTitle.text = StringResources.getString("networking.profile.job_function")
                DemographicsStepFragment(stepIndex, appConfig.getInterestParentJfu())
            }
            3 -> {
                stepTitle.text = StringResources.getString("networking.profile.area_responsability")
                DemographicsStepFragment(stepIndex, appConfig.getInterestParentAor())
            }
            4 -> {
                stepTitle.text = StringResources.getString("profile.detail.interests.allinterests.title")
                DemographicsStepFragment(stepIndex)
            }
            5 -> {
                stepTitle.text = StringResources.getString("mandatory_demographics.company_activity.title")
                MandatoryDemographicsLastStepFragment()
            }
            else -> DemographicsStepFragment(0, 0L)
        }

        // The transaction is not added to the back stack, so the system back key does not undo
        // step changes. The back button calls previousStep instead.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()

        // The index is stored after the swap, so a direct call such as showStep(3) also moves the
        // index used by nextStep and previousStep. Progress then becomes 3 * 100 / 5 = 60 by
        // integer division.
        step = stepIndex

        // Update progress bar
        progressBar.progress = step * 100 / maxSteps

        // Update back button visibility
        backButton.visibility = if (step > 0) View.VISIBLE else View.INVISIBLE
    }
}
