/*
 * Lets the user edit a saved signature. onCreate loads customSignature.txt from private app
 * storage into the edit box and sets the static mFlagSig when it is non-empty. Save overwrites
 * that file with the box contents, shows a toast and closes the screen.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

//Implementation of Custom signature
public class CustomSignatureActivity extends Activity {
	private EditText edittext1;
	public static boolean mFlagSig = false;
	private Button save;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_signature);
		edittext1 = (EditText) findViewById(R.id.editText1);

		if (customSignature() != null && !customSignature().equals("")) {
			mFlagSig = true;
			edittext1.setText(customSignature());
		}

		save = (Button) findViewById(R.id.button1);
		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// MODE_PRIVATE replaces the previous file contents; the try-with-resources also
				// closes the stream if the write throws.
				try (FileOutputStream fOut = openFileOutput("customSignature.txt",MODE_PRIVATE)) {
					OutputStreamWriter osw = new OutputStreamWriter(fOut);
					osw.write(edittext1.getText().toString());
					osw.flush();
					osw.close();
					// The confirmation is shown only when the write succeeded.
					setToastMessage();
					finish();
				} catch (IOException e) {
				}
			}
		});
	}

	private String customSignature() {

		// Stays empty if the file does not exist yet, since the open failure is caught below.
		String sign = "";
		try {
			InputStream instream = getApplicationContext().openFileInput("customSignature.txt");
			if (instream != null) {
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";

				// Lines are joined with no separator, so a saved "Best\nRegards" is read back as
				// "BestRegards".
				while (true) {
					line = buffreader.readLine();
					if (line == null)
						break;
					else
						sign += line;
				}
				instream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;

	}

	private void setToastMessage() {
		Toast.makeText(this, "Your signature saved", Toast.LENGTH_LONG).show();
	}
}
