/*
 * Deletes a player's save file from the saves folder under the user's home directory.
 */
package com.quateria.kingssmith2.player;

import com.quateria.kingssmith2.Game;

import java.io.File;
import java.util.logging.Level;

import she.utils.os.UserHome;

public class PlayerRemover {

    public void removePlayer(Player player) {
        // Uses the same home/saves/<name>.ini layout that SavesLoader lists. A missing file and a
        // failed delete are both only logged as warnings, never thrown.
        File playerSave = new File(UserHome.INSTANCE.getUserHomeDirAsString() + "/saves/" + player.getName() + ".ini");
        if (playerSave.exists()) {
            if (!playerSave.delete()) {
                Game.MAIN_LOGGER.log(Level.WARNING, "Player file found, but can not be deleted. Player: " + player.getName());
            }
        } else {
            Game.MAIN_LOGGER.log(Level.WARNING, "Player file does not exist - it can not be deleted. Player: " + player.getName());
        }
    }
    
}
