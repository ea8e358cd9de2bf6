/*
 * Lets the user pick one of five themes with radio buttons and persists the choice in the "Pref"
 * preferences file under the key "Pref". The stored value is the checked button's view id, not a 1
 * to 5 index. onCreate and onStop translate it back into the static themePicker. The change
 * listener only writes the preference, so themePicker catches up at the next onCreate or onStop.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class Theme extends Activity {

	static SharedPreferences sPref;
	private SharedPreferences.Editor sE;
	RadioButton rb1,rb2,rb3,rb4,rb5;
	RadioGroup rbMain;
	private int itheme;
	/**
	 * Starts at 1 and changes only when a saved id matches one of the five buttons; being static,
	 * it outlives this activity.
	 */
	public static int themePicker=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme);
		rbMain = (RadioGroup) findViewById(R.id.rgMain);
		rb1 = (RadioButton) findViewById(R.id.radio1);
		rb2 = (RadioButton) findViewById(R.id.radio2);
		rb3 = (RadioButton) findViewById(R.id.radio3);
		rb4= (RadioButton) findViewById(R.id.radio4);
		rb5 = (RadioButton) findViewById(R.id.radio5);
		
		sPref=getSharedPreferences("Pref",MODE_PRIVATE);
		sE=sPref.edit();
		// The default 0 is not a generated view id, so on first run no button is checked and
		// themePicker keeps its current value.
		itheme=sPref.getInt("Pref", 0);
		if(itheme==R.id.radio1)
		{
			rb1.setChecked(true);
			themePicker=1;
		}
		else if(itheme==R.id.radio2){
			rb2.setChecked(true);
			themePicker=2;
		}
		else if(itheme==R.id.radio3){
			rb3.setChecked(true);
			themePicker=3;
		}
		else if(itheme==R.id.radio4){
			rb4.setChecked(true);
			themePicker=4;
		}
		else if(itheme==R.id.radio5){
			rb5.setChecked(true);
			themePicker=5;
		}
		
		// The listener is attached after the restore above, so checking the saved button does not
		// trigger a write.
		rbMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			int state=0;
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==R.id.radio1){
					// clear() removes every key in the file before the put, so "Pref" is the only
					// entry left; apply() writes asynchronously.
					sE.clear();
					sE.putInt("Pref",checkedId);
					sE.apply();

				}else if(checkedId==R.id.radio2){
					sE.clear();
					sE.putInt("Pref",checkedId);
					sE.apply();

				}else if(checkedId==R.id.radio3){
					sE.clear();
					sE.putInt("Pref",checkedId);
					sE.apply();

				}else if(checkedId==R.id.radio4){
					sE.clear();
					sE.putInt("Pref",checkedId);
					sE.apply();

				}else if(checkedId==R.id.radio5){
					sE.clear();
					sE.putInt("Pref",checkedId);
					sE.apply();

				}
			}
		});
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Re-reads storage so that themePicker reflects whatever the listener saved during this
		// visit.
		sPref=getSharedPreferences("Pref",MODE_PRIVATE);
		sE=sPref.edit();
		itheme=sPref.getInt("Pref", 0);
		if(itheme==R.id.radio1){
			rb1.setChecked(true);
			themePicker=1;
		}
		else if(itheme==R.id.radio2){
			rb2.setChecked(true);
			themePicker=2;
		}
		else if(itheme==R.id.radio3){
			rb3.setChecked(true);
			themePicker=3;
		}
		else if(itheme==R.id.radio4){
			rb4.setChecked(true);
			themePicker=4;
		}
		else if(itheme==R.id.radio5){
			rb5.setChecked(true);
			themePicker=5;
		}
	}
}
