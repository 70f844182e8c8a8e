/*
 * Activity that runs the drink game on a GL surface. onCreate sends an analytics screen view,
 * reads preferences and stamps the first-run time. It then loads a banner, wires GameRenderer and
 * Surfacemaster to the shared GameLogic touch handler, loads sounds and registers the
 * accelerometer. startTimer drives PollTask on a java.util.Timer, and sounds play by raw resource
 * id through SoundPoolManager. onPause cancels the timer, drops the sound pool, clears GameLogic's
 * sequence flags, pauses the surface and finishes the activity, while onResume reloads the sounds.
 * The options menu is rebuilt each time it opens, so the burp icon follows burpPref.
 */
package com.talrivo.colamobiledrink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

//=======================================================================

public class Masterfld extends Activity {
	public SoundPoolManager soundManager;
	Timer timer; 
	
	/**
	 * These fields hold raw resource ids, not SoundPool ids; playSound passes them on and
	 * SoundPoolManager maps them to pool ids.
	 */
	public int servoSound;	
	public int data01Sound;
	public int chFillSound;
	public int chBubblesSound;
	public int shakeFizzSound;
	public int burpSound;	
	
	public boolean playing;	
	public int drinkIndex;
	long startMillis;
	long stopMillis;
	int posX;
	int posY;
	boolean timerOn;
	public boolean paused; 


	public boolean visible = true;
	public boolean ready;

	public long timeOpened;
	/**
	 * Set to 86400000 in onCreate, the milliseconds in one day (24 × 60 × 60 × 1000).
	 */
	int dayMillis;
	public boolean timerActive;
		
	//Preferences
	SharedPreferences prefs;
	public boolean firstRun;
	boolean buttonPref;
	boolean fillPref;
	boolean fizzPref;
    boolean burpPref;
	public boolean slimePref;
	boolean soundControl;
	
	SensorEventListener sensorListener; 	
	
	boolean primaryEnabled = true;	
	boolean secondaryEnabled = true;
	public boolean locked;	
	
	 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SSS");
	 String timestamp = "";
		
	float accelX;
	float accelY;
	float gravityX;
	float tiltValue; 
	int screenHeight;
	int screenWidth;
	boolean sensorEnabled;
	
	private Tracker tracker;
    boolean soundsLoaded;
	
	/**
	 * Uses the first accelerometer the device lists. With none, the listener is still created but
	 * never registered, so no tilt events arrive.
	 */
	final void registerSensor(){
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
	    Sensor sensor = sensors.isEmpty() ? null : sensors.get(0);
	    sensorListener = new AccelerometerListener(this);
	    if (sensor != null)
	    {
	        // SENSOR_DELAY_FASTEST delivers events as often as the hardware allows.
	        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
	    }
	}

    final void openNest() {
        Intent mIntent = new Intent(this, NestActive.class);
        startActivity(mIntent);
    }
	
	/**
	 * Copies floats into a direct buffer in native byte order, the layout OpenGL reads; for
	 * example, 6 floats take 6 × 4 = 24 bytes.
	 */
	FloatBuffer toFloatBuffer(float[] lineData) {
	    ByteBuffer vbb = ByteBuffer.allocateDirect(lineData.length * Float.BYTES);
	    vbb.order(ByteOrder.nativeOrder());
	    FloatBuffer floatBuffer = vbb.asFloatBuffer();
	    floatBuffer.put(lineData);
	    // put leaves the position at the end, so it is rewound here so that a reader starts at the
	    // first float.
	    floatBuffer.position(0);
	    return floatBuffer;
	}
	
	Surfacemaster surface;//
	
	GameRenderer renderer;//
	
	/**
	 * Created by the field initializer before onCreate runs; the surface uses it as its touch
	 * listener, and onPause and onResume reset its fields.
	 */
	GameLogic touchHandler = new GameLogic(this);//

  	 float[] sensorValues = new float[3];
	 boolean resumed = true;
	 

   public void loadSounds() {
       soundManager.unload(R.raw.servo);
       soundManager.unload(R.raw.data01);
       soundManager.unload(R.raw.ch_fill);
       soundManager.unload(R.raw.ch_bubbles);
       soundManager.unload(R.raw.shakefizz);
       soundManager.unload(R.raw.burp);
       soundManager.unload(R.raw.breakglasss);
       soundManager.unload(R.raw.moocompress);
       soundManager.unload(R.raw.floop);
       // Releases the old SoundPool and forgets every loaded id, so the loads below go into a
       // fresh pool.
       soundManager.resetPool();

           soundManager.load(R.raw.servo);
           soundManager.load(R.raw.data01);
           soundManager.load(R.raw.ch_fill);
           soundManager.load(R.raw.shakefizz);
           soundManager.load(R.raw.burp);
           soundManager.load(R.raw.breakglasss);
           soundManager.load(R.raw.moocompress);
           soundManager.load(R.raw.floop);
   }

