/*
 * Reads typed text aloud in one of several languages, with a banner ad loaded on the screen; it is
 * the typed-input twin of the dictation screen MIC. onCreate creates six TextToSpeech engines that
 * all report to onInit, and wires six language buttons. Each of those buttons reads editText1 at
 * the moment of the press, sets its own engine's locale and speaks with QUEUE_FLUSH. The info
 * button stacks the info screen, and the microphone button replaces this screen with MIC. Back
 * asks for confirmation before finishing, and onDestroy shuts every engine down.
 */
package de.prireto.googlettsplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class StartActivity extends Activity implements TextToSpeech.OnInitListener {
	private final int REQ_CODE_SPEECH_INPUT = 100;

	/**
	 * Separate engines per language keep each button's locale setting apart from the others.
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
	Button buttonMIC;

	/**
	 * Text last passed to each engine, overwritten on every press; googlevoiceDE is also read by
	 * onInit.
	 */
	String googlevoiceDE;
	String googlevoiceEN;
	String googlevoiceFR;
	String googlevoiceIT;
	String googlevoiceJP;
	String googlevoiceINT;
	
	/**
	 * The typed text every language button reads at the moment it is pressed, so edits made after
	 * one press are picked up by the next.
	 */
	EditText editText1;

	
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Each constructor binds to the speech service asynchronously and calls onInit once that
		// engine is ready.
		ttsDE = new TextToSpeech(this, this);
		ttsEN = new TextToSpeech(this, this);
		ttsFR = new TextToSpeech(this, this);
		ttsIT = new TextToSpeech(this, this);
		ttsJP = new TextToSpeech(this, this);
		ttsINT = new TextToSpeech(this, this);
		
		editText1 = findViewById(R.id.editText1);
		
		buttonDE = findViewById(R.id.buttonDE);
		buttonEN = findViewById(R.id.buttonEN);
		buttonFR = findViewById(R.id.buttonFR);
		buttonIT = findViewById(R.id.buttonIT);
		buttonJP = findViewById(R.id.buttonJP);
		buttonINT = findViewById(R.id.buttonINT);
		buttonINFO = findViewById(R.id.buttonINFO);
		buttonMIC = findViewById(R.id.buttonMIC);
		

		// Look up the AdView as a resource and load a request.
	    AdView adView = this.findViewById(R.id.adView);
	    // The emulator and the listed device are registered for test ads rather than live ones.
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("34018F5BE5F14306")
	    .build();
	    adView.loadAd(adRequest);
	    
	    // QUEUE_FLUSH cuts off whatever this engine was still saying, so pressing again restarts
	    // from the beginning.
	    buttonDE.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceDE = editText1.getText().toString();
                	ttsDE.setLanguage(Locale.GERMAN);
                	ttsDE.speak(googlevoiceDE, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
	    
	    buttonEN.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceEN = editText1.getText().toString();
                	ttsEN.setLanguage(Locale.ENGLISH);
                	ttsEN.speak(googlevoiceEN, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		buttonFR.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceFR = editText1.getText().toString();
                	ttsFR.setLanguage(Locale.FRENCH);
                	ttsFR.speak(googlevoiceFR, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		buttonIT.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceIT = editText1.getText().toString();
                	ttsIT.setLanguage(Locale.ITALIAN);
                	ttsIT.speak(googlevoiceIT, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		buttonJP.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceJP = editText1.getText().toString();
                	ttsJP.setLanguage(Locale.JAPANESE);
                	ttsJP.speak(googlevoiceJP, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		// Locale.ROOT names no particular language, so no specific voice is requested.
		buttonINT.setOnClickListener(new View.OnClickListener() 
        {     
                public void onClick(View v) 
                {
                	googlevoiceINT = editText1.getText().toString();
                	ttsINT.setLanguage(Locale.ROOT);
                	ttsINT.speak(googlevoiceINT, TextToSpeech.QUEUE_FLUSH, null);
                }
        });
		
		// The info screen is stacked on top, so back from there returns to this screen.
		buttonINFO.setOnClickListener(new View.OnClickListener() 
        {   
                public void onClick(View v) 
                {
	                Intent myIntent = new Intent(StartActivity.this, Info.class);
	                StartActivity.this.startActivity(myIntent);
                }
        });
		
		// Finishing after the start keeps the two screens from piling up; each switch replaces the
		// current screen.
		buttonMIC.setOnClickListener(new View.OnClickListener() 
        {   
                public void onClick(View v) 
                {
	                Intent myIntent = new Intent(StartActivity.this, MIC.class);
	                StartActivity.this.startActivity(myIntent);
	                finish();
                }
        });
	}
	
	
	
	/**
	 * Runs once per engine; the status is ignored and each call sets German on ttsDE and speaks
	 * googlevoiceDE.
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
		// Engines are released before the superclass finishes teardown.
		super.onDestroy();
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key on press-down is consumed and replaced by the exit dialog; other keys fall
		// through to default handling.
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
		// Exit finishes this activity; No only closes the dialog and keeps the screen.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder( StartActivity.this);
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
