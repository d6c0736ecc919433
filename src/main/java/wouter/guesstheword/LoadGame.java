/*
 * Lists the saved games held by the shared Globals object as rows in a table, so one can be opened
 * or deleted. Tapping a name loads that save into Globals and opens TurnAnnounce. The delete
 * button asks for confirmation, removes the save from Globals and then drops its row from the
 * table. When there are no saves, a single placeholder row is shown instead. A banner ad is then
 * inserted right after the last inserted row.
 */
package wouter.guesstheword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Iterator;
import java.util.Set;

public class LoadGame extends MenuAllActivity {
	private Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.load_game);
		globals = ((Globals) getApplicationContext());
		
		showSaves();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Builds every row on each creation of the activity; the insert positions assume the layout's
	 * table already holds two rows before the first save row.
	 */
	public void showSaves(){
		Set<String> saves = globals.getSaveGameNames();
		final TableLayout tl = (TableLayout) findViewById(R.id.teamTableLayout);		
		int counter = 0;
		if (saves.size() > 0) {
			Iterator<String> itr = saves.iterator();

			while (itr.hasNext()) {
				final String save = itr.next();
				TableRow rowView = new TableRow(getApplicationContext());
			
				Log.i("", "counter: " + counter);
				// The counter is incremented before the insert, so the first save lands at index
				// 2, the second at 3, and so on.
				counter++;
				
				LayoutInflater inflator = getLayoutInflater();
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				
				
				rowView.setBackgroundColor(getResources().getColor(R.color.lightblue));
				rowView.setLayoutParams(lp);
				rowView.setGravity(Gravity.CENTER_HORIZONTAL);
				inflator.inflate(R.layout.saverow, rowView);
				
				((AutoResizeTextView) rowView.findViewById(R.id.saveName)).setText(save);
			
				((AutoResizeTextView) rowView.findViewById(R.id.saveName)).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						globals = ((Globals) getApplicationContext());
						// Globals must hold the loaded game before TurnAnnounce starts, since that
						// screen is opened straight afterwards.
						globals.loadGame(save);

						Intent announceTurn = new Intent(getApplicationContext(), TurnAnnounce.class);
						startActivity(announceTurn);
					}
				});
				
				tl.addView(rowView, counter + 1);
				
				// A final reference to the row, so the confirm listener can capture it and remove
				// exactly this row.
				final TableRow rowViewCopy = rowView;

				ImageButton removeSave = (ImageButton) rowView.findViewById(R.id.removeSave);
				removeSave.setOnClickListener(new View.OnClickListener() {
					public void onClick(final View v) {
						new AlertDialog.Builder(v.getContext())
								.setTitle("Verwijder save")
								.setMessage("Weet je zeker dat je  " + save + " wil verwijderen?")
								.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										globals = ((Globals) getApplicationContext());
										globals.deleteSave(save);
										
										
										// Removing the row by reference keeps the other rows
										// intact, whatever their indexes have become.
										tl.removeView(rowViewCopy);
									}
								})
								.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										// Do nothing.
									}
								}).show();

					}
				});

			
			}
		
		} else {
			Log.i("", "no saves " + saves.size());
			TableRow rowView = new TableRow(getApplicationContext());
			LayoutInflater inflator = getLayoutInflater();
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			
			rowView.setBackgroundColor(getResources().getColor(R.color.lightblue));
			rowView.setLayoutParams(lp);
			rowView.setGravity(Gravity.CENTER_HORIZONTAL);
			inflator.inflate(R.layout.saverow_empty, rowView);
			
			((AutoResizeTextView) rowView.findViewById(R.id.emptyRowDisplay)).setText("Geen opgeslagen spellen");
			// Index 2 is the same slot the first save row would take, so the placeholder sits
			// where the list would start.
			tl.addView(rowView, 2);
		}
		
		AdView mAdView = new AdView(this);
			mAdView.setAdUnitId(getResources().getString(R.string.ad_load_game));
			mAdView.setAdSize(AdSize.BANNER);
		
		int adViewPos;
		// With 3 saves, the rows sit at 2, 3 and 4 and counter is 3, so the ad goes to 5. With no
		// saves, the placeholder is at 2 and counter is 0, so the ad goes to 3.
		if(saves.size() > 0){
			adViewPos = counter + 2;
		} else{
			adViewPos = counter + 3;
		}
				
		tl.addView(mAdView, adViewPos);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
}
