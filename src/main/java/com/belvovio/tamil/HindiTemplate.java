/*
 * Shows a list of message templates: twelve fixed entries come first, followed by user-added ones
 * loaded from a private file, one per line. Tapping any entry publishes its text through two
 * static fields. Long-pressing a user-added entry asks for confirmation and deletes it, and
 * addItem appends typed text. onStop rewrites the file with every entry from index 12 on, so the
 * fixed twelve are never saved. The boundary 12 must match both the count added in onCreate and
 * the check in the long-click handler.
 */
package com.belvovio.tamil;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class HindiTemplate extends ListActivity{

	ListView lv;
	EditText textAdd;
						
	/**
	 * Shared with the adapter, so adapter.remove changes this list; indices 0 to 11 hold the fixed
	 * entries and later ones are user entries.
	 */
	ArrayList<String> tempnames = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	/**
	 * Position from the last long press, -1 when nothing is pending; read by the Yes handler after
	 * the dialog is answered.
	 */
	int poss=-1;

	AlertDialog.Builder builder1;
	AlertDialog alert11;


	/**
	 * Static, so both outlive this activity instance; the tap handler stores the chosen text and
	 * sets the flag to true, and nothing here resets them.
	 */
	public static boolean mFlagTemplatesHindi=false;
	public static String getItemPositionValue;



	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);	     


		setContentView(R.layout.listtemplate);


		textAdd = (EditText) findViewById(R.id.etAdd);

		adapter = new ArrayAdapter<String>(this, R.layout.textview,tempnames);

		// Entries added to tempnames after this call still show, because the adapter reads the
		// same list when the view is drawn.
		setListAdapter(adapter);
		
		// the first 12 entries are built-in templates
		tempnames.add(0,"\u0ba4\u0bbe\u0bae\u0ba4\u0bae\u0bbe\u0b95 \u0b8e\u0b9f\u0bcd\u0b9f\u0bc1 \u0bae\u0ba3\u0bbf\u0b95\u0bcd\u0b95\u0bc1 \u0b85\u0b99\u0bcd\u0b95\u0bc1 \u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc7\u0ba9\u0bcd.");
		tempnames.add(1,"\u0ba8\u0bbf\u0b95\u0bb4\u0bcd\u0b9a\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bbe\u0bb2\u0bcd \u0ba8\u0bbe\u0ba9\u0bcd\u0b95\u0bc1 \u0bae\u0ba3\u0bbf\u0b95\u0bcd\u0b95\u0bc1 \u0b85\u0bb4\u0bc8\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd.");
		tempnames.add(2,"\u0ba8\u0bbe\u0ba9\u0bcd \u0bb5\u0bc7\u0bb2\u0bc8\u0baf\u0bbe\u0b95 \u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0ba4\u0bbe\u0bb2\u0bcd \u0baa\u0bbf\u0bb1\u0b95\u0bc1 \u0ba4\u0bc6\u0bbe\u0b9f\u0bb0\u0bcd\u0baa\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0b95\u0bbf\u0bb1\u0bc7\u0ba9\u0bcd.");
		tempnames.add(3,"\u0b90\u0ba8\u0bcd\u0ba4\u0bc1 \u0bae\u0ba3\u0bbf\u0baf\u0bb3\u0bb5\u0bbf\u0bb2\u0bcd \u0bb5\u0ba8\u0bcd\u0ba4\u0bc1  \u0b9a\u0bc7\u0bb0\u0bc1\u0bb5\u0bc7\u0ba9\u0bcd.");		
		tempnames.add(4,"\u0b95\u0bc2\u0b9f\u0bcd\u0b9f\u0bae\u0bcd \u0bb0\u0ba4\u0bcd\u0ba4\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0baa\u0b9f\u0bc1\u0b95\u0bbf\u0bb1\u0ba4\u0bc1.");		
		tempnames.add(5,"\u0b89\u0ba9\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0b8e\u0ba9\u0bcd \u0b85\u0ba9\u0bcd\u0baa\u0bc1.");		
		tempnames.add(6,"\u0b8e\u0ba9\u0bcd \u0b89\u0b9f\u0bb2\u0bcd \u0ba8\u0bb2\u0bae\u0bcd \u0b9a\u0bb0\u0bbf\u0baf\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8.");		
		tempnames.add(7,"\u0bae\u0bbf\u0ba9\u0bcd\u0b95\u0bb2\u0bae\u0bcd \u0b87\u0bb1\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0ba4\u0bb0\u0bc1\u0bb5\u0bbe\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1.");		
		tempnames.add(8,"\u0ba8\u0bbe\u0ba9\u0bcd \u0baa\u0bbf\u0bb0\u0b9a\u0bcd\u0b9a\u0bbf\u0ba9\u0bc8\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0bc7\u0ba9\u0bcd \u0ba4\u0baf\u0bb5\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b89\u0ba4\u0bb5\u0bb5\u0bc1\u0bae\u0bcd.");		
		tempnames.add(9,"\u0ba8\u0bc7\u0bb0\u0bae\u0bcd \u0b95\u0bbf\u0b9f\u0bc8\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0baa\u0bcb\u0ba4\u0bc1 \u0b8e\u0ba9\u0bcd\u0ba9\u0bc8 \u0ba4\u0bca\u0b9f\u0bb0\u0bcd\u0baa\u0bc1 \u0b95\u0bca\u0bb3\u0bcd\u0bb3\u0bb5\u0bc1\u0bae\u0bcd.");		
		tempnames.add(10,"\u0baa\u0bbf\u0bb1\u0ba8\u0bcd\u0ba4 \u0ba8\u0bbe\u0bb3\u0bcd \u0bb5\u0bbe\u0bb4\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bb3\u0bcd.");		
		tempnames.add(11,"\u0ba8\u0ba9\u0bcd\u0bb1\u0bbf.");		

		builder1 = new AlertDialog.Builder(this);

		
		
		


		try {

			// Missing on first run; the FileNotFoundException is caught and only the fixed entries
			// remain.
			InputStream inputStream = openFileInput("hindiTemp.txt");

			if ( inputStream != null ) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";

				while ( (receiveString = bufferedReader.readLine()) != null ) {
					// Each line becomes one entry after the fixed twelve, so user entries keep
					// their saved order from index 12.
					tempnames.add(receiveString);
				}

				inputStream.close();
			}
		}

		catch (FileNotFoundException e) {
		} catch (IOException e) {
		}



		//---when an item in the ListView is clicked, select it as the template---
		lv = getListView();
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {

					
				// adapter.getItem returns the entry at the same index in tempnames, the list this
				// adapter wraps.
				Toast.makeText(getApplicationContext(),
						"Termplate selected: "
						+ adapter.getItem(position).toString(),
						Toast.LENGTH_LONG).show();
				
				getItemPositionValue=adapter.getItem(position).toString();
				// Set after the value, so whenever the flag is true the text field already holds a
				// selected entry.
				mFlagTemplatesHindi=true;
							

			}
		});
		//---when an item in the ListView is long-clicked, offer to delete user-added templates---
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent,
					View view, int position, long id) {
				poss=position;
				// Positions 0 to 11 are the fixed templates; for them no dialog opens, and
				// returning false leaves the long press unconsumed.
				if(position>11){
				builder1.setMessage("Are you sure want to delete?");
				builder1.setCancelable(true);
				builder1.setPositiveButton(
						"Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								if(poss>=0){
									// Removes by value: the first entry equal to the pressed text
									// is dropped and the adapter refreshes.
									adapter.remove(tempnames.get(poss));
									poss=-1;
								}
							}
						});

				builder1.setNegativeButton(
						"No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				alert11 = builder1.create();
				alert11.show();
				// True consumes the long press, so it is not also handled as a tap that would
				// select the entry.
				return true;
				}
				return false;

			}
		});



	}




	/**
	 * Non-empty text goes after all existing entries, so it lands at index 12 or later and is
	 * saved by onStop. notifyDataSetChanged is needed because the list is changed directly.
	 */
	public void addItem(View v) {
		String newItem = textAdd.getText().toString();
		if (!(newItem.isEmpty())) {
			tempnames.add(newItem);
			adapter.notifyDataSetChanged();
			textAdd.setText("");
		}
	}



	@Override
	protected void onStop() {
		super.onStop();

		// truncate the file before appending the user-added templates
		try {
			// MODE_PRIVATE overwrites the file, so with no user entries it is left empty.
			FileOutputStream fOut = openFileOutput("hindiTemp.txt", Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut); 

			osw.write("");

			osw.close();
		} catch (IOException ioe) {

			Log.e("Exception", "File write failed: " + ioe.toString());

		}




		// Starts at 12 to skip the fixed templates; for example, with 14 entries, indices 12 and
		// 13 are written as two lines that onCreate reads back in the same order.
		for (int i = 12; i < tempnames.size(); i++) {
			String strData = tempnames.get(i);



			try {

				FileOutputStream fOut = openFileOutput("hindiTemp.txt", Context.MODE_APPEND);
				OutputStreamWriter osw = new OutputStreamWriter(fOut); 
				//---write the string to the file---
				osw.append(strData+"\n");


				osw.close();
			} catch (IOException ioe) {

				// A failed append is only logged and the loop continues with the next entry.
				Log.e("Exception", "File write failed: " + ioe.toString());

			}

		}

	}




}
