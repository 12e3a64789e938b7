/*
 * Lists the current event's parameters from the local database in a scrolling view.
 */
package com.garvivan.mwcapp.features.developoptions

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CurrentEvent
import app.core.MainDatabaseHolder
import app.core.ParamsAdapter
import app.core.ParamsDevicesEntity
import app.core.ParameterMappersKt
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ThemedActivity

class DevelopOptionsParamsActivity : ThemedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_develop_options_params)
    }

    /**
     * This runs after onCreate has set the layout, so the list view can already be found.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The current event's params are read on the main thread. The list is not refreshed while
        // the screen stays open.
        val params = ParameterMappersKt.domainParamsToParameters(
            MainDatabaseHolder.instance.getDatabase().syncEventDao().findIds(
                CurrentEvent.getEventId(),
            ) as List<ParamsDevicesEntity>
        )

        val recyclerView = findViewById<RecyclerView>(R.id.list_param)

        // The adapter gets the list exactly as read above, and LinearLayoutManager stacks its rows
        // vertically by default.
        recyclerView.adapter = ParamsAdapter(params)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}
