/*
 * Second example help screen: it shows help_voorbeeld2, and its two image buttons lead either to
 * the third example screen or back to the main menu.
 */
package wouter.guesstheword;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class HelpVB2 extends MenuAllActivity {
	private ImageButton doneButton;
	private ImageButton closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_voorbeeld2);
		
		// Both ids must exist in help_voorbeeld2, because addListeners calls setOnClickListener on
		// these fields straight after the lookup.
		doneButton = (ImageButton) findViewById(R.id.dismissVB2);
		closeButton = (ImageButton) findViewById(R.id.exitVoorbeeld2);
		
		addListeners();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	public void addListeners(){
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The current screen is not finished, so back navigation returns here from the
				// third example screen.
				Intent vb3 = new Intent(getApplicationContext(), HelpVB3.class);
				startActivity(vb3);
			}
		});
		
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent startNewGame = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(startNewGame);
			}
		});
	}
}
