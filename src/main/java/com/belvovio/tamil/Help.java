/*
 * Shows a fixed help text about the keypad, and each time the screen resumes it checks whether the
 * system's default input method is this app's keypad component. If it is not, a dialog offers to
 * open the Custom activity. If it is, the id is only printed.
 */
package com.belvovio.tamil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Tells lint the class uses Honeycomb APIs. The runtime version check in onResume picks the dialog
 * builder on older devices.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Help extends Activity {
	
	AlertDialog alert11;
	AlertDialog.Builder builder1;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		TextView tv1 = (TextView)findViewById(R.id.textView2);
		// Built in a buffer and passed straight to setText, which accepts any CharSequence.
		final StringBuffer strBuilder = new StringBuffer();
		strBuilder.append("\'"+"Tamil(தமிழ்) Panini Keypad is an innovative, intelligent, dynamic keyboard that helps one to type in Tamil very easily on phones & tablets. " +
				"As you start typing letters will changed their position & next desired letter will appear on screen. " +
				"This is an input method editor (IME) by selecting it as default keyboard one can easily type sms, email, chat, facebook, whatsapp, blog etc all in Tamil/Tamizh.\n" +
				"Follow launch settings:-\n" +
				"1. Settings -> Language & input -> Select Tamil Panini Keyboard (check on).\n2. Settings -> Language & input -> Default Keyboard as Tamil Panini Keyboard.\n" +
				"Examples:\nபக்ஷி \t\t\t= ப+க+ ்+ஷ+ி\nபடகு \t\t\t= ப+ட+க+ு\nசென்று \t\t= ச+ெ+ன+ ்+ற+ு \nஸ்ரீலங்கா  \t\t= ஸ+ ்+ர+ீ+ல+ங+ ்+க+ா" +
				"\nதிரிசூலம்  \t\t= த+ி+ர+ி+ச+ூ+ல+ம+்\nவிஷ்ணு \t\t= வ+ி+ஷ+ ்+ண+ு\nதிருக்குறள்\t\t= த+ி+ர+ு+க+ ்+க+ு+ற+ள+்\nதிருவள்ளுவர் \t= த+ி+ர+ு+வ+ள+ ்+ள+ு+வ+ர+்\n" +
				"All uyirmei characters supported in Panini keyboard.\n" +
				"This keypad also supports excellent English QWERTY keyboard alongwith " +
				" dictionary predictions. It also has numbers, symbols & smilyes etc.\n" +
				"For your convenience keyboard goes to first list/level automatically after you pick a word from dictionary.\n" +
				"Practice! Tamil typing by clicking in text box below.");
		
			tv1.setText(strBuilder);
			
	     // Turns any web address in the text into a tappable link.
	     Linkify.addLinks(tv1, Linkify.WEB_URLS);
	}
	
	@Override
	protected void onResume() {
		// onResume also runs on return from the Custom activity, so the check repeats and the
		// dialog shows again until the keypad is the default.
		super.onResume();
		
		// The setting holds the default keyboard as a flattened component name: package, then a
		// slash, then class.
		String id = Settings.Secure.getString(getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD);
		System.out.println("ime"+id);
		// Calling equals on the constant keeps a null setting from throwing; a null id simply
		// leads to the dialog.
		if("com.belvovio.tamil/.CleverTexting".equals(id))
		{
			System.out.println("ime"+id);
		}
		else
		{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				// A theme can only be passed from Honeycomb on; older devices use the default
				// builder.
				builder1 = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);}
				else
				{
					builder1 = new AlertDialog.Builder(this);
				}
			builder1.setMessage("Panini Keypad is not selected.\nPlease select Panini Keypad");
			builder1.setCancelable(true);
			builder1.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Explicit intent naming the Custom activity in this app.
							Intent intent = new Intent(Help.this,Custom.class);
							startActivity(intent);
						}
					});

			builder1.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			
			alert11 = builder1.create();
			alert11.show();
		}
	}
}
