/*
 * Shows an exhibitor's team as a two-column grid of profiles and decides what happens when a
 * member is tapped. Setup waits for the shared view model to emit a non-null exhibitor. That
 * emission finds the views, subscribes to the loading flag and the profile list, and then asks the
 * view model to load team profiles. The grid is filled from the view model's lvPending list, not
 * from the emitted list. A tap must pass login, networking and connection checks before a profile
 * opens.
 */
package app.core

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.LoginActivity
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.features.eventstream.model.Recommendable
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile

class ExhibitorTeamFragment : BaseFragment() {

    /**
     * Set once in onCreate and read by every observer and click handler below.
     */
    private var viewModel: ExhibitorDetailViewModel? = null
    /**
     * Both lateinit views are assigned in initViews, and the observers that read them are
     * registered only after that assignment.
     */
    private lateinit var teamRecycler: RecyclerView
    private lateinit var teamLoading: ViewGroup

    // region Inits

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exhibitor_detail_team, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel?.let {
            // Runs on each non-null exhibitor emission and redoes the view wiring each time.
            observeNotNull(it.lvExhibitor) { exhibitor -> onExhibitorLoaded(view, exhibitor) }
        }
    }

    // endregion

    // region Inits

    private fun onExhibitorLoaded(view: View, exhibitor: Exhibitor) {
        // The exhibitor itself is not read here; its arrival only triggers setup.
        initViews(view)
    }

    // endregion

    private fun initViews(view: View) {
        teamRecycler = view.findViewById(R.id.exhibitor_detail_team_recycler)
        val teamError: ViewGroup = view.findViewById(R.id.team_error)
        teamLoading = view.findViewById(R.id.team_loading)

        viewModel?.loadingLiveData?.observe(viewLifecycleOwner) { isLoading ->
            updateLoadingVisibility(isLoading)
        }

        viewModel?.lvProfileData?.observe(viewLifecycleOwner) { items ->
            updateTeamList(view, teamError, items)
        }

        // Called after both observers are attached, so the loading flag and the list it produces
        // reach the UI.
        viewModel?.loadTeamProfiles()
    }

    private fun updateLoadingVisibility(isLoading: Boolean) {
        // Once pending items exist, the spinner is left alone here and setupTeamRecycler hides it
        // instead.
        val hasItems = !viewModel?.lvPending?.value.isNullOrEmpty()
        if (!hasItems) {
            teamLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun updateTeamList(
        view: View,
        teamError: ViewGroup,
        items: List<Recommendable>?
    ) {
        // Three cases, checked in order. A null or empty list hides the spinner and shows the
        // error panel only when the exhibitor reports team members. A non-empty list with no
        // pending items hides the grid. Otherwise the grid is built from lvPending.
        if (items.isNullOrEmpty()) {
            teamLoading.visibility = View.GONE
            if (viewModel?.lvExhibitor?.value?.hasTeamMembers == true) {
                teamError.visibility = View.VISIBLE
            }
        } else if (viewModel?.lvPending?.value.isNullOrEmpty()) {
            teamRecycler.visibility = View.GONE
        } else {
            setupTeamRecycler(view, viewModel?.lvPending?.value!!)
        }
    }

    // region Behaviors

    fun openPersonProfile(profile: Recommendable) {
        // Three gates, in order, and the first failure ends the call. When isUserRestricted is
        // false, the login screen opens. When canAccessNetworking is false, an alert is shown.
        // When isCurrentUserAllowed is false, the user is asked to confirm. Only a profile that
        // passes all three opens directly.
        val hasPermissions = viewModel?.isUserRestricted!!
        if (!hasPermissions) {
            startActivity(Intent(context, LoginActivity::class.java))
            return
        }
        val hasNetworkingAccess = viewModel?.canAccessNetworking!!
        if (!hasNetworkingAccess) {
            // This alert is given raw string keys, while the confirm dialog below resolves its
            // texts through StringResources first.
            DialogUtils.showAlert(context, "exhibitor.meetourteam.networking.title", "exhibitor.meetourteam.dontallowed.value", "common.alert.button_OK") { di, i -> ignoreDialogClick(di,i) }
            return
        }
        val connectionsAllowed = viewModel?.isCurrentUserAllowed()!!
        if (!connectionsAllowed) {
            // Confirming navigates through the view model rather than ProfileNavigator, and
            // cancelling does nothing.
            DialogUtils.showConfirmDialog(
                context,
                StringResources.getString("exhibitor.meetourteam.networking.title"),
                StringResources.getString("exhibitor.meetourteam.networking.value"),
                StringResources.getString("common.alert.button_OK"),
                StringResources.getString("common.alert.button_CANCEL"),
                { di, i -> onConfirmConnect(profile, di, i) },
                { di, i -> onCancelConnect(di, i) }
            )
            return
        }
        // Assumes the item is a RestProfile; any other Recommendable throws ClassCastException
        // here.
        ProfileNavigator.openProfile(baseActivity(),
            (profile as RestProfile).userId)
    }

    private fun setupTeamRecycler(view: View, personItems: List<Recommendable>) {
        val pendingRecycler = view.findViewById<RecyclerView>(R.id.exhibitor_detail_team_recycler)
        // Two columns; every pending item must be a RestProfile to be mapped to its UI model.
        pendingRecycler.layoutManager = GridLayoutManager(context, 2)
        val adapter = EventStreamAdapter(personItems.map { (it as RestProfile).toPersonItemUi() }, object : ItemClickListener {
            fun onRecommendationClick(item: Recommendable) {
                // Clicks that arrive after the host activity is gone are dropped.
                if (isActivityAlive()) {
                    openPersonProfile(item)
                }
            }

            override fun onItemClick(item: Any) {
                onRecommendationClick(item as Recommendable)
            }
        })

        pendingRecycler.adapter = adapter
        // The grid replaces the spinner once items are bound.
        teamLoading.visibility = View.GONE
        pendingRecycler.visibility = View.VISIBLE
    }

    private fun onConfirmConnect(profile: Recommendable, di: DialogInterface?, i: Int) {
        context?.let { ctx ->
            viewModel?.navigateToProfile(ctx, (profile as RestProfile).userId)
        }
    }

    private fun onCancelConnect(di: DialogInterface?, i: Int) {
        // Cancelled
    }

    private fun ignoreDialogClick(di: DialogInterface?, i: Int) {
        // Dialog dismissed
    }

    // endregion
}
