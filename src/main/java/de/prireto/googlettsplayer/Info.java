/*
 * Shows the usage screen; on create it only sets the info layout as its content.
 */
package de.prireto.googlettsplayer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that tells how to use the app; both screens open it on top of themselves.
 */
public class Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
