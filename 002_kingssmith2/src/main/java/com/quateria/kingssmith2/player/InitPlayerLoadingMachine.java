/*
 * Chooses the starting player and hands it to registered listeners. loadPlayer() reads the last
 * player name from player.ini. A missing or blank name, or a name that cannot be loaded, opens the
 * hidden name-entry widget instead. An entered name creates and saves a new player, records it as
 * the last player, then loads it by name. loadAutomaticPlayer instead takes the first saved name
 * and records it as the last player.
 */
package com.quateria.kingssmith2.player;

import com.quateria.kingssmith2.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import she.jME.simpleGUI.SimpleGUI;

public class InitPlayerLoadingMachine
{    
    /**
     * Listeners are called in registration order. Duplicates are kept, so a listener added twice
     * is called twice.
     */
    private List<IPlayerLoadingMachineListener> listeners;
    
    private PlayerNameSetter playerNameSetter;
    private InitPlayerLoader initPlayerLoader;
    
    private SimpleGUI sGUI;
    
    public InitPlayerLoadingMachine(SimpleGUI sGUI)
    {
        this.sGUI = sGUI;
        this.listeners = new ArrayList<>();
        initPlayerNameSetter();
    }
    
    public void addListener(IPlayerLoadingMachineListener listener)
    {
        listeners.add(listener);
    }
    
    public void removeListener(IPlayerLoadingMachineListener listener)
    {
        listeners.remove(listener);
    }
    
    public void clearListeners()
    {
        listeners.clear();
    }
    
    private void triggerPlayerLoaded(Player player)
    {
        for(IPlayerLoadingMachineListener listener : listeners)
        {
            listener.playerLoaded(player);
        }
    }
    
    private void initPlayerNameSetter()
    {
        playerNameSetter = new PlayerNameSetter();
        sGUI.addSimpleGUIObject(playerNameSetter.getSimpleGUIObject());
        // Placed at the origin with depth 10 and kept hidden until a name is needed.
        playerNameSetter.getSimpleGUIObject().setPosition(0, 0, 10);
        playerNameSetter.hide();
        
        playerNameSetter.addListener(new IPlayerNameSetterListener()
        {
            @Override
            public void playerSet(String name, boolean relaxedMode)
            {
                // The new player is saved and recorded as the last player first. Then the normal
                // load path reads it back by name, so listeners get the player as loaded from disk.
                createNewPlayer(name, relaxedMode);
                loadPlayer(name);
            }            
        });
    }    
    
    public void showNewPlayerSetter()
    {
        playerNameSetter.show();
    }
    
    public void loadPlayer()
    {
        // A fresh InitPlayerLoader is made for each read or write. It keeps no state between
        // calls.
        initPlayerLoader = new InitPlayerLoader();
        final String lastPlayerName = initPlayerLoader.loadLastPlayer();        
        // A name made only of whitespace counts as absent.
        if(lastPlayerName == null || lastPlayerName.trim().equals(""))
        {
            showNewPlayerSetter();
        }
        else
        {
            loadPlayer(lastPlayerName);
        }
    }
    
    private String getAutomaticPlayer()
    {
        // Only the first saved name is used. A null or empty list gives null.
        final List<String> playersNames = new SavesLoader().getAllSavedPilotNames();
        if(playersNames != null && playersNames.size() > 0)
        {
            return playersNames.get(0);
        }
        
        return null;
    }
    
    private void loadPlayer(String name)
    {
        final Player player = PlayerLoaderSaver.loadPlayer(name);
        // A null result means the player could not be loaded, so the user is asked for a new name
        // instead.
        if(player == null)
        {
            showNewPlayerSetter();
        }
        else
        {
            triggerPlayerLoaded(player);
        }
    }
    
    private void createNewPlayer(String name, boolean relaxedMode)
    {
        final Player newPlayer = new Player(name);
        newPlayer.setRelaxedMode(relaxedMode);
        PlayerLoaderSaver.savePlayer(newPlayer);
        initPlayerLoader = new InitPlayerLoader();
        initPlayerLoader.saveLastPlayer(name);
        
        Game.MAIN_LOGGER.log(Level.INFO, "Player created: " + name);
    }
    
    public void loadAutomaticPlayer()
    {
        final String automaticPlayer = getAutomaticPlayer();
        if(automaticPlayer == null)
        {
            showNewPlayerSetter();
        }
        else
        {
            loadPlayer(automaticPlayer);
            // The last-player record is written after the load call returns, whatever its result,
            // so the next loadPlayer() starts from this name.
            initPlayerLoader = new InitPlayerLoader();
            initPlayerLoader.saveLastPlayer(automaticPlayer);
        }
    }
}
