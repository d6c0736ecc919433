/*
 * Last description help screen: it shows help_omschrijving3, and both of its image buttons lead
 * back to the main menu.
 */
package wouter.guesstheword;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class HelpOmschrijving3 extends MenuAllActivity {
	private ImageButton doneButton;
	private ImageButton closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_omschrijving3);
		
		// Both ids must exist in help_omschrijving3, because addListeners calls setOnClickListener
		// on these fields straight after the lookup.
		doneButton = (ImageButton) findViewById(R.id.dismissOmschrijving3);
		closeButton = (ImageButton) findViewById(R.id.exitOmschrijving3);
		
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
				// The done button ends the description sequence, so it goes to MainActivity just
				// as the close button does, and this screen is not finished.
				Intent startNewGame = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(startNewGame);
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
