package com.belvovio.tamil;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.database.DataBaseHelper;
import com.belvovio.settings.Draft;
import com.belvovio.settings.SaveUserData;
import com.belvovio.settings.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Tamil Panini Keypad input method. Its Tamil keypad has twelve character keys that Pridict
 * lays from the n-gram files in five rows; English, number, symbol and smiley keyboards sit
 * beside it. It reads every choice that the settings screens store.
 */
public class CleverTexting extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

	// Codes of the function keys in res/xml
	static final int KEY_NEXT_ROW = -101;
	static final int KEY_ENGLISH = -102;
	static final int KEY_NUMBERS = -103;
	static final int KEY_SYMBOLS = -104;
	static final int KEY_SMILEY = -105;
	static final int KEY_SIGNATURE = -106;
	static final int KEY_DRAFT = -107;
	static final int KEY_TAMIL = -108;
	static final int KEY_ENTER = Keyboard.KEYCODE_DONE;

	/** The maximum of KeyHandling's sound bar. */
	static final float SOUND_MAX = 100f;
	/**
	 * onStartInputView opens registration once the day count passes this, so the 31st counted day
	 * is the first to open it.
	 */
	static final int TRIAL_DAYS = 30;
	/**
	 * Caps the text read on each side of the cursor; words, drafts and learned text beyond it are
	 * not seen.
	 */
	static final int MAX_TEXT = 10000;
	static final String USER_TEXT_FILE = "userText.txt";
	/**
	 * Sentence ends for readLearned; learn appends a '.' to each text, so every learned text ends
	 * in one.
	 */
	static final String TERMINATORS = ".?!;\u0964\u0965";

	/**
	 * Parallel to THEME_INPUTS: the radio at index i picks the layout at index i, so both must
	 * keep the same length and order.
	 */
	static final int[] THEME_RADIOS = { R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5 };
	static final int[] THEME_INPUTS = { R.layout.input1, R.layout.input2, R.layout.input3, R.layout.input4, R.layout.input5 };

	/**
	 * Static because setMode is static; onCreateInputView replaces tamilKeyboard and keyboardView
	 * each time it runs.
	 */
	static char[][] switchArray;
	static int row;
	static Keyboard tamilKeyboard;
	static KeyboardView keyboardView;

	Keyboard englishKeyboard, numericKeyboard, symbolsKeyboard, smileyKeyboard;
	LinearLayout candidateStrip;
	int inputLayout;
	MediaPlayer clickPlayer;
	SaveUserData saveUserData = new SaveUserData();
	Settings settings = new Settings();
	Map<String, List<String>> baseMap, learnedMap;
	String[] initialWords;

	/**
	 * Lays the 11 characters on the Tamil keypad's character keys in Mode5_0's order and shows the
	 * number of the row they come from on the next-row key.
	 */
	static void setMode(char[] keys) {
		char[] slots = Mode5_0.fixPositionOfSwitchArray(keys);
		// indexOf compares arrays by identity, so keys must be one of switchArray's own rows; any
		// other array gives row -1 and the label 0.
		row = Arrays.asList(switchArray).indexOf(keys);
		int i = 0;
		for (Keyboard.Key key : tamilKeyboard.getKeys()) {
			if (key.codes[0] == KEY_NEXT_ROW) {
				key.label = String.valueOf(row + 1);
			} else if (key.codes[0] >= 0) {
				key.label = String.valueOf(slots[i]);
				// Slots are used in key order, so slots needs an entry for every character key.
				key.codes = new int[] { slots[i++] };
			}
		}
		keyboardView.invalidateAllKeys();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		clickPlayer = MediaPlayer.create(this, R.raw.android);
		baseMap = settings.readFileFromAssets("midgramData.txt", new HashMap<String, List<String>>(), this);
		// Reads without recounting pairs, since no text was added since the last count.
		readLearned(false);
	}

	@Override
	public View onCreateInputView() {
		tamilKeyboard = new Keyboard(this, R.xml.qwert1);
		englishKeyboard = new Keyboard(this, R.xml.qwerty);
		numericKeyboard = new Keyboard(this, R.xml.numeric);
		symbolsKeyboard = new Keyboard(this, R.xml.symbols11);
		smileyKeyboard = new Keyboard(this, R.xml.smiley);

		// Remembered so onStartInputView can tell that the theme changed since the view was built.
		inputLayout = themeLayout();
		View input = getLayoutInflater().inflate(inputLayout, null);
		keyboardView = (KeyboardView) input.findViewById(R.id.keyboard);
		keyboardView.setKeyboard(tamilKeyboard);
		keyboardView.setOnKeyboardActionListener(this);

		// The suggestion strip sits above the keys, hidden while it holds no words.
		HorizontalScrollView scroll = new HorizontalScrollView(this);
		candidateStrip = new LinearLayout(this);
		candidateStrip.setBackgroundColor(getResources().getColor(R.color.candidate_background));
		scroll.addView(candidateStrip);
		scroll.setVisibility(View.GONE);
		((LinearLayout) input.findViewById(R.id.llTop)).addView(scroll, 0);
		return input;
	}

	/** The input layout of the stored theme, stored as the id of the radio button picked in Theme. */
	int themeLayout() {
		// Holds a radio id; the default 0 or an id not in THEME_RADIOS gives input1.
		int theme = getSharedPreferences("Pref", MODE_PRIVATE).getInt("Pref", 0);
		int layout = R.layout.input1;
		for (int i = 0; i < THEME_RADIOS.length; i++) {
			if (THEME_RADIOS[i] == theme)
				layout = THEME_INPUTS[i];
		}
		return layout;
	}

	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		// Rebuilds the view, keyboards included, only when the theme changed.
		if (themeLayout() != inputLayout)
			setInputView(onCreateInputView());
		keyboardView.setKeyboard(tamilKeyboard);
		keyboardView.setPreviewEnabled(getSharedPreferences("Popup", MODE_PRIVATE).getBoolean("Popup", true));
		// An empty word lays the first row again.
		Pridict.newBigramArray("", this);

		InputConnection ic = getCurrentInputConnection();
		// A template picked on its screen is typed on the next start only; clearing the flag stops
		// later starts from typing it again.
		if (HindiTemplate.mFlagTemplatesHindi) {
			ic.commitText(HindiTemplate.getItemPositionValue, 1);
			HindiTemplate.mFlagTemplatesHindi = false;
		}
		if (EnglishTemplate.mFlagTemplatesEnglish) {
			ic.commitText(EnglishTemplate.getItemPositionValue, 1);
			EnglishTemplate.mFlagTemplatesEnglish = false;
		}

		// Only on a start where isTodaysDate holds, so the counter counts those starts, not every
		// start.
		if (Validation.isTodaysDate(this)) {
			if (Validation.isStatusExist(this))
				openActivity(InputFormActivity.class);
			if (!Validation.isSucessfullyRegistered(this)) {
				// Worked case: a stored 30 becomes 31, which passes TRIAL_DAYS and opens
				// registration; a stored 29 becomes 30 and does not.
				int days = new Validation().readCounter(this) + 1;
				try {
					Validation.writeCounter(this, String.valueOf(days));
				} catch (IOException e) {
				}
				if (days > TRIAL_DAYS)
					openActivity(ChallengeReplyOnlineActivity.class);
			}
		}
		updateCandidates();
	}

	void openActivity(Class<?> activity) {
		// A service context must start activities in a new task.
		startActivity(new Intent(this, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public void onKey(int primaryCode, int[] keyCodes) {
		keyFeedback();
		InputConnection ic = getCurrentInputConnection();
		Keyboard current = keyboardView.getKeyboard();
		switch (primaryCode) {
		case KEY_NEXT_ROW:
			// The modulo wraps from the last row back to the first.
			setMode(switchArray[(row + 1) % switchArray.length]);
			break;
		case Keyboard.KEYCODE_DELETE:
			ic.deleteSurroundingText(1, 0);
			if (current == tamilKeyboard)
				Pridict.newBigramArray(currentWord(), this);
			break;
		case KEY_ENTER:
			// Learned before the newline is sent, so the newline is not in the learned text.
			learn(textBeforeCursor());
			sendKeyChar('\n');
			break;
		case Keyboard.KEYCODE_SHIFT:
			// Shift affects only the English keyboard, whose keys the default case upper-cases.
			englishKeyboard.setShifted(!englishKeyboard.isShifted());
			keyboardView.invalidateAllKeys();
			break;
		case KEY_ENGLISH:
			keyboardView.setKeyboard(englishKeyboard);
			break;
		case KEY_NUMBERS:
			keyboardView.setKeyboard(numericKeyboard);
			break;
		case KEY_SYMBOLS:
			keyboardView.setKeyboard(symbolsKeyboard);
			break;
		case KEY_SMILEY:
			keyboardView.setKeyboard(smileyKeyboard);
			break;
		case KEY_TAMIL:
			keyboardView.setKeyboard(tamilKeyboard);
			break;
		case KEY_SIGNATURE:
			ic.commitText(saveUserData.customSignature(this), 1);
			break;
		case KEY_DRAFT:
			draft();
			// Returns before updateCandidates so the drafts just listed stay in the strip.
			return;
		default:
			char c = (char) primaryCode;
			if (current == englishKeyboard && englishKeyboard.isShifted())
				c = Character.toUpperCase(c);
			ic.commitText(String.valueOf(c), 1);
			// After a space the word is empty, which lays the first row again.
			if (current == tamilKeyboard)
				Pridict.newBigramArray(currentWord(), this);
		}
		updateCandidates();
	}

	public void onText(CharSequence text) {
		keyFeedback();
		getCurrentInputConnection().commitText(text, 1);
		updateCandidates();
	}

	void keyFeedback() {
		int sound = getSharedPreferences("keySound", MODE_PRIVATE).getInt("keySound", -1);
		if (sound > 0) {
			// The bar value of 0 to 100 is scaled to a volume of 0 to 1, so 30 gives 0.3; the
			// default -1 means no click.
			clickPlayer.setVolume(sound / SOUND_MAX, sound / SOUND_MAX);
			clickPlayer.start();
		}
		int vibration = getSharedPreferences("keyVibration", MODE_PRIVATE).getInt("keyVibration", -1);
		if (vibration > 0)
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(vibration);
	}

	String textBeforeCursor() {
		return getCurrentInputConnection().getTextBeforeCursor(MAX_TEXT, 0).toString();
	}

	/** The words before the cursor; the last is the one being typed, empty after a space. */
	String[] typedWords() {
		// The limit -1 keeps the trailing empty string, so "i " splits to ["i", ""] and the
		// current word is empty.
		return textBeforeCursor().split("\\s", -1);
	}

	String currentWord() {
		String[] words = typedWords();
		return words[words.length - 1];
	}

	/**
	 * Suggestions for the word being typed, while the dictionary of the keyboard in use is on:
	 * learned next words, base next words, then the user's own words.
	 */
	void updateCandidates() {
		Keyboard current = keyboardView.getKeyboard();
		// Only the Tamil and English keyboards have a dictionary; on the others the strip stays
		// empty.
		String dictionary = current == tamilKeyboard ? "SanskritSP" : current == englishKeyboard ? "EnglishSP" : null;
		ArrayList<String> words = new ArrayList<String>();
		// A dictionary is on until its switch stores false.
		if (dictionary != null && getSharedPreferences(dictionary, MODE_PRIVATE).getBoolean(dictionary, true)) {
			String[] typed = typedWords();
			String word = typed[typed.length - 1];
			String previous = typed.length > 1 ? typed[typed.length - 2] : "";
			// With no previous word, the first words of learned sentences are offered.
			ArrayList<String> learned = new ArrayList<String>(previous.length() == 0 ? Arrays.asList(initialWords)
					: saveUserData.getAssociatedWords(previous, learnedMap));
			ArrayList<String> base = new ArrayList<String>(saveUserData.getAssociatedWords(previous, baseMap));
			ArrayList<String> own = new ArrayList<String>();
			String userFile = current == tamilKeyboard ? "savedData.txt" : "savedDataeng.txt";
			for (String saved : saveUserData.readUserFile(userFile, this).split(",")) {
				// Skips the empty entry after the trailing comma; an empty current word matches
				// every saved word.
				if (saved.length() > 0 && saved.startsWith(word))
					own.add(saved);
			}
			words = saveUserData.removeExtraSuggestions(saveUserData.mergeTwoOrMoreArrayList(learned, base, own));
		}
		showWords(words, false);
	}

	/** Fills the strip with tappable words: suggestions, or saved drafts. */
	void showWords(List<String> words, final boolean drafts) {
		candidateStrip.removeAllViews();
		for (final String word : words) {
			TextView view = new TextView(this);
			view.setText(word);
			view.setTextSize(20);
			view.setPadding(20, 10, 20, 10);
			view.setTextColor(getResources().getColor(drafts ? R.color.candidate_other
					: candidateStrip.getChildCount() == 0 ? R.color.candidate_recommended : R.color.candidate_normal));
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (drafts)
						recompose(word);
					else
						pickSuggestion(word);
				}
			});
			candidateStrip.addView(view);
		}
		((View) candidateStrip.getParent()).setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** Replaces the word being typed with the picked one and a space. */
	void pickSuggestion(String word) {
		InputConnection ic = getCurrentInputConnection();
		// Deletes only the word being typed; after a space it deletes nothing.
		ic.deleteSurroundingText(currentWord().length(), 0);
		ic.commitText(word + " ", 1);
		Pridict.newBigramArray(" ", this);
		updateCandidates();
	}

	/** Saves the field's text as a draft, or with an empty field lists the saved drafts. */
	void draft() {
		// The whole field, each side of the cursor capped at MAX_TEXT.
		String text = textBeforeCursor() + getCurrentInputConnection().getTextAfterCursor(MAX_TEXT, 0);
		if (text.length() > 0) {
			try {
				settings.saveDraftMessage(this, text);
			} catch (IOException e) {
			}
			return;
		}
		List<String> bodies = new ArrayList<String>();
		for (Draft draft : new DataBaseHelper(this).getAllDrafts())
			bodies.add(draft.getBody());
		showWords(bodies, true);
	}

	void recompose(String body) {
		// Stored before composeMessage, so it holds the length before the draft goes in.
		Settings.message_Length_BeforeCursor = textBeforeCursor().length();
		settings.composeMessage(body, this);
		updateCandidates();
	}

	/**
	 * Adds the text to the user's learned text, then counts its word pairs and first words again.
	 */
	void learn(String text) {
		text = saveUserData.handleSpecialTerminator(saveUserData.handleSpecialChar(text));
		// A line break ends a sentence, and so does the end of each learned text.
		saveUserData.writeUserFile(USER_TEXT_FILE,
				saveUserData.readUserFile(USER_TEXT_FILE, this) + text.replace('\n', '.') + ".", this);
		readLearned(true);
	}

	/**
	 * Reads the first words and the word map learned from the user's text; with countPairs the
	 * text's word pairs are counted again first.
	 */
	void readLearned(boolean countPairs) {
		String[] sentences = Pridict.tokenizeText(saveUserData.readUserFile(USER_TEXT_FILE, this), TERMINATORS);
		if (countPairs) {
			try {
				// Must run before readFileFromSystem below, since it writes midgramUserData.txt
				// and learnedMap would otherwise miss the new pairs.
				saveUserData.findPriority(sentences, this);
			} catch (IOException e) {
			}
		}
		initialWords = saveUserData.findCountOfInitial(sentences);
		learnedMap = settings.readFileFromSystem("midgramUserData.txt", new HashMap<String, List<String>>(), this);
	}

	public void onPress(int primaryCode) {
	}

	public void onRelease(int primaryCode) {
	}

	public void swipeLeft() {
	}

	public void swipeRight() {
	}

	public void swipeDown() {
	}

	public void swipeUp() {
	}
}
