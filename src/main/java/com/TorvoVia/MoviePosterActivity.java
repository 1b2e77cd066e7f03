/*
 * Shows the current movie's poster with an ad banner and lets the user set it as the device
 * wallpaper. The image comes from the Drawable stored in GlobalInfo rather than from the URL
 * extra, which is only logged. When a drawable is present it is scaled once at creation to the
 * wallpaper size, and the save button applies that scaled copy. On destroy the view tree's
 * drawable callbacks are cleared and its views removed.
 */
package com.TorvoVia;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class MoviePosterActivity extends Activity {
   
     private ImageView posterImage;
     LinearLayout linear;
     private Button saveBtn;
     InputStream is1; 
    Drawable d;
    
    WallpaperManager wallpaperManager;
    Bitmap bitmap;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster); 
        AdView adview = (AdView)findViewById(R.id.adView);
        AdRequest re = new AdRequest();
        re.addTestDevice("1D125C4E48FD7E8D5B604738D59ED55F");
        re.setGender(AdRequest.Gender.FEMALE);
		 adview.loadAd(re);
        
		 linear = (LinearLayout) findViewById(R.id.linear);
		 
		      
           posterImage = (ImageView) findViewById(R.id.posterImage);
           saveBtn = (Button)findViewById(R.id.saveBtn);
          
           String url = getIntent().getStringExtra("URL");
           Log.i("POSTERUrl",""+url);
         
	    	GlobalInfo gi = (GlobalInfo) getApplicationContext();
    		   // Runs a network fetch of the poster URL on the UI thread before the stored
    		   // drawable is read.
    		   MovieInformationActivity.getURL();
    		   d = gi.getDrawable();
               linear.setBackgroundDrawable(d);
       
            posterImage.setDrawingCacheEnabled(true);
            posterImage.setBackgroundDrawable(d);
            wallpaperManager = WallpaperManager.getInstance(this);
           
            wallpaperManager.getDrawable();
            Log.i("PosterDrawable",""+d);
            // No poster was loaded: there is nothing to show or save.
            if (d == null) return;
            // The cast requires the stored drawable to be a BitmapDrawable; any other Drawable
            // type throws ClassCastException here.
            bitmap =((BitmapDrawable)d).getBitmap();
            // Scaled once to the wallpaper manager's desired minimum width and height, so each
            // press of the button applies the same bitmap; true turns on filtering for a smoother
            // resize.
            final Bitmap mBitmap = Bitmap.createScaledBitmap(bitmap,
                    wallpaperManager.getDesiredMinimumWidth(), wallpaperManager.getDesiredMinimumHeight(), true); 
        
         
             
            // Registered only when a drawable exists, because the earlier return skips this;
            // without a drawable the button does nothing.
            saveBtn.setOnClickListener(new View.OnClickListener()
            {
            	           
            	           public void onClick(View view) 
                           {
            	    		   Log.i("Scaled Bitmap w n h:", mBitmap.getWidth() + " " + mBitmap.getHeight());
            	    		   
                               // A failed setBitmap only prints the stack trace; the user sees no
                               // message.
                               try 
                               {
                                 wallpaperManager.setBitmap(mBitmap);
                                   
                               } 
                               catch (IOException e)
                               {
                                  e.printStackTrace();
                               }
                           }
                     });
          
              
    }//oncreate
    
    
    
    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();
    	//Here cleanup code
    	unbindDrawables(findViewById(R.id.linear));
    	// Only a request to the runtime, which may ignore it.
    	System.gc();
    	
    	
    }
    
    
    /**
     * Walks the view tree depth first, detaching each background drawable's callback so the
     * drawable no longer refers to its view, then empties each ViewGroup.
     */
    private void unbindDrawables(View view)//try to use this function for any leaks
    {    
    	if (view.getBackground() != null) 
    	{       
    		view.getBackground().setCallback(null);  // remove call back    
    	}    
    	if (view instanceof ViewGroup) 
    	{       
    		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
    		{      
    			unbindDrawables(((ViewGroup) view).getChildAt(i)); 
          }        
    		// AdapterView subclasses throw UnsupportedOperationException from removeAllViews, so
    		// that case is caught and the walk still finishes.
    		try
    		{
    		((ViewGroup) view).removeAllViews();
    		}
    		catch (UnsupportedOperationException mayHappen) 
    		{
                mayHappen.printStackTrace();
            }
      }

    }

}
