/*
 * Base activity for the game's screens, giving each one the same options menu. The menu has
 * settings, save, new game and help. Save is enabled only while Globals reports a started game
 * that is not over. Selecting an item opens Settings or Help, asks for a save name, or confirms a
 * reset that returns to MainActivity.
 */
package wouter.guesstheword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class MenuAllActivity extends Activity {
	private Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Globals is fetched before super.onCreate, so the field is set before any subclass code
		// that runs after calling super.
		globals = ((Globals) getApplicationContext());
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, Constants.MENU_SETTINGS_ID, 0, Constants.MENU_SETTINGS);
		menu.add(0, Constants.MENU_SAVE_ID, 0, Constants.MENU_SAVE);
			// The enabled state is decided when the menu is built, from Globals' current started
			// and game-over flags.
			if(!globals.isGameOver() && globals.isStarted()){
				menu.getItem(Constants.MENU_SAVE_ID).setEnabled(true);
			} else{
				menu.getItem(Constants.MENU_SAVE_ID).setEnabled(false);
			}
		menu.add(0, Constants.MENU_NEW_GAME_ID, 0, Constants.MENU_NEW_GAME);
		menu.add(0, Constants.MENU_HOWTO_ID, 0, Constants.MENU_HOWTO);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("", "Menu pressed!: " + item.getItemId());
		if (item.getItemId() == Constants.MENU_SETTINGS_ID) {
			Intent settings = new Intent(getApplicationContext(), Settings.class);
			startActivity(settings);
		} else if (item.getItemId() == Constants.MENU_SAVE_ID) {
			final EditText input = new EditText(this);
			
			new AlertDialog.Builder(this)
					.setTitle("Spel opslaan?")
					.setMessage("Naam?")
					.setView(input)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// An empty name is refused: nothing is saved, and a second dialog
							// reports the invalid name instead.
							if(input.length() > 0){
								Editable value = input.getText();
				
								// The text is passed to Globals unchanged, so a name made only of
								// spaces is still accepted.
								globals.saveGame(value.toString());
							} else{
								new AlertDialog.Builder(MenuAllActivity.this)
									.setTitle("Ongeldige naam")
									.setMessage("Dit is geen geldige naam.")
									.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
										public void onClick(final DialogInterface dialog, int whichButton) {
											// if OK is clicked automatically finishes
										}})
									.show();
							}
						}
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Do nothing.
						}
					}).show();			
			
		} else if (item.getItemId() == Constants.MENU_NEW_GAME_ID) {

			new AlertDialog.Builder(this)
					.setTitle("Nieuw spel?")
					.setMessage("Weet je zeker dat je een nieuw spel wil starten? Alle onopgeslagen data gaat verloren.")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Globals is reset before MainActivity starts, so the start screen
							// sees a fresh state; all unsaved data is lost.
							globals.reset();
							
							Intent startNewGame = new Intent(getApplicationContext(), MainActivity.class);
							startActivity(startNewGame);
						}
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Do nothing.
						}
					}).show();
			
		} else if (item.getItemId() == Constants.MENU_HOWTO_ID) {
			Intent howto = new Intent(getApplicationContext(), Help.class);
			startActivity(howto);
		}
		// Every branch falls through to the superclass, so its return value is the result for
		// every item.
		return super.onOptionsItemSelected(item);
	}
}
