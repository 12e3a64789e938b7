/*
 * Shows a full-screen, untitled screen with the SDK logo and a no-credits message, and offers only
 * a cancel that closes it with RESULT_CANCELED. The logo comes as a base64 string from the
 * IcarSDK_Manager singleton and is decoded into a bitmap.
 */
package com.callenex.icarsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenex.icarsdk_idcloud.R;

public class IcarActivityNoCredits extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_icar_activity_no_credits);
        Button btnCancel=(Button)findViewById(R.id.button_cancel);
        btnCancel.setTextColor(Color.parseColor("white"));
  	  	btnCancel.setText(R.string.icar_sdk_btn_cancel);	
  	  	
  	  	// Logo de la empresa SDK
  	  	ImageView logoCalleNex = (ImageView) findViewById(R.id.logoCalleNex);      
  	  	String logo_base64 = IcarSDK_Manager.getInstance().getLogo_base64();
  	  	try
  	  	{
  	  		// A null or malformed string throws inside this try and is only logged, so the screen
  	  		// still opens without the decoded logo.
  	  		byte[] data = Base64.decode(logo_base64,Base64.DEFAULT);
  	  		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
  	  		logoCalleNex.setImageBitmap(bmp);
  	  	}
  	  	catch (Exception e)
  	  	{
  	     e.printStackTrace();
  	  	}
  	  	
  	  	TextView text_DocInside = (TextView)findViewById(R.id.doc_inside);
  	  	text_DocInside.setText(R.string.icar_sdk_lbl_no_credits);
  	  	// Sizing in sp makes the 20-unit message follow the user's font-size setting.
  	  	text_DocInside.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.icar_activity_no_credits, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action taken.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Has the public void (View) shape that a layout onClick attribute needs.
     */
    public void cancel(View view)
    {
    	Intent intent = getIntent();      
         // Sends back the intent that started this activity as the result data, with its extras
         // unchanged.
         this.setResult(RESULT_CANCELED, intent);
         this.finish();	
    }
    
}
