/*
 * Last example help screen: it shows help_voorbeeld3, and its done button continues into the first
 * description screen, while its close button returns to the main menu.
 */
package wouter.guesstheword;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class HelpVB3 extends MenuAllActivity {
	private ImageButton doneButton;
	private ImageButton closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_voorbeeld3);
		
		// Both ids must exist in help_voorbeeld3, because addListeners calls setOnClickListener on
		// these fields straight after the lookup.
		doneButton = (ImageButton) findViewById(R.id.dismissVB3);
		closeButton = (ImageButton) findViewById(R.id.exitVoorbeeld3);
		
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
				// This links the example sequence to the description sequence, so the help runs
				// through both.
				Intent omschrijving1 = new Intent(getApplicationContext(), HelpOmschrijving1.class);
				startActivity(omschrijving1);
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
