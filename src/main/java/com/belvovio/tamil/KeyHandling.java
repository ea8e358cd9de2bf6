/*
 * Settings screen for three keyboard-feedback choices: a sound level, a vibration length and a
 * popup on/off flag, each kept in its own SharedPreferences file under a key of the same name.
 * onCreate reads the saved values into public static fields, shows them on two seek bars and a
 * checkbox, then attaches listeners that write a new value back when a drag ends or the box is
 * tapped. onPause and onStop reload the stored numbers and flag into the same static fields and
 * attach a fresh checkbox listener, so the statics hold the last saved values once the screen
 * leaves the foreground. onDestroy frees the preview sound player.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

public class KeyHandling extends Activity{
	
    TextView tvState1;
    TextView tvState2;
    public SeekBar sbSound, sbVibration;
    private SharedPreferences.Editor eSound;
    private SharedPreferences.Editor eVibration;
    Vibrator mVibrator;
    /**
     * Saved sound level, or -1 when the "keySound" file has no value yet; being static, it keeps
     * the last loaded value after the activity is gone.
     */
    public static int cSound;
    /**
     * Saved vibration length from "keyVibration", or -1 when nothing is stored there yet.
     */
    public static int cVibration;
    public CheckBox cbPopup;
    private SharedPreferences spPopup;
    /**
     * Starts true and changes only when the checkbox is clicked; the stored flag is read into
     * cbflag instead, so the two can differ until the first click.
     */
    public static boolean cPopup = true;
    public static boolean cbflag;
    private SharedPreferences.Editor ePopup;
    
    static SharedPreferences spSound;
    static SharedPreferences spVibration;
    Context context;
    /**
     * Plays the bundled clip as a preview each time the sound bar is released, and is released in
     * onDestroy.
     */
    MediaPlayer mplayer;
    
    
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyhandling);
        
        /*Creating mediaplayer object with soundfile*/
		mplayer = MediaPlayer.create(this, R.raw.android);
		// Gives a sample vibration when the vibration bar is released.
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				
		/*finding seekbar's*/
        sbSound = (SeekBar) findViewById(R.id.sbSound);
        sbVibration = (SeekBar) findViewById(R.id.sbVibration);
        
        /*finding state textviews*/
        tvState1 = (TextView) findViewById(R.id.tvState1);
        tvState2 = (TextView) findViewById(R.id.tvState2);
        
        cbPopup = (CheckBox) findViewById(R.id.checkboxPopup);
                
        // A file name here must match the one that readers use, or they see the default instead.
        spSound = getSharedPreferences("keySound", MODE_PRIVATE);
        eSound = spSound.edit();
        
        spVibration = getSharedPreferences("keyVibration", MODE_PRIVATE);
        eVibration = spVibration.edit();
        
        /*Getting previously saved preference values*/
		cSound = spSound.getInt("keySound", -1);
		// -1 is the no-value marker; on first launch the label below reads "Covered: -1/" followed
		// by the bar's maximum.
		cVibration = spVibration.getInt("keyVibration", -1);
		
		spPopup = getSharedPreferences("Popup", MODE_PRIVATE);
        ePopup = spPopup.edit();
		
		// With no saved flag, the default true leaves the checkbox ticked.
		cbflag = spPopup.getBoolean("Popup", true);
		cbPopup.setChecked(cbflag);
		
		cbPopup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if (cbPopup.isChecked()){
						// Clearing first empties the whole "Popup" file, so it only ever holds
						// this one key; apply() writes in the background and reports no failure.
						ePopup.clear();
            			ePopup.putBoolean("Popup", true);
            			ePopup.apply();
            			cPopup = true;
            		} else {
            			ePopup.clear();
            			ePopup.putBoolean("Popup", false);
            			ePopup.apply();
            			cPopup = false;
            		}
			}
		});
		
			// The change listener is attached only after this call, so loading the saved value
			// neither reaches sprogressVal nor triggers a save.
			sbSound.setProgress(cSound);
	        tvState1.setText("Covered: " + cSound + "/" + sbSound.getMax());
	        
	        sbSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
	        {
	        	// Starts at the shown value, so a touch that ends without any progress change keeps it.
	        	int sprogressVal = sbSound.getProgress();
	        	
	            @Override
	            public void onStopTrackingTouch(SeekBar seekBar) {
	            	
	            	// Saving happens only when the finger lifts, not on each step of the drag, and
	            	// clear() leaves the file with just the latest level.
	            	eSound.clear();
	        		eSound.putInt("keySound", sprogressVal);
	        		eSound.apply();
	        		
	        		mplayer.start();
	                tvState1.setText("Covered: " + sprogressVal + "/" + sbSound.getMax());
	            }
	            
	            @Override
	            public void onStartTrackingTouch(SeekBar seekBar) {
	            }
	            
	            @Override
	            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	                // Called for every step of a drag, so sprogressVal ends at the last position
	                // before release.
	                sprogressVal = progress;
	            }
	        });
	        
	        sbVibration.setProgress(cVibration);
	        tvState2.setText("Covered: " + cVibration + "/" + sbVibration.getMax());
	        		
			sbVibration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
	        {
	        	int vprogressVal = sbVibration.getProgress();

	            @Override
	            public void onStopTrackingTouch(SeekBar seekBar) {
	            	
	            	eVibration.clear();
	        		eVibration.putInt("keyVibration", vprogressVal);
	        		eVibration.apply();
	            	
	        		// The progress value is passed as milliseconds, so a bar left at 50 gives a 50
	        		// ms vibration, the same value that was just saved.
	        		mVibrator.vibrate(vprogressVal);
	        		
	                tvState2.setText("Covered: " + vprogressVal + "/" + sbVibration.getMax());
	            }
	            
	            @Override
	            public void onStartTrackingTouch(SeekBar seekBar) {
	            	/*Not used*/
	            }
	            
	            @Override
	            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	                vprogressVal = progress;
	            }
	        });
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	
    	// Re-reading from storage puts the last saved values into the static fields; the editors
    	// are recreated but nothing is written here.
    	spSound = getSharedPreferences("keySound", MODE_PRIVATE);
        eSound = spSound.edit();
        
		cSound = spSound.getInt("keySound", -1);
		
		spVibration = getSharedPreferences("keyVibration", MODE_PRIVATE);
        eVibration = spVibration.edit();
        
        cVibration = spVibration.getInt("keyVibration", -1);
        
        spPopup = getSharedPreferences("Popup", MODE_PRIVATE);
        ePopup = spPopup.edit();
		
		cbflag = spPopup.getBoolean("Popup", true);
		cbPopup.setChecked(cbflag);
		
		// Replaces the checkbox listener with one of identical behaviour, so taps keep saving the
		// flag and setting cPopup.
		cbPopup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if (cbPopup.isChecked()){
						ePopup.clear();
            			ePopup.putBoolean("Popup", true);
            			ePopup.apply();
            			cPopup = true;
            		} else {
            			ePopup.clear();
            			ePopup.putBoolean("Popup", false);
            			ePopup.apply();
            			cPopup = false;
            		}
			}
		});
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Frees the player's resources; mplayer cannot be started again after this.
    	mplayer.release();
    }

    @Override
    protected void onStop() {
    	super.onStop();
    	
    	// Repeats the reload done in onPause, so the statics match storage after either callback.
    	spSound = getSharedPreferences("keySound", MODE_PRIVATE);
        eSound = spSound.edit();
        
		cSound = spSound.getInt("keySound", -1);
		
		spVibration = getSharedPreferences("keyVibration", MODE_PRIVATE);
        eVibration = spVibration.edit();
        
        cVibration = spVibration.getInt("keyVibration", -1);
    
        spPopup = getSharedPreferences("Popup", MODE_PRIVATE);
        ePopup = spPopup.edit();
		
		cbflag = spPopup.getBoolean("Popup", true);
		cbPopup.setChecked(cbflag);
		
		cbPopup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if (cbPopup.isChecked()){
						ePopup.clear();
            			ePopup.putBoolean("Popup", true);
            			ePopup.apply();
            			cPopup = true;
            		} else {
            			ePopup.clear();
            			ePopup.putBoolean("Popup", false);
            			ePopup.apply();
            			cPopup = false;
            		}
			}
		});
    }
    
}
