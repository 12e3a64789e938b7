/*
 * Darkens a frame around a large central window of the camera preview, leaving clear the area from
 * 10% to 90% of the width and from 8% to 92% of the height. addOverlay creates the single shared
 * instance and stacks it above the preview, and removeOverlay detaches it. onDraw repaints the
 * four frame bars on every redraw.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class Overlay_Picture extends View {
	public static boolean isViewportVisible = true;
	public static boolean isBlinkingLineVisible = true;
	public static float viewportLineWidth = 3.0f;
	public static float blinkingLineWidth = 1.0f;
	public static float viewportLineAlpha = 0.5f;
	public static float blinkingLineAlpha = 1f;		// 100%  
	public static float blinkingSpeed = 0.25f;
	public static int	viewportLineColor = 0x00FF0000; // the first two nibbles define the alpha, i.e. transparency!
	public static float degreeRotation = 0.0f;
	public static float height1 = -1.0f; // < 0, out of the frame
	public static float height2 = -1.0f;
	public static float height3 = -1.0f;
	
	/**
	 * The one overlay that removeOverlay acts on; each addOverlay call replaces it.
	 */
	private static Overlay_Picture viewportLayer = null;
	
	public enum LayerType {
	      LT_VIEWPORT, LT_LINE
	   };
	
	private LayerType layerType; 
	private static boolean	isAttached = false;
	
	Paint paint = new Paint(); 
	
	 
	 /**
	  * The preview must already have a ViewGroup parent; the overlay is added to that parent and
	  * fills it.
	  */
	 public static Overlay_Picture addOverlay( Context context, View previewLayer ) {
		  
		  isAttached = true;
		  ViewGroup parent = (ViewGroup) previewLayer.getParent();
		  
		  viewportLayer = new Overlay_Picture( context );  
		  viewportLayer.layerType = LayerType.LT_VIEWPORT;   
		  viewportLayer.setDrawingCacheEnabled(true); 
		  
		  ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams(
				  ViewGroup.LayoutParams.MATCH_PARENT,
		          ViewGroup.LayoutParams.MATCH_PARENT);
		  
		  parent.addView(viewportLayer, rl);
		  
		  // keep every other sibling of the preview above the overlay
		  int count = parent.getChildCount();
		  // bringToFront moves a child to the end of the list, so i only advances past the preview
		  // and the overlay. n gives one step per child, leaving the overlay right above the
		  // preview and the other children above it.
		  for ( int i = 0, n = 0; n < count; n++ ) 
		  {
			  View child = parent.getChildAt(i);
			  if ( !child.equals(previewLayer) && !child.equals(viewportLayer) ) {
				  child.bringToFront();
			  } else {
				  i++;
			  }
		  }
		  
		  viewportLayer.postInvalidate();
		  
		  return viewportLayer;
	 }
	 
	 public Overlay_Picture(Context context)  {
		super(context);
		
	 }
	 
	 /**
	  * Only detaches the view; viewportLayer and isAttached keep their values until the next
	  * addOverlay.
	  */
	 public static void removeOverlay() { 
		 if ( isAttached && viewportLayer != null) {
			 ViewGroup viewParent = (ViewGroup)viewportLayer.getParent(); 
			 if ( viewParent != null ) {
				  viewParent.removeView(viewportLayer);
			 }
		 }
	 }
	 
	 @Override	
		public void onDraw(Canvas canvas) 
	    {
		 
			// Only addOverlay sets layerType, so an instance built directly with the constructor
			// draws nothing.
			if ( layerType == LayerType.LT_VIEWPORT  ) 
		    {
				
				if( isViewportVisible != ( viewportLayer.getVisibility() == View.VISIBLE) ) { 
					if( isViewportVisible )
						viewportLayer.setVisibility(View.VISIBLE);
					else
						return; // stay VISIBLE so later redraws still reach onDraw; just draw nothing
				}
				
				
				int width  = canvas.getWidth();
			    int height = canvas.getHeight();
			    
			    // gray color for the complete template, with 40% of the transparency
				paint.setColor(Color.rgb(20, 20, 20));
				paint.setAlpha(100);
				// E.g. on 1000x2000: the top bar is 0..160, the side bars are x 0..100 and
				// 900..1000 between y 160 and 1840, and the bottom bar is 1840..2000, so the bars
				// meet without overlapping.
				canvas.drawRect(0, 0,  width, (int)(height*0.08), paint);
				canvas.drawRect(0, (int)(height*0.08),  (int)(width*0.1), (int)(height*0.92), paint);
				canvas.drawRect((int)(0.9*width), (int)(height*0.08),  width, (int)(height*0.92), paint);
				canvas.drawRect(0, (int)(height*0.92), width, height, paint);
				
		    }
	    }
}
