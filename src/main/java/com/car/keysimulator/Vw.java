package com.car.keysimulator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import simulator.car.key.com.R;

/**
 * Screen for one car key: touching the key image swaps it to the pressed picture and plays the
 * sound of the colored zone hit in the hidden color map.
 */
public class Vw extends Activity implements View.OnTouchListener {
	
	private int sound1;
	private int sound2;
	private int sound3;
	private SoundPool soundPool;
	boolean loaded = false;
	
	
/** Called when the activity is first created. */
	
	
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.vw);
    StartAppAd.showSlider(this);
    StartAppAd.showSplash(this, savedInstanceState);
    
    // Con esto, cogemos control sobre el audio.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
     
    // Carga los sonidos.
	soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId,
				int status) {
			// Set when any sample finishes; the status is not checked.
			loaded = true;
		}
	});
   // Segun lo que pulsemos sonara un audio u otro.
	sound1 = soundPool.load(this, R.raw.abrir, 1);
	sound2 = soundPool.load(this, R.raw.cerrar, 1);
	sound3 = soundPool.load(this, R.raw.maletero, 1);
	
    ImageView iv = findViewById(R.id.image);
    if (iv != null) iv.setOnTouchListener(this);
  }

  // Suelta los sonidos.
  @Override
  protected void onDestroy() {
    soundPool.release();
    super.onDestroy();
  }
  
// Si pulsamos en la imagen.
  @Override   
  public boolean onTouch(View v, MotionEvent ev) {
    boolean handledHere = false;

    final int action = ev.getAction();
    final int evX = (int) ev.getX();
    final int evY = (int) ev.getY();
    int nextImage = -1; // resource of next image to load

    // Pulsamos la imagen
    ImageView image = v.findViewById(R.id.image);
    // Si no se encuentra nada no hace nada.
    if (image == null) return false; // no image view
    // Variable tag.
    Integer tagNum = (Integer) image.getTag();
    // An image with no tag yet is taken to be showing the normal picture.
    int currentResource = (tagNum == null) ? R.drawable.vw : tagNum;

    switch (action) {

    case MotionEvent.ACTION_DOWN:
        handledHere = true;

        // toggle image
        if (currentResource == R.drawable.vw) nextImage = R.drawable.vw1;

        break;

    case MotionEvent.ACTION_UP:
        handledHere = true;

        // Coordinates come from the touched image but are read from image_areas, so both views
        // must have the same size and position.
        int touchColor = getHotspotColor (R.id.image_areas, evX, evY);
        ColorTool ct = new ColorTool();
        int tolerance = 25;
        // Every release restores the normal picture, whether or not a zone was hit.
        nextImage = R.drawable.vw; //image has changed even if we don't find a color below

        // color found to change
        if (ct.closeMatch (Color.RED, touchColor, tolerance)) {
        	
        	final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  
		      // Coger el actual volumen.
		      float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);   
		      // Coger el máximo volumen de media.
		      float maxVolume    = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		      // Volumen.
		      float volume = actualVolume / maxVolume;
		      
		   // El sonido.
		      if (loaded) {
		    	  soundPool.play(sound1, volume, volume, 1, 0, 1f);
		      }
          
        }

        else if (ct.closeMatch (Color.BLUE, touchColor, tolerance)) {
	        	
	        	final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  
		      // Coger el actual volumen.
		      float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);   
		      // Coger el máximo volumen de media.
		      float maxVolume    = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		      // Volumen.
		      float volume = actualVolume / maxVolume;
		      
		   // El sonido.
		      if (loaded) {
		    	  soundPool.play(sound2, volume, volume, 1, 0, 1f);
		      }
	          
	        }
        
        else if (ct.closeMatch (Color.YELLOW, touchColor, tolerance)) {
        	
        	final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  
		      // Coger el actual volumen.
		      float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);   
		      // Coger el máximo volumen de media.
		      float maxVolume    = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		      // Volumen.
		      float volume = actualVolume / maxVolume;
		      
		   // El sonido.
		      if (loaded) {
		    	  soundPool.play(sound3, volume, volume, 1, 0, 1f);
		      }
          
        }
        break;
    }

    // nextImage stays -1 when nothing should change, and resource ids are positive.
    if (handledHere && nextImage > 0) {
        image.setImageResource(nextImage);
        image.setTag(nextImage);
    }
    // Returning true for ACTION_DOWN is what makes the later ACTION_UP reach this listener, so the
    // press picture always gets reset.
    return handledHere;
  }

// Coger el color por pixeles.
  public int getHotspotColor (int hotspotId, int x, int y) {
    ImageView img = findViewById (hotspotId);
    if (img == null) {
        Log.d ("ImageAreasActivity", "Hot spot image not found");
        return 0;
    } else {
        // The drawing cache must be on for getDrawingCache to give a bitmap.
        img.setDrawingCacheEnabled(true);
        // The view gives no cache while it has no size or is too large for one.
        Bitmap cache = img.getDrawingCache();
        Bitmap hotspots = (cache == null) ? null : Bitmap.createBitmap(cache);
        if (hotspots == null) {
            Log.d ("ImageAreasActivity", "Hot spot bitmap was not created");    
            return 0;
        } else {
            img.setDrawingCacheEnabled(false);
            // Fuera de la imagen no hay color.
            if (x < 0 || y < 0 || x >= hotspots.getWidth() || y >= hotspots.getHeight()) return 0;
            return hotspots.getPixel(x, y);
        }
    }
}

//Toast
  
  public void toast(String message){
  	Context context = getApplicationContext();
      int duration = Toast.LENGTH_LONG;	  
      Toast toast = Toast.makeText(context, message, duration);
      toast.show();
  }

}
