/*
 * Help screen whose done button moves on to the HelpVB1 screen instead of closing.
 */
package wouter.guesstheword;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class Help extends MenuAllActivity {


		private ImageButton doneButton;

		/** Called when the activity is first created. */

		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        setContentView(R.layout.help);

	        // Must be looked up before addListeners attaches its click handler.
	        doneButton = (ImageButton) findViewById(R.id.dismissHelpScreen);

	        addListeners();
	    }




		/**
		 * Defers entirely to MenuAllActivity's menu.
		 */
		public boolean onCreateOptionsMenu(Menu menu) {

			return super.onCreateOptionsMenu(menu);
		}

		/**
		 * Starts HelpVB1 without finishing this activity, so going back returns here.
		 */
		public void addListeners() {
			doneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent vb1 = new Intent(getApplicationContext(), HelpVB1.class);
					startActivity(vb1);
				}
			});
		}


}
