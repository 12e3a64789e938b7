/*
 * Shows map content either as a PDF fetched over HTTP into the app cache or as a web page, chosen
 * from settings.mapType each time the fragment starts. onCreateView inflates the layout and styles
 * the toolbar, and onStart calls loadContent, which binds the view fields that the show and
 * download methods later use. PDF requests run through OkHttp's enqueue, write a single cache file
 * and switch to the activity's UI thread to render it. A failed or unsuccessful request falls back
 * to the file an earlier download left in the cache. In URL mode, link navigation inside the
 * WebView is sent to an external viewer.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.garvivan.mwcapp.R
import com.pdfview.PDFView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.koin.android.ext.android.inject

class MappingFragment : BaseFragment() {

    /**
     * Koin-injected. commonState.eventState from here drives the toolbar background.
     */
    private val config: AppControllers by inject()

    /**
     * Koin-injected source of mapType and mapUrl, read on every loadContent.
     */
    private val settings: AppConfig by inject()

    /**
     * Root view set in onCreateView. The other lateinit views are looked up from it in
     * loadContent.
     */
    private lateinit var mapView: View
    private lateinit var webView: WebView
    private lateinit var pdfView: PDFView
    private lateinit var addressBar: LinearLayout
    private lateinit var addressBarText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mapView = inflater.inflate(R.layout.fragment_mapping, container, false)

        setupToolbar()

        return mapView
    }

    private fun setupToolbar() {
        val toolbar = mapView.findViewById<Toolbar>(R.id.toolbar)

        // Set title text color (white)
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        // Set title
        toolbar.title = StringResources.getString("mapping.title")

        // Set back button with white color
        getAppCompatActivity()?.apply {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            context?.let { ctx ->
                val backArrow = ContextCompat.getDrawable(ctx, R.drawable.ic_icon_arrow)!!
                backArrow.setTint(ContextCompat.getColor(ctx, R.color.white))
                supportActionBar!!.setHomeAsUpIndicator(backArrow)

                // The toolbar's navigation click is routed to the activity's back handling.
                toolbar.setNavigationOnClickListener {
                    getAppCompatActivity()!!.onBackPressed()
                }
            }
        }

        // Apply window insets handling
        WindowInsetsHelper.applyTopBottomPadding(toolbar, null)

        // Apply toolbar background color
        ViewBackgrounds.observeBackground(toolbar, requireActivity(), config.commonState.eventState)
    }

    override fun onStart() {
        super.onStart()

        // Because this runs on every onStart, returning to the fragment reloads the page or
        // downloads the PDF again.
        loadContent()
    }

    fun loadContent() {
        val mapType = settings.mapType
        val mapUrl = settings.mapUrl

        // These fields must be assigned before showWebView or showPdfView run, since both touch
        // all three views.
        webView = mapView.findViewById<WebView>(R.id.webview)
        pdfView = mapView.findViewById<PDFView>(R.id.pdf_view)
        addressBar = mapView.findViewById<LinearLayout>(R.id.address_bar)
        addressBarText = mapView.findViewById<TextView>(R.id.address_bar_text)

        when (mapType) {
            MapType.PDF -> {
                showPdfView()
                downloadPdfFrom(mapUrl)
            }

            MapType.URL -> {
                showWebView()
                addressBarText.setText(mapUrl)
                // Tapping the address bar opens mapUrl outside the app through an ACTION_VIEW
                // intent.
                addressBar.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
                    startActivity(intent)
                }
                configureWebView(webView, mapUrl)
            }

            // MainTabPagerAdapter opens MapFragment for DYNAMIC, never this fragment.
            else -> Unit
        }
    }

    fun showWebView() {
        pdfView.setVisibility(View.GONE)
        webView.setVisibility(View.VISIBLE)
        addressBar.setVisibility(View.VISIBLE)
    }

    fun configureWebView(webView: WebView, contentUrl: String) {
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // The intent is started only while the host activity exists and is neither
                // finishing nor destroyed.
                if (activity != null && activity?.isFinishing() == false && activity?.isDestroyed() == false) {
                    val browserIntent: Intent = Intent(Intent.ACTION_VIEW, request.getUrl())
                    startActivity(browserIntent)
                }
                // Returning true cancels every in-WebView navigation, whether or not an intent was
                // started, so only the first loaded page is shown inside the app.
                return true
            }
        })
        webView.loadUrl(contentUrl)
        webView.setBackgroundColor(
            ContextCompat.getColor(webView.getContext(), R.color.white)
        )
    }

    fun showPdfView() {
        pdfView.setVisibility(View.VISIBLE)
        webView.setVisibility(View.GONE)
        addressBar.setVisibility(View.GONE)
    }

    fun downloadPdfFrom(pdfUrl: String) {
        // A new client is created for each call.
        val client = OkHttpClient()

        // A blank URL makes no request and triggers no cache fallback, so the PDF view stays
        // empty.
        if (!pdfUrl.isBlank()) {
            val request: Request = Request.Builder().url(pdfUrl).build()

            // Callbacks arrive on an OkHttp worker thread, which is why rendering later goes
            // through runOnUiThread.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    displayCachedPdf()
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        // The unsuccessful response is closed to release its connection before the
                        // cached copy is tried.
                        response.close()
                        displayCachedPdf()
                    } else downloadPdf(response)
                }
            })
        }
    }

    private fun displayCachedPdf() {
        // The fragment may have detached before the callback arrives, and requireContext would
        // throw if it had.
        if (isAdded() && isActivityAlive()) {
            val cacheFile: File? = File(requireContext().cacheDir, TEMP_FILENAME)
            // The file exists only if an earlier download wrote it. Otherwise nothing is rendered.
            if (cacheFile!!.exists()) {
                if (activity != null) {
                    activity?.runOnUiThread { showCachedPdfOnUi(cacheFile) }
                }
            }
        }
    }

    private fun downloadPdf(response: Response) {
        if (isAdded() && isActivityAlive()) {
            val outputFile: File? = File(requireContext().cacheDir, TEMP_FILENAME)
            val outputStream = FileOutputStream(outputFile)
            try {
                // The whole body is read into memory and then written, and use closes the stream
                // afterwards.
                outputStream.use { it.write(response.body!!.bytes()) }
            } catch (e: IOException) {
                // The partial file is removed so a later displayCachedPdf cannot render a
                // truncated copy. The exception is then rethrown on the callback thread.
                outputFile!!.delete()
                throw e
            }
            if (activity != null) {
                activity?.runOnUiThread { showDownloadedPdfOnUi(outputFile!!) }
            }
        } else {
            // When detached, the response is closed without reading its body.
            response.close()
        }
    }

    private fun showCachedPdfOnUi(cacheFile: File) {
        renderPdf(cacheFile)
    }

    private fun showDownloadedPdfOnUi(outputFile: File) {
        renderPdf(outputFile)
    }

    fun renderPdf(pdfFile: File) {
        mapView.findViewById<PDFView>(R.id.pdf_view).fromFile(pdfFile).show()
    }

    companion object {
        /**
         * The same name serves as both the download target and the fallback, so each successful
         * download overwrites the previous copy.
         */
        private const val TEMP_FILENAME = "temp.pdf"
    }
}
