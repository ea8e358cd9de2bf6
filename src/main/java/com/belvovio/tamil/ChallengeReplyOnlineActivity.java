/*
 * Registers the keypad online. The user types only the 14-character challenge,
 * Validation.getReplyFromURL fetches the reply for it, and Validation.verify checks the pair. The
 * fetched string is sorted three ways: "0" is reported as a connection error, a 10-character
 * string is verified, and any other string is shown to the user as it stands. Verify codes 1, 2
 * and 3 mean success, wrong reply and wrong challenge, and success hides the input controls in
 * favour of the ok button.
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

//Implementation of online registration
public class ChallengeReplyOnlineActivity extends Activity {
	private EditText challenge;
	private Button register;
	private Button ok;
	private TextView message, challengeview, info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challengereplyonline);
		challenge = (EditText) findViewById(R.id.challenge);
		challengeview = (TextView) findViewById(R.id.challengeview);
		info = (TextView) findViewById(R.id.textView1);
		register = (Button) findViewById(R.id.register);
		ok = (Button) findViewById(R.id.ok);
		message = (TextView) findViewById(R.id.msg);
		message.setTextColor(Color.RED);
		message.setTextSize(20);
		message.setTypeface(null, Typeface.BOLD);

		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// finish does not stop this handler, so the messaging app still opens as the
				// activity closes.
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
				Context context = getBaseContext();
				String challengeno = challenge.getText().toString();
				Validation v1 = new Validation();
				String reply1;
				int verf;
				if (challengeno.toString().length() != 14) {
					message.setText("Challenge no must be of 14 digits");
					Toast.makeText(context, "Challenge no must be of 14 digits",
							Toast.LENGTH_LONG).show();
				} else {
					if (challengeno.length() == 14) {
						if (v1.checkChallengeNo(challengeno)) {
							// This call runs synchronously inside the click handler on the main
							// thread, so whatever time the fetch takes passes before any message
							// appears.
							reply1 = v1.getReplyFromURL(challengeno, context);
							if (reply1.equals("0")) {
								message.setText("Internet Connection Error");
								Toast.makeText(context,
										"Internet Connection Error",
										Toast.LENGTH_LONG).show();
							} else {
								// Any reply that is not exactly 10 characters is treated as a
								// message from the fetch and displayed unchanged; for example, a
								// 9-character string skips verify and lands in the else branch.
								if (reply1.length() == 10) {
									verf = v1.verify(challengeno, reply1,
											context);
									if (verf == 1) {
										message.setText("Panini Keypad Registered Successfully!");
										Toast.makeText(
												context,
												"Panini Keypad Registered Successfully!",
												Toast.LENGTH_LONG).show();
										// There is no reply field on this screen, so success
										// clears and hides only the challenge input, its label and
										// the register button.
										challenge.setText("");
										info.setText("");
										message.setTextColor(Color.GREEN);
										challenge.setVisibility(View.INVISIBLE);
										challengeview
												.setVisibility(View.INVISIBLE);
										register.setVisibility(View.INVISIBLE);
										ok.setVisibility(View.VISIBLE);
									}
									if (verf == 2) {
										message.setText("Wrong Reply Number");
										Toast.makeText(context,
												"Wrong Reply Number",
												Toast.LENGTH_LONG).show();
									}
									if (verf == 3) {
										message.setText("Wrong Challenge Number");
										Toast.makeText(context,
												"Wrong Challenge Number",
												Toast.LENGTH_LONG).show();
									}
								} else {
									message.setText(reply1);
									Toast.makeText(context, reply1,
											Toast.LENGTH_LONG).show();
								}
							}
						} else {
							message.setText("Wrong Challenge Number");
							Toast.makeText(context,
									"Wrong Challenge Number",
									Toast.LENGTH_LONG).show();
						}

					} else {
						message.setText("Challenge Number must be of 14 digits");
						Toast.makeText(context,
								"Challenge Number must be of 14 digits",
								Toast.LENGTH_LONG).show();
					}

				}

			}
		});

	}

}
