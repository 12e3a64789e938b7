/*
 * Darkens the camera preview around a clear horizontal band and draws up to three red bars at
 * detected line positions, all rotated by one shared angle. It also places two caller-supplied
 * images near the top. addOverlay stores the images, creates the single shared instance and stacks
 * it above the preview. setPosLine updates the static line state and posts a redraw, and onDraw
 * reads that state on the UI thread. onDraw and DrawLine both derive the band from
 * HEIGHT_PERCENT_MRZ, which keeps the bars aligned with the band.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class Overlay_MRZ extends View {
	/**
	 * Height of the clear central band as a percentage of the canvas; 40 leaves 30% dark above it
	 * and 30% below.
	 */
	private static int HEIGHT_PERCENT_MRZ = 40;		

	public static boolean isViewportVisible = true;
	public static boolean isBlinkingLineVisible = true;
	public static float viewportLineWidth = 3.0f;
	public static float blinkingLineWidth = 1.0f;
	public static float viewportLineAlpha = 0.5f;
	public static float blinkingLineAlpha = 1f;		// 100%  
	public static float blinkingSpeed = 0.25f;
	public static int	viewportLineColor = 0x00FF0000; // the first two nibbles define the alpha, i.e. transparency!
	
	/**
	 * In degrees, converted by setPosLine; all three lines share this angle.
	 */
	public static float degreeRotation = 0.0f;
	/**
	 * Line positions as fractions of the band height, 0 at its top and 1 at its bottom; any
	 * negative value hides that line.
	 */
	public static float height1 = -1.0f; // < 0, out of the frame
	public static float height2 = -1.0f;
	public static float height3 = -1.0f;
	
	public static Drawable powered;
	public static Drawable webIcar;
	
	/**
	 * The one overlay that the static methods act on; each addOverlay call replaces it.
	 */
	private static Overlay_MRZ viewportLayer = null;
	
	public enum LayerType {
	      LT_VIEWPORT, LT_LINE
	   };
	
	private LayerType layerType; 
	private static boolean	isAttached = false;
	
	Paint paint = new Paint(); 
	
	/**
	 * Takes the angle in radians and converts it to degrees because Canvas.rotate expects degrees;
	 * does nothing before addOverlay.
	 */
	public static void setPosLine(float _y1, float _y2, float _y3, float _angleRadians){
		 if ( viewportLayer != null ) {
			 height1 = _y1;
			 height2 = _y2;
			 height3 = _y3;
			 degreeRotation = (float)Math.toDegrees(_angleRadians);
			 viewportLayer.postInvalidate();
		 }
	 }
	
	/**
	 * Both drawables must be non-null, since onDraw draws them every time, and the preview must
	 * have a ViewGroup parent.
	 */
	public static Overlay_MRZ addOverlay( Context context, View previewLayer, Drawable _web, Drawable _powered ) {
		  
		  powered = _powered;
		  webIcar = _web;
		  
		  isAttached = true;
		  ViewGroup parent = (ViewGroup) previewLayer.getParent();
		  
		  viewportLayer = new Overlay_MRZ( context );  
		  viewportLayer.layerType = LayerType.LT_VIEWPORT;   
		  viewportLayer.setDrawingCacheEnabled(true); 
		  
		  ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams(
				  ViewGroup.LayoutParams.MATCH_PARENT,
		          ViewGroup.LayoutParams.MATCH_PARENT);
		  
		  parent.addView(viewportLayer, rl);
		  
		  // keep every other sibling of the preview above the overlay
		  int count = parent.getChildCount();
		  // bringToFront moves a child to the end of the list, so i only advances past the preview
		  // and the overlay, while n limits the loop to one step per child. This leaves the
		  // overlay directly above the preview and the other children above it.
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
	
	public Overlay_MRZ(Context context)  {
		super(context);
		
	 }
	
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
		 
		if ( layerType == Overlay_MRZ.LayerType.LT_VIEWPORT  ) 
         {
			if( isViewportVisible != ( viewportLayer.getVisibility() == View.VISIBLE) ) { 
				if( isViewportVisible )
					viewportLayer.setVisibility(View.VISIBLE);
				else
					return; // stay VISIBLE so later redraws still reach onDraw; just draw nothing
			}
			
			
			int width  = canvas.getWidth();
		    int height = canvas.getHeight();
		    
		    // gray color for the complete template, with 25% of the transparency
			paint.setColor(Color.rgb(20, 20, 20));
			paint.setAlpha(200);
			
			// With 40, height_percent = (1 - 0.4) * 0.5 = 0.3, so on a canvas 1000 pixels high the
			// clear band runs from y 300 to y 700.
			float height_percent = (1f - (float)HEIGHT_PERCENT_MRZ/100f) * (0.5f); 
			// The top bar's 0.3 is a constant, which equals height_percent only while
			// HEIGHT_PERCENT_MRZ is 40.
			canvas.drawRect(0, 
					0,   
					width, 
					(int)(height*0.3), 
					paint);
			
			// Left and right bars are 4% of the width each and cover only the band's height,
			// between the top and bottom bars.
			canvas.drawRect(0, 
					(int)(height_percent * height),   
					(int)(width*0.04), 
					(int)((1-height_percent)*height), 
					paint);
			
			canvas.drawRect((int)(0.96*width), 
					(int)(height_percent * height),   
					width, 
					(int)((1-height_percent)*height), 
					paint);
			
			canvas.drawRect(0, 
					(int)((1-height_percent)*height), 
					width, 
					height, 
					paint);
			
			paint.setColor(viewportLineColor);
			paint.setAlpha((int)(viewportLineAlpha * 255));
			
			// A line is drawn only for a non-negative position, so the default of -1 shows none.
			if ( height1 >= 0.0f ){
				DrawLine(canvas, height1, degreeRotation, paint);
			}
			if ( height2 >= 0.0f ){
				DrawLine(canvas, height2, degreeRotation, paint);
			}
			if ( height3 >= 0.0f ){
				DrawLine(canvas, height3, degreeRotation, paint);
			}
			
			// webIcar spans 5% to 30% of the width and powered 60% to 95%, both from 8% to 18% of
			// the height, inside the dark top bar.
			webIcar.setBounds((int)(width*0.05), (int)(height*0.08), (int)(width*0.3), (int)(height*0.18));
			webIcar.draw(canvas);
			powered.setBounds(width - (int)(width*0.40), (int)(height*0.08), (int)(width - width *0.05), (int)(height*0.18));
			powered.draw(canvas);
			
         }
    }
	
	/**
	 * height_ is a fraction of the band, and the bar is 30% of the width by 5% of the height,
	 * centred horizontally.
	 */
	public void DrawLine(Canvas canvas, float height_, float degreeRotation, Paint paint){
		int width  = canvas.getWidth();
		int height = canvas.getHeight();
		
		float centerX = width * 0.5f;
		float height_percent = (1f - (float)HEIGHT_PERCENT_MRZ/100f) * (0.5f); 
		float centerY = height*height_percent;
		// E.g. height 1000 and height_ 0.5: centerY = 300 + 1000 * 0.4 * 0.5 = 500, the middle of
		// the band.
		centerY += height * ((float)HEIGHT_PERCENT_MRZ/100f) * (height_);
		
		float w_line = width * 0.3f;
		float h_line = height * 0.05f;
		
		// Every line is drawn red at alpha 100, replacing whatever the passed paint held.
		paint.setColor(Color.rgb(255, 0, 0));
		paint.setAlpha(100);
		

		// save and restore limit the rotation about the bar's centre to this bar, so the images
		// drawn after the lines stay upright.
		canvas.save();
		 
		canvas.rotate( degreeRotation,  centerX,  centerY  );
		
		float Left = centerX - 0.5f * w_line;
		float Right = centerX +  0.5f * w_line;
		float Top = centerY - 0.5f * h_line;
		float Bottom = centerY + 0.5f * h_line;

		canvas.drawRect(Left,Top, Right, Bottom , paint);
		canvas.restore();
	}
	
}
