/*
 * Holds the game state shared across screens: the team list, the game-over score, whose turn it
 * is, the leading team and a countdown task. increaseTurn rotates turnTeam through the list,
 * isGameOver recomputes leadingTeam from the scores, and reset clears the game state before a new
 * or loaded game. Saved games live in one private SharedPreferences file as flat keys prefixed
 * with the save name, with team and player keys built from their names, plus a saveGames set
 * listing every save name. saveGame, loadGame and deleteSave must agree on that key scheme.
 */
package wouter.guesstheword;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Globals extends Application {

	/**
	 * Name of the preferences file used by every save, load, delete and listing.
	 */
	private String SP = "guesstheword";
	/**
	 * Score a team must reach to end the game; the constructor and reset restore it.
	 */
	private int DEFAULT_GAME_OVER_SCORE = 50;
	private String fixString = "";

	/**
	 * Setting flags; only dummyEnabled has a setter, so useDefaultTeams keeps returning true.
	 */
	private boolean dummyEnabled = false;
	private boolean defaultTeamsEnabled = true;

	private ArrayList<Team> teams;
	private int gameOverScore;

	/**
	 * turnTeam stays null until the first increaseTurn. leadingTeam stays null until a team scores
	 * above zero in isGameOver, or until a load matches it by name.
	 */
	private Team turnTeam, leadingTeam;

	/**
	 * Kept here so a countdown started on one screen can be reached from another; Globals itself
	 * neither runs nor cancels it.
	 */
	private AsyncTask<Void, Void, String> countDown;


	// DEBUG
	public void printStatus() {
		// Logs each team's name and players under an empty tag.
		Log.i("", "Status: ");
		for (int i = 0; i < teams.size(); i++) {
			Log.i("", "Team: " + teams.get(i).getTeamName() + ", " + teams.get(i).getPlayers(", "));
		}
	}

	/**
	 * Runs when the application object is created, so the team list exists before any screen reads
	 * it, and the fix string is chosen once here.
	 */
	public Globals() {
		teams = new ArrayList<Team>();
		gameOverScore = DEFAULT_GAME_OVER_SCORE;
		setFixString();
	}

	/**
	 * Needs leadingTeam and turnTeam to be set, because their names are written without a null
	 * check. Teams are numbered from 1: a save called s with teams A and B stores steam1=A,
	 * steam2=B and steamCount=2, then saveTeam writes each team's own keys.
	 */
	public void saveGame(String name) { // OPTIMIZE STORING AND LOADING
		SharedPreferences sp = getSharedPreferences(SP, MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		// Save game
		editor.putInt(name+"gameOverScore", gameOverScore);
		editor.putString(name+"leadingTeamName", leadingTeam.getTeamName());
		editor.putString(name+"turnTeamName", turnTeam.getTeamName());
		editor.putInt(name+"teamCount", teams.size());

		Log.i("saveGame:", name+"gameOverScore: " + gameOverScore);
		Log.i("saveGame:", name+"leadingTeamName: " + leadingTeam.getTeamName());
		Log.i("saveGame:", name+"turnTeamName: " + turnTeam.getTeamName());
		Log.i("saveGame:", name+"teamCount: " + teams.size());

		// Save teams
		Iterator<Team> itrTeam = teams.iterator();
		int teamCount = 0;

		while(itrTeam.hasNext()) {
			teamCount++;

			Team team = itrTeam.next();
			editor.putString(name+"team"+teamCount, team.getTeamName()); // Teamname only for quickloading purposes (to get team accessing name of teams)

			Log.i("saveTeam:", name+"team"+teamCount+": " + team.getTeamName());
			// saveTeam commits through its own editor, so team data is stored before this editor's
			// commit.
			saveTeam(name, team);
		}

		// Save actual SaveGame names LIST
		Set<String> saveGames = new HashSet<String>(sp.getStringSet("saveGames", new HashSet<String>()));
		// The stored set is copied into a new HashSet because the set returned by getStringSet
		// must not be modified in place. Adding a name that is already listed leaves the list
		// unchanged.
		saveGames.add(name);
		editor.putStringSet("saveGames", saveGames);



		// None of this editor's changes are stored until this commit.
		editor.commit();
	}


	/**
	 * Team keys are the save name plus the team name: for save s and team A this gives sAscore and
	 * sAplayerCount. Players are numbered from 1 as sAplayer1, and their stats are keyed by player
	 * name, such as sAPwordsGuessed. Requires a non-null turn player.
	 */
	public void saveTeam(String saveGameName, Team team) {
		SharedPreferences sp = getSharedPreferences(SP, MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.putInt(saveGameName+team.getTeamName()+"score", team.getScore());
		editor.putInt(saveGameName+team.getTeamName()+"playerCount", team.getPlayerCount());
		editor.putString(saveGameName+team.getTeamName()+"turnPlayer", team.getTurnPlayer().getName());
		Log.i("saveTeam:", saveGameName+team.getTeamName()+"score: " + team.getScore());
		Log.i("saveTeam:", saveGameName+team.getTeamName()+"playerCount: " + team.getPlayerCount());
		Log.i("saveTeam:", saveGameName+team.getTeamName()+"turnPlayer: " + team.getTurnPlayer().getName());


		Iterator<Player> itrPlayer = team.getPlayers().iterator();
		int playerCount = 0;

		while(itrPlayer.hasNext()) {
			playerCount++;

			Player player = itrPlayer.next();
			editor.putString(saveGameName+team.getTeamName()+"player"+playerCount, player.getName());
			editor.putInt(saveGameName+team.getTeamName()+player.getName()+"wordsGuessed", player.getWordsGuessed());
			editor.putInt(saveGameName+team.getTeamName()+player.getName()+"turnsPerformed", player.getTurnsPerformed());
			Log.i("saveTeam:", saveGameName+team.getTeamName()+"player"+playerCount+": " + player.getName());
			Log.i("saveTeam:", saveGameName+team.getTeamName()+player.getName()+"wordsGuessed: " + player.getWordsGuessed());
			Log.i("saveTeam:", saveGameName+team.getTeamName()+player.getName()+"turnsPerformed: " + player.getTurnsPerformed());
		}

		editor.commit();
	}

	/**
	 * Follows the save key scheme, reading team and player names back to build each key. The reads
	 * go through sp, which still returns the old values because the editor's removals only apply
	 * at commit. A missing team count falls back to 0 and a missing player count to -1; both skip
	 * their loops.
	 */
	public void deleteSave(String name) { // OPTIMIZE STORING AND LOADING
		SharedPreferences sp = getSharedPreferences(SP, MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.remove(name+"gameOverScore");
		editor.remove(name+"leadingTeamName");
		editor.remove(name+"turnTeamName");

		int teamCount = sp.getInt(name+"teamCount", 0);
		editor.remove(name+"teamCount");

		// Remove all teams from save
		for (int i = 1; i <= teamCount; i++) {
			String teamName = sp.getString(name+"team"+i, "error");
			editor.remove(name+"team"+i);
			editor.remove(name+teamName+"score");
			int playerCount = sp.getInt(name+teamName+"playerCount", -1);
			editor.remove(name+teamName+"playerCount");
			editor.remove(name+teamName+"turnPlayer");

			// Remove all players from team from save
			for (int j = 1; j <= playerCount; j++) {
				String playerName = sp.getString(name+teamName+"player"+j, "error");
				editor.remove(name+teamName+"player"+j);

				editor.remove(name+teamName+playerName+"wordsGuessed");
				editor.remove(name+teamName+playerName+"turnsPerformed");
			}
		}

		// Remove actual SaveGame names LIST
		Set<String> saveGames = new HashSet<String>(sp.getStringSet("saveGames", new HashSet<String>()));
		// Copied for the same reason as in saveGame; removing a name that is not listed leaves the
		// set as it was.
		saveGames.remove(name);
		editor.putStringSet("saveGames", saveGames);

		editor.commit();
	}

	/**
	 * Returns the preferences' own set, which callers should not modify; an empty set comes back
	 * when nothing has been saved.
	 */
	public Set<String> getSaveGameNames() {
		SharedPreferences sp = getSharedPreferences(SP, MODE_PRIVATE);
		return sp.getStringSet("saveGames", new HashSet<String>());
	}

	/**
	 * Clears the current state, then rebuilds the teams in saved order. turnTeam and leadingTeam
	 * are matched by name, so they stay null if no loaded team has the stored name. Missing keys
	 * fall back to -1 or placeholder strings, and a missing team count of -1 loads no teams.
	 */
	public void loadGame(String name) { // OPTIMIZE STORING AND LOADING
		Log.i("LoadGame", "name: " + name);

		// Reset current status
		reset();

		// Load new status
		SharedPreferences sp = getSharedPreferences(SP, MODE_PRIVATE);

		// Becomes -1 if the save lacks it, replacing the default that reset set.
		gameOverScore = sp.getInt(name+"gameOverScore", -1);
		String leadingTeamName = sp.getString(name+"leadingTeamName", "invalidTeamName");
		String turnTeamName = sp.getString(name+"turnTeamName", "invalidTeamName");
		int teamSize = sp.getInt(name+"teamCount", -1);

		Log.i("LoadGame", "gameOverScore: " + gameOverScore);
		Log.i("LoadGame", "leadingTeamName: " + leadingTeamName);
		Log.i("LoadGame", "turnTeamName: " + turnTeamName);
		Log.i("LoadGame", "teamCount: " + teamSize);

		ArrayList<Team> savedTeams = new ArrayList<Team>();

		for (int i = 1; i <= teamSize; i++) {
			String teamName = sp.getString(name+"team"+i, "invalidTeamName");
			int teamScore = sp.getInt(name+teamName+"score", -1);
			int playerCount = sp.getInt(name+teamName+"playerCount", -1);
			String turnPlayer = sp.getString(name+teamName+"turnPlayer", "invalidPlayerName");

			Log.i("LoadGame", "teamName: " + teamName);
			Log.i("LoadGame", "teamScore: " + teamScore);
			Log.i("LoadGame", "playerCount: " + playerCount);
			Log.i("LoadGame", "turnPlayer: " + turnPlayer);

			Team team = new Team(teamName);
			team.setScore(teamScore);

			for (int j = 1; j <= playerCount; j++) {
				String playerName = sp.getString(name+teamName+"player"+j, "invalidPlayer");

				Player player = new Player(playerName);
				player.setWordsGuessed(sp.getInt(name+teamName+playerName+"wordsGuessed", -1));
				player.setTurnsPerformed(sp.getInt(name+teamName+playerName+"turnsPerformed", -1));

				Log.i("LoadGame", "playerName: " + playerName);
				Log.i("LoadGame", "wordsGuessed: " + sp.getInt(name+teamName+playerName+"wordsGuessed", -1));
				Log.i("LoadGame", "turnsPerformed: " + sp.getInt(name+teamName+playerName+"turnsPerformed", -1));

				// setTurnPlayer is only called when a player's name matches the stored turn player
				// name.
				if (playerName.equals(turnPlayer)) {
					team.setTurnPlayer(player);
				}
				team.addPlayer(player);
			}

			if (teamName.equals(leadingTeamName)) {
				leadingTeam = team;
				Log.i("LoadGame", "actual leadingTeamName: " + leadingTeamName);
			}

			if (teamName.equals(turnTeamName)) {
				turnTeam = team;
				Log.i("LoadGame", "actual turnTeamName: " + turnTeamName);
			}

			savedTeams.add(team);
		}

		// The loaded list replaces the one reset created, so references to the earlier list do not
		// see the loaded teams.
		teams = savedTeams;
		printStatus();
	}


	// SETUP
	public void setFixString() {
		// This local hides the field until the final assignment. It takes the escaped character
		// only on API levels from HONEYCOMB_MR1 through ICE_CREAM_SANDWICH_MR1.
		String fixString = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) { // Is ICS, so add fix for ICS bug (ignore this funny empty character)
        	fixString = "\u3000";
        }

		this.fixString = fixString;
	}

	public String getFixString() {
		return fixString;
	}


	// SETTINGS
	public boolean useDummyTeams() {
		return dummyEnabled;
	}

	public boolean useDefaultTeams() {
		return defaultTeamsEnabled;
	}


	public void setDummyTeams(boolean enable) {
		this.dummyEnabled = enable;
	}

	/**
	 * Starts a fresh game state but keeps the settings flags, the fix string and the countdown
	 * task.
	 */
	public void reset() {
		teams = new ArrayList<Team>();
		turnTeam = null;
		leadingTeam = null;
		gameOverScore = DEFAULT_GAME_OVER_SCORE;
	}

	public ArrayList<Team> getTeams() {
		return teams;
	}

	/**
	 * Appends without checking for duplicates; CreateTeam checks containment itself before calling
	 * this.
	 */
	public void addTeam(Team team) {
		if (teams == null) {
			teams = new ArrayList<Team>();
		}
		teams.add(team);
	}

	public void removeTeam(Team team) {
		if (teams != null) {
			teams.remove(team);
		}
	}

	/**
	 * Uses an exact, case-sensitive comparison over the whole list and keeps looping after a
	 * match, so the result is true if any team has the name.
	 */
	public boolean isDuplicateTeamName(String name) {
		boolean duplicateName = false;

		for (Team t : teams) {
			if (t.getTeamName().equals(name)) {
				duplicateName = true;
			}
		}


		return duplicateName;
	}
	/**
	 * Treats a null list as empty.
	 */
	public int getTeamCount() {
		return (teams == null) ? 0 : teams.size();
	}

	public void setTurnTeam(Team team) {
		this.turnTeam = team;
	}

	public Team getTurnTeam() {
		return this.turnTeam;
	}

	/**
	 * Requires a non-empty team list. With no turn team yet, a random index from 0 to size-1 is
	 * picked. Otherwise the next index wraps: with 3 teams and turnTeam at index 2, 2+1=3 and
	 * 3%3=0 selects the first team. A turnTeam that is no longer in the list gives indexOf -1,
	 * which becomes 0, the first team.
	 */
	public void increaseTurn() {
		int currentTurn = -1;
		int newTurn = -1;

		if (turnTeam == null) { // No team has had a turn yet, so pick a random one
			Log.d("TURN", "team IS NULL!");
			newTurn = (int) (Math.random()*teams.size());
		} else {
			currentTurn = teams.indexOf(turnTeam);
			currentTurn++;

			newTurn = currentTurn%teams.size();
			Log.d("TURN", "currentTurn: " + currentTurn);
		}

		turnTeam = teams.get(newTurn);
		Log.d("TURN", "newTurn (Team nieuw): " + newTurn + " (" + turnTeam.getTeamName() + " )");
	}

	public void setGameOverScore(int score) {
		gameOverScore = score;
	}
	public int getGameOverScore() {
		return gameOverScore;
	}

	public int getCombinedScore() {
		int total = 0;

		for (Team t : teams) {
			total += t.getScore();
		}
		return total;
	}

	/**
	 * Also sets leadingTeam to the first team with the highest positive score. Ties keep the
	 * earlier team, and if every score is 0 leadingTeam keeps its old value. Example: scores 10,
	 * 30, 30 with a limit of 50 make the second team lead and return false.
	 */
	public boolean isGameOver() {
		// Determine wich team has max score
		Iterator<Team> itrTeam = teams.iterator();
		int score, max_score = 0;

		while (itrTeam.hasNext()) {
		    Team team = itrTeam.next();
		    score = team.getScore();
		    if (score > max_score) {
		    	max_score = score;
		    	leadingTeam = team;
		    }
	    }

		return (max_score >= gameOverScore);
	}

	public Team getWinningTeam() {
		return leadingTeam;
	}

	/**
	 * True once a team with a positive score has been recorded as leading by isGameOver or by a
	 * load.
	 */
	public boolean isStarted() {
		return (leadingTeam != null && leadingTeam.getScore() > 0);
	}


	public void setCountDown(AsyncTask<Void, Void, String> task) {
		countDown = task;
	}

	public AsyncTask<Void, Void, String> getCountDown() {
		return countDown;
	}

}
