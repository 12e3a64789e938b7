/*
 * Lists the exhibitors that share a team with the exhibitor on the detail screen, grouped by the
 * first point of interest of each. Once the view exists, each emission of exhibitor data starts
 * observing the team-members list, and every team-list value rebuilds the shared_exhibitors
 * container from scratch. Each location group opens with a header that shows the location's name
 * and hall icon. Tapping a row opens that exhibitor's detail screen. viewModel is set in onCreate,
 * before onViewCreated reads it.
 */
package app.core

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ExhibitorDetailActivity
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest

class CoExhibitorsFragment : BaseFragment() {

    private var viewModel: ExhibitorDetailViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_exhibitor_detail_co_exhibitors, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.let { model ->
            observe(model.exhibitorLiveData) {
                observeSharedExhibitors(view)
            }
        }
    }

    private fun observeSharedExhibitors(view: View) {
        val layoutSharedExhibitors: ViewGroup = view.findViewById(R.id.shared_exhibitors)
        // Stays hidden until the team list emits a non-empty value; a null or empty list hides it
        // again.
        layoutSharedExhibitors.visibility = View.GONE
        viewModel?.teamMembersLiveData?.observe(viewLifecycleOwner, Observer {
            it.takeUnless { it.isNullOrEmpty() }?.also {
                    layoutSharedExhibitors.visibility = View.VISIBLE
                    ListItemViews.removeViewsFrom(layoutSharedExhibitors, 1)
                    renderSharedExhibitors(it, layoutSharedExhibitors)

            } ?: run { layoutSharedExhibitors.visibility = View.GONE }
        })
    }

    fun openExhibitorDetail(exhibitorId: Long) {
        val intent = Intent(context, ExhibitorDetailActivity::class.java)
        // The detail activity is started with the tapped exhibitor's id under the key exhibitorId.
        intent.putExtra("exhibitorId", exhibitorId)
        startActivity(intent)
    }

    fun renderSharedExhibitors(
        sharedExhibitors: List<Exhibitor>,
        layoutSharedExhibitors: ViewGroup
    ) {
        // Clears every child, so each emission redraws the whole list rather than appending to the
        // previous one.
        layoutSharedExhibitors.removeAllViews()
        var oldLocationId: Long? = null
        var isFirst = true

        sharedExhibitors.forEach { teamMember ->
            val label =
                teamMember.relExhibitorPointOfInterests?.firstOrNull()?.pointOfInterest ?: return@forEach
            val newLocationId = label.id
            // A header starts each group of exhibitors sharing a location; rows within a group are divided
            if (oldLocationId != newLocationId || isFirst) {
                isFirst = false
                Log.d("asdd", "first")
                oldLocationId = label.id
                addPoiHeader(label, layoutSharedExhibitors)
            } else {
                View.inflate(
                    context, R.layout.generic_divider_gray,
                    layoutSharedExhibitors
                )
            }
            ListItemViews.addExhibitorItem(
                context,
                layoutSharedExhibitors,
                teamMember
            ) { openExhibitorDetail(teamMember.id) }
        }
    }

    fun addPoiHeader(
        poi: PointOfInterest,
        layout: ViewGroup
    ) {
        // Inflated with attachToRoot false so it takes the container's layout params, then added
        // explicitly after any rows already present.
        val header = LayoutInflater.from(context).inflate(
            R.layout.shared_exhibitor_header,
            layout,
            false
        ) as ViewGroup
        val title = header.findViewById<TextView>(R.id.shared_exhibitor_header_title)
        title.text = poi.name

        val image: ImageView = header.findViewById(R.id.shared_exhibitor_header_hall)
        image.setImageResource(BuildingNames.hallIcon(context, poi.building))

        layout.addView(header)
    }

    companion object
}
