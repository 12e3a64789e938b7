/*
 * Builds a vertical screen from a header, a list and a status component, each inflated under its
 * own theme overlay. createView first restores params from saved state, then wraps the context in
 * the module theme. For each component it resolves a style attribute, wraps the context again and
 * clones the inflater. The header is added only when params.useHeader is set. The list and status
 * views share one FrameLayout, so the status view is drawn over the list. With no presenter,
 * release does nothing and isActive returns false.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

class FeedNotificationChannelModule @JvmOverloads constructor(
    context: Context,
    style: ComponentStyle?,
    params: ModuleParams = ModuleParams(context),
) : ViewFactory3() {

    private var presenter: Stoppable? = null
    private val params = params

    /**
     * The header is built with both its left and right buttons turned off; since createView reads
     * this property, replacing it only takes effect if done before that call.
     */
    var headerComponent: HeaderViewComponent = HeaderViewComponent(style).apply {
        this.params.setUseRightButton(false)
        this.params.setUseLeftButton(false)
    }
    var listComponent: ListViewComponent = ListViewComponent(
        style = style,
    )
    var statusComponent: StatusViewComponent = StatusViewComponent(style)

    override fun createView(context: Context, inflater: LayoutInflater, savedInstanceState: Bundle?): View {
        // Applies theme
        if (savedInstanceState != null) {
            // Restoring comes before resolveThemeResourceId, so a recreated view resolves its
            // theme from the restored params.
            params.restoreParams(context, savedInstanceState)
        }
        val themeContext = ContextThemeWrapper(context, params.resolveThemeResourceId())

        // Creates root layout
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // One TypedValue serves every lookup below; each resolveAttribute overwrites resourceId
        // before it is read.
        val typedValue = TypedValue()

        // Adds header component to root layout
        if (params.useHeader) {
            themeContext.theme.resolveAttribute(AttrRes2.headerStyle, typedValue, true)
            // The resolved header style becomes an overlay on top of the module theme, so the
            // header's attributes override the module's.
            val wrappedContext = ContextThemeWrapper(themeContext, typedValue.resourceId)
            val wrappedInflater = inflater.cloneInContext(wrappedContext)
            layout.addView(headerComponent.onCreateView(wrappedContext, wrappedInflater, layout, savedInstanceState))
        }

        // Creates container layout
        val containerLayout = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Added after the optional header, the container sits below it in the vertical layout and
        // gets the remaining space.
        layout.addView(containerLayout)

        // Adds list component to container layout
        themeContext.theme.resolveAttribute(AttrRes2.listStyle, typedValue, true)
        val listThemeContext = ContextThemeWrapper(themeContext, typedValue.resourceId)
        val listInflater = inflater.cloneInContext(listThemeContext)
        containerLayout.addView(this.listComponent.onCreateView(
            context = listThemeContext,
            inflater = listInflater,
            parent = containerLayout,
            savedInstanceState = savedInstanceState,
        ))

        // Adds status component to container layout
        themeContext.theme.resolveAttribute(AttrRes2.statusStyle, typedValue, true)
        val statusThemeContext = ContextThemeWrapper(themeContext, typedValue.resourceId)
        val statusInflater = inflater.cloneInContext(statusThemeContext)
        // Added after the list, the status view stacks above it in the FrameLayout.
        containerLayout.addView(this.statusComponent.onCreateView(
            context = statusThemeContext,
            inflater = statusInflater,
            parent = containerLayout,
            savedInstanceState = savedInstanceState,
        ))

        return layout
    }

    fun release() {
        presenter?.stop()
    }

    fun isActive(): Boolean {
        return presenter?.isActive ?: false
    }


    /**
     * Module options.
     */
    class ModuleParams : ViewFactory3.ViewOptions {
        @JvmOverloads
        constructor(context: Context, themeMode: ConfigUtils.ThemeConfig = ConfigUtils.getDefaultThemeMode()) :
                super(context, themeMode, AttrRes2.moduleStyle)
        /**
         * Takes an explicit style resource instead of a theme mode; both constructors pass
         * moduleStyle as the default attribute.
         */
        constructor(context: Context, @StyleRes styleRes: Int) : super(context, styleRes, AttrRes2.moduleStyle)

        fun restoreParams(context: Context, args: Bundle): ModuleParams {
            // The result is cast to ModuleParams, so restoreState must return an instance of this
            // class or the cast throws ClassCastException.
            return super.restoreState(context, args) as ModuleParams
        }
    }
}
