/*
 * Shows a route to a venue as a tabbed ViewPager2 with one StepFragment page per route leg, and
 * keeps the selected page in step with the resolver in both directions. When the user swipes,
 * selectLeg is called. When the resolver reports a selected leg, the pager scrolls to it. Every
 * page except the last describes the level change into the next leg, and the last page tells the
 * user to walk to the venue. Only the DI definition name goes into the arguments bundle, while
 * route and location are kept in plain fields set by newInstance.
 */
package app.core

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.quadarix.core.MPRoute
import com.quadarix.core.MPRouteStep
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class RouteStepsFragment : Fragment() {
    /**
     * These are the highway values treated as level-changing modes in describeTransition; a match
     * on "steps" is reported as "stairs".
     */
    private val highwayTypes = arrayOf(
        "elevator",
        "escalator",
        "steps",
        "travelator",
        "ramp",
        "wheelchairramp",
        "wheelchairlift",
        "ladder"
    )
    private var route: MPRoute? = null
    private var location: Venue? = null
    private var binding: RouteStepsBinding? = null
    /**
     * Throws if read before onCreateView has assigned binding.
     */
    private val requireBinding get() = binding!!
    private var diScopeHolder: FragmentViewModels? = null
    private val lazyService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LocationRepository>()
    }
    private lateinit var diDefinitionName: String

    companion object {
        fun newInstance(route: MPRoute, location: Venue, definitionName: String): RouteStepsFragment =
            RouteStepsFragment().apply {
                arguments = bundleOf("DI_DEFINITION_NAME" to definitionName)
                this.route = route
                this.location = location
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives an empty definition name, which is still passed on to
        // FragmentViewModels.
        diDefinitionName = arguments?.getString("DI_DEFINITION_NAME") ?: ""

        // The holder is created once per fragment instance, so a recreated view reuses the same
        // one.
        if (diScopeHolder == null) {
            diScopeHolder = FragmentViewModels(this, diDefinitionName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RouteStepsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.textView.text = "To ${location?.name}"

        val stepsPagerAdapter = StepsPagerAdapter(this)
        val viewPager = requireBinding.viewPager

        viewPager.adapter = stepsPagerAdapter

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                diScopeHolder?.koinResolver?.selectLeg(position)
            }
        })

        TabLayoutMediator(requireBinding.tabLayout, viewPager) { tab, _ ->
            tab.select()
        }.attach()

        requireBinding.imageView.setOnClickListener { onNavigateClicked(it) }

        // This is the reverse direction of the page callback above: the resolver drives the pager
        // and scrolls to the page with animation.
        diScopeHolder?.koinResolver?.setOnLegSelectedListener(object : PageListener {
            override fun scrollToPage(position: Int) {
                viewPager.setCurrentItem(position, true)
            }
        })

        // tryEmit does not suspend and returns false instead of waiting if the flow cannot take
        // the value.
        diScopeHolder?.mainViewModel?.loadEvents?.tryEmit(3)
    }

    /**
     * Clears the route, publishes the venue as the current POI, then emits the navigation event
     * inside lifecycleScope because emit suspends.
     */
    private fun onNavigateClicked(view: View) {
        diScopeHolder?.koinResolver?.clearRoute()
        location?.let { currentLocation ->
            diScopeHolder?.mainViewModel?.poiState?.value = currentLocation
        }
        lifecycleScope.launch {
            diScopeHolder?.mainViewModel?.navigationEvents?.emit(SearchSource.SEARCH_FRAGMENT)
        }
    }

    private fun getHighwayTypes() = this.highwayTypes

    /**
     * If startStep's highway is a known type, the result uses "maps.taketo" with the mode and the
     * destination floor name, or the zIndex when that name is empty. For example, "steps" with
     * zIndex 2 and no floor name gives the stairs to level 2. Otherwise the result uses
     * "maps.levelto", starting from the start floor name or zIndex.
     */
    fun describeTransition(startStep: MPRouteStep, endStep: MPRouteStep): String {

        val fromZ: Any? = startStep.startLocation?.zIndex
        val fromFloor: String? = startStep.startLocation?.floorName
        val toFloor = endStep.endLocation?.floorName
        var mode: String? = null
        for (h: String? in getHighwayTypes()) {
            if (null != h && startStep.highway == h) {
                mode = if (h == "steps") "stairs" else h
            }
        }
        if (mode != null) {
            val formatString = StringResources.getString("maps.taketo")
            val levelString = StringResources.getString("maps.level")
            val mode2 = mode

            // If the floorname is empty on the endPoint, use the zIndex
            val dest =
                if (endStep.endLocation?.floorName.isNullOrEmpty()) endStep.endLocation?.zIndex else endStep.endLocation?.floorName
            return String.format(formatString, mode2, levelString, dest)
        }
        val formatString = StringResources.getString("maps.stepwalkto")
        // Two null floor names also count as equal here, so that case gives the plain walk text.
        if (fromFloor == endStep.endLocation?.floorName) {
            return formatString
        }

        if (!TextUtils.isEmpty(toFloor)) {
            return String.format(
                StringResources.getString("maps.levelto"),
                if (!TextUtils.isEmpty(fromFloor)) fromFloor else fromZ, toFloor
            )
        }

        // When the end floor name is empty, the endPoint's floorIndex is used instead.
        return String.format(
            StringResources.getString("maps.levelto"),
            if (!TextUtils.isEmpty(fromFloor)) fromFloor else fromZ, endStep.endPoint?.floorIndex
        )
    }

    inner class StepsPagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
        /**
         * Zero pages when route is null, so createFragment's stepCount!! is only reached once
         * route is set.
         */
        override fun getItemCount(): Int = route?.legs?.size ?: 0
        override fun createFragment(position: Int): Fragment {

            val stepCount = route?.legs?.size

            // The last leg gets the walk-to-venue text with the "pin" icon and that leg's own
            // distance and duration.
            if (position == stepCount!! - 1) {
                return StepFragment.newInstance(
                    StringResources.getString("maps.walkto") + " " + location?.name,
                    "pin",
                    route?.legs?.get(position)?.distance?.toInt() ?: 0,
                    route?.legs?.get(position)?.duration?.toInt() ?: 0
                )
            }

            val leg = route?.legs!![position]
            // Page i pairs leg i's distance and duration with the first and last steps of leg i+1.
            // With three legs, pages 0 and 1 use legs 1 and 2, and page 2 is the walk-to page. The
            // next leg must have at least one step, or the !! throws.
            val step = route?.legs!![position + 1].steps.firstOrNull()!!
            val step2 = route?.legs!![position + 1].steps.lastOrNull()!!

            return StepFragment.newInstance(
                describeTransition(step, step2),
                step.highway,
                leg.distance.toInt(),
                leg.duration.toInt()
            )
        }
    }
}