	/**
	 * sound is a raw resource id. Nothing plays if that id is not loaded or sound is off, and a
	 * loop count of 0 plays it once.
	 */
	public void playSound(int sound) {	
		soundManager.play(sound, 0);
	}

    public void initSounds() {
        // initialize the sound pool
        if (!soundsLoaded){
        soundsLoaded = true;
        soundManager = new SoundPoolManager(this);
        servoSound = R.raw.servo;
        soundManager.load(R.raw.servo);

        data01Sound = R.raw.data01;
        soundManager.load(R.raw.data01);

        chFillSound =R.raw.ch_fill;
        soundManager.load(R.raw.ch_fill);
        chBubblesSound =R.raw.ch_bubbles;
        soundManager.load(R.raw.ch_bubbles);

        shakeFizzSound =R.raw.shakefizz;
        soundManager.load(R.raw.shakefizz);

        burpSound =R.raw.burp;
        soundManager.load(R.raw.burp);

        soundManager.load(R.raw.breakglasss);
        soundManager.load(R.raw.moocompress);
            soundManager.load(R.raw.floop);
        }
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Each call makes a new Timer, and timerActive lets onPause know there is one to cancel.
	 */
	public void startTimer(int index){
		playing = false;
		drinkIndex = index;
		timer = new Timer();
		timerActive = true;
		// PollTask first runs 2800 ms after the call and then every 1800 ms (at 2.8 s, 4.6 s, 6.4
		// s and so on) on the Timer's own thread, not the UI thread.
		timer.scheduleAtFixedRate(new PollTask(this), 2800, 1800);		
	}
	@Override
	public void onBackPressed() {

		// super is not called, so back never leaves this screen; it only runs the rating prompt.
		AppRater.showRatingPromptIfDue(this);
		 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		timestamp = dateFormat.format(new Date());
		
		Log.i("onCreateMaster", timestamp);
		
	    super.onCreate(savedInstanceState);
	    // Get tracker.
	  		 tracker = ((WaterMobileAna) getApplication()).getTracker();

	  		 // Set screen name.
	  		 tracker.setScreenName("WaterMobileDrink");

	  		 // Send a screen view.
	  		 tracker.send(new HitBuilders.ScreenViewBuilder().build());

        dayMillis = 86400000;
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    prefs = getApplicationContext().getSharedPreferences("myAppPrefs", MODE_PRIVATE);
	    // timeOpened defaults to 1 until a first run stores the real time below. firstRun defaults
	    // to true, so a fresh install takes that branch exactly once.
	    timeOpened = prefs.getLong("timeOpened", 1);
	    firstRun = prefs.getBoolean("first_run_flag", true);
	    buttonPref = prefs.getBoolean("button_pref", true);
	     fillPref = prefs.getBoolean("fill_pref", true);
	     fizzPref = prefs.getBoolean("fizz_pref", true);
        burpPref = prefs.getBoolean("burp_pref", true);
	      slimePref = prefs.getBoolean("slime_pref", true);	    
	      soundControl = prefs.getBoolean("sound_control", false);

        Time today = new Time();
        today.setToNow();
        // toMillis(true) ignores daylight saving in the conversion.
        long currentDate = today.toMillis(true);

	     if (firstRun){
	    	 SharedPreferences.Editor editor = prefs.edit();
	    	 editor.putLong("timeOpened", currentDate);
	    	  editor.putBoolean("first_run_flag", false);
	    	  // commit writes synchronously, so the cleared flag is saved before the screen is
	    	  // built.
	    	  editor.commit();
	    	  timeOpened = currentDate;
	     }
	     
	    ready = true;
		
		
		setContentView(R.layout.main);
		


        // Look up the AdView as a resource and load a request.
        adView = this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
		
	    renderer = new GameRenderer(this);    
	    surface = findViewById(R.id.BasicScreen);    
	    // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
	    // stencil; GLSurfaceView needs this before setRenderer.
	    surface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);    
	    surface.setRenderer(renderer);   
	    // Surfacemaster reads this handler's fields on every touch event, so it must be set before
	    // input arrives.
	    surface.setTouchListener(touchHandler);    
	    renderer.setSurfaceMaster(surface);
        initSounds();
        registerSensor();
	    resumed = true;
	    
	    }

    private AdView adView;

