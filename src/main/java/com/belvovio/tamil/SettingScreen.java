/*
 * Works as the app's settings menu. onCreate inflates the setting layout and routes taps on
 * fourteen rows to onClick, which starts the matching screen in one of three ways: by a custom
 * action string the manifest must resolve, by an explicit class, or by an ACTION_VIEW web link.
 * Each time the screen becomes visible, onStart compares the system's default input method with
 * this package's CleverTexting component. If they differ, it offers a dialog that leads to the
 * Custom activity. setService lets other code hand in a CleverTexting reference, which is kept in
 * mService.
 */
package com.belvovio.tamil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingScreen extends Activity implements View.OnClickListener {

	public CleverTexting mService;
	boolean enFlag = false;
	LinearLayout llSignature, llKeyhandling, llDict, llTemplate, llHelp,
			llVid, llPrivacy, llRate, llLike, llAbout, llConj,llTheme,llFeedBack;
	Button bnt;
	AlertDialog alert11;
	AlertDialog.Builder builder1;
	LinearLayout llKeyboard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		// findViewById returns null when the setting layout lacks one of these ids, and the
		// setOnClickListener calls below would then throw a NullPointerException.
		llSignature = (LinearLayout) findViewById(R.id.Sig);
		llKeyhandling = (LinearLayout) findViewById(R.id.Handling);
		llDict = (LinearLayout) findViewById(R.id.Dict);
		llTemplate = (LinearLayout) findViewById(R.id.Template);
		llHelp = (LinearLayout) findViewById(R.id.Tuts);
		llVid = (LinearLayout) findViewById(R.id.Vid);
		llPrivacy = (LinearLayout) findViewById(R.id.PrivacyPolicy);
		llRate = (LinearLayout) findViewById(R.id.Rate);
		llLike = (LinearLayout) findViewById(R.id.Like);
		llAbout = (LinearLayout) findViewById(R.id.About);
		llConj = (LinearLayout) findViewById(R.id.Con);
		llTheme=(LinearLayout) findViewById(R.id.Theme);
		llFeedBack=(LinearLayout) findViewById(R.id.Feedback);
		llKeyboard = (LinearLayout)findViewById(R.id.lKeyBoard);

		// All rows share this activity as listener, and onClick tells them apart by view id, so a
		// new row needs a findViewById, a setOnClickListener and a matching case.
		llSignature.setOnClickListener(this);
		llKeyhandling.setOnClickListener(this);
		llDict.setOnClickListener(this);
		llTemplate.setOnClickListener(this);
		llHelp.setOnClickListener(this);
		llVid.setOnClickListener(this);
		llPrivacy.setOnClickListener(this);
		llRate.setOnClickListener(this);
		llLike.setOnClickListener(this);
		llAbout.setOnClickListener(this);
		llConj.setOnClickListener(this);
		llTheme.setOnClickListener(this);
		llFeedBack.setOnClickListener(this);
		llKeyboard.setOnClickListener(this);

	}

	@Override
	protected void onStart() {

		// onStart runs on every return to the screen, so the prompt reappears after the user comes
		// back from Custom without having switched keyboards.
		super.onStart();

		// DEFAULT_INPUT_METHOD holds the flattened component name of the current keyboard, so the
		// literal compared below must match this package and the CleverTexting class exactly, or
		// the prompt shows every time.
		String ime = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		System.out.println("ime" + ime);
		if ("com.belvovio.tamil/.CleverTexting".equals(ime)) {
			System.out.println("ime" + ime);
		} else {
			// The Builder constructor that takes a theme constant exists only from Honeycomb on,
			// so older versions fall back to the default dialog style.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)builder1 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			else
			builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("Tamil Panini Keypad is not selected.\nPlease select Panini Keypad");
			// Being cancelable lets the back key dismiss the prompt just as "No" does.
			builder1.setCancelable(true);

			builder1.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {

							// The positive button dismisses the dialog on its own, so this only
							// has to start Custom.
							Intent intent = new Intent(SettingScreen.this,
									Custom.class);
							startActivity(intent);
						}
					});

			builder1.setNegativeButton("No",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			// A new dialog is built on each onStart that finds another keyboard selected, and
			// alert11 keeps only the latest one.
			alert11 = builder1.create();
			alert11.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This is the same check as in onStart: if the keyboard is already the default, a centered
		// long toast says so; otherwise Custom opens.
		case R.id.lKeyBoard:
			String ime = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD);
			if ("com.belvovio.tamil/.CleverTexting".equals(ime)) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Keyboard already Enabled.\nExplore How to Type Section!\n" +
						"or Start Typing SMS, WhatsApp, Facebook, Twitter etc.",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				Intent intent = new Intent(this, Custom.class);
				startActivity(intent);
			}
			break;
		case R.id.Con:
			// Custom action strings resolve through intent filters declared for this app. With no
			// match, startActivity throws ActivityNotFoundException, which nothing here catches.
			final Intent cintent = new Intent(
					"com.belvovio.tamil.CONJUNCTS");
			startActivity(cintent);
			break;
		case R.id.Tuts:
			final Intent uintent = new Intent("com.belvovio.tamil.HELP");
			startActivity(uintent);
			break;
		case R.id.Vid:
			// ACTION_VIEW on an https URI goes to whatever app handles the link, such as a
			// browser.
			final Intent youintent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://www.youtube.com/watch?v=exampleVid01"));
			startActivity(youintent);
			break;
		case R.id.Dict:
			final Intent dintent = new Intent(
					"com.belvovio.tamil.DICTIONARY");
			startActivity(dintent);
			break;
		case R.id.Handling:
			final Intent hintent = new Intent(
					"com.belvovio.tamil.KEYHANDLING");
			startActivity(hintent);
			break;

		case R.id.Theme:
			final Intent thintent = new Intent(
					"com.belvovio.tamil.THEME");
			startActivity(thintent);
			break;

		case R.id.Template:

			final Intent tintent = new Intent("com.belvovio.tamil.TEMPLATE");
			startActivity(tintent);
			break;

		case R.id.Sig:

			final Intent sintent = new Intent(
					"com.belvovio.tamil.CUSTOMSIGNATUREACTIVITY");
			startActivity(sintent);
			break;

		case R.id.About:

			final Intent aintent = new Intent(
					"com.belvovio.tamil.ABOUTUSCONTENTACTIVITY");
			startActivity(aintent);
			break;

		case R.id.Rate:

			final Intent rintent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.belvovio.tamil"));
			startActivity(rintent);
			break;
		case R.id.Like:
			final Intent lintent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/ExampleTypingPage"));
			startActivity(lintent);
			break;
			
		case R.id.Feedback:

			// Feedback uses an explicit class, so, unlike the action-string cases, it needs no
			// intent filter.
			final Intent fintent = new Intent(this,
					InputFormActivity.class);
			startActivity(fintent);
			break;

		case R.id.PrivacyPolicy:

			final Intent pintent = new Intent(
					"com.belvovio.tamil.PRIVACYPOLICY");
			startActivity(pintent);
			break;
		}

	}

	/**
	 * Stores the given CleverTexting in the public mService field; nothing in this class reads
	 * that field.
	 */
	public void setService(CleverTexting listener) {
		mService = listener;

	}

}
