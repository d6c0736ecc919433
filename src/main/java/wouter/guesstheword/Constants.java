/*
 * Numeric ids paired by name with Dutch labels for five options-menu entries, held as mutable
 * public statics.
 */
package wouter.guesstheword;

public class Constants {
	public static int
		MENU_SETTINGS_ID = 0,
		MENU_SAVE_ID = 1,
		MENU_NEW_GAME_ID = 2,
		MENU_HOWTO_ID = 3,
		MENU_ABOUT_ID = 4;


	public static String
	MENU_SETTINGS = "Instellingen",
	MENU_SAVE = "Sla op",
	MENU_NEW_GAME = "Nieuw spel",
	MENU_HOWTO = "Spel uitleg",
	MENU_ABOUT = "Over";
}
