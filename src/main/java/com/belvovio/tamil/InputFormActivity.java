/*
 * Shows a form for a phone number and an email. Send calls Validation.writestatus, submits both
 * values as query parameters of an HTTP GET on a background thread and closes the screen, while No
 * thanks just closes it.
 */
package com.belvovio.tamil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class InputFormActivity extends Activity {
	private EditText  email,phoneNumber;
	private Button send,nothanks;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);


		email = (EditText) findViewById(R.id.out_text2);
		phoneNumber = (EditText) findViewById(R.id.out_text3);
		
		send=(Button)findViewById(R.id.send);
		nothanks=(Button)findViewById(R.id.nothanks);
		
		send.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				try {
					// An IOException here is only printed, and the values are still sent.
					Validation.writestatus(getApplicationContext());
				} catch (IOException e) {
					
					e.printStackTrace();
				}
				// Copied to Strings before the thread starts, since the lambda needs effectively
				// final values and the activity finishes right after.
				String pno=""+phoneNumber.getText();
				String em=""+email.getText();
				// Android allows no network on the main thread, so the data goes from its own.
				new Thread(() -> sendData(pno,em)).start();
				InputFormActivity.this.finish();
				
			}
		});
		
		nothanks.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				InputFormActivity.this.finish();
				
			}
		});

	}
	public static void sendData(String mobile,String email) {
		String response = "";
		  try {
			  String product = URLEncoder.encode("BelvoVio Tamil 2.1.14", "ISO-8859-1");
		     // Each value is URL-encoded so characters such as & or spaces cannot break the query
		     // string.
		     String url="http://www.app-vendor.example/AndroidUsers.php?Mobile="+URLEncoder.encode(mobile, "ISO-8859-1")+"&Email="+URLEncoder.encode(email, "ISO-8859-1")+"&Product="+product;
		    System.out.println(url);
		    URL hp = new URL(url);
		    URLConnection hpCon = hp.openConnection();
		    try (InputStream input = hpCon.getInputStream()) {
		    int c = 0;
		    // Reads the reply one byte at a time into response, turning each byte into one char;
		    // try-with-resources closes the stream.
		    while ((c = input.read())  != -1)
			response = response + (char)c;
		    }

		   }
		  catch (Exception e)
		   {
			 // Any failure, from a malformed URL to a network error, is only printed, and the
			 // caller gets no result.
			 e.printStackTrace();
		   }
		   
		

	}
}
