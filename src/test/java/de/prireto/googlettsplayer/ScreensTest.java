/*
 * Robolectric tests that drive the text screen, the speech screen and the info screen through
 * their public fields and views, then read shadows to check what was spoken, which activity was
 * started, which dialog or toast appeared and whether engines were shut down. Screens are brought
 * to the resumed, visible state with setup() before any click, so views can report isShown. The
 * helpers speaks, pressBack and shutDown bundle repeated click-and-check steps. Each check reads
 * the shadow's latest recorded value, so it must follow its own click directly.
 */
package de.prireto.googlettsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * setup() runs create, start, resume and makes the window visible, which the isShown checks
	 * need.
	 */
	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	@Test
	public void launcherShowsTheTextScreenWithItsControlsAndAd() throws Exception {
		// Resolves the screen from the manifest's launcher entry instead of naming a class, so a
		// wrong launcher activity fails the test.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("de.prireto.googlettsplayer");
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

		assertEquals(StartActivity.class, activity.getClass());
		for (int id : new int[] { R.id.editText1, R.id.buttonDE, R.id.buttonEN, R.id.buttonFR,
				R.id.buttonIT, R.id.buttonJP, R.id.buttonINT, R.id.buttonINFO, R.id.buttonMIC }) {
			assertTrue(activity.findViewById(id).isShown());
		}
		TextView ad = activity.findViewById(R.id.adView);
		assertTrue(ad.isShown());
		// The text "Ad" is only set by the AdView's loadAd, so this proves the screen loaded an
		// ad.
		assertEquals("Ad", ad.getText().toString());
	}

	@Test
	public void textScreenButtonsSpeakTheTypedTextInTheirLocales() {
		StartActivity a = start(StartActivity.class);
		// Each call puts a distinct text, for example "Text for de" for Locale.GERMAN, so a stale
		// spoken text from an earlier call cannot pass.
		speaks(a.editText1, a.buttonDE, a.ttsDE, Locale.GERMAN);
		speaks(a.editText1, a.buttonEN, a.ttsEN, Locale.ENGLISH);
		speaks(a.editText1, a.buttonFR, a.ttsFR, Locale.FRENCH);
		speaks(a.editText1, a.buttonIT, a.ttsIT, Locale.ITALIAN);
		speaks(a.editText1, a.buttonJP, a.ttsJP, Locale.JAPANESE);
		// The INT button must speak with Locale.ROOT rather than a specific language.
		speaks(a.editText1, a.buttonINT, a.ttsINT, Locale.ROOT);
	}

	@Test
	public void micScreenButtonsSpeakTheRecognizedTextInTheirLocales() {
		MIC a = start(MIC.class);
		speaks(a.txtSpeechInput, a.buttonDE, a.ttsDE, Locale.GERMAN);
		speaks(a.txtSpeechInput, a.buttonEN, a.ttsEN, Locale.ENGLISH);
		speaks(a.txtSpeechInput, a.buttonFR, a.ttsFR, Locale.FRENCH);
		speaks(a.txtSpeechInput, a.buttonIT, a.ttsIT, Locale.ITALIAN);
		speaks(a.txtSpeechInput, a.buttonJP, a.ttsJP, Locale.JAPANESE);
		speaks(a.txtSpeechInput, a.buttonINT, a.ttsINT, Locale.ROOT);
		assertEquals("Ad", ((TextView) a.findViewById(R.id.adView)).getText().toString());
	}

	/** Puts a text of its own in the field, clicks, and checks that this button's engine speaks it. */
	private static void speaks(TextView field, Button button, TextToSpeech engine, Locale locale) {
		String text = "Text for " + locale;
		field.setText(text);
		button.performClick();
		// The shadow keeps only the last spoken text, language and queue mode, so these checks
		// must run right after the click.
		assertEquals(text, shadowOf(engine).getLastSpokenText());
		assertEquals(locale, shadowOf(engine).getCurrentLanguage());
		// QUEUE_FLUSH means a new click drops whatever the engine still had queued.
		assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(engine).getQueueMode());
	}

	@Test
	public void infoOpensOnTopOfEitherScreenAndShowsItsText() {
		for (Activity screen : new Activity[] { start(StartActivity.class), start(MIC.class) }) {
			screen.findViewById(R.id.buttonINFO).performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(Info.class.getName(), next.getComponent().getClassName());
			// The screen must stay alive under Info so that going back returns to it.
			assertFalse(screen.isFinishing());

			// Builds Info from the captured intent, as the system would after the click.
			Info info = Robolectric.buildActivity(Info.class, next).setup().get();
			ViewGroup content = info.findViewById(android.R.id.content);
			// The cast fails unless the info layout's root is a TextView.
			TextView text = (TextView) content.getChildAt(0);
			assertTrue(text.isShown());
			assertEquals(info.getString(R.string.info_text), text.getText().toString());
		}
	}

	@Test
	public void screensSwapAndFinishAndShutTheirEnginesDown() {
		// The controller is kept so the screen can be destroyed after the swap.
		ActivityController<StartActivity> textScreen = Robolectric.buildActivity(StartActivity.class).setup();
		StartActivity text = textScreen.get();
		text.buttonMIC.performClick();
		assertEquals(MIC.class.getName(),
				shadowOf(text).getNextStartedActivity().getComponent().getClassName());
		// Swapping screens finishes the current one instead of stacking it.
		assertTrue(text.isFinishing());
		// Destroying runs onDestroy, where all six engines are expected to be shut down.
		textScreen.destroy();
		shutDown(text.ttsDE, text.ttsEN, text.ttsFR, text.ttsIT, text.ttsJP, text.ttsINT);

		ActivityController<MIC> micScreen = Robolectric.buildActivity(MIC.class).setup();
		MIC mic = micScreen.get();
		mic.buttonTXT.performClick();
		assertEquals(StartActivity.class.getName(),
				shadowOf(mic).getNextStartedActivity().getComponent().getClassName());
		assertTrue(mic.isFinishing());
		micScreen.destroy();
		shutDown(mic.ttsDE, mic.ttsEN, mic.ttsFR, mic.ttsIT, mic.ttsJP, mic.ttsINT);
	}

	private static void shutDown(TextToSpeech... engines) {
		for (TextToSpeech engine : engines) {
			assertTrue(shadowOf(engine).isShutdown());
		}
	}

	@Test
	public void backAsksBeforeExitOnEitherScreen() {
		for (Activity screen : new Activity[] { start(StartActivity.class), start(MIC.class) }) {
			AlertDialog dialog = pressBack(screen);
			// Back must not finish the screen at once but ask first.
			assertTrue(dialog.isShowing());
			assertEquals("Exit Now?", shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Runs queued main-thread work so the dismissal and the screen's reaction have
			// happened before the asserts.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertFalse(screen.isFinishing());

			// A second back press opens a fresh dialog; the latest dialog is the new one.
			pressBack(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(screen.isFinishing());
		}
	}

	private static AlertDialog pressBack(Activity screen) {
		// Only a key-down event is dispatched, so the test passes only if the screen opens its
		// dialog on key down.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Gives null if no dialog was created, and the caller then fails with a
		// NullPointerException.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void speechInputFillsTheTextOnlyOnSuccess() {
		MIC mic = start(MIC.class);
		mic.buttonGMIC.performClick();
		ShadowActivity.IntentForResult asked = shadowOf(mic).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		// The request code must be 100 so the result is matched to this request in
		// onActivityResult.
		assertEquals(100, asked.requestCode);
		assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
				asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
		assertEquals(mic.getString(R.string.speech_prompt),
				asked.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));

		// Of two candidates, only the first, "hallo welt", is expected in the field.
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("hallo welt", "hallo wald")));
		// Delivers the result for the matching request, which calls the screen's onActivityResult.
		shadowOf(mic).receiveResult(asked.intent, Activity.RESULT_OK, heard);
		assertEquals("hallo welt", mic.txtSpeechInput.getText().toString());

		mic.buttonGMIC.performClick();
		shadowOf(mic).receiveResult(shadowOf(mic).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertEquals("hallo welt", mic.txtSpeechInput.getText().toString());
	}

	@Test
	public void speechInputWithoutRecognizerShowsAToast() {
		MIC mic = start(MIC.class);
		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException; no recognizer is registered, so the screen must catch it and
		// show the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		mic.buttonGMIC.performClick();
		assertEquals(mic.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
	}
}
