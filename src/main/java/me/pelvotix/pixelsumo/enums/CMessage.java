/*
 * Lists every player-facing message with a built-in default that uses & colour codes and %name%
 * placeholders. getMessage looks up the constant's exact name, such as WON, in the loaded messages
 * map, so the messages file overrides a text by using the upper-case name as its key.
 * ChatUtil.getFormatted fills the placeholders: for example, WON with "player::Steve" gives
 * "&6Steve &eWon the fight" before colouring.
 */
package me.pelvotix.pixelsumo.enums;

import me.pelvotix.pixelsumo.util.ChatUtil;

public enum CMessage {

	 SET_SPAWN("&eSpawn point set"),
	 INTERRUPTED_TOURNAMENT("&cTorunament interrupted!"),
	 FIGHT_SKIPPED("&eYou've skipped a fight"),
	 TITLE("&e%player1% &6&lVS &e%player2%"),
	 SUBTITLE(""),
	 WON("&6%player% &eWon the fight"),
	 CANNOT_TELEPORT_NOW("&CYou cannot teleport now!"),
	 CANNOT_CMD_NOW("&cYou cannot use cmd now!"),
	 SPECTATING_CMD_ERROR("&cTo execute commands leave the tournament, &6/sumo leave"),
	 START_FIGHT("&CSTART!"),
	 WON_TOURNAMENT_TITLE("&6The winner of the tournament is..."),
	 WON_TOURNAMENT_SUBTITLE("&a&l%player%"),
	 BROADCAST_ALL("&6&a%player% &eis the winner of the tournament"),
	 TOURNAMENT_ALREADY_STARTED("&cTournament already started"),
	 MUST_BE_INTEGER("&c%str% must be a number!"),
	 CMD_ERROR_AUTOCLOSE("&cYou have to set the time for auto-close registrations"),
	 UNLIMITED_MAX("Unlimited"),
	 NOT_ENOUGH_SPACE("&cTournament full, we are sorry..."),
	 ALREADY_JOIN("&cYou're already in"),
	 PLAYER_JOIN("&6%player% &ejoin the tournament &6(%current%/%max%)"),
	 YOU_LEFT_TOURNAMENT("&eYou've left the tournament"),
	 TOURNAMENT_NOT_STARTED("&cTournament not started"),
	 TOURNAMENT_STARTED("&6&lTournament Started! &e(%time% to join),\n&e Type &6/sumo join &e to join"),
	 CMD_START_ALREADY_STARTED("&cTournament already started, type &6/sumo stop"),
	 CMD_START("&eYou've started the tournament"),
	 CMD_HELP_FORMAT("&6%cmd% &c- &e%desc%"),
	 CMD_PLAYER_ONLY("&cPlayer only command"),
	 NO_PERMS("&cNot enough permissions"),
	 ALREADY_SPECTATE("&cAlready spectacting the tournament"),
	 SET_LOC1("&eYou've set the &6location #1"),
	 SET_LOC2("&eYou've set the &6location #2"),
	 SET_SPEC("&eYou've set the &6location spectator"),
	 CANNOT_LEAVE_NOW("&cYou cannot leave now"),
	 NOT_JOIN("&cYou are not in the tournament"),
	 PLAYER_LEFT("&6%player%&e left the tournament &6(%current%/%max%)"),
	 SUDDEN_DEATH_MESSAGE("&c&lSUDDEN DEATH\n&c&lSUDDEN DEATH\n&c&lSUDDEN DEATH");
	
	/**
	 * Built-in text, used only when the messages map has no entry under this name.
	 */
	private String message;
	
	CMessage(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		// ChatUtil.setConfig must already have been given a MessageConfiguration; with none set,
		// getConfig returns null and this call throws NullPointerException.
		return ChatUtil.getConfig().getValues().getOrDefault(name(), message);
	}
	
	public String getColoredMessage() {
		// Translates & codes only; placeholders stay as %name% text.
		return ChatUtil.color(getMessage());
	}

	
}
