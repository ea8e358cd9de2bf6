package com.belvovio.tamil;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

import stubs.ServerStandIn;

/**
 * The start (README): the host's part and no more. It starts the server stand-in, launches the
 * settings app as the launcher does and the keypad bound to a field as the system does, saves a
 * screenshot of each under target/ and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ServerStandIn servers = new ServerStandIn();
		servers.useAsProxy();
		Application app = Host.phone(true);

		Activity settings = Robolectric.buildActivity(SettingScreen.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		View screen = settings.getWindow().getDecorView();
		System.out.println("SettingScreen shows: " + texts(screen, new StringBuilder()));
		save(screen, "target/start-settings.png");

		EditText field = new EditText(settings);
		CleverTexting keypad = Host.keypad(field);
		View input = keypad.getWindow().getWindow().getDecorView();
		System.out.println("CleverTexting shows keys: " + labels());
		// The first key is pressed and then followed by a delete, before any typing starts.
		keypad.onKey(CleverTexting.tamilKeyboard.getKeys().get(0).codes[0], null);
		System.out.println("After its first key the field holds \"" + field.getText() + "\" and the keys are: " + labels());
		keypad.onKey(Keyboard.KEYCODE_DELETE, null);
		type(keypad, "நான் ");
		System.out.println("After typing, the field holds \"" + field.getText() + "\" and the suggestions are: "
				+ texts(keypad.candidateStrip, new StringBuilder()));
		// Runs the main looper's pending tasks so that queued UI updates are drawn in the
		// screenshot.
		shadowOf(Looper.getMainLooper()).idle();
		save(input, "target/start-keypad.png");
		servers.stop();
	}

	/** Types the text with the Tamil keypad's keys, moving to the next row until a key holds the character. */
	static void type(CleverTexting keypad, String text) {
		for (char c : text.toCharArray()) {
			// Makes at most switchArray.length row switches. If no row holds c, key(c) stays null
			// and the next line throws NullPointerException.
			for (int row = 0; row < CleverTexting.switchArray.length && key(c) == null; row++)
				keypad.onKey(CleverTexting.KEY_NEXT_ROW, null);
			keypad.onKey(key(c).codes[0], null);
		}
	}

	static Keyboard.Key key(char c) {
		for (Keyboard.Key key : CleverTexting.tamilKeyboard.getKeys())
			if (key.codes[0] == c)
				return key;
		return null;
	}

	/**
	 * Walks the tree depth-first. It skips invisible TextViews but still goes into hidden groups,
	 * so TextViews "A" then "B" give "[A] [B] ".
	 */
	static StringBuilder texts(View view, StringBuilder out) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			out.append('[').append(((TextView) view).getText()).append("] ");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	static String labels() {
		StringBuilder out = new StringBuilder();
		for (Keyboard.Key key : CleverTexting.tamilKeyboard.getKeys())
			out.append('[').append(key.label).append("] ");
		return out.toString();
	}

	static void save(View view, String file) throws Exception {
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file);
	}
}
