/*
 * Shows the template layout and turns taps on its two rows into implicit intents, each naming a
 * custom action the app's manifest must map to an activity. It keeps no state between taps.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Template extends Activity {

	LinearLayout tempHindi,tempEnglish;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.template);
		tempHindi = (LinearLayout)findViewById(R.id.tempHindi);
		tempEnglish = (LinearLayout)findViewById(R.id.tempEnglish);
		
		// Each tap builds a fresh intent; if no activity declares the action, startActivity throws
		// ActivityNotFoundException.
		tempHindi.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				final Intent tintent = new Intent("com.belvovio.tamil.HINDITEMPLATE");
				Template.this.startActivity(tintent);
			}			
		});
		tempEnglish.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				final Intent tintent = new Intent("com.belvovio.tamil.ENGLISHTEMPLATE");
				Template.this.startActivity(tintent);
			}			
		});
	}
}
