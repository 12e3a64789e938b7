/*
 * Base capture screen: it builds a full-screen layout with a logo and cancel button, reads the
 * capture configuration and local images from the launching intent, and measures the drawable area
 * once layout is done. Camera start follows the surface lifecycle: onResume either opens the
 * camera at once, if the surface survived a pause, or waits for surfaceCreated, and both paths go
 * through initCamera, which creates the capture handler. onPause undoes this by stopping the
 * handler and closing the camera driver. ConfigurePreviewScreen sizes the preview to fit the
 * measured area using the camera resolution, so it depends on both the layout measurement and an
 * opened driver.
 */
package com.callenex.icarsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callenex.icarsdk_idcloud.R;

import java.io.IOException;

import org.opencv.core.Size;

public class IcarActivityVideo_Base extends Activity implements SurfaceHolder.Callback 
{
	public FrameLayout overlay_layout;
    public IcarActivityCapture_Handler captureHandler;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume reads it to choose between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;

    public IdCloud_LocalImages localImages = null;
    /**
     * Stays 0x0 until the layout listener fills it with the screen size minus the button bar; a
     * 1080x1920 screen with a 200 px bar gives 1080x1720.
     */
    public Size sizeDisplay = new Size(0,0);
    public Size sizeImgRef = new Size(0,0);
    public Size sizeImgPreview = new Size(0,0);
    public IcarCapture_Configuration config;
    
    /**
     * Maps preview-image coordinates to display coordinates; built in ConfigurePreviewScreen.
     */
    public DisplayTransform Tps;  
    public DisplayTransform Trs; 
    
