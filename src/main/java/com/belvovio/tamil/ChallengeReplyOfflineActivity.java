/*
 * Registers the keypad offline from two typed codes. Pressing register checks the challenge length
 * (14 characters) and the reply length (10), then Validation's checkChallengeNo and checkReplyNo.
 * Only after those pass does it ask Validation.verify for a result code. That code decides the
 * screen: 1 hides the inputs and shows the ok button, while 2 and 3 report a wrong reply or
 * challenge. Every message appears both in the message view and as a toast.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

//Implementation of Offline registration
public class ChallengeReplyOfflineActivity extends Activity {
	private EditText challenge;
	private EditText reply;
	private Button register;
	private Button ok;
	private TextView message, challengeview, replyview, info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challengereplyoffline);
		challenge = (EditText) findViewById(R.id.challenge);
		reply = (EditText) findViewById(R.id.reply);
		register = (Button) findViewById(R.id.register);
		ok = (Button) findViewById(R.id.ok);
		message = (TextView) findViewById(R.id.messageview);
		challengeview = (TextView) findViewById(R.id.challengeview);
		replyview = (TextView) findViewById(R.id.replyview);
		info = (TextView) findViewById(R.id.textView1);
		// The message view starts red for errors; a successful registration switches it to green.
		message.setTextColor(Color.RED);
		message.setTextSize(20);
		message.setTypeface(null, Typeface.BOLD);

		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// finish only marks the activity to close; the rest of this handler still runs, so
				// the messaging app is opened as the activity goes away.
				finish();
				Intent smsIntent = new Intent(Intent.ACTION_VIEW);
				Uri data = Uri.parse("sms:");
				smsIntent.setData(data);
				startActivity(smsIntent);
			}

		});
		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Validation v1 = new Validation();
				Context context = getBaseContext();

				// verf stays 0 whenever a length or format check fails, so none of the result
				// branches below fire and only the error message already set remains.
				int verf = 0;
				String challengeno = challenge.getText().toString();
				String reply1 = reply.getText().toString();
				// Only the character count is checked here; for example, a 13-character entry
				// stops at this message without calling Validation.
				if (challengeno.toString().length() != 14) {
					message.setText("Challenge no must be of 14 digits");
					Toast.makeText(context,"Challenge no must be of 14 digits",Toast.LENGTH_LONG).show();
				} else if (reply1.toString().length() != 10) {
					message.setText("Reply no must be of 10 digits");
					Toast.makeText(context, "Reply no must be of 10 digits",
							Toast.LENGTH_LONG).show();
				} else {
					if (v1.checkChallengeNo(challengeno)) {

						if (v1.checkReplyNo(reply1)) {
							verf = v1.verify(challengeno, reply1, context);

						} else {
							message.setText("Wrong Reply Number");
							Toast.makeText(context, "Wrong Reply Number",
									Toast.LENGTH_LONG).show();
						}
					} else {
						message.setText("Wrong Challenge Number");
						Toast.makeText(context, "Wrong Challenge Number",
								Toast.LENGTH_LONG).show();
					}
				}
				// Result 1: on success the fields are cleared and every input control is hidden,
				// leaving only the message and the ok button.
				if (verf == 1) {
					message.setText("Panini Keypad Registered Successfully!");
					Toast.makeText(context,
							"Panini Keypad Registered Successfully!",
							Toast.LENGTH_LONG).show();
					challenge.setText("");
					reply.setText("");
					info.setText("");
					message.setTextColor(Color.GREEN);
					challenge.setVisibility(View.INVISIBLE);
					reply.setVisibility(View.INVISIBLE);
					register.setVisibility(View.INVISIBLE);
					challengeview.setVisibility(View.INVISIBLE);
					replyview.setVisibility(View.INVISIBLE);
					ok.setVisibility(View.VISIBLE);

				}
				if (verf == 2) {
					message.setText("Wrong Reply Number");
					Toast.makeText(context, "Wrong Reply Number",
							Toast.LENGTH_LONG).show();
				}
				if (verf == 3) {
					message.setText("Wrong Challenge Number");
					Toast.makeText(context, "Wrong Challenge Number",
							Toast.LENGTH_LONG).show();
				}

			}

		});

	}

}
