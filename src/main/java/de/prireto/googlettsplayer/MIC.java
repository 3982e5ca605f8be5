/*
 * Lets the user dictate text with the platform speech recognizer and have it read aloud in one of
 * several languages, with a banner ad loaded on the screen. onCreate builds six TextToSpeech
 * engines, one per language button, and each engine reports to onInit when it is ready. Each
 * language button reads the current text of txtSpeechInput, sets its own engine's locale and
 * speaks it. The microphone button calls promptSpeechInput, and onActivityResult writes the first
 * recognition result into the text view for later playback. Other buttons open the info screen or
 * swap to the typed-text screen, back asks for confirmation before closing, and onDestroy shuts
 * every engine down.
 */
package de.prireto.googlettsplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class MIC extends Activity implements TextToSpeech.OnInitListener {
	/**
	 * Request code that ties the recognizer's reply in onActivityResult back to promptSpeechInput;
	 * replies carrying any other code are ignored there.
	 */
	private final int REQ_CODE_SPEECH_INPUT = 100;
	
	/**
	 * One engine per language button, so setting a locale on one button's engine leaves the
	 * locales of the other five unchanged.
	 */
	TextToSpeech ttsDE;
	TextToSpeech ttsEN;
	TextToSpeech ttsFR;
	TextToSpeech ttsIT;
	TextToSpeech ttsJP;
	TextToSpeech ttsINT;

	Button buttonDE;
	Button buttonEN;
	Button buttonFR;
	Button buttonIT;
	Button buttonJP;
	Button buttonINT;
	Button buttonINFO;
	Button buttonTXT;
	Button buttonGMIC;

	/**
	 * Text last handed to each engine, overwritten on every press of the matching button;
	 * googlevoiceDE is also read by onInit.
	 */
	String googlevoiceDE;
	String googlevoiceEN;
	String googlevoiceFR;
	String googlevoiceIT;
	String googlevoiceJP;
	String googlevoiceINT;
	
	/**
	 * Filled only by onActivityResult; every language button speaks whatever it holds at the
	 * moment of the press.
	 */
	TextView txtSpeechInput;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_mic);
		
		// Each constructor binds to the speech service asynchronously and calls onInit on this
		// activity when that engine is ready, so onInit runs once per engine.
		ttsDE = new TextToSpeech(this, this);
		ttsEN = new TextToSpeech(this, this);
		ttsFR = new TextToSpeech(this, this);
		ttsIT = new TextToSpeech(this, this);
		ttsJP = new TextToSpeech(this, this);
		ttsINT = new TextToSpeech(this, this);
		
		txtSpeechInput = findViewById(R.id.txtSpeechInput);
		
		buttonDE = findViewById(R.id.buttonDE);
		buttonEN = findViewById(R.id.buttonEN);
		buttonFR = findViewById(R.id.buttonFR);
		buttonIT = findViewById(R.id.buttonIT);
		buttonJP = findViewById(R.id.buttonJP);
		buttonINT = findViewById(R.id.buttonINT);
		buttonINFO = findViewById(R.id.buttonINFO);
		buttonTXT = findViewById(R.id.buttonTXT);
		buttonGMIC = findViewById(R.id.buttonGMIC);
		

		// Look up the AdView as a resource and load a request.
	    AdView adView = this.findViewById(R.id.adView);
	    // The emulator and the listed device are registered as test devices, so they receive test
	    // ads instead of live ones.
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("34018F5BE5F14306")
	    .build();
	    adView.loadAd(adRequest);
	    
		// Starts recognition only; the text view changes later, when the result arrives in
		// onActivityResult.
		buttonGMIC.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	promptSpeechInput();
                }
        });
		
		// QUEUE_FLUSH drops anything this engine still has queued, so a second press restarts the
		// speech instead of queuing a repeat.
		buttonDE.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceDE = txtSpeechInput.getText().toString();
                	ttsDE.setLanguage(Locale.GERMAN);
                	ttsDE.speak(googlevoiceDE, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		buttonEN.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceEN = txtSpeechInput.getText().toString();
                	ttsEN.setLanguage(Locale.ENGLISH);
                	ttsEN.speak(googlevoiceEN, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		buttonFR.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceFR = txtSpeechInput.getText().toString();
                	ttsFR.setLanguage(Locale.FRENCH);
                	ttsFR.speak(googlevoiceFR, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		buttonIT.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceIT = txtSpeechInput.getText().toString();
                	ttsIT.setLanguage(Locale.ITALIAN);
                	ttsIT.speak(googlevoiceIT, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		buttonJP.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceJP = txtSpeechInput.getText().toString();
                	ttsJP.setLanguage(Locale.JAPANESE);
                	ttsJP.speak(googlevoiceJP, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		// Locale.ROOT names no particular language, so this button requests no specific voice from
		// its engine.
		buttonINT.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceINT = txtSpeechInput.getText().toString();
                	ttsINT.setLanguage(Locale.ROOT);
                	ttsINT.speak(googlevoiceINT, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		// Stacks the info screen on top of this one, so back from there returns here.
		buttonINFO.setOnClickListener(new View.OnClickListener() 
        {   
                public void onClick(View v) 
                {
	                Intent myIntent = new Intent(MIC.this, Info.class);
	                MIC.this.startActivity(myIntent);
                }
        });
		
		// Finishing after the start means the two screens replace each other rather than stacking,
		// so back on the typed-text screen does not lead here.
		buttonTXT.setOnClickListener(new View.OnClickListener() 
        {   
                public void onClick(View v) 
                {
	                Intent myIntent = new Intent(MIC.this, StartActivity.class);
	                MIC.this.startActivity(myIntent);
	                finish();
                }
        });
	}
	
	
	
	/**
	 * The status argument is not read; each call, one per engine, sets German on ttsDE and speaks
	 * the current googlevoiceDE.
	 */
	@Override
	public void onInit(int status) {
				ttsDE.setLanguage(Locale.GERMAN);
				ttsDE.speak(googlevoiceDE, TextToSpeech.QUEUE_FLUSH, null);
		
	    }
	
	
	
	@Override
	protected void onDestroy() {
		// Each engine holds a connection to the speech service until it is shut down.
		ttsDE.shutdown();
		ttsEN.shutdown();
		ttsFR.shutdown();
		ttsIT.shutdown();
		ttsJP.shutdown();
		ttsINT.shutdown();
		// The engines are released before the superclass tears the activity down.
		super.onDestroy();
	}
	
	
	/**
	 * Showing google speech input dialog
	 * */
	public void promptSpeechInput() {
		// Asks for free-form dictation in the device's default locale, with the prompt text taken
		// from resources.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.speech_prompt));
		// A device without a recognizer activity throws ActivityNotFoundException here; a short
		// toast reports that instead of letting the activity crash.
		try {
			startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
		} catch (ActivityNotFoundException a) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.speech_not_supported),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Receiving speech input
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only replies tagged with REQ_CODE_SPEECH_INPUT are handled; a cancelled recognition or a
		// reply without data leaves the text view unchanged.
		switch (requestCode) {
		case REQ_CODE_SPEECH_INPUT: {
			if (resultCode == RESULT_OK && null != data) {

				ArrayList<String> result = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// The recognizer returns its candidate transcriptions as a list; only the first
				// one is kept and shown.
				txtSpeechInput.setText(result.get(0));
			}
			break;
		}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed on press-down and replaced by an exit confirmation; every other
		// key or action gets the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				backButtonHandler();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	public void backButtonHandler() {
		// Exit finishes this activity; No only dismisses the dialog and leaves the screen as it
		// was.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder( MIC.this);
		// Setting Dialog Title
		alertDialog.setTitle("");
		// Setting Dialog Message
		alertDialog.setMessage("Exit Now?");
		// Setting Positive "Exit" Button
		alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		// Setting Negative "NO" Button
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		// Showing Alert Message
		alertDialog.show();

	}
	
}
