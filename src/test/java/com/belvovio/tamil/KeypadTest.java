/*
 * Drives CleverTexting in a Robolectric run the way the system does. start() binds a fresh service
 * to a focused multi-line EditText through Host. press() finds each key by label on whatever
 * keyboard keyboardView shows, then sends the key's text to onText or its first code to onKey. The
 * keyboards are read through CleverTexting's static fields, which onCreateInputView reassigns, so
 * a rebuilt view is seen at once.
 */
package com.belvovio.tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.text.InputType;
import android.os.Vibrator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.database.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The keypad driven as the system drives it: bound to a field, keys pressed with their codes. */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest {

	Application app;
	EditText field;
	CleverTexting ime;

	@Before
	public void start() throws Exception {
		// No template is left chosen by an earlier test in this JVM.
		HindiTemplate.mFlagTemplatesHindi = EnglishTemplate.mFlagTemplatesEnglish = false;
		// The keypad is enabled and default before the service starts. Binding in Host.keypad
		// already runs onStartInputView once, which is why the daily-screen test finds
		// InputFormActivity started before it acts.
		app = Host.phone(true);
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		field = new EditText(screen.get());
		// Multi-line, so ENTER's newline lands in the field as text rather than being taken as an
		// editor action; the learning test expects that newline.
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		screen.get().setContentView(field);
		screen.windowFocusChanged(true);
		field.requestFocus();
		ime = Host.keypad(field);
	}

	/**
	 * Matching on String.valueOf(label) makes an unlabelled key compare as "null" instead of
	 * throwing. The first match wins, and after setMode the next-row key is found by its row
	 * number.
	 */
	static Keyboard.Key key(String label) {
		for (Keyboard.Key key : CleverTexting.keyboardView.getKeyboard().getKeys())
			if (label.equals(String.valueOf(key.label)))
				return key;
		throw new AssertionError("no key " + label);
	}

	/**
	 * Keys that carry text go to onText, as KeyboardView sends them; all others send their first
	 * code. Idling the main looper after each press lets posted work finish before the next key.
	 */
	void press(String... labels) {
		for (String label : labels) {
			Keyboard.Key key = key(label);
			if (key.text != null)
				ime.onText(key.text);
			else
				ime.onKey(key.codes[0], key.codes);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void typeEnglish(String text) {
		for (char c : text.toCharArray())
			press(String.valueOf(c));
	}

	String tamilRow() {
		StringBuilder row = new StringBuilder();
		for (Keyboard.Key key : CleverTexting.tamilKeyboard.getKeys())
			if (key.codes[0] >= 0)
				row.append(key.label);
		return row.toString();
	}

	List<String> strip() {
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < ime.candidateStrip.getChildCount(); i++)
			words.add(((TextView) ime.candidateStrip.getChildAt(i)).getText().toString());
		return words;
	}

	void tapWord(String word) {
		ime.candidateStrip.getChildAt(strip().indexOf(word)).performClick();
	}

	@Test
	public void tamilKeysTypeAndReLayFromTheNgramFiles() {
		String first = tamilRow();
		assertEquals("பகசஅவஎமஇநத உ", first);
		press("ப");
		assertEquals("ப", field.getText().toString());
		// initBigram.properties: after ப (w) comes ி (X) likeliest, then ோ, த...
		assertEquals("ிோத", tamilRow().substring(0, 3));
		press("ி");
		assertEquals("பி", field.getText().toString());
		// DEL reruns Pridict with the word that is left, "ப", so the row must match the one laid
		// after typing ப.
		press("DEL");
		assertEquals("ப", field.getText().toString());
		assertEquals("ிோத", tamilRow().substring(0, 3));
		press(" ");
		assertEquals("ப ", field.getText().toString());
		assertEquals(first, tamilRow());
	}

	/**
	 * setMode labels the next-row key with row + 1, so the key is looked up by the expected
	 * number. Each press moves to (row + 1) % switchArray.length, and after the fifth press index
	 * 4 wraps to 0.
	 */
	@Test
	public void theRowKeyCyclesFiveRows() {
		for (int row = 1; row <= 5; row++) {
			assertEquals(String.valueOf(row), String.valueOf(key(String.valueOf(row)).label));
			assertEquals(CleverTexting.switchArray[row - 1][0], tamilRow().charAt(0));
			press(String.valueOf(row));
		}
		assertEquals(CleverTexting.switchArray[0][0], tamilRow().charAt(0));
	}

	@Test
	public void eachOtherKeyboardTypesItsCharacters() {
		// SHIFT turns h into H, and the second SHIFT leaves i lower-case. The first ":-)" switches
		// to the smiley keyboard, and the second types its text.
		press("ABC", "SHIFT", "h", "SHIFT", "i", "தமிழ்", "123", "1", "தமிழ்", "#+", "?", "&", "தமிழ்", ":-)", ":-)",
				"தமிழ்");
		assertEquals("Hi1?&:-)", field.getText().toString());
		assertTrue(CleverTexting.keyboardView.getKeyboard() == CleverTexting.tamilKeyboard);
	}

	@Test
	public void suggestionsComeFromTheBaseMapAndAPickedOneIsTyped() {
		press("ABC");
		typeEnglish("i ");
		assertEquals(List.of("am", "will", "love"), strip());
		assertTrue(ime.candidateStrip.isShown());
		// Learned and base words depend only on the previous word, "i", and not on the letters
		// typed since. Only the user's own words are filtered by prefix, so "love" is still
		// offered after "l", and picking it deletes that "l".
		typeEnglish("l");
		tapWord("love");
		assertEquals("i love ", field.getText().toString());
	}

	@Test
	public void enterLearnsWordPairsThatThenAreSuggested() throws Exception {
		press("ABC");
		typeEnglish("good day. good day");
		// learn() takes the text before the cursor before the newline is sent, counts pairs again
		// and rereads the learned map. Learned words are merged ahead of base ones, so "good" then
		// leads with "day".
		press("ENTER");
		assertEquals("good day. good day\n", field.getText().toString());
		assertEquals("good,day,", new BufferedReader(new InputStreamReader(app.openFileInput("midgramUserData.txt"))).readLine());
		typeEnglish("good ");
		assertEquals("day", strip().get(0));
	}

	@Test
	public void theUsersOwnWordsAreSuggestedUnlessTheDictionaryIsOff() throws Exception {
		ActivityController<HindiDict> words = Robolectric.buildActivity(HindiDict.class).setup();
		ScreensTest.addItem(words.get(), "வணக்கம்");
		words.pause().stop();
		press("வ");
		assertTrue(strip().contains("வணக்கம்"));
		tapWord("வணக்கம்");
		assertEquals("வணக்கம் ", field.getText().toString());

		// This checkbox turns off the Tamil keyboard's dictionary preference, so updateCandidates
		// builds no list and showWords hides the strip's scroll view.
		Robolectric.buildActivity(Dictionary.class).setup().get().findViewById(R.id.cbTurnOnHindiDict).performClick();
		press("வ");
		assertTrue(strip().isEmpty());
		assertFalse(ime.candidateStrip.isShown());
	}

	@Test
	public void aChosenTemplateAndTheSignatureAreTyped() {
		ListActivity templates = Robolectric.buildActivity(HindiTemplate.class).setup().get();
		// Choosing a template raises HindiTemplate's flag. onStartInputView commits the chosen
		// text once and clears the flag, and the signature key then types after it.
		shadowOf(templates.getListView()).performItemClick(11);
		Activity signature = Robolectric.buildActivity(CustomSignatureActivity.class).setup().get();
		ScreensTest.type(signature, R.id.editText1, " - Raja");
		signature.findViewById(R.id.button1).performClick();

		ime.onStartInputView(new EditorInfo(), false);
		press("SIG");
		assertEquals("நன்றி. - Raja", field.getText().toString());
		assertFalse(HindiTemplate.mFlagTemplatesHindi);
	}

	@Test
	public void aDraftIsSavedAndPutBack() {
		press("ABC");
		typeEnglish("see you");
		press("தமிழ்", "DRAFT");
		assertEquals(1, new DataBaseHelper(app).getDraftCount());
		// Seven deletions empty "see you". DRAFT on an empty field then lists the saved drafts
		// instead of saving one.
		for (int i = 0; i < 7; i++)
			press("DEL");
		press("DRAFT");
		assertEquals(List.of("see you"), strip());
		tapWord("see you");
		assertEquals("see you", field.getText().toString());
	}

	/** The screens the keypad opened, each in a task of its own. */
	List<String> started() {
		List<String> names = new ArrayList<String>();
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
			// A service has no task of its own, so each activity it starts needs
			// FLAG_ACTIVITY_NEW_TASK, which openActivity adds; the loop also drains every intent
			// started so far.
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
			names.add(intent.getComponent().getShortClassName());
		}
		return names;
	}

	@Test
	public void onceADayFeedbackIsAskedAndPastTheTrialRegistration() throws Exception {
		assertEquals(List.of(".InputFormActivity"), started());
		ime.onStartInputView(new EditorInfo(), false);
		assertEquals(List.of(), started());

		// A counter of 29 and a stored date of 0 make the next start a new day. The counter goes
		// to 30, not above TRIAL_DAYS, so only the form opens; on the following new day it reaches
		// 31 and registration opens too.
		Validation.writeCounter(app, "29");
		Validation.writeDate(app, 0);
		ime.onStartInputView(new EditorInfo(), false);
		assertEquals(List.of(".InputFormActivity"), started());
		Validation.writeDate(app, 0);
		ime.onStartInputView(new EditorInfo(), false);
		assertTrue(started().contains(".ChallengeReplyOnlineActivity"));
		assertEquals(31, new Validation().readCounter(app));
	}

	@Test
	public void keysSoundAndVibrateAsKeyHandlingSetsAndThePopupFollowsIt() throws Exception {
		assertTrue(CleverTexting.keyboardView.isPreviewEnabled());
		Activity handling = Robolectric.buildActivity(KeyHandling.class).setup().get();
		// Both bars are set to 30 and the popup box is cleared. keyFeedback reads the settings on
		// each key, giving volume 30 / 100 = 0.3 and a 30 ms vibration.
		ScreensTest.slide(handling, 30);
		handling.findViewById(R.id.checkboxPopup).performClick();

		ime.onStartInputView(new EditorInfo(), false);
		assertFalse(CleverTexting.keyboardView.isPreviewEnabled());
		press("ப");
		ShadowMediaPlayer click = shadowOf(ime.clickPlayer);
		assertEquals(ShadowMediaPlayer.State.STARTED, click.getState());
		assertEquals(0.3f, click.getLeftVolume(), 0.001f);
		assertEquals(30, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void theChosenThemeStylesTheKeypad() throws Exception {
		assertEquals(0xFF202020, ((ColorDrawable) CleverTexting.keyboardView.getBackground()).getColor());
		// radio4 is stored as the theme. The next start finds that themeLayout() differs from the
		// built layout and calls setInputView with a view from input4, which replaces the static
		// keyboardView read below.
		Robolectric.buildActivity(Theme.class).setup().get().findViewById(R.id.radio4).performClick();
		ime.onStartInputView(new EditorInfo(), false);
		assertEquals(0xFF880E4F, ((ColorDrawable) CleverTexting.keyboardView.getBackground()).getColor());
		assertTrue(CleverTexting.keyboardView.isShown());
	}
}
