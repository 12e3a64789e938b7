package app.core

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvivan.mwcapp.domainentities.entities.Exhibitor

/**
 * The exhibitors of one stand ("on this location" tab) by name, the selected sharer in bold; a tap
 * hands the exhibitor to onClick.
 */
class SharerAdapter(
    private val items: List<Exhibitor>,
    private val selectedId: Long?,
    private val onClick: (Exhibitor) -> Unit,
) : RecyclerView.Adapter<SharerAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        holder.text.setTypeface(null, if (item.id == selectedId) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
