/*
 * Holds a list row view for a RecyclerView and adds nothing beyond the base view holder.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PoiTypeViewHolder extends RecyclerView.ViewHolder {
    public PoiTypeViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }
}
