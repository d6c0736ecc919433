/*
 * Screen for building one team before play. It starts with a placeholder-named Team, lets the user
 * rename it and add players through text-input dialogs, and shows each accepted player as an
 * inflated row in the table layout. Team names are checked against the Globals team list, and
 * player names against the team itself. The done button only admits a team with a real name and at
 * least two players, adds it to Globals once, then opens the team setup screen. addListeners must
 * run after onCreate has looked up the buttons.
 */
package wouter.guesstheword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class CreateTeam extends MenuAllActivity {

		/**
		 * Both buttons are fetched in onCreate and wired in addListeners; teamName also serves as
		 * the label showing the current team name.
		 */
		private Button addPlayer, teamName;
		/**
		 * Application-wide state, taken from the application context so the finished team lands in
		 * the shared team list.
		 */
		private Globals globals;

		/**
		 * The team being built; it lives only here until the done button adds it to Globals.
		 */
		private Team team;
		/**
		 * Placeholder name that the done check compares against, so a team still carrying it is
		 * refused.
		 */
		private String TEAM_EMPTY = "Naamloos";

		/** Called when the activity is first created. */
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        setContentView(R.layout.team_create);

	        globals = ((Globals) getApplicationContext());

	        addPlayer = (Button) findViewById(R.id.addPlayerButton);
	        teamName = (Button) findViewById(R.id.teamCreateTeamNameButton);

	        // Starting with the placeholder forces a rename before leaving; renaming to this same
	        // word passes the duplicate check but still keeps the team blocked.
	        team = new Team(TEAM_EMPTY);

	        addListeners();
	    }

		public boolean onCreateOptionsMenu(Menu menu) {
			return super.onCreateOptionsMenu(menu);
		}


		/**
		 * Only draws a row. The caller must already have put the player in team, because the
		 * insert index comes from the team's size: after the first player is added the size is 1,
		 * so the row goes in at index 2, the same slot setPlayers gives its first player (counter
		 * 1 plus 1). A null player or an empty name returns false and leaves the table untouched.
		 */
		public boolean addPlayer(Player player) {
			boolean succes = false;

			if (player != null && player.getName().length() > 0) {
			    TableLayout tl = (TableLayout) findViewById(R.id.teamCreateTableLayout);

			    LayoutInflater inflator = getLayoutInflater();

			    // Each row is a fresh TableRow with the playerrow layout inflated into it, so
			    // playerName is looked up inside the row rather than in the activity.
			    TableRow rowView = new TableRow(getApplicationContext());
			    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
			            ViewGroup.LayoutParams.MATCH_PARENT,
			            ViewGroup.LayoutParams.MATCH_PARENT);
			    rowView.setLayoutParams(lp);
			    rowView.setGravity(Gravity.CENTER_HORIZONTAL);
			    inflator.inflate(R.layout.playerrow, rowView);

				TextView playerName = (TextView) rowView.findViewById(R.id.playerName);
				String playerString = player.getName();
				playerName.setText(playerString);

				// team players are outside of max counting+1 (ie its outside of the fixed, hardcoded table rows)
				tl.addView(rowView, team.getPlayers().size()+1);
			    succes = true;
			}
			return succes;
		}

		/**
		 * Builds rows for an existing team, numbering them from 1 so the first player lands at
		 * index 2; an empty player list does nothing. Each pass also rewrites the team button text
		 * as the team name followed by team.getPlayers(",") in parentheses.
		 */
		public void setPlayers(Team team) {
			ArrayList<Player> players = team.getPlayers();

			if (players.size() > 0) {
				TableLayout tl = (TableLayout) findViewById(R.id.teamCreateTableLayout);
				Iterator<Player> itr = players.iterator();

				int counter = 0;
				while (itr.hasNext()) {
					counter++;

				    Player player = itr.next();

				    LayoutInflater inflator = getLayoutInflater();

				    TableRow rowView = new TableRow(getApplicationContext());
				    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				            ViewGroup.LayoutParams.MATCH_PARENT,
				            ViewGroup.LayoutParams.MATCH_PARENT);
				    rowView.setLayoutParams(lp);
				    rowView.setGravity(Gravity.CENTER_HORIZONTAL);
				    inflator.inflate(R.layout.playerrow, rowView);

					TextView view1 = (TextView) rowView.findViewById(R.id.playerName);
					view1.setText(player.getName());
					String teamString = team.getTeamName();
					teamName.setText(teamString + " (" + team.getPlayers(",") + ")");

					tl.addView(rowView, counter+1); //+1 for blank row at top
				}
			}
		}

		/**
		 * Wires three listeners: the add-player and rename dialogs, which validate the typed text
		 * on Ok, and the done button, which gates leaving the screen. Cancel on either dialog
		 * changes nothing.
		 */
		public void addListeners() {

			addPlayer.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View view) {
						// Declared final because the Ok handler reads it later, after the dialog
						// is shown and the user has typed.
						final EditText input = new EditText(view.getContext());
						new AlertDialog.Builder(view.getContext())
						   .setTitle("Voeg speler toe")
						   .setMessage("Spelersnaam?")
						   .setView(input)
						   .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						       public void onClick(DialogInterface dialog, int whichButton) {
						           // The text is read first, because the String declared next
						           // reuses the name input and hides the EditText for the rest of
						           // this handler.
						           Editable value = input.getText();

							       String input = value.toString();
								   // Only a non-empty name that is not already in this team is
								   // accepted. The player is stored in the team before
								   // addPlayer(player) draws its row, since the row index depends
								   // on the new size.
								   if (value.toString().length() > 0 && !team.isDuplicatePlayerName(input)) {
									   Player player = new Player(input);
									   team.addPlayer(player);
									   addPlayer(player);
								   } else {
									   // Rejected input only shows a notice whose Ok does nothing;
									   // the entry dialog has already been dismissed, so the user
									   // taps add again to retry.
									   new AlertDialog.Builder(view.getContext())
									   	.setTitle("Ongeldige spelersnaam")
									   	.setMessage("Dit is geen geldige spelersnaam")
									   	.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
									   		 public void onClick(DialogInterface dialog, int whichButton) {
			                                }
			                                })
										.show();
								   }
						       }
						   }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						       public void onClick(DialogInterface dialog, int whichButton) {
						           // Canceled.
						       }
						   }).show();


				}
			});

			teamName.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View view) {
						final EditText input = new EditText(view.getContext());
						new AlertDialog.Builder(view.getContext())
						   .setTitle("Wijzig teamnaam")
						   .setMessage("Teamnaam?")
						   .setView(input)
						   .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						       public void onClick(DialogInterface dialog, int whichButton) {
						           Editable value = input.getText();

							       String input = value.toString();
								   // Team names are checked against the teams already in Globals;
								   // this team is not in that list until done is pressed. On
								   // success the button label shows the bare new name.
								   if (value.toString().length() > 0 && !globals.isDuplicateTeamName(input)) {
									   team.setTeamName(input);
									   teamName.setText(input);
								   } else {
									   new AlertDialog.Builder(view.getContext())
									   	.setTitle("Ongeldige teamnaam")
									   	.setMessage("Dit is geen geldige teamnaam")
									   	.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
									   		 public void onClick(DialogInterface dialog, int whichButton) {
			                                }
			                                })
										.show();
								   }
						       }
						   }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						       public void onClick(DialogInterface dialog, int whichButton) {
						           // Canceled.
						       }
						   }).show();


				}
			});

			ImageButton done = (ImageButton) findViewById(R.id.dismissCreateTeamScreen);

			View.OnClickListener doneButtonListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) { // Check players & teams, if correct continue
					// Both conditions must hold. For example, a team named Rood with one player is
					// refused, and so is a two-player team still called Naamloos.
					if (team.getPlayerCount() >= 2 && !team.getTeamName().equals(TEAM_EMPTY)) {
						// Done can be pressed again after returning here; the team joins once.
						if (!globals.getTeams().contains(team)) {
							globals.addTeam(team);
						}

						// Starts TeamSetup without finishing this activity.
						Intent displayTeamSetup = new Intent(getApplicationContext(), TeamSetup.class);
						startActivity(displayTeamSetup);
					} else {
						new AlertDialog.Builder(v.getContext())
					   	.setTitle("Ongeldig team")
					   	.setMessage("Geef het een team een naam en voeg tenminste 2 spelers toe.")
					   	.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					   		 public void onClick(DialogInterface dialog, int whichButton) {
	                         }
	                         })
						.show();
					}
				}
			};

			done.setOnClickListener(doneButtonListener);
		}

}
