package com.garvivan.mwcapp.features.filter

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import app.core.AnalyticsLogger
import app.core.ComposeActivity
import app.core.FilterEvent
import app.core.BaseFilterViewModel
import app.core.ResultError
import app.core.ResultValue
import app.core.collectWhileStarted
import app.core.commonFiltersScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * An activity for handling common filters.
 *
 * Reads the filter navigation parameters from the launching intent, shows the common
 * filters screen and returns the selected filters to the caller as the activity result.
 *
 * @constructor Creates an instance of `CommonFiltersActivity`
 * @see ComposeActivity
 */
class CommonFiltersActivity : ComposeActivity() {

    /**
     * Navigation parameters read from the launching intent in `onCreate`.
     *
     * They are handed to the `BaseFilterViewModel` and supply the result key used when the
     * selected filters are returned to the caller.
     */
    lateinit var filtersNavParamsParam: FilterEvent

    /**
     * Error handler used to report missing navigation parameters.
     *
     * This lazily-initialized instance of `AnalyticsLogger` is thread-safe and will be instantiated only
     * when accessed the first time.
     */
    private val errorHandler: AnalyticsLogger by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The factory reads filtersNavParamsParam, so nothing may touch filterViewModel until onCreate
     * has assigned it. On the missing-parameters path it is never assigned.
     */
    val filterViewModel: BaseFilterViewModel by viewModel(parameters = {
        parametersOf(filtersNavParamsParam)
    })

    /**
     * Renders the content of the `CommonFiltersActivity` by invoking the `commonFiltersScreen`
     * composable function with the filter view model.
     */
    @Composable
    override fun Content() {
        commonFiltersScreen(filterViewModel)
    }

    /**
     * Called when the activity is created. Sets up edge-to-edge display and reads the
     * navigation parameters.
     *
     * This method performs the following:
     *      - Reads the `FilterEvent` navigation parameters from the intent extras.
     *      - If they are missing, reports an error message and finishes the activity.
     *      - Finishes the activity when the `FilterViewModel` emits on its action flow.
     *      - Returns the filters emitted by the `FilterViewModel` as the activity result.
     *
     * @param savedInstanceState the previously saved instance state, or null if the activity is
     *        created for the first time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Handle translucent status bar
        val statusBarController = WindowCompat.getInsetsController(window, window.decorView)
        // Makes status bar icons dark
        statusBarController.isAppearanceLightStatusBars = true

        val intent = intent
        // The typed getParcelableExtra overload exists only from API 33 (TIRAMISU). Older releases
        // have only the deprecated untyped call.
        val parcelableExtra =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    NAV_EXTRA_FILTERS, FilterEvent::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<FilterEvent>(NAV_EXTRA_FILTERS)
            }
        val navParams = if (parcelableExtra != null) {
            ResultValue(parcelableExtra)
        } else {
            ResultError("Navigated without expected parameters. Expected type:" + FilterEvent::class.java.name)
        }
        // Assign this before any filterViewModel access, because the lazy view model factory
        // passes this field to parametersOf.
        if (navParams is ResultValue) {
            filtersNavParamsParam = navParams.value as FilterEvent
        }
        // When the extra is missing, the activity closes without calling setResult, so the caller
        // gets no filters. Returning here also skips the collectors, which would otherwise create
        // the view model while filtersNavParamsParam is still unassigned.
        if (navParams is ResultError) {
            errorHandler.recordDescription(navParams.value as String)
            finish()
            return
        }

        // Any emission on actionFlow closes the screen without setting a result.
        filterViewModel.actionFlow.collectWhileStarted(this) {
            finish()
        }

        // Each emitted filter set is returned at once, and the activity then finishes through
        // deliverFilters.
        filterViewModel.filterFlow.collectWhileStarted(this) {
            deliverFilters(filterEvent = it)
        }
    }

    /**
     * Returns [filterEvent] to the caller under the result key of the navigation parameters
     * and closes the activity.
     */
    fun deliverFilters(
        filterEvent: FilterEvent
    ) {
        val intent = Intent()
        // The key comes from the launch parameters, so the caller reads the filters under the key
        // it supplied itself.
        intent.putExtra(filtersNavParamsParam.resultKey, filterEvent)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

        /**
         * The intent extra key carrying the filter navigation parameters.
         */
        private const val NAV_EXTRA_FILTERS = "NAV_EXTRA_FILTERS"
    }
}
