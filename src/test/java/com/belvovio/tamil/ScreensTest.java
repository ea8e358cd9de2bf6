/*
 * Opens the settings screens from the SettingScreen launcher as a user does. Each started intent
 * is resolved through the package manager to its activity, which is then built with that intent.
 * The tests act on the screen and check its text, dialogs, toasts, the intents it starts, and the
 * preferences and files it leaves. Static helpers such as type, addItem, slide and yes are shared
 * with KeypadTest, and every test starts from a phone where the keypad is enabled and default.
 */
package com.belvovio.tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.ServerStandIn;

/** Each settings screen, opened from the launcher the way a user does, doing its job. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	Application app;

	@Before
	public void phone() {
		app = Host.phone(true);
	}

	static ActivityController<SettingScreen> launcher() {
		return Robolectric.buildActivity(SettingScreen.class).setup();
	}

	/** Taps a view and starts the screen its intent names, as the system resolves it. */
	static ActivityController<? extends Activity> tap(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A tap that started nothing, or an intent that nothing resolves, makes this line throw
		// and so fails the test.
		String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// The screen is built with the very intent the tap sent, so it sees that intent's action
		// and extras.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
	}

	static ActivityController<? extends Activity> open(int row) throws Exception {
		return tap(launcher().get(), row);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's button handler reaches its listener through a message on the main looper,
		// so idling is needed before the listener's effects can be checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void addItem(ListActivity list, String item) {
		// The add control is taken to be the second child of the field's parent, so this helper
		// depends on that layout order.
		type(list, R.id.etAdd, item);
		((ViewGroup) list.findViewById(R.id.etAdd).getParent()).getChildAt(1).performClick();
	}

	/** Slides KeyHandling's sound and vibration bars to the value, as a finger does. */
	static void slide(Activity handling, int progress) {
		for (int id : new int[] { R.id.sbSound, R.id.sbVibration }) {
			SeekBar bar = (SeekBar) handling.findViewById(id);
			bar.setProgress(progress);
			// setProgress alone does not call onStopTrackingTouch. That callback is where
			// KeyHandling is expected to act, as the text and vibration checks of
			// keyHandlingKeepsSoundVibrationAndPopup show.
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		}
	}

	static int rows(ListActivity list) {
		return list.getListAdapter().getCount();
	}

	@Test
	public void everyLauncherRowOpensWhatItNames() throws Exception {
		int[] rows = { R.id.Con, R.id.Tuts, R.id.Dict, R.id.Handling, R.id.Theme, R.id.Template, R.id.Sig,
				R.id.About, R.id.Feedback, R.id.PrivacyPolicy };
		Class<?>[] screens = { Conjuncts.class, Help.class, Dictionary.class, KeyHandling.class, Theme.class,
				Template.class, CustomSignatureActivity.class, AboutUsContentActivity.class, InputFormActivity.class,
				PrivacyPolicy.class };
		// Rows and screens pair by index, so a new launcher row needs an entry at the same place
		// in both arrays.
		for (int i = 0; i < rows.length; i++)
			assertEquals(screens[i], open(rows[i]).get().getClass());

		SettingScreen home = launcher().get();
		// These three rows open https links with ACTION_VIEW rather than a screen of the app.
		for (int row : new int[] { R.id.Vid, R.id.Rate, R.id.Like }) {
			home.findViewById(row).performClick();
			Intent view = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("https", view.getData().getScheme());
		}
		// With the keypad already enabled and default, the keyboard row opens nothing and only
		// shows a toast.
		home.findViewById(R.id.lKeyBoard).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Keyboard already Enabled"));
	}

	@Test
	public void withAnotherKeypadTheLauncherAsksAndCustomSetsItUp() throws Exception {
		// A phone with no default keypad is asked the same, and the keyboard row leads to Custom.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, null);
		ActivityController<SettingScreen> none = launcher();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("is not selected"));
		// The screen behind the keyboard row has its label read only after it gains window focus.
		assertEquals(" 2.Set as Default", text(tap(none.get(), R.id.lKeyBoard).windowFocusChanged(true).get(), R.id.dIme));
		// Help is only built here, with no default keypad set; this step passes as long as its
		// creation does not throw.
		Robolectric.buildActivity(Help.class).setup();

		// The keypad is now neither enabled nor default. Accepting the launcher's prompt then
		// opens Custom.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, "");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other/.Ime");
		SettingScreen home = launcher().get();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("is not selected"));
		yes();
		Intent custom = shadowOf(home).getNextStartedActivity();
		assertEquals(Custom.class.getName(), custom.getComponent().getClassName());

		// Not enabled yet: the first button explains, then opens the system's keyboard settings.
		ActivityController<? extends Activity> setup = tap(home, R.id.lKeyBoard);
		Activity screen = setup.get();
		assertEquals(" 1.Enable Tamil Panini Keypad", text(screen, R.id.sIme));
		screen.findViewById(R.id.sIme).performClick();
		// Declining the explanation dialog still leads on to the system's input method settings.
		ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

		// Enabled on coming back: the second button shows the picker, and the screen closes after it.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, Host.IME);
		// Pausing, resuming and then gaining focus make the screen read the enabled list again.
		setup.pause().resume().windowFocusChanged(true);
		assertEquals(" 1.Keypad Enabled", text(screen, R.id.sIme));
		assertEquals(" 2.Set as Default", text(screen, R.id.dIme));
		screen.findViewById(R.id.dIme).performClick();
		// Custom.dflag marks that the picker was shown. The next focus gain, as when the picker
		// closes, finishes the screen.
		assertTrue(Custom.dflag);
		setup.windowFocusChanged(true);
		assertTrue(screen.isFinishing());
		Activity again = tap(launcher().get(), R.id.lKeyBoard).get();
		again.findViewById(R.id.done).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void helpShowsItsTextAndPromptsWhenAnotherKeypadIsDefault() throws Exception {
		assertTrue(text(open(R.id.Tuts).get(), R.id.textView2).contains("திருக்குறள்"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other/.Ime");
		Robolectric.buildActivity(Help.class).setup();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("not selected"));
	}

	@Test
	public void conjunctsListsTheChartAndTheTextScreensShowTheirText() throws Exception {
		ListActivity chart = (ListActivity) open(R.id.Con).get();
		BufferedReader lines = new BufferedReader(new InputStreamReader(app.getAssets().open("conjuncts.txt")));
		int count = 0;
		for (String line; (line = lines.readLine()) != null; count++)
			assertEquals(line, chart.getListAdapter().getItem(count));
		assertEquals(count, rows(chart));
		// An empty chart would pass both the per-line check and the row count with zero, so the
		// count must also exceed 10.
		assertTrue(count > 10);
		assertTrue(text(open(R.id.About).get(), R.id.about_us_content).startsWith("Product Name: Tamil Panini Keypad"));
		assertTrue(text(open(R.id.PrivacyPolicy).get(), R.id.textView2).contains("COLLECTION & USE OF DATA"));
	}

	@Test
	public void dictionarySwitchesAreKept() throws Exception {
		Activity dictionary = open(R.id.Dict).get();
		((CheckBox) dictionary.findViewById(R.id.cbTurnOnEnglishDict)).performClick();
		// Only the English box is cleared. The Tamil box keeps its checked default, and the stored
		// false shows again when the screen reopens.
		assertFalse(app.getSharedPreferences("EnglishSP", 0).getBoolean("EnglishSP", true));
		Activity again = open(R.id.Dict).get();
		assertFalse(((CheckBox) again.findViewById(R.id.cbTurnOnEnglishDict)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.cbTurnOnHindiDict)).isChecked());
	}

	@Test
	public void userWordsAreAddedDeletedAndKeptAcrossVisits() throws Exception {
		// The Tamil list saves to savedData.txt and the English one to savedDataeng.txt, the files
		// the keypad reads for each keyboard's own words.
		String[] files = { "savedData.txt", "savedDataeng.txt" };
		int[] rows = { R.id.dictHindi, R.id.dictEnglish };
		newerAndroid();
		for (int i = 0; i < rows.length; i++) {
			ActivityController<? extends Activity> words = tap(open(R.id.Dict).get(), rows[i]);
			ListActivity list = (ListActivity) words.get();
			addItem(list, "one");
			addItem(list, "two");
			// The empty entry is not added. After item 1, "two", is deleted, two rows remain, and
			// the saved text is "one,three,".
			addItem(list, "");
			addItem(list, "three");
			shadowOf(list.getListView()).performItemClick(1);
			yes();
			assertEquals(2, rows(list));

			// Leaving the screen and coming back keeps the list, and the next stop saves it.
			words.pause().stop().restart().start().resume();
			assertEquals(2, rows(list));
			words.pause().stop();
			assertEquals("one,three,", read(files[i]));
			ListActivity reopened = (ListActivity) tap(open(R.id.Dict).get(), rows[i]).get();
			assertEquals("three", reopened.getListAdapter().getItem(1));

			// Delete all asks first, then empties the list.
			reopened.findViewById(R.id.llDelAll).performClick();
			yes();
			assertEquals(0, rows(reopened));
		}
	}

	/** Android 7 and later refuse files that other apps may read or write, for apps built for them. */
	void newerAndroid() {
		app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
	}

	String read(String file) throws Exception {
		return new BufferedReader(new InputStreamReader(app.openFileInput(file))).readLine();
	}

	@Test
	public void keyHandlingKeepsSoundVibrationAndPopup() throws Exception {
		Activity screen = open(R.id.Handling).get();
		// Both bars are slid to 40. The state text then shows 40 of 100, and the vibrator runs 40
		// ms.
		slide(screen, 40);
		assertEquals("Covered: 40/100", text(screen, R.id.tvState1));
		assertEquals(40, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		screen.findViewById(R.id.checkboxPopup).performClick();

		// Reopening shows both bars and the cleared popup box, read back from storage.
		Activity again = open(R.id.Handling).get();
		assertEquals(40, ((SeekBar) again.findViewById(R.id.sbSound)).getProgress());
		assertEquals(40, ((SeekBar) again.findViewById(R.id.sbVibration)).getProgress());
		assertFalse(((CheckBox) again.findViewById(R.id.checkboxPopup)).isChecked());
	}

	@Test
	public void themeChoiceIsKept() throws Exception {
		((RadioButton) open(R.id.Theme).get().findViewById(R.id.radio3)).performClick();
		// The theme is stored under "Pref" as the radio button's id, the value
		// CleverTexting.themeLayout matches against THEME_RADIOS; themePicker holds the theme's
		// number, 3.
		assertEquals(R.id.radio3, app.getSharedPreferences("Pref", 0).getInt("Pref", 0));
		assertTrue(((RadioButton) open(R.id.Theme).get().findViewById(R.id.radio3)).isChecked());
		assertEquals(3, Theme.themePicker);
	}

	@Test
	public void templatesAreSelectedAddedAndOnlyUserOnesDeleted() throws Exception {
		int[] rows = { R.id.tempHindi, R.id.tempEnglish };
		// The Tamil list has 12 built-in templates and the English one 11; user templates follow
		// them.
		int[] builtIn = { 12, 11 };
		newerAndroid();
		for (int i = 0; i < rows.length; i++) {
			ActivityController<? extends Activity> templates = tap(open(R.id.Template).get(), rows[i]);
			ListActivity list = (ListActivity) templates.get();
			ListView view = list.getListView();
			shadowOf(view).performItemClick(1);
			// Clicking a template stores its text and raises the flag that the keypad checks on
			// its next start.
			assertEquals(list.getListAdapter().getItem(1), i == 0 ? HindiTemplate.getItemPositionValue
					: EnglishTemplate.getItemPositionValue);
			assertTrue(i == 0 ? HindiTemplate.mFlagTemplatesHindi : EnglishTemplate.mFlagTemplatesEnglish);

			addItem(list, "mine");
			addItem(list, "spare");
			// For the Tamil list, built-ins sit at 0 to 11, "mine" at 12 and "spare" at 13. A long
			// click on 11 opens no dialog, while one on 13 asks and, once accepted, leaves 13
			// rows.
			view.getOnItemLongClickListener().onItemLongClick(view, null, builtIn[i] - 1, 0);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			view.getOnItemLongClickListener().onItemLongClick(view, null, builtIn[i] + 1, 0);
			yes();
			assertEquals(builtIn[i] + 1, rows(list));

			templates.pause().stop().restart().start().resume();
			assertEquals(builtIn[i] + 1, rows(list));
			// Stopping saves the list, and on reopening "mine" still sits right after the
			// built-ins.
			templates.pause().stop();
			ListActivity reopened = (ListActivity) tap(open(R.id.Template).get(), rows[i]).get();
			assertEquals("mine", reopened.getListAdapter().getItem(builtIn[i]));
			assertEquals(builtIn[i] + 1, rows(reopened));
			// Without this reset, the next list's assertNull would see the dialog left over from
			// this one.
			ShadowAlertDialog.reset();
		}
	}

	@Test
	public void signatureIsSavedAndShownAgain() throws Exception {
		Activity screen = open(R.id.Sig).get();
		type(screen, R.id.editText1, "அன்புடன் ராஜா");
		// Saving shows a toast and closes the screen; the signature comes back when the screen
		// opens again.
		screen.findViewById(R.id.button1).performClick();
		assertEquals("Your signature saved", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertEquals("அன்புடன் ராஜா", text(open(R.id.Sig).get(), R.id.editText1));
	}

	@Test
	public void feedbackIsSentToTheVendorAndRecorded() throws Exception {
		// ServerStandIn is set up as the proxy, and the checks below read each feedback it
		// received as a map of fields.
		ServerStandIn servers = new ServerStandIn();
		servers.useAsProxy();
		// Notes the thread that opens the connection: Android forbids the network on the main one.
		AtomicReference<Thread> sender = new AtomicReference<Thread>();
		ProxySelector proxies = ProxySelector.getDefault();
		// The wrapping selector only records the calling thread and hands every call on to the
		// default one, so connections go where they did before.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				sender.set(Thread.currentThread());
				return proxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				proxies.connectFailed(uri, address, e);
			}
		});
		Activity form = open(R.id.Feedback).get();
		type(form, R.id.out_text2, "user@mail.example");
		type(form, R.id.out_text3, "9876543210");
		form.findViewById(R.id.send).performClick();
		// Waits at most 500 × 10 ms, five seconds, for the sending thread to ask for a proxy.
		for (int i = 0; i < 500 && sender.get() == null; i++)
			Thread.sleep(10);
		ProxySelector.setDefault(proxies);
		assertNotSame(Looper.getMainLooper().getThread(), sender.get());
		// Joining lets the send finish before the servers stop and their record is read.
		sender.get().join();
		servers.stop();
		assertTrue(form.isFinishing());
		assertEquals(1, servers.feedback.size());
		assertEquals("9876543210", servers.feedback.get(0).get("Mobile"));
		assertEquals("user@mail.example", servers.feedback.get(0).get("Email"));
		assertEquals("BelvoVio Tamil 2.1.14", servers.feedback.get(0).get("Product"));
		// Once feedback is sent, the status that makes the keypad open this form each day no
		// longer exists.
		assertFalse(Validation.isStatusExist(app));

		Activity declined = open(R.id.Feedback).get();
		declined.findViewById(R.id.nothanks).performClick();
		assertTrue(declined.isFinishing());
	}

	@Test
	public void animationStepsThroughItsSixImagesAndWraps() {
		Animation screen = Robolectric.buildActivity(Animation.class).setup().get();
		View switcher = screen.findViewById(R.id.switcher);
		screen.findViewById(R.id.ibBackward).performClick();
		// Backward from the first image wraps to index 5, the last of six, and forward from there
		// wraps to 0. A tap on the switcher, a down and up at one point, then advances to 1.
		assertEquals(5, screen.curIndex);
		screen.findViewById(R.id.ibForward).performClick();
		assertEquals(0, screen.curIndex);
		switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(1, screen.curIndex);
	}

	/**
	 * Types the challenge, and the reply unless it is null as on the online screen, then presses
	 * register and returns the message shown.
	 */
	static String register(Activity screen, int message, String challenge, String reply) {
		type(screen, R.id.challenge, challenge);
		if (reply != null)
			type(screen, R.id.reply, reply);
		screen.findViewById(R.id.register).performClick();
		return text(screen, message);
	}

	// 1+2+3+4+5+6+7+8+9+0+1+2 = 48, and 101 * 48 % 97 = 95.
	static final String CHECKED = "12345678901295";

	@Test
	public void offlineRegistrationNamesEveryWrongNumber() {
		Activity screen = Robolectric.buildActivity(ChallengeReplyOfflineActivity.class).setup().get();
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.ok).getVisibility());
		int msg = R.id.messageview;
		// Lengths are checked before values: a challenge must have 14 digits and a reply 10.
		assertEquals("Challenge no must be of 14 digits", register(screen, msg, "1234", "1234567890"));
		assertEquals("Reply no must be of 10 digits", register(screen, msg, CHECKED, "123"));
		assertEquals("Wrong Challenge Number", register(screen, msg, "11111111111111", "1234567890"));
		// This challenge differs from CHECKED only in its last digit, 96 for 95, and is refused.
		assertEquals("Wrong Challenge Number", register(screen, msg, "12345678901296", "1234567890"));
		// A valid challenge with either of these replies is still refused, and ok stays hidden.
		assertEquals("Wrong Reply Number", register(screen, msg, CHECKED, "7777777777"));
		assertEquals("Wrong Reply Number", register(screen, msg, CHECKED, "1234567890"));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.ok).getVisibility());
		assertFalse(Validation.isSucessfullyRegistered(app));
	}

	@Test
	public void onlineRegistrationIsRefusedByTheLicenceServer() throws Exception {
		Activity screen = Robolectric.buildActivity(ChallengeReplyOnlineActivity.class).setup().get();
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.ok).getVisibility());
		// These two errors are reported with no server running.
		assertEquals("Challenge no must be of 14 digits", register(screen, R.id.msg, "123", null));
		assertEquals("Wrong Challenge Number", register(screen, R.id.msg, "22222222222222", null));

		ServerStandIn servers = new ServerStandIn();
		servers.useAsProxy();
		// With the servers up, a well-formed challenge is first refused and then reported as
		// already used. Once the servers stop, the screen reports a connection error instead.
		assertEquals("Wrong Challenge Number", register(screen, R.id.msg, CHECKED, null));
		assertEquals("Challenge Number already Used", register(screen, R.id.msg, CHECKED, null));
		servers.stop();
		assertEquals("Internet Connection Error", register(screen, R.id.msg, CHECKED, null));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.ok).getVisibility());
		assertFalse(Validation.isSucessfullyRegistered(app));
	}
}
