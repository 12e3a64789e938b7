/*
 * Draws a semi-transparent grey face template centred on a camera preview and, above it, the
 * latest detected face box. The box is green when it lies within the template and red otherwise.
 * addOverlay creates the one shared instance and stores it in a static field. setFaceDetected and
 * setNullFaceDetected update static state from any thread and call postInvalidate, and onDraw
 * reads that state on the UI thread. The text in textInfo switches between two caller-supplied
 * messages as the face moves in and out, so SetTextInfo needs a real TextView before face updates
 * are drawn, because the drawing path calls textInfo.setText directly.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Overlay_FaceDetection extends View {
	/**
	 * Template width and height as fractions of the canvas; 0.7 gives a centred box covering 70%
	 * of each dimension.
	 */
	public static float w_FaceTemplate = 0.7f;
	public static float h_FaceTemplate = 0.7f;
	
	public static boolean isViewportVisible = true;
	public static boolean isBlinkingLineVisible = true;
	public static float viewportLineWidth = 3.0f;
	public static float blinkingLineWidth = 1.0f;
	public static float viewportLineAlpha = 0.5f;
	public static float blinkingLineAlpha = 1f;		// 100%  
	public static float blinkingSpeed = 0.25f;
	public static int	viewportLineColor = 0x00FF0000; // the first two nibbles define the alpha, i.e. transparency!
	
	/**
	 * The detected face box as fractions of the canvas width and height, multiplied directly by
	 * the canvas size when drawn; x is measured from the right edge.
	 */
	public static float x_percent = 0f;
	public static float y_percent = 0f;
	public static float w_percent = 15f;
	public static float h_percent = 15f;
	
	public static TextView textInfo = null;
	
	/**
	 * drawDetectedFace stays true after the first setFaceDetected until setNullFaceDetected clears
	 * it, so the last box keeps being redrawn; nullDetectedFace is a one-shot request that the
	 * next onDraw consumes.
	 */
	public static boolean drawDetectedFace = false;
	public static boolean nullDetectedFace = false;
	
	/**
	 * The one overlay that all the static methods act on; each addOverlay call replaces it.
	 */
	private static Overlay_FaceDetection viewportLayer = null;
	
	public enum LayerType {
	      LT_VIEWPORT, LT_LINE
	   };
	
	/**
	 * Only addOverlay sets this, so an instance built directly with the constructor keeps it null
	 * and its onDraw draws nothing.
	 */
	private LayerType layerType; 
	private static boolean	isAttached = false;
	
	/**
	 * Reused by this instance's draw methods, each of which sets colour and alpha before drawing.
	 */
	Paint paint = new Paint(); 
	/**
	 * Caller-supplied messages shown in textInfo; they default to empty.
	 */
	public static String put_face_inside_rect = "";
	public static String ok_keep_face_inside_rect = "";
	public static String photo_taken = "";
	/**
	 * Number of consecutive draws in which the face box was inside the template.
	 */
	public static int isInsideCounter = 0;
	
	 /**
	  * Stores the view, shows the prompt message at once and restarts the inside count; a null
	  * argument is ignored and the previous view is kept.
	  */
	 public static void SetTextInfo(TextView _text){
		 if ( _text != null ){
			 textInfo = _text;			 	
			 textInfo.setText(put_face_inside_rect);
			 isInsideCounter = 0;
		 }
		 
	 }
	 

	 
	 /**
	  * Does nothing before addOverlay; otherwise stops the face box from being drawn and asks the
	  * next onDraw to reset the counter and the prompt text.
	  */
	 public static void setNullFaceDetected(){
		 if ( viewportLayer != null ) {
			 nullDetectedFace = true;
			 drawDetectedFace = false;
			 viewportLayer.postInvalidate();
		 }
	 }
	 
	 /**
	  * Does nothing before addOverlay. Arguments are fractions of the canvas, e.g. 0.2, 0.25, 0.3,
	  * 0.3; postInvalidate lets a non-UI thread, such as a detector callback, call this.
	  */
	 public static void setFaceDetected(float x_per, float y_per, float w_per, float h_per){
		 if ( viewportLayer != null ) {		 
			 drawDetectedFace = true;
			 x_percent = x_per;
			 y_percent = y_per;
			 w_percent = w_per;
			 h_percent = h_per;
			 viewportLayer.postInvalidate();
		 }
	 }
	 
	 /**
	  * Adds the overlay to the preview's parent so that it fills the parent, and returns the new
	  * instance; the preview must already have a ViewGroup parent.
	  */
	 public static Overlay_FaceDetection addOverlay( Context context, View previewLayer ) {
	  
		  isAttached = true;
		  ViewGroup parent = (ViewGroup) previewLayer.getParent();
		  
		  viewportLayer = new Overlay_FaceDetection( context );  
		  viewportLayer.layerType = LayerType.LT_VIEWPORT;   
		  viewportLayer.setDrawingCacheEnabled(true); 
		  
		  ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams(
				  ViewGroup.LayoutParams.MATCH_PARENT,
		          ViewGroup.LayoutParams.MATCH_PARENT);
		  
		  parent.addView(viewportLayer, rl);
		  
		  // keep every other sibling of the preview above the overlay
		  int count = parent.getChildCount();
		  // bringToFront moves a child to the end of the list, so the next child slides into index
		  // i, and i only advances past the preview and the overlay; n counts one step per child.
		  // With [P, A, B, O]: P moves i to 1, A and B are each moved to the end, O moves i on,
		  // leaving [P, O, A, B].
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
	 
	 public Overlay_FaceDetection(Context context)  {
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
		 
			if ( layerType == LayerType.LT_VIEWPORT  ) 
		    {
				
				if( isViewportVisible != ( viewportLayer.getVisibility() == View.VISIBLE) ) { 
					if( isViewportVisible )
						viewportLayer.setVisibility(View.VISIBLE);
					else
						return; // stay VISIBLE so later redraws still reach onDraw; just draw nothing
				}
				 // The template is drawn first so that the face box is painted over it.
				 DrawFaceTemplate(canvas);
				 
				 if ( drawDetectedFace )
					 DrawFaceDetected(canvas);
				 
				 // Handled here, so textInfo.setText runs from onDraw on the UI thread rather than
				 // on whichever thread called setNullFaceDetected; clearing the flag makes it run
				 // once per request.
				 if ( nullDetectedFace ) {
					 nullDetectedFace = false;	
					 isInsideCounter = 0;
					 textInfo.setText(put_face_inside_rect);
					 
				 }
		    }
	    }
	 
	 public void DrawFaceTemplate(Canvas canvas){
		 int width  = canvas.getWidth();
		 int height = canvas.getHeight();
		 
		 // grey square, 40% of the transparency
		 paint.setColor(Color.rgb(122, 122, 122));
		 paint.setAlpha(100);
		 // E.g. on a 1000x800 canvas: w_face 700, h_face 560, giving Left 150, Right 850, Top 680,
		 // Bottom 120; Top holds the larger y, which is lower on screen.
		 float w_face = width * w_FaceTemplate;
		 float h_face = height * h_FaceTemplate;
		 
		 canvas.save();
		 
		 float Left = width * 0.5f - w_face * 0.5f;
		 float Right = width * 0.5f + w_face * 0.5f;
		 float Top = height * 0.5f + h_face * 0.5f;
		 float Bottom = height * 0.5f - h_face * 0.5f;
		 
		 canvas.drawRect(Left,Top, Right, Bottom , paint);
		 canvas.restore();
	 }
	 
	 public void DrawFaceDetected(Canvas canvas){
		 int width  = canvas.getWidth();
		 int height = canvas.getHeight();
		 
		 // green when the face is inside the template, red otherwise
		 if ( isFaceInsideTemplate(canvas) ){
			 paint.setColor(Color.rgb(0, 255, 0));
			 isInsideCounter ++;
			 
			 if ( isInsideCounter > 3 )
					textInfo.setText(ok_keep_face_inside_rect);
		 }
		 else{ 
			 paint.setColor(Color.rgb(255, 0, 0));
			 isInsideCounter = 0;
			 textInfo.setText(put_face_inside_rect);
		 }
		 
		 paint.setAlpha(100);
		 float w_face = w_percent;
		 float h_face = h_percent;
		 
		 canvas.save();
		 
		 // x is mirrored horizontally
		 float Left = width - x_percent * width  - w_face * width;
		 float Right = width - x_percent * width;
		 float Top =  y_percent * height + h_face * height;
		 float Bottom = y_percent * height;
		 
		 canvas.drawRect(Left,Top, Right, Bottom , paint);
		 canvas.restore();
	 }
	 
	 
	 /**
	  * Recomputes the same rectangles as DrawFaceTemplate and DrawFaceDetected; the formulas must
	  * change together or the colour will not match what is on screen.
	  */
	 public boolean isFaceInsideTemplate(Canvas canvas){
		 int width  = canvas.getWidth();
		 int height = canvas.getHeight();
		 
		 float w_face = width * w_FaceTemplate;
		 float h_face = height * h_FaceTemplate;
		 
		 float Left_template = width * 0.5f - 0.5f * w_face;
		 float Right_template = width * 0.5f + 0.5f* w_face;
		 float Top_template = height * 0.5f + 0.5f* h_face;
		 float Bottom_template = height * 0.5f - 0.5f* h_face;
		 
		 float Left_face = width - x_percent * width  - w_percent * width;
		 float Right_face = width - x_percent * width;
		 float Top_face =  y_percent * height + h_percent * height;
		 float Bottom_face = y_percent * height;
		 
		 // The face must lie fully inside. Its right edge is not tested against the template's
		 // left, because Left_face has passed and Right_face is at least Left_face for a
		 // non-negative width. On 1000x800, a template of 150..850 by 120..680 and a face of
		 // 500..800 by 200..440 pass every test.
		 if ( Left_face < Left_template ) return false;
		 if ( Left_face > Right_template ) return false;
		 if ( Right_face > Right_template ) return false;
		 if ( Bottom_face < Bottom_template ) return false;
		 if ( Bottom_face > Top_template ) return false;
		 if ( Top_face > Top_template ) return false;
		 
		 return true;
		 
	 }
	 
}
