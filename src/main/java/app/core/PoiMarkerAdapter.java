/*
 * Shows point-of-interest items in a RecyclerView, with each row a custom map POI view inflated
 * from the grid item layout. onCreateViewHolder inflates the view and wraps it, and getItemCount
 * reads the items list. onBindViewHolder forwards to bindHolder, which sets the icon and title and
 * installs a click listener. Clicks pass through onItemClick to the optional callback given at
 * construction.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.features.maps.views.MWCustomPOIMapView;

import java.util.ArrayList;

public final class PoiMarkerAdapter extends RecyclerView.Adapter
{

    /**
     * Public and mutable; it is read on every count and bind, so each element must be a PoiItem.
     * Changes appear only when the RecyclerView rebinds.
     */
    public ArrayList items;
    public final UnaryCallback onItemClickListener;

    public PoiMarkerAdapter(UnaryCallback onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
        this.items = new ArrayList();
    }

    /**
     * Static bridge called by each row's click listener; a null callback makes clicks do nothing.
     */
    public static final void onItemClick(PoiMarkerAdapter poiMarkerAdapter, PoiItem poiItem, View view)
    {
        UnaryCallback onItemClickListener = poiMarkerAdapter.onItemClickListener;
        if (onItemClickListener != null) {
            Intrinsics.checkNotNull( poiItem );
            onItemClickListener.invoke(poiItem);
        }
    }

    public final class PoiViewHolder extends RecyclerView.ViewHolder
    {
        public MWCustomPOIMapView poiView;

        public PoiViewHolder(View view)
        {
            super( view );
            Intrinsics.checkNotNullParameter( view, "view" );
            // The cast requires the root of the inflated layout to be an MWCustomPOIMapView; any
            // other root throws ClassCastException when the holder is created.
            this.poiView = (( MWCustomPOIMapView ) view);
        }

        public final MWCustomPOIMapView getPoiView()
        {
            return poiView;
        }
    }

    public final ArrayList getItems()
    {
        return items;
    }

    public void bindHolder(PoiViewHolder poiViewHolder, int i)
    {
        Intrinsics.checkNotNullParameter( poiViewHolder, "holder" );
        View holderView = poiViewHolder.getPoiView();
        // Binding happens only when the view exists and has a context; otherwise the row keeps
        // whatever was bound before.
        if ((holderView != null ? holderView.getContext() : null) != null) {
            // The position must lie within items, and each element is cast to PoiItem here.
            PoiItem poiItem = ( PoiItem ) items.get(i);
            MWCustomPOIMapView poiView = poiViewHolder.getPoiView();
            if (poiView != null) {
                poiView.setIcon(poiItem.getIcon());
            }
            MWCustomPOIMapView poiView2 = poiViewHolder.getPoiView();
            if (poiView2 != null) {
                poiView2.setTitleText(poiItem.getTitle());
            }
            View view = poiViewHolder.getPoiView();
            if (view != null) {
                view.setClickable(true);
            }
            View view2 = poiViewHolder.getPoiView();
            if (view2 != null) {
                // The listener captures this row's item; setting it on every bind replaces the
                // listener from an earlier binding of the same recycled view.
                view2.setOnClickListener(clickedView -> onItemClick( this, poiItem, clickedView ));
            }
            poiViewHolder.getPoiView();
        }
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        Intrinsics.checkNotNullParameter( viewGroup, "parent" );
        View inflate = LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.grid_poi_item, viewGroup, false );
        Intrinsics.checkNotNullExpressionValue( inflate, "inflate(...)" );
        return new PoiViewHolder( inflate );
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        // Holders come only from onCreateViewHolder, so the cast to PoiViewHolder holds.
        bindHolder( ( PoiViewHolder ) viewHolder, i );
    }
}
