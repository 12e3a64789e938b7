/*
 * Lets the user pick several child interests of one parent interest and hands them back to the
 * calling screen. The caller passes the title, the maximum count ("max"), the parent id ("parent")
 * and a KPI screen name as intent extras. Those extras and a copy of the profile's current
 * interests initialize InterestsViewModel, whose LiveData drives the list adapter, the confirm
 * button and the selection alert. Adapter callbacks through InterestListener write text edits and
 * removals back into the ViewModel. Confirming runs validateSelection against the local interest
 * database and then returns the selection under "object" with RESULT_OK, while back returns
 * RESULT_CANCELED.
 */
package com.garvivan.mwcapp.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.WindowCompat
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.domainentities.entities.Interest
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest
import java.io.Serializable
import app.core.Analytics
import app.core.DialogFactory
import app.core.IntentHelper
import app.core.InterestFilterAdapter
import app.core.InterestListener
import app.core.MainDatabaseHolder
import app.core.ParamsBuilder
import app.core.StringResources
import app.core.WindowInsetsHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.InterestsViewModel

/**
 * Screen used to select multiple interests under a parent interest.
 *
 * @see InterestFilterAdapter
 * @see InterestListener
 */
class MultipleInterestSelectionActivity : BaseActivity(), InterestListener {

