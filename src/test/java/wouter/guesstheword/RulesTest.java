/*
 * Checks the game rules directly on the Globals application and on Team and Player, without going
 * through screens. Each test builds its own teams with the team helper, adds them to Globals and
 * then checks saving and loading, turn order, game over, duplicate names and score sorting. The
 * last test starts one WordSet only to reach its word-list readers, and cancels that round's timer
 * at once.
 */
package wouter.guesstheword;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * The rules the game rests on: saving and loading, whose turn it is, when the game is over, teams
 * and players, and reading the word list.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Globals globals = (Globals) RuntimeEnvironment.getApplication();

	private static Team team(String name, String... players) {
		Team team = new Team(name);
		for (String player : players) {
			team.addPlayer(new Player(player));
		}
		return team;
	}

	@Test
	public void saveLoadAndDeleteRoundTrip() {
		Team ab = team("AB", "Anna", "Bram");
		Team cd = team("CD", "Cees", "Dirk");
		globals.addTeam(ab);
		globals.addTeam(cd);
		// Bram gets 4 words and a turn and Cees gets 1 word, so AB leads 4 to 1 against a limit of
		// 30 and the game goes on.
		ab.getPlayers().get(1).addWordsGuessed(4);
		ab.getPlayers().get(1).addTurnPerformed();
		cd.getPlayers().get(0).addWordsGuessed(1);
		ab.setTurnPlayer(ab.getPlayers().get(1));
		cd.setTurnPlayer(cd.getPlayers().get(0));
		globals.setTurnTeam(cd);
		globals.setGameOverScore(30);
		assertFalse(globals.isGameOver());
		globals.saveGame("avond");

		// Loading rebuilds the teams, so the checks below run on the loaded objects.
		globals.loadGame("avond");
		ArrayList<Team> teams = globals.getTeams();
		assertEquals(2, teams.size());
		assertEquals("AB", teams.get(0).getTeamName());
		assertEquals("Anna, Bram", teams.get(0).getPlayers(","));
		// A team's score is the sum of its players' words: 0 for Anna plus 4 for Bram.
		assertEquals(4, teams.get(0).getScore());
		assertEquals(1, teams.get(0).getTurnsPerformed());
		assertEquals("Bram", teams.get(0).getTurnPlayer().getName());
		assertEquals("Cees", teams.get(1).getTurnPlayer().getName());
		assertSame(teams.get(1), globals.getTurnTeam());
		assertSame(teams.get(0), globals.getWinningTeam());
		assertEquals(30, globals.getGameOverScore());
		assertEquals(Set.of("avond"), globals.getSaveGameNames());

		// Deleting leaves only the saveGames key, which now holds no names.
		globals.deleteSave("avond");
		SharedPreferences sp = globals.getSharedPreferences("guesstheword", 0);
		assertEquals(Set.of("saveGames"), sp.getAll().keySet());
		assertTrue(globals.getSaveGameNames().isEmpty());

		// Loading a name that was never saved leaves no teams and no turn team.
		globals.loadGame("nooit opgeslagen");
		assertEquals(0, globals.getTeamCount());
		assertNull(globals.getTurnTeam());
	}

	@Test
	public void turnGoesRoundTheTeamsAndPlayers() {
		Team a = team("A", "a1", "a2", "a3");
		Team b = team("B", "b1");
		Team c = team("C", "c1");
		globals.addTeam(a);
		globals.addTeam(b);
		globals.addTeam(c);
		// With no turn team set, increaseTurn picks one of the teams.
		globals.increaseTurn();
		assertTrue(globals.getTeams().contains(globals.getTurnTeam()));

		// From B the turn goes to C, then wraps from the last team back to A.
		globals.setTurnTeam(b);
		globals.increaseTurn();
		assertSame(c, globals.getTurnTeam());
		globals.increaseTurn();
		assertSame(a, globals.getTurnTeam());
		// For a team that is not in the list, increaseTurn gives A.
		globals.setTurnTeam(team("weg", "x"));
		globals.increaseTurn();
		assertSame(a, globals.getTurnTeam());

		// Players wrap in the same way: from a3 at index 2 to a1, then to a2.
		a.setTurnPlayer(a.getPlayers().get(2));
		a.increaseTurn();
		assertSame(a.getPlayers().get(0), a.getTurnPlayer());
		a.increaseTurn();
		assertSame(a.getPlayers().get(1), a.getTurnPlayer());
	}

	@Test
	public void gameIsOverWhenATeamReachesTheScore() {
		Team a = team("A", "a1");
		Team b = team("B", "b1");
		globals.addTeam(a);
		globals.addTeam(b);
		assertFalse(globals.isGameOver());
		assertNull(globals.getWinningTeam());
		assertFalse(globals.isStarted());

		// At 20 each, under the default limit of 50, the game goes on. The tie goes to A, the team
		// added first, and scoring marks the game as started.
		a.getPlayers().get(0).addWordsGuessed(20);
		b.getPlayers().get(0).addWordsGuessed(20);
		assertFalse(globals.isGameOver());
		assertSame(a, globals.getWinningTeam());
		assertTrue(globals.isStarted());

		// setWordsGuessed replaces the count: B at 50 reaches the limit and wins, even though A
		// has 30.
		a.getPlayers().get(0).setWordsGuessed(30);
		b.getPlayers().get(0).setWordsGuessed(50);
		assertTrue(globals.isGameOver());
		assertSame(b, globals.getWinningTeam());
	}

	@Test
	public void teamsKeepTheirPlayersAndScoreOrder() {
		// Player names are matched case-sensitively, and a team may hold the same name twice.
		Team a = team("A", "Anna", "Bram", "Anna");
		assertTrue(a.isDuplicatePlayerName("Bram"));
		assertFalse(a.isDuplicatePlayerName("bram"));
		assertEquals("Anna, Bram, Anna", a.getPlayers(","));
		// Removing a new Player named Anna takes out both Annas.
		a.removePlayer(new Player("Anna"));
		assertEquals("Bram", a.getPlayers(","));
		a.removePlayer(new Player("Bram"));
		assertEquals("", a.getPlayers(","));

		globals.addTeam(a);
		assertTrue(globals.isDuplicateTeamName("A"));
		assertFalse(globals.isDuplicateTeamName("a"));

		Team low = team("laag", "l");
		Team high = team("hoog", "h");
		low.getPlayers().get(0).addWordsGuessed(3);
		high.getPlayers().get(0).addWordsGuessed(5);
		ArrayList<Team> order = new ArrayList<>();
		order.add(low);
		order.add(high);
		// Sorting puts the higher score first: 5 before 3.
		Collections.sort(order);
		assertSame(high, order.get(0));
	}

	@Test
	public void wordListIsReadAfterTheStartFlag() {
		Team a = team("A", "a1");
		globals.addTeam(a);
		globals.setTurnTeam(a);
		// WordSet needs a turn team to start. Its round timer is cancelled at once because only
		// the word-list methods are tested.
		WordSet words = Robolectric.buildActivity(WordSet.class).setup().get();
		globals.getCountDown().cancel(true);

		// The lines after the start_list marker are the words, and a trailing carriage return on
		// the marker still counts as the marker.
		assertArrayEquals(new String[] {"aap", "noot"},
				words.getDictionaryFromBuffer(new String[] {"kop", "start_list\r", "aap", "noot"}));
		// Without a marker the buffer gives null and a toast.
		assertNull(words.getDictionaryFromBuffer(new String[] {"aap", "noot"}));
		assertEquals("Error while parsing dictionary", ShadowToast.getTextOfLatestToast());
		// A missing asset gives null and its own toast, while the bundled list holds 60 words.
		assertNull(words.getDictionaryFromAssets("geen.txt"));
		assertTrue(ShadowToast.showedToast("Unable to read dictionary from assets"));
		assertEquals(60, words.getDictionaryFromAssets("dutch_cat1.txt").length);
	}
}
