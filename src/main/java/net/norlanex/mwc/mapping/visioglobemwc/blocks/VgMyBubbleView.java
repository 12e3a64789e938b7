package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.visioglobe.libVisioMove.VgIApplication;
import com.visioglobe.libVisioMove.VgIEngineContext;
import com.visioglobe.libVisioMove.VgIEnginePostDrawCallback;
import com.visioglobe.libVisioMove.VgIEnginePostDrawCallbackRefPtr;
import com.visioglobe.libVisioMove.VgIGeometryCallback;
import com.visioglobe.libVisioMove.VgIGeometryEvent;
import com.visioglobe.libVisioMove.VgIMapModule;
import com.visioglobe.libVisioMove.VgIPlaceListener;
import com.visioglobe.libVisioMove.VgIPlaceListenerRefPtr;
import com.visioglobe.libVisioMove.VgPlaceDescriptor;
import com.visioglobe.libVisioMove.VgPosition;
import com.visioglobe.libVisioMove.VgPositionToolbox;
import com.visioglobe.libVisioMove.VgSRSConstRefPtr;
import com.visioglobe.libVisioMove.libVisioMove;

import net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapMarker;
import net.norlanex.mwc.mapping.advancedmap.adapter.AdvancedMapBubbleAdapter;
import net.norlanex.mwc.mapping.advancedmap.adapter.PoiWithWaitingTimeBubbleAdapter;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyAnchoredDisplay;
import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLayerAndCameraHandler;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLayerAndCameraListener;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyRouteCreator;

/**
 * Floating view anchored to a 3D map position. A post-draw callback keeps it placed over that
 * point each frame. A place listener re-anchors it when a place is selected in the detailed view.
 */
public class VgMyBubbleView extends VgIGeometryCallback implements VgMyAnchoredDisplay, VgMyLayerAndCameraListener {

    /**
     * The two values of type: static for places picked through the place listener, dynamic for
     * geometry events.
     */
    public static final boolean TYPE_STATIC = true;
    public static final boolean TYPE_DINAMIC = false;
    public boolean type = TYPE_STATIC;
    protected boolean isBeingShown;
    /**
	 * The bubble view, added to the surface view group.
	 */
	public View mBubbleView = null;
	
	/**
	 * The activity, whose UI thread is used to update the bubble view.
	 */
	public Activity mActivity= null;
	private AdvancedMapBubbleAdapter adapter = null;
	
	/**
	 * The route creator.
	 */
	public VgMyRouteCreator mRouteCreator = null;
	
	/**
	 * The surface view group, which is used to display the bubble view.
	 */
	public ViewGroup mSurfaceViewGroup;
	
	/**
	 * The surface view, which is used to get the application.
	 */
	public VgMySurfaceView mSurfaceView = null;
	
	/**
	 * The application, which is used to display the bubble.
	 */
    public VgIApplication mApplication = null;

	/**
	 * The map module, which is used to add/remove a place listener.
	 */
	public VgIMapModule mMapModule = null;
	
	/**
	 * Refered to the <code> VgIPlaceListener </code> interface (see libVisioMove documentation).
	 * This listener will be added or removed to a <code>VgIMapModule</code> object (see libVisioMove documentation).
	 * Its notifyPlaceSelected(VgIApplication pApplication, String pPlaceId, VgPosition pPosition) callback
	 * is used to receive information about a selected place.
	 * @see VgMyPlaceListener
	 */
	public VgIPlaceListenerRefPtr mPlaceListener = null;
	
	/**
	 * The refered to the <code> VgIEnginePostDrawCallback </code> interface (see libVisioMove documentation).
	 * Libvisiomove invoke the <code> postDraw(VgIEngineContext pContext) </code> method each time
	 * the rendering have been done.
	 * @see ViewRepositionPostDrawCallback
	 */
	public VgIEnginePostDrawCallbackRefPtr mPostDrawCallback = null;
	
	/**
	 * The coordinate of anchor position (3d point).
	 */
	public VgPosition mPosition = null;
	public VgMyStackedLayerAndCameraHandler layerAndCameraHandler;
	
	/**
	 * The layer name of current anchor position.
	 */
	public String mCurrentAnchoredLayer = null;
	
	/**
	 * The place id for querying place information.
	 */
	public String mPlaceId = null;
	
