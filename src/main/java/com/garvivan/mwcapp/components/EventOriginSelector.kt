/*
 * Tab strip that offers three event origins, EventOriginType ALL, MWC and YFN, and reports each
 * selection to a single callback. The tabs are built once in init. Either setter may be called
 * afterwards, and only the most recently set listener receives selections. Each tab carries its
 * origin's id, which the selection handler maps back to the enum value.
 */
package com.garvivan.mwcapp.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.EventOriginType
import app.core.StringResources

class EventOriginSelector @JvmOverloads constructor(
        context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true the layout is added to this view, so findViewById searches inside it.
     */
    private val tabs = LayoutInflater.from(context).inflate(R.layout.layout_event_origin_selector, this, true).
        findViewById<TabLayout>(R.id.tab_event_type)

    /**
     * Null until a setter runs; selections made before then reach no one.
     */
    private var originListener: ((EventOriginType) -> Unit)? = null

    init {
        setEventTypeTabs(tabs)
    }

    fun setOnEventOriginListener(listener: OnEventOriginListener) {
        // The bound method reference turns the interface into the same function type, so each
        // setter replaces whatever the other set.
        this.originListener = listener::onOriginSelected
    }

    fun setOnEventOriginListener(listener: (EventOriginType) -> Unit) {
        this.originListener = listener
    }

    private fun setEventTypeTabs(tabs: TabLayout) {
        tabs.addTab(tabs.newTab().setText(StringResources.getString("quickfilter.all")).setId(EventOriginType.ALL.id))
        tabs.addTab(tabs.newTab().setText(StringResources.getString("quickfilter.mwc")).setId(EventOriginType.MWC.id))
        tabs.addTab(tabs.newTab().setText(StringResources.getString("quickfilter.4yfn")).setId(EventOriginType.YFN.id))
        // The tabs are added before this listener is registered, so TabLayout's automatic
        // selection of the first added tab triggers no callback.
        tabs.addOnTabSelectedListener( object : TabLayout.OnTabSelectedListener {
            // Tapping the already selected tab sends nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab whose id matches none of the three origins is ignored.
                if(tab.id == EventOriginType.ALL.id) {
                    originListener?.invoke(EventOriginType.ALL)
                } else if (tab.id == EventOriginType.MWC.id) {
                    originListener?.invoke(EventOriginType.MWC)
                } else if (tab.id == EventOriginType.YFN.id) {
                    originListener?.invoke(EventOriginType.YFN)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    interface OnEventOriginListener {
        fun onOriginSelected(type: EventOriginType)
    }
}
