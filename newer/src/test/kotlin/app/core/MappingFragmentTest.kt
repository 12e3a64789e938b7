/*
 * Shows MappingFragment in a bare Robolectric FragmentActivity after writing the map type and
 * address into the AppConfig that Koin returns, then checks which view it shows. The URL cases
 * look at the WebView, its address bar, and how the fragment's WebViewClient handles a tapped
 * link. The PDF cases write an empty temp.pdf into the cache directory and make the download fail,
 * either by a refused connection or by a 404 from a local HttpServer. They then poll through
 * assertShowsTheSavedCopy until the PDFView holds that file.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garvivan.mwcapp.R
import com.pdfview.PDFView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/**
 * The static venue map: the map tab shows MappingFragment when map.type is not DYNAMIC;
 * a URL map opens the page with its address above it, a PDF map that cannot be fetched shows the
 * copy saved by the last download.
 */
@RunWith(RobolectricTestRunner::class)
class MappingFragmentTest {
    /**
     * The config must be written before the fragment is added, because the fragment reads it when
     * it is created; commitNow runs the transaction synchronously, so the fragment's views can be
     * found as soon as this returns.
     */
    private fun show(type: MapType, url: String): FragmentActivity {
        val config = GlobalContext.get().get<AppConfig>()
        config.mapType = type
        config.mapUrl = url
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MappingFragment()).commitNow()
        return activity
    }

    @Test
    fun urlMapShowsThePageAndItsAddress() {
        val url = "http://127.0.0.1:8480/venue-map.html"
        val activity = show(MapType.URL, url)

        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pdf_view).visibility)
        assertEquals(url, activity.findViewById<TextView>(R.id.address_bar_text).text.toString())
        // Robolectric's shadow records the last loadUrl call, so this proves the page loaded is
        // the same address the bar shows.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pdfMapFallsBackToTheSavedCopyWhenTheDownloadFails() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Only the File is compared later, never its contents, so an empty file is enough to stand
        // for the last download.
        val saved = File(context.cacheDir, "temp.pdf").apply { writeBytes(ByteArray(0)) }
        // Nothing listens on port 9, so the download fails at once.
        assertShowsTheSavedCopy(show(MapType.PDF, "http://127.0.0.1:9/venue-map.pdf"), saved)
    }

    private fun assertShowsTheSavedCopy(activity: FragmentActivity, saved: File) {
        val pdfView = activity.findViewById<PDFView>(R.id.pdf_view)

        // The fallback arrives asynchronously, so the loop drains the main looper and sleeps for
        // up to 5 s; once the deadline passes, the assertions below fail instead of the test
        // hanging.
        val deadline = System.currentTimeMillis() + 5000
        while (pdfView.file == null && System.currentTimeMillis() < deadline) {
            shadowOf(activity.mainLooper).idle()
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, pdfView.visibility)
        // File equality compares paths, so the fragment must point at exactly cacheDir/temp.pdf.
        assertEquals(saved, pdfView.file)
    }

    @Test
    fun aLinkInTheUrlMapOpensInTheBrowser() {
        val activity = show(MapType.URL, "http://127.0.0.1:8480/venue-map.html")
        val webView = activity.findViewById<WebView>(R.id.webview)
        val link = Uri.parse("http://127.0.0.1:8480/hall-2.html")
        // A hand-built request standing for a user's tap on a top-level link: main frame, gesture,
        // GET, no redirect.
        val tap = object : WebResourceRequest {
            override fun getUrl(): Uri = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }

        // Calls the client the fragment installed directly; its boolean result is ignored and only
        // the started intent is checked.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, tap)

        // nextStartedActivity is null when nothing was started; the safe calls turn that into a
        // failed assertion instead of a crash.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals(link, opened?.data)
    }

    @Test
    fun pdfMapFallsBackToTheSavedCopyWhenTheServerAnswersWithAnError() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val saved = File(context.cacheDir, "temp.pdf").apply { writeBytes(ByteArray(0)) }
        // Port 0 lets the system choose a free port, which is read back below from
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        try {
            assertShowsTheSavedCopy(show(MapType.PDF, "http://127.0.0.1:${server.address.port}/venue-map.pdf"), saved)
        } finally {
            // Runs in finally, so the port is freed even when the assertion fails; 0 means no wait
            // for open exchanges.
            server.stop(0)
        }
    }
}
