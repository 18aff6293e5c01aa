/*
 * Callbacks for choosing a saved player and for requests to add or delete one.
 */
package com.quateria.kingssmith2.states.utils.choosePlayerButton;

import com.quateria.kingssmith2.player.Player;

public interface IChoosePlayerButtonListener {

	void newPlayerRequested();
	void playerChosen(Player player);
	void deleteActualPlayerRequested();
	
}