	/**
	 * Constructor.
	 * @param pActivity The activity, whose UI thread is used to update the bubble view.
	 * @param pRouteCreator The route creator.
	 * @param pSurfaceView The surface view, which is used to get the application.
	 * @param pSurfaceViewGroup The surface view group, which is used to display the bubble view.
	 * @param pLayerAndCameraHandler The layer and camera handler.
	 */
	public VgMyBubbleView(Activity pActivity, 
			  VgMyRouteCreator pRouteCreator,
			  VgMySurfaceView pSurfaceView,
			  ViewGroup pSurfaceViewGroup,
			  VgMyStackedLayerAndCameraHandler pLayerAndCameraHandler
	) {
		isBeingShown = false;
		mRouteCreator = pRouteCreator;
		mSurfaceView = pSurfaceView;
		mActivity= pActivity;
		mSurfaceViewGroup = pSurfaceViewGroup;
		layerAndCameraHandler = pLayerAndCameraHandler;

		mApplication = mSurfaceView.getApplication();
		mMapModule = libVisioMove.castToIMapModule(mApplication.editModuleManager().queryModule("Map"));
		
		// The listener is only created here. viewDidChange registers it on entering the detailed
		// view, and viewWillChange removes it on leaving.
		mPlaceListener = new VgIPlaceListenerRefPtr(new VgMyPlaceListener());
	}
	
