/*
 * Keeps two on/off switches, one per dictionary row, in two private preference files and mirrors
 * each into a public static flag. onCreate reads each stored boolean, ticks the matching check
 * box, and wires each row to launch a screen by intent action and each box to write its new state
 * back. A missing key reads as true. onPause and onStop repeat the same reading and wiring, so the
 * boxes and flags are refreshed from storage whenever the screen leaves the foreground.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class Dictionary extends Activity{
	LinearLayout tempHindi,tempEnglish ;
	CheckBox cbHindi,cbEnglish;
	/**
	 * Static, so the current switch state can be read without an instance of this activity. Both
	 * start true, the same default used when nothing is stored yet.
	 */
	public static boolean mFlagHindiDict=true,mFlagEnglishDict=true;

	/**
	 * One preference file and one editor per dictionary. Each editor is created once per lifecycle
	 * pass and reused by every click on its box.
	 */
	private SharedPreferences spHindi,spEnglish;
	private SharedPreferences.Editor eHindi,eEnglish;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dict);

		tempHindi = (LinearLayout)findViewById(R.id.dictHindi);
		tempEnglish = (LinearLayout)findViewById(R.id.dictEnglish);
		cbHindi = (CheckBox)findViewById(R.id.cbTurnOnHindiDict);
		cbEnglish = (CheckBox)findViewById(R.id.cbTurnOnEnglishDict);

		// "SanskritSP" is both the file and the key behind the Hindi row, private to this app.
		spHindi = getSharedPreferences("SanskritSP", MODE_PRIVATE);
		eHindi = spHindi.edit();

		// A missing key yields true, so on a fresh install both dictionaries show as switched on.
		mFlagHindiDict=spHindi.getBoolean("SanskritSP", true);
		cbHindi.setChecked(mFlagHindiDict);

		spEnglish = getSharedPreferences("EnglishSP", MODE_PRIVATE);
		eEnglish = spEnglish.edit();

		mFlagEnglishDict=spEnglish.getBoolean("EnglishSP", true);
		cbEnglish.setChecked(mFlagEnglishDict);

		tempHindi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The target screen is chosen by action string alone, so startActivity throws
				// ActivityNotFoundException if no activity declares this action.
				Intent tintent =new Intent("com.belvovio.tamil.HINDIDICT");
				Dictionary.this.startActivity(tintent);

			}
		});


		tempEnglish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent tintent =new Intent("com.belvovio.tamil.ENGLISHDICT");
				Dictionary.this.startActivity(tintent);
			}
		});

		cbHindi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// By the time the click listener runs, isChecked already reports the toggled
				// state, so the new value is what gets stored.
				if(cbHindi.isChecked()){
					// On apply, clear() empties the whole file, so afterwards it holds only this
					// one key. apply() updates memory at once and writes to disk in the
					// background.
					eHindi.clear();
					eHindi.putBoolean("SanskritSP", true);
					eHindi.apply();
					mFlagHindiDict = true;
				}
				else
				{
					eHindi.clear();
					eHindi.putBoolean("SanskritSP", false);
					eHindi.apply();
					mFlagHindiDict = false;
				}
			}
		});  
		cbEnglish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(cbEnglish.isChecked()){
					eEnglish.clear();
					eEnglish.putBoolean("EnglishSP", true);
					eEnglish.apply();
					mFlagEnglishDict = true;
				}
				else
				{
					eEnglish.clear();
					eEnglish.putBoolean("EnglishSP", false);
					eEnglish.apply();
					mFlagEnglishDict = false;
				}
			}
		});
	}//onCreate ends

	@Override
	protected void onPause() 
	{
		super.onPause();

		// Reloads from storage. Each click has already applied its value, so this puts back the
		// state the user left.
		spHindi = getSharedPreferences("SanskritSP", MODE_PRIVATE);
		eHindi = spHindi.edit();

		mFlagHindiDict=spHindi.getBoolean("SanskritSP", true);
		// setChecked fires no OnClickListener, so restoring the box here writes nothing back.
		cbHindi.setChecked(mFlagHindiDict);

		spEnglish = getSharedPreferences("EnglishSP", MODE_PRIVATE);
		eEnglish = spEnglish.edit();

		mFlagEnglishDict=spEnglish.getBoolean("EnglishSP", true);
		cbEnglish.setChecked(mFlagEnglishDict);

		// setOnClickListener replaces the previous listener, so registering again leaves one
		// listener per view with the same behaviour as in onCreate.
		tempHindi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent tintent =new Intent("com.belvovio.tamil.HINDIDICT");
				Dictionary.this.startActivity(tintent);

			}
		});


		tempEnglish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent tintent =new Intent("com.belvovio.tamil.ENGLISHDICT");
				Dictionary.this.startActivity(tintent);
			}
		});

		cbHindi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				if(cbHindi.isChecked())
				{
					eHindi.clear();
					eHindi.putBoolean("SanskritSP", true);
					eHindi.apply();
					mFlagHindiDict = true;
				}
				else
				{
					eHindi.clear();
					eHindi.putBoolean("SanskritSP", false);
					eHindi.apply();
					mFlagHindiDict = false;
				}
			}
		});  
		cbEnglish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(cbEnglish.isChecked()){
					eEnglish.clear();
					eEnglish.putBoolean("EnglishSP", true);
					eEnglish.apply();
					mFlagEnglishDict = true;
				}
				else
				{
					eEnglish.clear();
					eEnglish.putBoolean("EnglishSP", false);
					eEnglish.apply();
					mFlagEnglishDict = false;
				}
			}
		}); 

	}//onPause ends

	@Override
	protected void onStop() 
	{
		super.onStop();

		// Repeats the refresh done in onPause, which runs before onStop when the screen becomes
		// fully hidden.
		spHindi = getSharedPreferences("SanskritSP", MODE_PRIVATE);
		eHindi = spHindi.edit();

		mFlagHindiDict=spHindi.getBoolean("SanskritSP", true);
		cbHindi.setChecked(mFlagHindiDict);

		spEnglish = getSharedPreferences("EnglishSP", MODE_PRIVATE);
		eEnglish = spEnglish.edit();

		mFlagEnglishDict=spEnglish.getBoolean("EnglishSP", true);
		cbEnglish.setChecked(mFlagEnglishDict);

		tempHindi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent tintent =new Intent("com.belvovio.tamil.HINDIDICT");
				Dictionary.this.startActivity(tintent);
			}
		});


		tempEnglish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent tintent =new Intent("com.belvovio.tamil.ENGLISHDICT");
				Dictionary.this.startActivity(tintent);
			}
		});

		cbHindi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				if(cbHindi.isChecked())
				{
					eHindi.clear();
					eHindi.putBoolean("SanskritSP", true);
					eHindi.apply();
					mFlagHindiDict = true;
				}
				else
				{
					eHindi.clear();
					eHindi.putBoolean("SanskritSP", false);
					eHindi.apply();
					mFlagHindiDict = false;
				}
			}
		});  
		cbEnglish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(cbEnglish.isChecked()){
					eEnglish.clear();
					eEnglish.putBoolean("EnglishSP", true);
					eEnglish.apply();
					mFlagEnglishDict = true;
				}
				else
				{
					eEnglish.clear();
					eEnglish.putBoolean("EnglishSP", false);
					eEnglish.apply();
					mFlagEnglishDict = false;
				}
			}
		}); 

	}//onStop ends
}
