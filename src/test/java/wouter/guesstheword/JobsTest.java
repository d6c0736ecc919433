/*
 * Drives each screen the way a player would: clicks on views, text typed into dialogs, and menu
 * items handed straight to the screen. open builds a screen through its full start-up. next takes
 * the oldest intent a screen started, checks the class it names and builds that screen from it, so
 * started screens are checked off in the order they were started. The dialog helpers idle the main
 * looper so posted work has run before a dialog is read and after its button is pressed. Many
 * tests open TeamSetup and TurnAnnounce first to get the default teams and a turn team in the
 * Globals application.
 */
package wouter.guesstheword;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTypeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Walks every job of the app from MainActivity, through the real buttons, dialogs and menus.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void startOpensMainMenu() {
		MainActivity main = open(MainActivity.class);
		assertTrue(main.getApplication() instanceof Globals);
		// With no saved preferences, the score that ends the game starts at 50.
		assertEquals(50, globals().getGameOverScore());
		assertNotNull(main.findViewById(R.id.start_button));
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		MainActivity main = open(MainActivity.class);
		// Each click queues one started intent and the next call after it pops that intent, so
		// every click here is checked before the following one.
		main.findViewById(R.id.start_button).performClick();
		next(main, TeamSetup.class);
		main.findViewById(R.id.load_button).performClick();
		next(main, LoadGame.class);
		main.findViewById(R.id.help_button).performClick();
		next(main, Help.class);
	}

	@Test
	public void settingsChangeWhatTheGameReads() {
		// The preferences are changed through the Settings screen's own preference objects, which
		// write them to the shared preferences.
		Settings settings = open(Settings.class);
		((EditTextPreference) settings.findPreference("prefGameOverScore")).setText("20");
		((EditTextPreference) settings.findPreference("prefThinkTime")).setText("1");
		((CheckBoxPreference) settings.findPreference("prefSound")).setChecked(false);
		// The 20 is only checked after MainActivity starts again, so the check relies on that
		// start reading the saved score.
		open(MainActivity.class);
		assertEquals(20, globals().getGameOverScore());
		// With sound off and a think time of 1, the round's counter tops out at 1 and the end of
		// the round starts no media player.
		WordSet words = startRound();
		assertEquals(0, dingsAtTheEnd().size());
		assertEquals(1, ((ProgressBar) words.findViewById(R.id.counter)).getMax());

		((CheckBoxPreference) settings.findPreference("prefSound")).setChecked(true);
		((CheckBoxPreference) settings.findPreference("ignoreAndroidSoundSetting")).setChecked(false);
		// With the app told to follow the phone's sound setting, a silent ringer must keep the
		// closing sound from playing, and a normal ringer must let exactly one play.
		AudioManager audio = settings.getSystemService(AudioManager.class);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// Each open builds a new WordSet round for the same turn team, and dingsAtTheEnd waits for
		// whichever timer Globals holds after that open.
		open(WordSet.class);
		assertEquals(0, dingsAtTheEnd().size());
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		open(WordSet.class);
		assertEquals(1, dingsAtTheEnd().size());
	}

	@Test
	public void teamOverviewShowsRemovesAndAddsTeams() {
		TeamSetup setup = open(TeamSetup.class);
		TableLayout table = setup.findViewById(R.id.teamTableLayout);
		// Team rows start at child 1 of the table, and the default game has two teams of two
		// players each.
		assertEquals("Team 1 (Speler 1, Speler 2)", text(table.getChildAt(1), R.id.teamName));
		assertEquals("Team 2 (Speler 3, Speler 4)", text(table.getChildAt(2), R.id.teamName));
		assertEquals("Score: 0", text(table.getChildAt(1), R.id.teamScore));

		// After the removal, child 2 is a row with no team name, so the second team's row is gone
		// rather than emptied.
		table.getChildAt(2).findViewById(R.id.removeTeam).performClick();
		assertEquals(1, globals().getTeamCount());
		assertNull(table.getChildAt(2).findViewById(R.id.teamName));
		// One team is too few: leaving the screen shows a dialog and starts no screen.
		setup.findViewById(R.id.dismissTeamScreen).performClick();
		assertEquals("Niet genoeg teams", title(dialog()));
		assertNull(shadowOf(setup).getNextStartedActivity());

		setup.findViewById(R.id.addTeamButton).performClick();
		next(setup, CreateTeam.class);
	}

	@Test
	public void createTeamChecksPlayersAndNameThenJoins() {
		// TeamSetup is opened first so that the two default teams exist. The name check below
		// compares against them, and the team count starts at 2.
		open(TeamSetup.class);
		CreateTeam create = open(CreateTeam.class);
		TableLayout table = create.findViewById(R.id.teamCreateTableLayout);
		View addPlayer = create.findViewById(R.id.addPlayerButton);
		TextView name = create.findViewById(R.id.teamCreateTeamNameButton);

		// Player rows start at child 2 of this table.
		addPlayer.performClick();
		answer("Anna");
		assertEquals("Anna", text(table.getChildAt(2), R.id.playerName));
		addPlayer.performClick();
		// An empty name and a name already in the team are both refused with the same dialog
		// title.
		answer("");
		assertEquals("Ongeldige spelersnaam", title(dialog()));
		addPlayer.performClick();
		answer("Anna");
		assertEquals("Ongeldige spelersnaam", title(dialog()));

		name.performClick();
		// Team 1 is refused because a default team already has that name.
		answer("Team 1");
		assertEquals("Ongeldige teamnaam", title(dialog()));
		name.performClick();
		answer("Winnaars");
		assertEquals("Winnaars", name.getText().toString());

		// One player is not enough for a team: the dialog appears and the team count stays at 2.
		create.findViewById(R.id.dismissCreateTeamScreen).performClick();
		assertEquals("Ongeldig team", title(dialog()));
		assertEquals(2, globals().getTeamCount());

		// A second player makes the team valid. Leaving then adds it after the two default teams,
		// at child 3.
		addPlayer.performClick();
		answer("Bram");
		assertEquals("Bram", text(table.getChildAt(3), R.id.playerName));
		create.findViewById(R.id.dismissCreateTeamScreen).performClick();
		TeamSetup setup = next(create, TeamSetup.class);
		TableLayout teams = setup.findViewById(R.id.teamTableLayout);
		assertEquals("Winnaars (Anna, Bram)", text(teams.getChildAt(3), R.id.teamName));
		// Leaving a second time starts TeamSetup again but adds no team, so the count is 3 and not
		// 4.
		create.findViewById(R.id.dismissCreateTeamScreen).performClick();
		next(create, TeamSetup.class);
		assertEquals(3, globals().getTeamCount());

		// With three teams, leaving the overview moves on to the turn announcement.
		setup.findViewById(R.id.dismissTeamScreen).performClick();
		next(setup, TurnAnnounce.class);
	}

	@Test
	public void turnAnnounceNamesTheNextTeamAndPlayer() {
		open(TeamSetup.class);
		// Built through a controller rather than open, so the same screen can be recreated below.
		ActivityController<TurnAnnounce> shown = Robolectric.buildActivity(TurnAnnounce.class).setup();
		Team team = globals().getTurnTeam();
		Player player = team.getTurnPlayer();
		String message = "Beurt van \n" + player.getName() + " (" + team.getTeamName() + ")";
		assertEquals(message, text(shown.get().getWindow().getDecorView(), R.id.nextTurnMsg));
		// Recreating the screen, as on a rotation, must not move the turn on: the same team and
		// player objects still have the turn.
		TurnAnnounce announce = shown.recreate().get();
		assertSame(team, globals().getTurnTeam());
		assertSame(player, team.getTurnPlayer());
		assertEquals(message, text(announce.getWindow().getDecorView(), R.id.nextTurnMsg));
		// Back is swallowed on this screen, and the activity keeps running.
		announce.onBackPressed();
		assertFalse(announce.isFinishing());

		announce.findViewById(R.id.start_turn_button).performClick();
		next(announce, WordSet.class);
	}

	@Test
	public void wordRoundShowsWordsTimesAndCreditsThePlayer() throws Exception {
		// commit rather than apply, so the think time is written before the round starts. With a
		// value of 1, the counter maximum below is 1.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putString("prefThinkTime", "1").commit();
		WordSet words = startRound();
		Player player = globals().getTurnTeam().getTurnPlayer();

		List<String> list = Arrays.asList(new String(words.getAssets().open("dutch_cat1.txt").readAllBytes()).split("\n"));
		Set<String> shown = new HashSet<>();
		for (int id : new int[] {R.id.word1View, R.id.word2View, R.id.word3View, R.id.word4View, R.id.word5View}) {
			TextView word = words.findViewById(id);
			// A word missing from the file gives -1, which is never above the marker's index
			// (itself at least -1). So this check also proves that each word is in the file and
			// comes after the start_list line.
			assertTrue(list.indexOf(word.getText().toString()) > list.indexOf("start_list"));
			shown.add(word.getText().toString());
			// Each word view must use the font whose asset file name ends in MISTRAL.TTF.
			assertTrue(((ShadowTypeface) Shadow.extract(word.getTypeface())).getFontDescription().familyName
					.endsWith("MISTRAL.TTF"));
		}
		// Five distinct texts mean that no word was drawn twice in one round.
		assertEquals(5, shown.size());
		assertTrue(((TextView) words.findViewById(R.id.turnNameDisplay)).getText().toString().contains(player.getName()));

		// Waiting out the one-step timer must start exactly one media player, which is still
		// playing.
		List<ShadowMediaPlayer> dings = dingsAtTheEnd();
		assertEquals(1, ((ProgressBar) words.findViewById(R.id.counter)).getMax());
		assertEquals(1, dings.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, dings.get(0).getState());

		TableRow row1 = words.findViewById(R.id.word1Row);
		// A click marks a row and a second click on the same row unmarks it: rows 1 and 2 end up
		// marked and row 3 does not.
		row1.performClick();
		assertEquals(color(R.color.tableRowMarked), ((ColorDrawable) row1.getBackground()).getColor());
		words.findViewById(R.id.word2Row).performClick();
		words.findViewById(R.id.word3Row).performClick();
		words.findViewById(R.id.word3Row).performClick();
		TableRow row3 = words.findViewById(R.id.word3Row);
		assertEquals(color(R.color.tableRowUnmarked), ((ColorDrawable) row3.getBackground()).getColor());

		words.findViewById(R.id.finish_button).performClick();
		AlertDialog confirm = dialog();
		assertEquals("Jullie hebben 2 woorden geraden. Klopt dat?", shadowOf(confirm).getMessage().toString());
		// Confirming credits the player whose turn it was with 2 words and 1 turn, then moves on
		// to the score screen.
		press(confirm);
		assertEquals(2, player.getWordsGuessed());
		assertEquals(1, player.getTurnsPerformed());
		next(words, TurnScore.class);
	}

	@Test
	public void turnScoreSortsTeamsAndGoesToTheOtherTeam() {
		// Only the turn team scores, 3 against 0, so it leads.
		playTurn(3);
		Team first = globals().getTurnTeam();
		TurnScore score = open(TurnScore.class);
		TableLayout table = score.findViewById(R.id.teamTableLayout);
		// The sort puts the leader in the first team row, child 2, with the leading colour. The
		// other team, at child 3, keeps the plain colour.
		assertEquals(first.getTeamName() + " (" + first.getPlayers(",") + ")", text(table.getChildAt(2), R.id.teamName));
		assertEquals("3", text(table.getChildAt(2), R.id.teamScore));
		assertEquals(color(R.color.leadingTeamColor), ((ColorDrawable) table.getChildAt(2).getBackground()).getColor());
		assertEquals(color(R.color.lightblue), ((ColorDrawable) table.getChildAt(3).getBackground()).getColor());

		score.findViewById(R.id.nextTurn).performClick();
		next(score, TurnAnnounce.class);
		// Going on must hand the turn to a different team object.
		assertFalse(first == globals().getTurnTeam());
	}

	@Test
	public void gameOverNamesTheWinnerAndStartsANewGame() {
		// commit writes the limit of 5 before MainActivity starts, and the turn below scores
		// exactly 5, so reaching the limit ends the game.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putString("prefGameOverScore", "5").commit();
		open(MainActivity.class);
		playTurn(5);
		Team winner = globals().getTurnTeam();
		TurnScore score = open(TurnScore.class);
		assertEquals(winner.getTeamName() + " wint!", text(score.getWindow().getDecorView(), R.id.teamSetupView));
		View newGame = score.findViewById(R.id.nextTurn);
		// The go-on button becomes a new-game button, which is checked through the drawable
		// resource its background was created from.
		assertEquals(R.drawable.button_medium_nieuw_spel, shadowOf(newGame.getBackground()).getCreatedFromResId());

		newGame.performClick();
		// Confirming the new game clears all teams and returns to the main menu.
		press(dialog());
		assertEquals(0, globals().getTeamCount());
		next(score, MainActivity.class);
	}

	@Test
	public void optionsMenuOpensSettingsSavesStartsOverAndHelps() {
		playTurn(0);
		TurnScore screen = open(TurnScore.class);
		// RoboMenu collects the items the screen adds, so they can be read without showing a menu.
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertEquals("Instellingen", menu.getItem(0).getTitle());
		assertEquals("Sla op", menu.getItem(1).getTitle());
		assertEquals("Nieuw spel", menu.getItem(2).getTitle());
		assertEquals("Spel uitleg", menu.getItem(3).getTitle());
		// Nothing has been scored yet, because of playTurn(0), so saving is disabled.
		assertFalse(menu.findItem(Constants.MENU_SAVE_ID).isEnabled());

		// One word makes saving possible. A fresh RoboMenu is filled because the enabled state is
		// set when the menu is built.
		globals().getTurnTeam().getTurnPlayer().addWordsGuessed(1);
		menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(Constants.MENU_SAVE_ID).isEnabled());

		// choose hands items straight to onOptionsItemSelected. Each choice starts a screen or
		// opens a dialog, and that is checked before the next choice.
		choose(screen, menu, Constants.MENU_SETTINGS_ID);
		next(screen, Settings.class);
		choose(screen, menu, Constants.MENU_HOWTO_ID);
		next(screen, Help.class);
		choose(screen, menu, Constants.MENU_SAVE_ID);
		// An empty save name is refused and nothing is saved.
		answer("");
		assertEquals("Ongeldige naam", title(dialog()));
		assertTrue(globals().getSaveGameNames().isEmpty());

		choose(screen, menu, Constants.MENU_NEW_GAME_ID);
		press(dialog());
		assertEquals(0, globals().getTeamCount());
		next(screen, MainActivity.class);
	}

	@Test
	public void savedGameLoadsWithTheNextTeamsTurn() {
		playTurn(2);
		Team saved = globals().getTurnTeam();
		TurnScore screen = open(TurnScore.class);
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		choose(screen, menu, Constants.MENU_SAVE_ID);
		answer("Avond");
		// The save is recorded by its name in the saveGames set of the guesstheword preferences.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("guesstheword", 0)
				.getStringSet("saveGames", null).contains("Avond"));
		// reset drops the in-memory game, so everything below must come back from the save.
		globals().reset();

		LoadGame load = open(LoadGame.class);
		TableLayout table = load.findViewById(R.id.teamTableLayout);
		// Save rows start at child 2. Clicking a name loads that game and announces the next turn.
		assertEquals("Avond", text(table.getChildAt(2), R.id.saveName));
		table.getChildAt(2).findViewById(R.id.saveName).performClick();
		TurnAnnounce announce = next(load, TurnAnnounce.class);
		assertEquals(2, globals().getTeamCount());
		// Both default teams come back, together with the 2 words scored in playTurn(2).
		assertEquals(2, globals().getCombinedScore());
		assertEquals("Speler 3, Speler 4", globals().getTeams().get(1).getPlayers(","));
		// The loaded game's turn team differs from the team whose turn was played before saving.
		assertFalse(saved.getTeamName().equals(globals().getTurnTeam().getTeamName()));
		assertTrue(text(announce.getWindow().getDecorView(), R.id.nextTurnMsg).contains(globals().getTurnTeam().getTeamName()));
	}

	@Test
	public void loadGameRemovesSavesAndShowsTheEmptyList() {
		// With no saves, the list shows a single empty-row message.
		assertEquals("Geen opgeslagen spellen",
				text(open(LoadGame.class).findViewById(R.id.teamTableLayout), R.id.emptyRowDisplay));
		playTurn(1);
		globals().isGameOver();
		// A save made directly through Globals must show up in the list in the same way.
		globals().saveGame("Oud");
		LoadGame load = open(LoadGame.class);
		TableLayout table = load.findViewById(R.id.teamTableLayout);
		View row = table.getChildAt(2);
		// Removing a save asks for confirmation. Confirming detaches its row from the table.
		row.findViewById(R.id.removeSave).performClick();
		press(dialog());
		assertNull(row.getParent());
		// Only the saveGames key is left, so the save's own entries are gone from the preferences.
		assertEquals(Set.of("saveGames"),
				RuntimeEnvironment.getApplication().getSharedPreferences("guesstheword", 0).getAll().keySet());
		assertTrue(globals().getSaveGameNames().isEmpty());
	}

	@Test
	public void helpChainEndsInTheMainMenu() {
		Activity screen = open(Help.class);
		// Each step holds the id of the button that goes on and the id of the screen's exit
		// button, or 0 where the screen has no exit button.
		int[][] steps = {{R.id.dismissHelpScreen, 0}, {R.id.dismissVB1, R.id.exitVoorbeeld1},
				{R.id.dismissVB2, R.id.exitVoorbeeld2}, {R.id.dismissVB3, R.id.exitVoorbeeld3},
				{R.id.dismissOmschrijving1, R.id.exitOmschrijving1}, {R.id.dismissOmschrijving2, R.id.exitOmschrijving2},
				{R.id.dismissOmschrijving3, R.id.exitOmschrijving3}};
		List<Class<? extends Activity>> chain = Arrays.asList(HelpVB1.class, HelpVB2.class, HelpVB3.class, HelpOmschrijving1.class,
				HelpOmschrijving2.class, HelpOmschrijving3.class, MainActivity.class);
		// Step 0 goes from Help to HelpVB1 with no exit check. Step 1, on HelpVB1, first presses
		// its exit and expects the main menu, then presses go-on to reach HelpVB2. The steps
		// continue this way until the last go-on leads to MainActivity.
		for (int i = 0; i < steps.length; i++) {
			if (steps[i][1] != 0) {
				// The exit's started intent is popped here, so the go-on click after it is checked
				// on its own.
				screen.findViewById(steps[i][1]).performClick();
				next(screen, MainActivity.class);
			}
			screen.findViewById(steps[i][0]).performClick();
			screen = next(screen, chain.get(i));
		}
	}

	/** A word round's timer left running would hold up the next test's timer. */
	@After
	public void stopTimer() {
		// Runs after every test; tests that never start a round have no timer.
		if (globals().getCountDown() != null) {
			globals().getCountDown().cancel(true);
		}
	}

	/** Default teams, then one finished turn of the team whose turn it is, credited with the score. */
	private static void playTurn(int score) {
		// TeamSetup gives the two default teams, and TurnAnnounce leaves a turn team and player,
		// which the credit below needs.
		open(TeamSetup.class);
		open(TurnAnnounce.class);
		globals().getTurnTeam().getTurnPlayer().addWordsGuessed(score);
	}

	private static WordSet startRound() {
		playTurn(0);
		return open(WordSet.class);
	}

	/** Waits for the word round's timer to end; returns the media players it started. */
	private static List<ShadowMediaPlayer> dingsAtTheEnd() {
		List<ShadowMediaPlayer> dings = new ArrayList<>();
		// Every sound source is given a 500 ms length and no preparation delay, because the shadow
		// media player needs media info for a source before it can play it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// The listeners are set before the wait, so only players created from here on are
		// collected.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> dings.add(shadow));
		AsyncTask<Void, Void, String> timer = globals().getCountDown();
		// Runs up to 200 rounds of 50 ms, about 10 s in all, and idles the main looper each time
		// so that the timer's posted steps run.
		for (int i = 0; i < 200 && timer.getStatus() != AsyncTask.Status.FINISHED; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Fails the test if the timer is still running after the wait.
		assertEquals(AsyncTask.Status.FINISHED, timer.getStatus());
		return dings;
	}

	private static Globals globals() {
		return (Globals) RuntimeEnvironment.getApplication();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		// setup takes the screen through create, start and resume, so its views exist and respond.
		return Robolectric.buildActivity(screen).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Pops the oldest started intent. If nothing was started, getComponent on null fails the
		// test with an exception.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The screen is built from the intent, so it receives whatever the sender put in it.
		return (T) Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void choose(Activity screen, RoboMenu menu, int id) {
		MenuItem item = menu.findItem(id);
		// Calls the handler directly instead of opening the menu on screen.
		screen.onOptionsItemSelected(item);
	}

	private static AlertDialog dialog() {
		// Idles first so that a dialog posted by the last action has been shown and is the latest
		// one.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types into the latest dialog's text field and presses its positive button. */
	private static void answer(String typed) {
		// The dialog's custom view must be the text field itself.
		AlertDialog dialog = dialog();
		((EditText) shadowOf(dialog).getView()).setText(typed);
		press(dialog);
	}

	private static void press(AlertDialog dialog) {
		dialog.getButton(BUTTON_POSITIVE).performClick();
		// Idles after the press so that the button's handler, and anything it posts such as a
		// follow-up dialog or a screen start, has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static int color(int id) {
		// Resolves the colour resource so it can be compared with a row background's colour.
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}
}
