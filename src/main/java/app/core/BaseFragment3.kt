/*
 * Base fragment that sends launches through an ActivityResultRouter and passes results to an
 * overridable onActivityResultReceived hook. The router is registered in onCreate through
 * requestPermission and unregistered in onDestroy after the fragment's own teardown.
 */
package app.core

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garvivan.mwcapp.activities.BaseCompatActivity
import common.ActivityResultHost

abstract class BaseFragment : Fragment(), ActivityResultHost {
    /**
     * Built with the fragment instance, so it already exists when onCreate registers it.
     */
    val helper = ActivityResultRouter(this)

    override fun launchForResult(
        intent: Intent, requestCode: Int, options: Bundle?,
    ) = helper.launch(intent, requestCode, options)

    /**
     * By default results are ignored; subclasses override this to handle them.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    /**
     * Every result (from the router's launchers and from screens the navigator starts for a result)
     * goes on to onActivityResultReceived, as in BaseCompatActivity.
     */
    @Deprecated("Deprecated in Fragment")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultReceived(requestCode, resultCode, data)
    }

    fun getAppCompatActivity(): AppCompatActivity? =
        activity as? AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Always passes key 101, so a subclass that overrides requestPermission changes what gets
        // registered here.
        requestPermission(101)
    }

    /**
     * super.onDestroy returns Unit, so apply runs unregisterAll after the base teardown and the
     * method still returns Unit.
     */
    override fun onDestroy() = super.onDestroy().apply {
        helper.unregisterAll()
    }

    /**
     * A detached fragment has a null activity and yields false.
     */
    fun isActivityAlive() = activity?.run {
        !isFinishing && !isDestroyed
    } ?: false

    open fun requestPermission(key: Int) =
        helper.registerForFragment(this, key)

    /**
     * This only acts when the host is a BaseCompatActivity; any other host gets Unit and no
     * change.
     */
    open fun setBaseActivityFlag(isShown: Boolean) =
        (activity as? BaseCompatActivity)?.setDabVisible(isShown) ?: Unit
}
