/*
 * Walks the user through turning on this app's keyboard in two steps. onResume checks the enabled
 * input method list for packEn and either marks step 1 done in green or lets button 1 open an
 * explanation dialog leading to the system input method settings. onWindowFocusChanged does the
 * same for the default input method and step 2, whose button opens the input method picker only
 * once step 1 is done. The static dflag carries the picker request over to the next window focus
 * gain, which closes the screen.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

//Implementation of enabling the Keyboard
public class Custom extends Activity {
	Button sIme, dIme, done;
	Intent thisIntent;
	/**
	 * Input method id searched for as a substring in both the enabled list and the default input
	 * method setting.
	 */
	String packEn = "com.belvovio.tamil/.CleverTexting";
	boolean sflag = false;
	static boolean dflag = false;
	String idDe = null;
	int counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom);
		
		sIme = (Button) findViewById(R.id.sIme);
		dIme = (Button) findViewById(R.id.dIme);
		done = (Button) findViewById(R.id.done);
		thisIntent = this.getIntent();
	}
	
	/**
	 * Runs again on return from the settings screen, so button 1 reflects a keyboard the user has
	 * just enabled.
	 */
	protected void onResume() {
		super.onResume();
		try {
			String idEn = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ENABLED_INPUT_METHODS);
			if (idEn.contains(packEn)) {
				sflag = true;
				sIme.setFocusable(false);
				sIme.setBackgroundColor(getResources().getColor(R.color.green));
				sIme.setText(" 1.Keypad Enabled");
			} else {
				sIme.setText(" 1.Enable Tamil Panini Keypad");
				sIme.setBackgroundColor(getResources().getColor(R.color.pink));
				sIme.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						final Dialog dialog = new Dialog(Custom.this);
						dialog.setContentView(R.layout.dialog);
						dialog.setTitle("Attention !!");
						TextView text = (TextView) dialog
								.findViewById(R.id.textDialog);
						text.setText("Check Tamil Panini Keypad then press back to continue\nNote:You may recieve a warning saying this keyboard may collect personal data in the next step.That is a standard warning of Android system for any 3rd party keyboard.Tamil Panini Keypad will not collect any private data So ignore it.");
						text.setTextSize(20);
						dialog.show();
						Button declineButton = (Button) dialog
								.findViewById(R.id.declineButton);
						// the button opens the input method settings and closes the dialog
						declineButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startActivityForResult(
										new Intent(
												Settings.ACTION_INPUT_METHOD_SETTINGS),
										0);
								dialog.dismiss();
							}
						});

					}

				});

			}

			done.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The picker is a dialog that takes focus from this window; when it closes, focus comes
		// back and, with dflag set by button 2, the activity finishes.
		if (dflag == true && hasFocus == true) {
			dflag = false;
			finish();// To finish
		}
		idDe = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		// DEFAULT_INPUT_METHOD is null when no keypad is the default.
		if (idDe != null && idDe.contains(packEn)) {
			dIme.setFocusable(false);
			dIme.setBackgroundColor(getResources().getColor(R.color.green));

		} else {
			dIme.setText(" 2.Set as Default");
			dIme.setBackgroundColor(getResources().getColor(R.color.pink));
			// sflag is set in onResume, which runs before the window gains focus, so button 2 gets
			// no listener until the keyboard is enabled.
			if (sflag) 
			{
				dIme.setOnClickListener(new View.OnClickListener() 
				{
	
					@Override
					public void onClick(View v) {
						
						InputMethodManager imm = (InputMethodManager) 
													getSystemService(INPUT_METHOD_SERVICE);
						imm.showInputMethodPicker();
						dflag = true;
					}
				});
			}
		}
	}
}
