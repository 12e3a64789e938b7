/*
 * Shows an exhibitor's interests and a list of similar exhibitors, both built from view-model
 * data. onCreate obtains the view model, and onViewCreated observes the exhibitor live data and
 * rebinds both sections on each emission. The interests section appears only when the model
 * reports interests. Similar exhibitors arrive through a separate observer, fed by a load request,
 * and each entry opens another exhibitor detail screen.
 */
package app.core

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ExhibitorDetailActivity
import com.garvivan.mwcapp.components.InterestsLayout
import org.koin.android.ext.android.inject

internal class ExhibitorDetailSectionsFragment : BaseFragment() {
	
	/**
	 * Nullable, so every use goes through safe calls; while it is null, neither section is
	 * populated.
	 */
	private var viewModel: ExhibitorDetailViewModel? = null
	
	private val tracker by inject<AppControllers>()
	
	private fun bindSections(view: View) {
			bindInterests(view)
			bindSimilarExhibitors(view)
	}
	
	fun bindInterests(view: View) {
		// Without an attached context nothing is bound and the container keeps its current
		// visibility.
		val context = context ?: return
		
		val container = view.findViewById<ViewGroup>(R.id.exhibitor_interests)
		if (viewModel?.hasInterests() == true) {
			container.visibility = View.VISIBLE
			
			val layout: InterestsLayout = container.findViewById(R.id.exhibitor_interests_container)
			val moreButton: View = container.findViewById(R.id.exhibitor_interests_more_button)
			val addButton: View = container.findViewById(R.id.exhibitor_interests_add_button)
			
			ListItemViews.addRecommendedInterests(
				context,
				layout,
				addButton,
				moreButton,
				viewModel?.exhibitorLiveData?.value?.interests,
				"exhibitor",
				true,
				4,
				true,
				"exhibitors",
				tracker.commonState
			)
		} else {
			// Also reached when the view model is null, since the comparison with true then fails.
			container.visibility = View.GONE
		}
	}
	
	fun bindSimilarExhibitors(view: View) {
		val container: ViewGroup = view.findViewById(R.id.exhibitor_similars)
		// Starts hidden so the section appears only once the observer confirms there are items.
		container.visibility = View.GONE
		
		viewModel?.personItemsLiveData?.observe(viewLifecycleOwner, Observer { similarExhibitors ->
			// Add similar exhibitors.
			if (viewModel?.hasPersonItems() == true) {
				container.visibility = View.VISIBLE
				
				// Remove existing views to ensure correct item count and order
				ListItemViews.removeViewsFrom(container, 2)
				
				var isFirst = true
				for (exhibitor in similarExhibitors) {
					// Dividers go only between items, so three exhibitors get two dividers.
					if (!isFirst) {
						View.inflate(context, R.layout.generic_divider_gray, container)
					}
					isFirst = false
					
					ListItemViews.addExhibitorItem(context, container, exhibitor) { _ ->
						val intent = Intent(context, ExhibitorDetailActivity::class.java)
						// The tapped exhibitor's id is passed under the "exhibitorId" key.
						intent.putExtra("exhibitorId", exhibitor.id)
						
						startActivity(intent)
					}
				}
			} else {
				container.visibility = View.GONE
			}
		})
		
		// Called after the observer is registered so the loaded items reach it.
		viewModel?.loadPersonItems()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		viewModel = obtainViewModel()
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_exhibitor_detail_interests, container, false)
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		viewModel?.let { model ->
			observe(model.exhibitorLiveData) {
				bindSections(view)
			}
		}
	}
}
