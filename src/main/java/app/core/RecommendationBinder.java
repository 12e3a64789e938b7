/*
 * Binds a recommendation item to whichever view holder type the list produced.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.features.eventstream.model.Recommendable;

import kotlin.jvm.internal.Intrinsics;

public abstract class RecommendationBinder {
    public static final void bindRecommendation(RecyclerView.ViewHolder viewHolder, Recommendable recommendable) {
        Intrinsics.checkNotNullParameter(viewHolder, "<this>");
        Intrinsics.checkNotNullParameter(recommendable, "recommendable");
        // The holder's type decides the cast. An exhibitor holder expects the item to be an
        // Exhibitor and a session holder expects a Session, otherwise a ClassCastException
        // follows. Any other holder is treated as a RecommendableViewHolder and gets the item as
        // it is.
        if (viewHolder instanceof ExhibitorViewHolder) {
            ((ExhibitorViewHolder) viewHolder).bind((Exhibitor) recommendable);
        } else if (viewHolder instanceof SessionViewHolder) {
            ((SessionViewHolder) viewHolder).bind((Session) recommendable);
        } else {
            ((RecommendableViewHolder) viewHolder).bind(recommendable);
        }
    }
}
