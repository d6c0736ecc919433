/*
 * First example help screen: it shows help_voorbeeld1, and its two image buttons lead either to
 * the second example screen or back to the main menu.
 */
package wouter.guesstheword;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class HelpVB1 extends MenuAllActivity {
	private ImageButton doneButton;
	private ImageButton closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_voorbeeld1);
		
		// Both ids must exist in help_voorbeeld1, because addListeners calls setOnClickListener on
		// these fields straight after the lookup.
		doneButton = (ImageButton) findViewById(R.id.dismissVB1);
		closeButton = (ImageButton) findViewById(R.id.exitVoorbeeld1);
		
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
				// The current screen is not finished, so back navigation walks through the help
				// screens in reverse.
				Intent vb2 = new Intent(getApplicationContext(), HelpVB2.class);
				startActivity(vb2);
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
