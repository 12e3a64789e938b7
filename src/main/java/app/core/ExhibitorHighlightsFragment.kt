/*
 * Shows an exhibitor's three highlight tiles (products, events, digital bag), each of which opens
 * its own screen when tapped. onCreate fetches the view model. onViewCreated observes its
 * exhibitor data, and the callback re-runs applyPartnerAppStyle on the inflated view. That pass
 * sets the captions, works out one background and one text color, and hands them to the three bind
 * methods. Each bind method shows its tile only when the view model reports partner content for
 * it, and hides it otherwise.
 */
package app.core

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garvivan.mwcapp.R

class ExhibitorHighlightsFragment : BaseFragment() {
    /**
     * Assigned in onCreate, so the view callbacks, which run later, read a populated value.
     */
    var viewModel: ExhibitorDetailViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_exhibitor_detail_highlights, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no view model, nothing is observed and the tiles keep whatever the layout declares.
        viewModel?.let { vm ->
            observe(vm.exhibitorLiveData) {
                // Runs the whole styling pass again on each callback, so captions, colors and
                // visibility follow the latest exhibitor value.
                applyPartnerAppStyle(view)
            }
        }
    }

    /**
     * Navigates only when the current exhibitor has a non-null id and the fragment still has a
     * context; the user id is forwarded as it is, possibly null.
     */
    private fun onDigitalBagClick(v: View) {
        viewModel?.exhibitorLiveData?.value?.id?.let { id ->
            context?.let {
                navigator?.navigate(it, Destination.Entry(id, viewModel?.userId))
            }
        }
    }

    /**
     * Same guards as the digital bag handler, but the destination is Destination.Record.
     */
    private fun onEventsClick(v: View) {
        viewModel?.exhibitorLiveData?.value?.id?.let { id ->
            context?.let {
                navigator?.navigate(it, Destination.Record(id, viewModel?.userId))
            }
        }
    }

    /**
     * Same guards again, with Destination.Item as the destination.
     */
    private fun onProductsClick(v: View) {
        viewModel?.exhibitorLiveData?.value?.id?.let { id ->
            context?.let {
                navigator?.navigate(it, Destination.Item(id, viewModel?.userId))
            }
        }
    }

    /**
     * The whole pass is skipped while the fragment has no context.
     */
    private fun applyPartnerAppStyle(view: View) {
        context?.let { ctx ->
            // labels
            bindSectionTitles(view)

            val productsLayout: ViewGroup = view.findViewById(R.id.exhibitor_partnerapp_products_layout)
            val eventsLayout: ViewGroup = view.findViewById(R.id.exhibitor_partnerapp_events_layout)
            val digitalBagLayout: ViewGroup = view.findViewById(R.id.exhibitor_partnerapp_digital_bag_layout)

            // These defaults apply unless the exhibitor has partner styling switched on.
            var bgColor = ContextCompat.getColor(ctx, R.color.dark_navy)
            var fcColor = ContextCompat.getColor(ctx, R.color.white)

            viewModel?.let { vm ->
                if (vm.exhibitorLiveData.value?.partnerAppStyleActive == true) {
                    // Each current default is passed as the fallback, so only the partner value
                    // that parses replaces its color, and the other color keeps its default.
                    bgColor = UiHelpers.parseColorOrDefault(vm.exhibitorLiveData.value?.partnerAppBc, bgColor)
                    fcColor = UiHelpers.parseColorOrDefault(vm.exhibitorLiveData.value?.partnerAppFc, fcColor)
                }
            }

            // products
            bindProductsSection(productsLayout, bgColor, fcColor)

            bindEventsSection(eventsLayout, bgColor, fcColor)

            bindDigitalBagSection(digitalBagLayout, bgColor, fcColor)
        }
    }

    private fun bindSectionTitles(view: View) {
        // Captions change only in the partner app. Elsewhere the layout's own text stays.
        viewModel!!.let { vm ->
            if (vm.isPartnerApp()) {
                // the captions of the screens they open, or the partner's own
                val productsTextView = view.findViewById<TextView>(R.id.exhibitor_partnerapp_products_text)
                val digitalBagTextView = view.findViewById<TextView>(R.id.exhibitor_partnerapp_digital_bag_text)
                val eventsTextView = view.findViewById<TextView>(R.id.exhibitor_partnerapp_events_text)
                productsTextView.text = StringResources.getString("exhibitors.promoted.cba.products.title")
                digitalBagTextView.text = StringResources.getString("exhibitors.promoted.cba.digitalbag.title")
                eventsTextView.text = StringResources.getString("exhibitors.promoted.cba.events.title")

                // A title supplied by the partner overwrites the caption just set from the string
                // resources.
                if (viewModel!!.hasPartnerProductsTitle()) {
                    productsTextView.text = viewModel!!.exhibitorLiveData.value!!.partnerProductsTitle
                }

                if (viewModel!!.hasPartnerDigitalBagTitle()) {
                    digitalBagTextView.text = viewModel!!.exhibitorLiveData.value!!.partnerDigitalBagTitle
                }

                if (viewModel!!.hasPartnerEventsTitle()) {
                    eventsTextView.text = viewModel!!.exhibitorLiveData.value!!.partnerEventsTitle
                }
            }
        }
    }

    /**
     * The tile is gated on hasPartnerDownloads(). When that is false or the view model is null,
     * the tile is GONE and gets no click listener.
     */
    private fun bindDigitalBagSection(digitalBagLayout: ViewGroup, bgColor: Int, fcColor: Int) {
        val placeHolder = R.drawable.ic_vector_placeholder_promoted_exhibitor_digital_bag
        if (viewModel?.hasPartnerDownloads() == true) {
            viewModel?.isLoading?.value = true
            digitalBagLayout.visibility = View.VISIBLE

            val digitalBagTextView: TextView = digitalBagLayout.findViewById(R.id.exhibitor_partnerapp_digital_bag_text)
            val digitalBagImageView: ImageView = digitalBagLayout.findViewById(R.id.exhibitor_partnerapp_digital_bag_image)

            // When isMatchingType(bgColor) is true, the caption is tinted black instead of
            // bgColor.
            digitalBagTextView.backgroundTintList =
                if (viewModel?.isMatchingType(bgColor) == true) ColorStateList.valueOf(Color.BLACK)
                else ColorStateList.valueOf(bgColor)
            digitalBagTextView.setTextColor(fcColor)

            // The exhibitor's own image is used only when isBlank returns false. On true, or when
            // there is no view model, the shared digital-bag image from the event handler
            // parameters is used. The same placeholder is passed for both drawable arguments.
            ImageLoader.loadUrlWithSize(
                if (viewModel?.isBlank(viewModel?.exhibitorLiveData?.value?.partnerAppDbImg) != false)
                    viewModel?.eventHandler?.params?.value?.cbaImageDigitalBag
                else viewModel?.exhibitorLiveData?.value?.partnerAppDbImg,
                digitalBagImageView,
                placeHolder,
                placeHolder
            )

            digitalBagLayout.setOnClickListener { onDigitalBagClick(it) }
        } else {
            digitalBagLayout.visibility = View.GONE
        }
    }

    private fun bindEventsSection(eventsLayout: ViewGroup, bgColor: Int, fcColor: Int) {
        val placeHolder = R.drawable.ic_vector_placeholder_promoted_exhibitor_events
        // The events tile is gated on hasPartnerPersons(), not on any event check.
        if (viewModel?.hasPartnerPersons() == true) {
            viewModel?.isLoading?.value = true
            eventsLayout.visibility = View.VISIBLE

            val eventsTextView: TextView = eventsLayout.findViewById(R.id.exhibitor_partnerapp_events_text)
            val eventsImageView: ImageView = eventsLayout.findViewById(R.id.exhibitor_partnerapp_events_image)

            // Same tint rule as the digital bag caption: black on a match, bgColor otherwise.
            eventsTextView.backgroundTintList =
                if (viewModel?.isMatchingType(bgColor) == true) ColorStateList.valueOf(Color.BLACK)
                else ColorStateList.valueOf(bgColor)
            eventsTextView.setTextColor(fcColor)

            // partnerAppEventImg is used unless blank. Otherwise the fallback is cbaImageEvent.
            ImageLoader.loadUrlWithSize(
                if (viewModel?.isBlank(viewModel?.exhibitorLiveData?.value?.partnerAppEventImg) != false)
                    viewModel?.eventHandler?.params?.value?.cbaImageEvent
                else viewModel?.exhibitorLiveData?.value?.partnerAppEventImg,
                eventsImageView,
                placeHolder,
                placeHolder
            )

            eventsLayout.setOnClickListener { onEventsClick(it) }
        } else {
            eventsLayout.visibility = View.GONE
        }
    }

    /**
     * Shown only when hasPartnerProducts() is true. The steps and fallbacks mirror the other two
     * tiles.
     */
    private fun bindProductsSection(productsLayout: ViewGroup, bgColor: Int, fcColor: Int) {
        val placeHolder = R.drawable.ic_vector_placeholder_promoted_exhibitor_products
        if (viewModel?.hasPartnerProducts() == true) {
            viewModel?.isLoading?.value = true
            productsLayout.visibility = View.VISIBLE

            val productsTextView: TextView = productsLayout.findViewById(R.id.exhibitor_partnerapp_products_text)
            val productsImageView: ImageView = productsLayout.findViewById(R.id.exhibitor_partnerapp_products_image)

            productsTextView.backgroundTintList =
                if (viewModel?.isMatchingType(bgColor) == true) ColorStateList.valueOf(Color.BLACK)
                else ColorStateList.valueOf(bgColor)
            productsTextView.setTextColor(fcColor)

            // partnerAppProdImg is used unless blank. Otherwise the fallback is cbaImageProduct.
            ImageLoader.loadUrlWithSize(
                if (viewModel?.isBlank(viewModel?.exhibitorLiveData?.value?.partnerAppProdImg) != false)
                    viewModel?.eventHandler?.params?.value?.cbaImageProduct
                else viewModel?.exhibitorLiveData?.value?.partnerAppProdImg,
                productsImageView,
                placeHolder,
                placeHolder
            )

            productsLayout.setOnClickListener { onProductsClick(it) }
        } else {
            productsLayout.visibility = View.GONE
        }
    }

}
