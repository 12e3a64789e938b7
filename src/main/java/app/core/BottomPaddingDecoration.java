/*
 * Adds a bottom offset equal to the system-bar bottom inset under only the last adapter position,
 * so the final row can scroll clear of the bottom bar; other items get no offset.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

public class BottomPaddingDecoration extends RecyclerView.ItemDecoration {
	public final ExhibitorsFragment fragment;
	public final Insets insets;

	public BottomPaddingDecoration(ExhibitorsFragment fragment, Insets insets) {
		this.fragment = fragment;
		this.insets = insets;
	}

	@Override
	public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
		if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() == recyclerView.getAdapter().getItemCount() - 1) {
			rect.set(0, 0, 0, insets.bottom);
		}
	}
}
