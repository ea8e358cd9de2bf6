package com.belvovio.tamil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;

/**
 * What a phone holds in a run, and nothing more: the keypad enabled (and default, or not), an
 * IMEI with the phone-state grant, media info for the click sound, and the system's binding of
 * the keypad to a field.
 */
final class Host {

	/**
	 * In the package/.class form that Settings.Secure stores.
	 */
	static final String IME = "com.belvovio.tamil/.CleverTexting";

	static Application phone(boolean keypadIsDefault) {
		Application app = RuntimeEnvironment.getApplication();
		// Only this keypad is enabled.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, IME);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				keypadIsDefault ? IME : "com.android.inputmethod.latin/.LatinIME");
		// Any fixed IMEI works; the grant below lets it be read.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Without media info the shadow player cannot load the click sound that onCreate creates.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		return app;
	}

	/**
	 * Starts the keypad, gives its window a token, hands it the field's input connection and shows
	 * it, as the system does.
	 */
	static CleverTexting keypad(EditText field) throws Exception {
		CleverTexting ime = Robolectric.setupService(CleverTexting.class);
		// The window has no token outside a real system, and showWindow needs one; setToken is
		// hidden, so it is called by reflection.
		Method token = ime.getWindow().getClass().getDeclaredMethod("setToken", IBinder.class);
		token.setAccessible(true);
		token.invoke(ime.getWindow(), new Binder());
		EditorInfo info = new EditorInfo();
		InputConnection connection = field.onCreateInputConnection(info);
		// doStartInput is hidden; it hands over the connection that getCurrentInputConnection
		// returns.
		Method start = InputMethodService.class.getDeclaredMethod("doStartInput", InputConnection.class,
				EditorInfo.class, boolean.class);
		start.setAccessible(true);
		start.invoke(ime, connection, info, false);
		// Showing the window starts the input view, which runs onStartInputView once.
		ime.showWindow(true);
		return ime;
	}
}