    @Override
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);
        // Keeps the screen from dimming or locking while the camera is in use.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_icar_capture_basic2);
        FrameLayout absoluteLayout = findViewById(R.id.AbsoluteLayout1);
        boolean isBeingDebugged = Debug.isDebuggerConnected();
        if (isBeingDebugged)
        	absoluteLayout.setBackgroundColor(Color.RED);
        else
        	absoluteLayout.setBackgroundColor(Color.BLACK);
        
        // Overlay element
        overlay_layout = findViewById(R.id.overlay_layout);
        
        // CANCEL BUTTON  
  	  	Button btnCancel=findViewById(R.id.cancel_capture_basic);
  	  	btnCancel.setTextColor(Color.parseColor("white"));
  	  	btnCancel.setText(R.string.icar_sdk_btn_cancel);
  	  	
  	  	// Logo de la empresa SDK
  	  	ImageView logoCalleNex = findViewById(R.id.logoCalleNex);
  	  	String logo_base64 = IcarSDK_Manager.getInstance().getLogo_base64();
  	  	try
  	  	{
  	  		byte[] data = Base64.decode(logo_base64,Base64.DEFAULT);
  	  		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
  	  		logoCalleNex.setImageBitmap(bmp);
  	  	}
  	  	catch (Exception e)
  	  	{
  	     e.printStackTrace();
  	  	}
  	  	
  	  	//Obtenemos el ALTO y el ANCHO de la pantalla incluyendo toda la barra online. 
  	  	final LinearLayout layoutBotonera = findViewById(R.id.linear_layout_botonera);
  	  	// View heights are still zero during onCreate, so the bar is measured in a global layout
  	  	// callback that runs after the layout pass.
  	  	ViewTreeObserver observer = layoutBotonera.getViewTreeObserver();
  	  	
  	  	observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
  	  	{
  	  		@SuppressLint("NewApi")
			@Override
  	  		public void onGlobalLayout() 
  	  		{
  	  			Log.d("Log", "Height_layoutBotonera: "+layoutBotonera.getHeight());
  	  			
  	  		    Display display = getWindowManager().getDefaultDisplay();
  	  		    Point size = new Point();
  	  		    display.getSize(size);
  	  		    sizeDisplay.width = size.x;
  	  		    // The bar's height is subtracted so the preview area excludes the buttons.
  	  		    sizeDisplay.height = size.y - layoutBotonera.getHeight();
  	  		    // An empty method in this class, called only once the display size is known.
  	  		    ConfigureLayout();
  	  		    
  	  	    	// Removing the listener makes this measurement run once; API 16 renamed the
  	  	    	// removal method, so older releases use the deprecated name.
  	  	    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) 
  	  	    		layoutBotonera.getViewTreeObserver().removeOnGlobalLayoutListener(this);  
  	  	    	else  
  	  	    		layoutBotonera.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  	  		}
  	    });
  	  	  	  	
  	  	// Configuracion e imagenes locales recibidas en el intent
  	  	Intent intent = getIntent();
  	  	// Both extras are null if the caller did not supply them, and localImages is later
  	  	// returned as it stands.
  	  	config = (IcarCapture_Configuration) intent.getSerializableExtra("ServerConfig");
  	  	localImages = (IdCloud_LocalImages) intent.getSerializableExtra("LocalImages");
  	  	
    	// CAMERA MANAGER
    	IcarCameraManager.init(getApplication(), this); 
        // No handler exists and no surface is known until the camera path runs in onResume.
        captureHandler = null;
        hasSurface = false;
    }

    @Override
    protected void onResume() 
    {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        // CAMERAMANAGER
        IcarCameraManager.init(getApplication(), this); 
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            // Devices before Honeycomb need the push-buffers surface type for a camera preview.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }
    
    /**
     * Null before the camera has been opened and again after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }
    
    public void ConfigureLayout()
    {
    
	}
    
    public void ConfigurePreviewScreen()
    {
    	// AspectRatio scalado y para caber dentro de la pantalla preservando la relacion de aspecto del formato nativo
        FrameLayout.LayoutParams layout_;
        float x_, y_, w_, h_;
        
        Point cameraResolution = IcarCameraManager.get().configManager.getCameraResolution();
       	
        FrameLayout dapreview=findViewById(R.id.dapreviews);
        
        // Obtenemos el tamaño de camara
        if (IcarCameraManager.TYPE_CAMERA == 0)
        {
            sizeImgPreview.width = cameraResolution.x;
            sizeImgPreview.height = cameraResolution.y;
        }
        else
        {
           sizeImgPreview.width = cameraResolution.y;
           sizeImgPreview.height = cameraResolution.x; 
        }

        //Creamos la transformada Tps
        Tps = new DisplayTransform((float)sizeImgPreview.width,   (float)sizeImgPreview.height,
        		(float)sizeDisplay.width, (float)sizeDisplay.height);
       
        // Maps the preview's top-left corner (0,0), so it reduces to dx and dy.
        x_=Tps.dx+Tps.s*0;
        y_=Tps.dy+Tps.s*0;
        w_ = (float) (sizeImgPreview.width * Tps.s);
        h_ = (float) (sizeImgPreview.height * Tps.s);

        // Configuramos el Layout de la preview
        layout_ = new FrameLayout.LayoutParams((int)w_, (int)h_);
        layout_.leftMargin = (int)x_;
        layout_.topMargin = (int)y_;
        dapreview.setLayoutParams(layout_);
        Log.v("ConfigureScreen" , "Sortint..");
	}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a repeated callback reopening the camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }
   
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for surfaceCreated instead of opening the camera directly.
        hasSurface = false;
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    private void initCamera(SurfaceHolder surfaceHolder) {

    	try 
    	{
    		// Ponemos un preview de 1280 x 720
            IcarCameraManager.setDesiredPreviewSize(1280, 720);
            // Select desired camera resolution. Not all devices support all resolutions, closest available will be chosen
            IcarCameraManager.get().openDriver(surfaceHolder, getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        } 
    	catch (IOException ioe) 
    	{
            // On either failure the method returns before a handler is created, and the dialog's
            // OK button finishes the activity.
            displayFrameworkBugMessageAndExit();
            return;
        } 
    	catch (RuntimeException e) 
    	{
            displayFrameworkBugMessageAndExit();
            return;
        }
        // onPause nulls the handler, so each resume creates a fresh one, while a repeated open
        // without a pause keeps the existing one.
        if (captureHandler == null) {
            captureHandler = new IcarActivityCapture_Handler(this);
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            finish();
          }
        });
        builder.show();
    }
    
    @Override
    public void onConfigurationChanged(Configuration config) {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int rotation = display.getRotation();
        // The camera manager gets the new rotation before the base class handles the change.
        IcarCameraManager.get().updateCameraOrientation(rotation);
        
        super.onConfigurationChanged(config);
    }
 
    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
        	// The handler is shut down and dropped before the driver is closed.
        	captureHandler.quitSynchronously();
        	captureHandler = null;
        }
        IcarCameraManager.get().closeDriver();
    }

    /**
     * handleDecodeMRZ, handleDecodePDF, handleDecodeImage, setPictureData and capture have empty
     * bodies here, so calling them on this class does nothing.
     */
    public void handleDecodeMRZ(String[] rawResult) 
	{
	}
	
	public void handleDecodePDF(byte[] rawResult) 
	{	
	}
	
	public void handleDecodeImage(byte[] rawResult)
	{
	}
		
	public void setPictureData(byte[] data)
	{
	}
   
	public void capture(View view)
	{
	}
	
	public void cancel(View view)
	{
		Intent intent = getIntent();      
        // Like the no-credits screen, it returns the launching intent unchanged with
        // RESULT_CANCELED.
        this.setResult(RESULT_CANCELED, intent);
        this.finish();
	}
		
	// Devuelve las imagenes locales en el intent de resultado y cierra la actividad.
	public void SaveLocalImageAndExit()
	{
   		// Reusing the launching intent means its other extras, such as ServerConfig, go back to
   		// the caller alongside the images.
   		Intent intent = getIntent();
    	intent.putExtra("LocalImages", localImages);
        this.setResult(RESULT_OK, intent);
        this.finish();
	}
}
