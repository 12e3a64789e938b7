/*
 * Hosts a ViewPager2 of meeting pages and keeps the selected page in step with the shared
 * MeetingViewModel. onCreateView inflates the binding first, then onViewCreated builds the adapter
 * and starts observing modeLiveData, so both depend on binding already existing. Each emitted mode
 * string selects the matching page through PagerHelper. Resuming asks the model to re-emit
 * meetings after a delay, and selecting the second page switches the model to physical mode.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.garvivan.mwcapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewMeetingListFragment : BaseFragment() {
    private val viewModel: MeetingViewModel by viewModel()
    lateinit var binding: ViewPagerBinding
    private lateinit var adapter: MeetingPagerAdapter


    fun showType(type: String) {
        PagerHelper.selectPageByType(binding.viewPager, type)
    }

    fun observeEvents() {
        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle rather than the
        // fragment's, so binding is only used while the view exists.
        viewModel.modeLiveData.observe(viewLifecycleOwner) {
            showType(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_new_meeting_list, container, false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The update is posted through the pager view to run 500 ms later rather than emitted at
        // once.
        binding.viewPager.postDelayed({
            viewModel.emitMeetingUpdate()
        }, 500L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        observeEvents()
    }

    fun setupViewPager() {
        adapter = MeetingPagerAdapter(this)
        with (binding.viewPager) {
            this.adapter = this@NewMeetingListFragment.adapter
        }
        // Keeps up to two pages on each side of the current one created.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Only page index 1 changes the mode; moving to any other page leaves the
                    // model's mode as it is.
                    if(position == 1) {
                        viewModel.switchToPhysical()
                    }
                }
            })
        }
    }


}