	protected class ViewRepositionPostDrawCallback extends VgIEnginePostDrawCallback{
		private VgPosition mPositionPrivate;
		public ViewRepositionPostDrawCallback(VgPosition pPosition){
			super();
			// Keeps its own VgPosition, so the callback always projects the position it was built
			// with.
			mPositionPrivate = new VgPosition(pPosition);
		}
		@Override
		public void postDraw(VgIEngineContext pContext) 
		{
			
			double[] lX={0};
			double[] lY={0};
			double[] lZ={0};
			// The projection fills the three single-slot arrays. NaN or infinite results skip the
			// update and leave the bubble where it was.
			mApplication.editEngine().editCamera().projectOnScreen(mPositionPrivate, lX,lY,lZ);
			if(!Double.isNaN(lX[0]) && !Double.isNaN(lY[0]) && !Double.isNaN(lZ[0])
				&& !Double.isInfinite(lX[0]) && !Double.isInfinite(lY[0]) && !Double.isInfinite(lZ[0]))
			{		
				//We clamp things so that the view stays into the screen bounds.
				{		
					// Coordinates are treated as normalized screen fractions, so clamping to 0..1
					// keeps the anchor on screen even when the point lies outside the view.
					if(lX[0]<0)
						lX[0]=0;
					if(lX[0]>1)
						lX[0]=1;
					if(lY[0]<0)
						lY[0]=0;
					if(lY[0]>1)
						lY[0]=1;
					//We compute the expected position of the anchor point on screen.
					final float lCenterx = (float)lX[0];
					final float lCentery = (float)lY[0];
					// Engine callbacks must not touch views directly, so the clamped values are
					// copied into finals and applied on the UI thread.
					mActivity.runOnUiThread(new Runnable()
					{									
						@Override
						public void run() 
						{							
							if (mBubbleView != null) {
								mBubbleView.setVisibility(View.VISIBLE);
								//We change the top left margin (ie. view stays into its frame parent).
								FrameLayout.LayoutParams lLayoutParam = (FrameLayout.LayoutParams) mBubbleView.getLayoutParams();
								// Centers the bubble horizontally on the anchor. With x 0.5, group
								// width 1000 and bubble width 200, leftMargin is 500 - 100 = 400.
								lLayoutParam.leftMargin = (int)((lCenterx*mSurfaceViewGroup.getWidth())-(mBubbleView.getWidth()/2f));
								// Projected y grows upward, hence 1 - y. The bubble's bottom edge
								// sits on the anchor: with y 0.25, height 800 and bubble height
								// 150, topMargin is 600 - 150 = 450.
								lLayoutParam.topMargin = (int)(((1-lCentery)*mSurfaceViewGroup.getHeight())-(mBubbleView.getHeight()));
								mSurfaceViewGroup.updateViewLayout(mBubbleView,lLayoutParam);
							}
						}
					});			
				}

			}
		}
	}

	
	/**
	 * Construct or update the child view.
	 * @param pPlaceID The place information.
	 */
	protected void updateBubbleView(final String pPlaceID)  {
		mActivity.runOnUiThread(new Runnable() 
		{									
			@Override
			public void run() 
			{
				// The first call builds the view and adds it to the group; later calls only
				// refresh its data. If the adapter returns null, the next call tries again.
				if (null == mBubbleView) {

				    if (null != AdvancedMapFragment.getBubbleAdapter()) {
				        adapter = AdvancedMapFragment.getBubbleAdapter();
				        adapter.setVgMyBubbleView(VgMyBubbleView.this);
				        adapter.setLastPlaceID(pPlaceID);
				        mBubbleView = adapter.getView(mActivity, pPlaceID);
				    } else {
				        adapter = new PoiWithWaitingTimeBubbleAdapter(mActivity, VgMyBubbleView.this);
				        adapter.setLastPlaceID(pPlaceID);
				        mBubbleView = adapter.getView(mActivity, pPlaceID);
				    }

					if (mBubbleView!= null)  {					    
		                int width = adapter.getWidth();
	                    // The layout constants are negative markers and pass through unchanged.
	                    // Any other width is in dp and is converted to pixels, e.g. 200 dp at
	                    // density 2 gives 400 px.
	                    if(width != ViewGroup.LayoutParams.WRAP_CONTENT &&
                                width != ViewGroup.LayoutParams.MATCH_PARENT &&
                                width != ViewGroup.LayoutParams.FILL_PARENT) {

                    		width=(int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 
                                    width, 
                                    mActivity.getResources().getDisplayMetrics()
                            );
                        }
		                
					    // Left/top gravity makes the margins set in postDraw act as offsets from
					    // the group's top-left corner.
					    FrameLayout.LayoutParams lLayoutParam = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,android.view.Gravity.LEFT | android.view.Gravity.TOP);
						mSurfaceViewGroup.addView(mBubbleView, lLayoutParam);
						adapter.onDataChanged(pPlaceID);
					}
				}
				else 
				{
					if (mBubbleView != null)
					{
						adapter.onDataChanged(pPlaceID);
					}
				}
			}
		});
	}
	
	/**
	 * Define and update the position of child view.
	 * @param pPlaceId The place id for querying place information.
	 * @param pPosition The position value for child view.
	 */
	public void setAnchorPosition(String pPlaceId,
						          VgPosition pPosition)
	{	
		mPlaceId = pPlaceId;
		mPosition = new VgPosition(pPosition);
		VgPlaceDescriptor lPlaceDesc = new VgPlaceDescriptor();
		mMapModule.queryPlaceDescriptor(pPlaceId, lPlaceDesc);
		
		mCurrentAnchoredLayer = lPlaceDesc.getMLayerName();
		updateBubbleView(mPlaceId);
		
		// The previous callback is detached from the engine before being replaced, so two
		// callbacks never reposition the same view.
		if(mPostDrawCallback != null)
		{
			if(mPostDrawCallback.isValid())
			{
				mApplication.editEngine().removePostDrawCallback(mPostDrawCallback);
				mPostDrawCallback.set(null);
			}
			mPostDrawCallback = null;
		}
		// The new callback is not registered here. The bubble only follows the anchor after show()
		// is called.
		mPostDrawCallback = new VgIEnginePostDrawCallbackRefPtr(new ViewRepositionPostDrawCallback(mPosition));
	}
	
	/**
	 * Show child view and add view update.
	 */
	public void show()
	{
	    isBeingShown = true;
	    // Does nothing to the engine unless setAnchorPosition has created a callback first.
	    if(mPostDrawCallback != null)
        {
            mApplication.editEngine().addPostDrawCallback(mPostDrawCallback);
        }
	}
	
	/**
	 * Hide the child view.
	 */
	public void hide()
	{
	    isBeingShown = false;
		if(mBubbleView != null)
		{
			// The callback is removed before hiding. Otherwise the next frame's postDraw would set
			// the view visible again.
			if(mPostDrawCallback != null)
			{
				mApplication.editEngine().removePostDrawCallback(mPostDrawCallback);
			}
			
			mActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{	
					try{
						if(mBubbleView != null)
						{
							mBubbleView.setVisibility(View.GONE);
						}
					}catch(Exception e){}
				}				
			});
		}
	}
	
	/**
	 * Judge if the child view is active or inactive.
	 * @return Whether the child view is active.
	 */
	public boolean isVisible()
	{
		return ((mBubbleView != null) && (mBubbleView.getVisibility() == View.VISIBLE));
	}

	@Override
	public void layerWillChangeFrom(VgMyLayerAndCameraHandler pSender, String pFloorFrom, String pFloorTo) {
		// A floor change in the detailed view hides the bubble. In the global view it stays.
		if(!pSender.isGlobalView())
		{
			hide();
		}
	}

	@Override
	public void layerChangedTo(VgMyLayerAndCameraHandler pSender, String pFloorFrom, String pFloorTo) {
		if(!pSender.isGlobalView())
		{
			hide();
		}
	}

	@Override
	public void viewWillChange(VgMyLayerAndCameraHandler pSender, boolean pDoesChangeFromGlobalToDetailed) {
	    // Entering the detailed view hides the bubble if its place is on a layer other than the
	    // focused one.
	    if(mCurrentAnchoredLayer!= null && pDoesChangeFromGlobalToDetailed == true)
		{
			if(!mCurrentAnchoredLayer.contentEquals(pSender.getFocusedLayerName()))
			{	
				hide();
			}
		}
		if(pDoesChangeFromGlobalToDetailed == false)
		{
			mMapModule.removeListener(mPlaceListener);
		}
	}

	@Override
	public void viewDidChange(VgMyLayerAndCameraHandler pSender, boolean pDoesChangeFromGlobalToDetailed) {
	    if (pDoesChangeFromGlobalToDetailed == true) {
	        mMapModule.addListener(mPlaceListener);
	    }
	}

	
	/**
	 * Implements <code> handleGeometryEvent(VgIGeometryEvent pEvent) </code> of the <code> VgIGeometryCallback </code> abstract class.
	 * Anchors the bubble to the marker nearest to the event's geometry, centers the camera on it and shows the bubble.
	 */
		@Override
		public void handleGeometryEvent(VgIGeometryEvent pEvent) {
			    // Geometry events mark the bubble dynamic; place selections mark it static.
			    type = TYPE_DINAMIC;
    			VgPositionToolbox lPosToolbox = mSurfaceView.getApplication().editEngine().getPositionToolbox();
    			
    			VgPosition markerPositionLocal = new VgPosition(pEvent.getGeometry().getPosition());
    			VgPosition markerPositionLatLon = new VgPosition(markerPositionLocal);
    			// The copy is converted for marker lookup and the camera broadcast. The
    			// unconverted position stays in local coordinates for anchoring.
    			lPosToolbox.convert(markerPositionLatLon, VgSRSConstRefPtr.getNull());
    			
    			// Get the nearest marker.
    			AdvancedMapMarker m = AdvancedMapFragment.getNearestMarker(AdvancedMapFragment.getLocation(markerPositionLatLon));
    			
    			VgPosition markerPosition = new VgPosition(pEvent.getGeometry().getPosition());
    			markerPosition.setMZOrAltitude(markerPosition.getMZOrAltitude());
    			// Anchors using the nearest marker's id rather than the geometry's own identity.
    			setAnchorPosition(m.getId(), markerPosition);

    	        // The camera move is requested by local broadcast, and only while a fragment
    	        // instance exists.
    	        if (AdvancedMapFragment.instance != null) {
    	        	Intent i = new Intent("moveCamera");
    	        	i.putExtra("extraLatitude", markerPositionLatLon.getMXOrLongitude());
    	        	i.putExtra("extraLongitude", markerPositionLatLon.getMYOrLatitude());
    	        	LocalBroadcastManager.getInstance(AdvancedMapFragment.instance).sendBroadcast(i);
    	        }
    	        
    	        show();
		}

	
	/**
	 * The place listener. When a place is selected, the bubble is anchored to it and shown.
	 */
	class VgMyPlaceListener extends VgIPlaceListener {

		@Override
		public void notifyMapDatabaseLoaded(VgIApplication pVgApplication) {
		}

		@Override
		public void notifyPlaceSelected(VgIApplication pApplication, String pPlaceId, VgPosition pPosition) {
			// Ignores places whose id starts with "mapIcon", and does nothing unless stand bubbles
			// are enabled.
			if (!pPlaceId.startsWith("mapIcon") && AdvancedMapFragment.isShowStandsBubbles()) {
                type = TYPE_STATIC;

                //set the Anchor Position
                setAnchorPosition(pPlaceId, pPosition);

                if (AdvancedMapFragment.instance != null) {
                    VgPositionToolbox lPosToolbox = mSurfaceView.getApplication().editEngine().getPositionToolbox();
                    VgPosition markerPositionLatLon = new VgPosition(pPosition);
                    lPosToolbox.convert(markerPositionLatLon, VgSRSConstRefPtr.getNull());
                    Intent i = new Intent("moveCamera");
                    i.putExtra("extraLatitude", markerPositionLatLon.getMXOrLongitude());
                    i.putExtra("extraLongitude", markerPositionLatLon.getMYOrLatitude());
                    LocalBroadcastManager.getInstance(AdvancedMapFragment.instance).sendBroadcast(i);
                }

    	        //update Position
    	        show();
			}
		}
	}
	
	/**
	 * Release all the references.
	 */
	public void release()
	{
		// Detaches engine and map hooks before nulling fields. Every other method dereferences
		// these fields, so none may be called after release.
		if(null != mPostDrawCallback)
		{
			mApplication.editEngine().removePostDrawCallback(mPostDrawCallback);
		}
		mPostDrawCallback = null;
		if(null != mMapModule)
		{
			if(null != mPlaceListener)
			{
				if(mPlaceListener.isValid())
				{
					mMapModule.removeListener(mPlaceListener);
					// Clears the wrapped listener after removing it, so the ref pointer no longer
					// holds it.
					mPlaceListener.set(null);
				}
				mPlaceListener = null;
			}
			mMapModule = null;
		}
		mActivity = null;
		mRouteCreator = null;
		mApplication = null;
		mPosition = null;
		mSurfaceViewGroup = null;
		mSurfaceView = null;
		mBubbleView = null;
	}
}
