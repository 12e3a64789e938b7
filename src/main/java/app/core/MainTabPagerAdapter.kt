/*
 * Supplies the main screen's pages to a FragmentStatePagerAdapter and builds the custom views
 * shown in the tab strip. Tab positions are not fixed: each position is compared against the
 * positions that FeatureConfig returns, so which page sits at which index depends on that
 * configuration. createTabView inflates a tab and paints it as inactive. updateSelectedTab and
 * updateInactiveTab then recolor the icon and text as the selection moves. The number of pages
 * comes only from the tabCount passed in.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import com.garvivan.mwcapp.components.CustomMWCTextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainTabPagerAdapter(
    val context: Context, val tabCount: Int = 0,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm), KoinComponent {
    /**
     * Injected through Koin and read only when the map page is created, to choose between the
     * dynamic and the static map fragment.
     */
    private val navigationConfig: AppConfig by inject()

    /**
     * No adapter title is given, so tab labels come only from the custom views.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

    fun createTabView(tabPosition: Int): View {
        // The layout is inflated with no parent, so the root's XML layout params are not applied
        // here.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null)
        // A new tab starts inactive, and that call also sets its label text; updateSelectedTab
        // never sets text, so it relies on this step having run.
        updateInactiveTab(view, tabPosition)
        return view
    }

    fun updateSelectedTab(viewTab: View, tabPosition: Int) {
        val imgTitle = viewTab.findViewById<ImageView>(R.id.tab_icon)
        val txtTitle = viewTab.findViewById<TextView>(R.id.custom_tab_text)
        txtTitle.setTextColor(ContextCompat.getColor(viewTab.context, R.color.green_teal))
        // Branches are tested in order, so if two FeatureConfig positions are equal the first one
        // wins; any unmatched position, including the session tab, gets the agenda icon.
        when (tabPosition) {
            FeatureConfig.getEventStreamCount() -> imgTitle.setImageResource(R.drawable.ic_vector_tab_home_active)
            FeatureConfig.getMyEventCount() -> imgTitle.setImageResource(R.drawable.ic_vector_tab_myevent_active)
            FeatureConfig.getNetworkingCount() -> imgTitle.setImageResource(R.drawable.ic_vector_tab_networking_active)
            FeatureConfig.getExhibitorCount() -> imgTitle.setImageResource(R.drawable.ic_vector_tab_exhibitor_active)
            FeatureConfig.getMapCount() -> imgTitle.setImageResource(R.drawable.ic_vector_tab_map_active)
            else -> imgTitle.setImageResource(R.drawable.ic_vector_tab_agenda_active)
        }

        // The context must be a BaseCompatActivity or this cast throws; the activity's dab is
        // hidden only while the map tab is selected.
        if (tabPosition == FeatureConfig.getMapCount())
            (context as BaseCompatActivity).setDabVisible(false)
        else (context as BaseCompatActivity).setDabVisible(true)
    }

    fun updateInactiveTab(viewTab: View, tabPosition: Int) {
        val imgTitle = viewTab.findViewById<ImageView>(R.id.tab_icon)
        val txtTitle = viewTab.findViewById<CustomMWCTextView>(R.id.custom_tab_text)
        txtTitle.setTextColor(ContextCompat.getColor(viewTab.context, R.color.gray))
        // getSessionCount is not checked here, so the session tab gets the agenda icon and label
        // through the else branch.
        when (tabPosition) {
            FeatureConfig.getEventStreamCount() -> {
                imgTitle.setImageResource(R.drawable.ic_vector_tab_home_inactive)
                txtTitle.text = StringResources.getString("bottom_bar.home.title")
            }
            FeatureConfig.getMyEventCount() -> {
                imgTitle.setImageResource(R.drawable.ic_vector_tab_myevent_inactive)
                txtTitle.text = StringResources.getString("bottom_bar.myevent.title")
            }
            FeatureConfig.getNetworkingCount() -> {
                imgTitle.setImageResource(R.drawable.ic_vector_tab_networking_inactive)
                txtTitle.text = StringResources.getString("bottom_bar_networking.title")
            }
            FeatureConfig.getExhibitorCount() -> {
                imgTitle.setImageResource(R.drawable.ic_vector_tab_exhibitor_inactive)
                txtTitle.text = StringResources.getString("bottom_bar.exhibitor.title")
            }
            FeatureConfig.getMapCount() -> {
                imgTitle.setImageResource(R.drawable.ic_vector_tab_map_inactive)
                txtTitle.text = StringResources.getString("bottom_bar.map.title")
            }
            else -> {
                imgTitle.setImageResource(R.drawable.ic_vector_tab_agenda_inactive)
                txtTitle.text = StringResources.getString("discover.section.agenda.title")
            }
        }
    }

    /**
     * With the default tabCount of 0 the pager shows no pages.
     */
    override fun getCount(): Int {
        return tabCount
    }

    /**
     * Unlike the tab views, this checks getSessionCount, so the session position gets
     * SessionsFragment; an unmatched position falls back to HomeFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            FeatureConfig.getEventStreamCount() -> HomeFragment()
            FeatureConfig.getMyEventCount() -> MyEventFragment()
            FeatureConfig.getExhibitorCount() -> ExhibitorsFragment()
            FeatureConfig.getSessionCount() -> SessionsFragment()
            FeatureConfig.getNetworkingCount() -> NetworkingFragment()
            FeatureConfig.getMapCount() -> {
                // Only MapType.DYNAMIC gets MapFragment with "landing"; every other map type gets
                // MappingFragment.
                when (navigationConfig.getMapType()) {
                    MapType.DYNAMIC -> {
                        MapFragment.newInstance("landing")
                    }
                    else -> {
                        MappingFragment()
                    }
                }
            }
            else -> return HomeFragment()
        }
    }
}
