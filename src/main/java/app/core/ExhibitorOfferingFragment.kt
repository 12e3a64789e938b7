/*
 * Shows an exhibitor's products and downloadable files in two sections of one layout, and rebuilds
 * both sections each time the view model's exhibitor LiveData emits. onCreate gets the view model,
 * so it has to run before onViewCreated registers the observer; bindSections then fills each
 * section through ListItemViews. Each row's click goes to a companion handler. That handler either
 * starts a file download or opens ProductDetailActivity, then logs an analytics event built from
 * the exhibitor currently held in the LiveData, with fallbacks when that value is null.
 */
package app.core

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ProductDetailActivity
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorDownloadable
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorDownloadableCba
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorProduct
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorProductCba
import org.koin.android.ext.android.inject

class ExhibitorOfferingFragment : BaseFragment() {
    /**
     * Set in onCreate and always read through ?., so while it is null no observer is registered
     * and no section is bound.
     */
    private var viewModel: ExhibitorDetailViewModel? = null

    /**
     * Resolved lazily through Koin, so the AnalyticsLogger is first looked up when a handler logs
     * an event; despite its name it only logs events here.
     */
    private val navigatorLazy: Lazy<AnalyticsLogger> = inject()
    private val navigator get() = navigatorLazy.value

    /**
     * Each handler takes the fragment explicitly so it can reach the fragment's view model and
     * logger from the row lambdas built in bindProducts and bindDownloadables.
     */
    companion object {
        fun onDownloadableCbaClicked(fragment: ExhibitorOfferingFragment, item: RelExhibitorDownloadableCba, clicked: View) {
            // The download starts before the event is logged; the event's exhibitor fields come
            // from the LiveData, while the label uses item.exhibitor, e.g. exhibitor name "X" and
            // file "a.pdf" give "X-a.pdf".
            IntentHelper.downloadFile(fragment.context, item.downloadable.downloadUrl, item.downloadable.name)

            // Falls back to the current event when the exhibitor has no event id
            val exhibitor = fragment.viewModel?.exhibitorLiveData?.value
            // When the LiveData holds no exhibitor, the id and name fields become empty strings.
            fragment.navigator.logEvent(ExhibitorEvent.DownloadExhibitor(exhibitor?.bonaEventId ?: CurrentEvent.getCurrentEventId(), exhibitor?.id?.toString() ?: "", exhibitor?.name ?: "", "${item.exhibitor.name}-${item.downloadable.fileName}"))
        }

        /**
         * Same download-then-log flow as the CBA handler, for the plain downloadable relation.
         */
        fun onDownloadableClicked(fragment: ExhibitorOfferingFragment, item: RelExhibitorDownloadable, clicked: View) {
            IntentHelper.downloadFile(fragment.context, item.downloadable.downloadUrl, item.downloadable.name)

            val exhibitor = fragment.viewModel?.exhibitorLiveData?.value
            fragment.navigator.logEvent(ExhibitorEvent.DownloadExhibitor(exhibitor?.bonaEventId ?: CurrentEvent.getCurrentEventId(), exhibitor?.id?.toString() ?: "", exhibitor?.name ?: "", "${item.exhibitor.name}-${item.downloadable.fileName}"))
        }

        fun onProductCbaClicked(fragment: ExhibitorOfferingFragment, item: RelExhibitorProductCba, clicked: View) {
            val intent = Intent(fragment.context, ProductDetailActivity::class.java)
            // Both product handlers put the product id under "idCBAProduct"; only the isCbaProduct
            // flag tells the detail screen which kind it is.
            intent.putExtra("idCBAProduct", item.product.id)
            val exhibitor = fragment.viewModel?.exhibitorLiveData?.value
            // The exhibitor's id, which is null when the LiveData has no value yet.
            intent.putExtra("idCBA", exhibitor?.id)
            intent.putExtra("isCbaProduct", true)
            fragment.startActivity(intent)

            // Logged after the activity is started, with the label built as exhibitor name, a
            // dash, then product name.
            fragment.navigator.logEvent(ExhibitorEvent.PromotedExhibitorProductDetail(exhibitor?.bonaEventId ?: CurrentEvent.getCurrentEventId(), exhibitor?.id?.toString() ?: "", exhibitor?.name ?: "", "${item.exhibitor.name}-${item.product.name}"))
        }

        fun onProductClicked(fragment: ExhibitorOfferingFragment, item: RelExhibitorProduct, clicked: View) {
            val intent = Intent(fragment.context, ProductDetailActivity::class.java)
            intent.putExtra("idCBAProduct", item.product.id)
            val exhibitor = fragment.viewModel?.exhibitorLiveData?.value
            intent.putExtra("idCBA", exhibitor?.id)
            intent.putExtra("isCbaProduct", false)
            fragment.startActivity(intent)

            fragment.navigator.logEvent(ExhibitorEvent.PromotedExhibitorProductDetail(exhibitor?.bonaEventId ?: CurrentEvent.getCurrentEventId(), exhibitor?.id?.toString() ?: "", exhibitor?.name ?: "", "${item.exhibitor.name}-${item.product.name}"))
        }

        fun onExhibitorChanged(fragment: ExhibitorOfferingFragment, view: View, exhibitor: Exhibitor) {
            // The sections read the LiveData's current value again instead of using the passed
            // exhibitor.
            fragment.bindSections(view)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exhibitor_detail_offering, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer receives this view, so each emission rebinds the sections of the view
        // created here.
        viewModel?.let { model ->
            observe(model.exhibitorLiveData) { exhibitor -> onExhibitorChanged(this, view, exhibitor) }
        }
    }

    /**
     * Products are bound before downloadables; each section decides its own visibility.
     */
    private fun bindSections(view: View) {
        bindProducts(view)
        bindDownloadables(view)
    }

    fun bindProducts(view: View) {
        val container = view.findViewById<ViewGroup>(R.id.exhibitor_products)

        // "== true" treats a null view model or a false answer alike, so the section is hidden.
        if (viewModel?.hasFeaturedProducts() == true) {
            container.visibility = View.VISIBLE
            // Runs before any rows are appended, so each emission starts again from the same first
            // two children instead of stacking rows from earlier binds.
            ListItemViews.removeViewsFrom(container, 2)

            // A divider separates items, so none goes before the first one
            var skipFirstDivider = true
            // CBA products come first, then plain ones, and the flag is shared across both loops.
            // Two CBA products and one plain product give item, divider, item, divider, item.
            // Relations with a null product are dropped.
            viewModel?.exhibitorLiveData?.value?.relExhibitorProductCbas?.filter { it.product != null }?.forEach { cba ->
                if (!skipFirstDivider) {
                    View.inflate(context, R.layout.generic_divider_gray, container)
                } else {
                    skipFirstDivider = false
                }
                ListItemViews.addProductItem(context, container, cba.product) { clicked ->
                    onProductCbaClicked(this@ExhibitorOfferingFragment, cba, clicked)
                }
            }

            viewModel?.exhibitorLiveData?.value?.relExhibitorProducts?.filter { it.product != null }?.forEach { product ->
                if (!skipFirstDivider) {
                    View.inflate(context, R.layout.generic_divider_gray, container)
                } else {
                    skipFirstDivider = false
                }
                ListItemViews.addProductItem(context, container, product.product) { clicked ->
                    onProductClicked(this@ExhibitorOfferingFragment, product, clicked)
                }
            }

        } else {
            // GONE also removes the section from the layout, not just from sight.
            container.visibility = View.GONE
        }
    }

    fun bindDownloadables(view: View) {
        val container = view.findViewById<ViewGroup>(R.id.exhibitor_downloadables)

        if (viewModel?.hasDownloadables() == true) {
            container.visibility = View.VISIBLE
            ListItemViews.removeViewsFrom(container, 2)

            // Unlike products, a divider is inflated before every downloadable, the first
            // included: two files give divider, file, divider, file.
            viewModel?.exhibitorLiveData?.value?.relExhibitorDownloadableCbas?.filter { it.downloadable != null }?.forEach { cba ->
                View.inflate(context, R.layout.generic_divider_gray, container)

                ListItemViews.addDownloadableItem(context, container, cba.downloadable) { clicked ->
                    onDownloadableCbaClicked(this@ExhibitorOfferingFragment, cba, clicked)
                }
            }

            // This list may also hold null entries, which are dropped before relations with a null
            // downloadable are filtered out.
            viewModel?.exhibitorLiveData?.value?.relExhibitorDownloadables?.filterNotNull()?.filter { it.downloadable != null }?.forEach { downloadable ->
                View.inflate(context, R.layout.generic_divider_gray, container)

                ListItemViews.addDownloadableItem(context, container, downloadable.downloadable) { clicked ->
                    onDownloadableClicked(this@ExhibitorOfferingFragment, downloadable, clicked)
                }
            }

        } else {
            container.visibility = View.GONE
        }
    }


}