    val viewModel: InterestsViewModel by viewModel()
    /**
     * Nullable, but assigned in initViews before setupAdapter dereferences it with !!.
     */
    private var listView: ListView? = null
    private lateinit var title: TextView
    private lateinit var confirmButton: Button
    private lateinit var backButton: AppCompatImageButton
    // Kept so the list can be redrawn with notifyDataSetChanged()
    private lateinit var mSecondLevelAdapter: InterestFilterAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_filter_selection)
        // The order matters: views must be bound before listeners are attached and before
        // setupViewModel builds the adapter and sets it on listView.
        initViews()
        setClickListeners()
        setupViewModel()
        val insetController =
            WindowCompat.getInsetsController(this@MultipleInterestSelectionActivity.window, this@MultipleInterestSelectionActivity.window.decorView)
        insetController.isAppearanceLightStatusBars = true
        WindowInsetsHelper.applyViewInsets(findViewById(R.id.appBarContainer), findViewById(R.id.main_content))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Nothing is inflated here, and returning true still lets the menu be shown.
        super.onCreateOptionsMenu(menu)
        return true
    }

    private fun initViews() {
        title = findViewById(R.id.title)
        confirmButton = findViewById(R.id.confirm_button)
        backButton = findViewById(R.id.backButton)
        listView = findViewById(R.id.filter_list)

        // A missing title extra leaves the header empty rather than failing.
        title.text = intent.getStringExtra("title") ?: ""
        confirmButton.text = StringResources.getString("networking.editprofile.confirmbutton")
    }

    private fun setClickListeners() {
        confirmButton.setOnClickListener {
            saveSelection()
        }

        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Sets up the view model with the maximum count, the parent id and the user's selected
     * interests, binds its data to the UI and creates the list adapter.
     */
    fun setupViewModel() {
        // Missing extras fall back to -1 for both the maximum and the parent id, and they reach
        // initialize unchanged.
        val interestCount = intent.getIntExtra("max", -1)
        val parentId = intent.getLongExtra("parent", -1)
        // A new list, so additions or removals made in the ViewModel leave the singleton's own
        // list alone; the interest objects themselves are still shared.
        val userSelectedInterests = ArrayList(UserProfile.getInstance().interests)

        viewModel.initialize(interestCount,
                parentId, userSelectedInterests)


        // Bind the ViewModels data to the UI
        viewModel.displayableInterests.observe(this, ::refreshAdapter)
        // Observers registered in onCreate are called only once the activity reaches STARTED, so
        // the lateinit adapter created at the end of this method exists before any of these
        // callbacks runs.
        viewModel.selectedInterests.observe(this, ::refreshAdapterFromList)
        viewModel.loadingState.observe(this, ::handleResult)
        viewModel.canSave.observe(this, ::updateConfirmEnabled)

        // Initial adapter setup
        setupAdapter(viewModel.displayableInterests.value, viewModel.selectedId.value ?: 1)
    }

    private fun refreshAdapter(list: List<Interest>?) {
        // Redraw the list when the data changes
        mSecondLevelAdapter.notifyDataSetChanged()
    }


    private fun refreshAdapterFromList(list: List<RestProfileInterest>?) {
        // Redraw the list when the selection changes
        mSecondLevelAdapter.notifyDataSetChanged()
    }


    private fun updateConfirmEnabled(it: Boolean) {
        confirmButton.isEnabled = !it
    }


    /**
     * Every loadingState emission shows the selection alert, since its Unit value carries nothing
     * to check.
     */
    private fun handleResult(it: Unit) {
      showSelectionAlert()
    }


    /**
     * Shows the interest selection alert.
     */
    fun showSelectionAlert(){
        // A purely informational dialog: it is cancelable and its one button only dismisses it, so
        // no state changes.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(StringResources.getString("common.alert.title_info"))
                .setMessage(StringResources.getString("networking.editprofile.interest.selection"))
                .setCancelable(true)
                .setPositiveButton(StringResources.getString("common.alert.button_ACCEPT")) { dialog, which ->
                    dialog.dismiss()
                }
        val alert = builder.create()
        alert.show()
    }



    /**
     * parent is the selectedId value, or 1 when that value is still null, and the maximum likewise
     * falls back to 1 when interestCount has no value.
     */
    fun setupAdapter(interests: List<Interest>?, parent: Long) {
        mSecondLevelAdapter = createAdapter(
            interests,
            viewModel.selectedInterests.value,
                viewModel.interestCount.value ?: 1,
                parent, this)
        // listView is set in initViews, which onCreate runs before setupViewModel calls this
        // method.
        listView!!.adapter = mSecondLevelAdapter
    }

    /**
     * Validates the selected interests and returns them as the activity result.
     */
    private fun saveSelection() {
        val resultIntent = Intent()
        val b = Bundle()
        // When isValid() returns true, the alert is shown and the activity stays open with no
        // result set.
        if(viewModel.isValid()){
            showSelectionAlert()
            return
        }

        // validateSelection shows its own dialog on failure, so returning here keeps the user on
        // the screen to correct the entries.
        if (!validateSelection()) return
        // A null selection is stored as a null extra, and a non-null list must be Serializable at
        // runtime or the cast throws.
        b.putSerializable("object", viewModel.selectedInterests.value as Serializable?)
        resultIntent.putExtras(b)
        setResult(RESULT_OK, resultIntent)
        // The section value comes from the caller's kpiScreen extra and may be null.
        Analytics.logEvent("profile_edited_detail",
                ParamsBuilder.empty().putString("section", intent.getStringExtra("kpiScreen")).values)
        finish()
    }

    override fun onBackPressed() {
        // Set before super, so the caller receives RESULT_CANCELED whether the system back or the
        // header's back button closed the screen.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }
    /**
     * Checks the maximum selection count and the "other" descriptions of the selected interests,
     * showing a message and returning false on the first failure.
     */
    fun validateSelection(): Boolean {
        val interestDao = MainDatabaseHolder.instance.database.interestDao()
        // cont counts only the selected interests whose database entry lists the current
        // selectedId among its parents. Interests missing from the database or under another
        // parent are not checked at all.
        var cont = 0
        // A null selection fails validation without showing any dialog.
        for (interest in viewModel.selectedInterests.value ?: return false) {
            val interestToValidate = interestDao.findById(interest.relatedId)
            var isedit = false
            if (interestToValidate != null) {
                for (parent in interestToValidate.interestParentList) {
                    if (parent.interest?.id == viewModel.selectedId.value) {
                        isedit = true
                        cont++
                        break
                    }
                }
                if (isedit) {
                    val max = interestDao.findById(viewModel.selectedId.value!!)
                    if (max != null) {
                        // The limit is enforced only when maxChild is above 1. For example, with
                        // maxChild 3 the fourth matching interest makes cont 4, so the dialog
                        // shows the max_check text followed by 3 and validation stops. With
                        // maxChild 1 or null, no count check happens here.
                        if ((max.interest.maxChild ?: 0) > 1 && cont > (max.interest.maxChild ?: 0)) {
                            DialogFactory.create(this, StringResources.getString("networking.editprofile.max_check") + " " + max.interest.maxChild).show()
                            return false
                        }
                    }
                    // A free-text interest that has a description needs a non-empty one that can
                    // be encoded as Latin-1. A valid one moves straight to the next interest
                    // through continue and skips the null check below.
                    if (interestToValidate.interest.isFreeText == true) {

                        if (interest.otherInterestDescription != null) {
                            if (interest.otherInterestDescription == "") {
                                DialogFactory.create(this,
                                        StringResources.getString("networking.editprofile.interest.other.empty")).show()
                                return false
                            } else if(!IntentHelper.canEncodeLatin1(interest.otherInterestDescription)){
                                DialogFactory.create(this,
                                        StringResources.getString("networking.editprofile.latin1.codification")).show()
                                return false
                            }
                            else continue
                        }
                    }
                    // Reached for a free-text interest only when its description is null, so a
                    // free-text interest cannot pass without some text.
                    if (interestToValidate.interest.isFreeText == true) {
                        if (interest.otherInterestDescription == null) {
                            DialogFactory.create(this,
                                    StringResources.getString("networking.editprofile.interest.other.empty")).show()
                            return false
                        }
                    }
                }
            }
        }
        // Every interest checked above passed, so the caller may return the selection.
        return true
    }

    /**
     * Updates the "other" interest text from its edit text.
     */
    override fun onInterestChanged(id: Long, editTextString: String, isPlural: Boolean, checked: Boolean) {
        // Forwards to updateInterestText, passing isPlural as isOne and checked as isEditText.
        updateInterestText(id, editTextString, isPlural, checked)
    }

    override fun onInterestRemoved(interestId: Long) {
        removeInterest(interestId)
    }

    fun createAdapter(
            interests: List<Interest>?,
            profileInterestList: List<RestProfileInterest>?,
            max: Int,
            parentId: Long,
            editProfileListener: InterestListener
    ): InterestFilterAdapter {
        // The activity itself serves as the Context, and the listener receives the adapter's
        // change and removal callbacks.
        return InterestFilterAdapter(this, interests, profileInterestList, max, parentId, editProfileListener)
    }

    fun updateInterestText(id: Long, editTextString: String, isOne: Boolean, isEditText: Boolean) {
        viewModel.saveOtherInterest(id, editTextString, isOne)
    }

    fun removeInterest(id: Long) {
        viewModel.removeInterest(id)
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, not only when the screen is first created.
        Analytics.logScreen("profile_edit_detail", this::class.java)
    }
    override fun hasBackNavigation() = true

    companion object
}