    @Override
    protected void onPause() {

        // timer exists only after startTimer, so the flag guards the cancel. A cancelled Timer
        // cannot be scheduled again, which is why startTimer always makes a new one.
        if (timerActive){
            timer.cancel();
        }
        timerActive = false;


        soundManager.load(R.raw.servo);
        soundManager.load(R.raw.data01);
        soundManager.unload(R.raw.ch_fill);
        soundManager.unload(R.raw.ch_bubbles);
        soundManager.unload(R.raw.shakefizz);
        soundManager.unload(R.raw.burp);
        soundManager.unload(R.raw.breakglasss);
        soundManager.unload(R.raw.moocompress);
        soundManager.unload(R.raw.floop);
        // After this reset every sound id is gone, including servo and data01, and onResume loads
        // them all again into the new pool.
        soundManager.resetPool();

        // With these cleared, GameLogic starts its sequence again from step 0 with no effect
        // running.
        touchHandler.sequenceStep = 0;
        touchHandler.sequenceRunning = false;
        touchHandler.frameCounter = 0;
        touchHandler.touchReleased = false;

        touchHandler.firstEffectActive = false;
        touchHandler.secondEffectActive = false;

        // Pause the GL surface's render thread.
      surface.onPause();

        if (adView != null) {
            adView.resume();
        }

        super.onPause();
        // finish ends the activity whenever it leaves the foreground, so it never comes back from
        // the background; a new launch goes through onCreate again.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// The editor and dialog are built on every selection, but only some items use them.
    	SharedPreferences.Editor editor = prefs.edit();
    	
   	AlertDialog.Builder alert = new AlertDialog.Builder(Masterfld.this);
    alert.setMessage("Get full Milk with no ads!");
    alert.setPositiveButton("Buy Now",new  BuyNowClickListener(this));
    alert.setNegativeButton("Cancel",new DialogCancelListener(this));

    	
        switch (item.getItemId()) {

            case R.id.action_drinks:
       	
       	startActivity(new Intent(
       		    Intent.ACTION_VIEW,
       		    Uri.parse("https://play.google.com/store/apps/search?q=bluepebblestudio")));
            return true;
           
            // The fill, button and slime items only show the shared dialog with their own title
            // and change no preference.
            case R.id.action_fill:
            alert.setTitle("Fill Sound only available in full iMilk" );
            alert.show();	
       	return true;
           case R.id.action_burp:
        	  
        	   // With soundControl true the burp toggle is ignored. Otherwise the flipped value is
        	   // saved, so it survives restarts, and onPrepareOptionsMenu shows the matching icon.
        	   if (!soundControl){
        	   burpPref =  !burpPref; 
        	   
        	   editor.putBoolean("burp_pref", burpPref);
    		   editor.commit();
        	   }

        	       return true;
           case R.id.action_button:  
        	   
        	   alert.setTitle("Button Sound only available in full iMilk" );	
        	   alert.show();
        	   return true;
        	   
           case R.id.action_slime:  
        	   
        	   alert.setTitle("Slime Disable only available in full iMilk" );	
        	   alert.show();
        	   return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs before each display of the menu, and the menu is cleared and rebuilt every time, so its
     * items always match the current burpPref.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Clear/remove all menu items
        menu.clear();

        //Reload current menu

        MenuItem item = menu.add(0, R.id.action_drinks, 0,
                R.string.action_drinks);{
            item.setIcon(android.R.drawable.ic_menu_search);
        }

        // Exactly one burp entry is added: the sound-on icon when burpPref is true, the silent
        // icon otherwise.
        if (burpPref) {
            item = menu.add(0, R.id.action_burp, 0,
                    R.string.action_burp);{
                item.setIcon(android.R.drawable.ic_lock_silent_mode_off);
            }
        }
        if (!burpPref) {
            item = menu.add(0, R.id.action_burp, 0,
                    R.string.action_burp);{
                item.setIcon(android.R.drawable.ic_lock_silent_mode);
            }

        }
        menu.add(0, R.id.action_fill, 0, R.string.action_fill);
        menu.add(0, R.id.action_button, 0, R.string.action_button);
        menu.add(0, R.id.action_slime, 0, R.string.action_slime);

        return super.onPrepareOptionsMenu(menu);
    }
	
	
	
	
	  @Override
      protected void onResume() {
          super.onResume();
          // Restarts the GL render thread that onPause paused.
          surface.onResume();

         // Resets GameLogic through resetState and zeroes its frame count before drawing resumes.
         touchHandler.resetState();


          touchHandler.elapsedFrames = 0;

          // Loads into the pool that onPause recreated; load skips any id already in the manager's
          // map.
          soundManager.load(R.raw.servo);
          soundManager.load(R.raw.data01);
          soundManager.load(R.raw.ch_fill);
          soundManager.load(R.raw.ch_bubbles);
          soundManager.load(R.raw.shakefizz);
          soundManager.load(R.raw.burp);
          soundManager.load(R.raw.breakglasss);
          soundManager.load(R.raw.moocompress);
          soundManager.load(R.raw.floop);

        surface.onResume();

        if (adView != null) {
            adView.resume();
        }
      }
}
