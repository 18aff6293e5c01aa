/*
 * Builds a player-selection button. Clicking it fills a vertical list below it with one entry per
 * saved player, a new-player entry while fewer than eight saves exist, and a delete entry.
 * Clicking an entry fires the matching callback on every registered listener. This class only
 * reports the choice; it does not create or delete players itself. The list is reloaded from the
 * saves on each button click, and update has to be called with frame time so the wave button
 * advances.
 */
package com.quateria.kingssmith2.states.utils.choosePlayerButton;

import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.SavesLoader;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer.SimpleGUIDockingContainer;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.utils.SimpleGUIObjectBubblingListener;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;

import utils.Color4f;

public class ChoosePlayerButton {

	/**
	 * Cap on saved players. With 8 or more loaded saves the new-player entry is left out; with 7
	 * it still appears.
	 */
	private static final int MAX_PLAYERS = 8;
	
	private SimpleGUIContainer container;
	private SimpleGUIDockingContainer loadedPlayersDock;
	private WaveButton choosePlayerWave;
	
	/**
	 * A copy-on-write list, so a callback may add or remove listeners without disturbing the loop
	 * that is dispatching it.
	 */
	private final List<IChoosePlayerButtonListener> listeners;
	
	
	private ChoosePlayerButton() {
		listeners = new CopyOnWriteArrayList<>();
		initChoosePlayer();
	}
	
	public static ChoosePlayerButton newInstance() {
		return new ChoosePlayerButton();
	}
	
	public void addListener(IChoosePlayerButtonListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IChoosePlayerButtonListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	private void triggerNewPlayerRequested() {
		for(IChoosePlayerButtonListener listener : listeners)
			listener.newPlayerRequested();
	}
	
	private void triggerDeleteActualPlayerRequested() {
		for(IChoosePlayerButtonListener listener : listeners)
			listener.deleteActualPlayerRequested();
	}
		
	private void triggerPlayerChosen(Player player) {
		for(IChoosePlayerButtonListener listener : listeners)
			listener.playerChosen(player);
	}
	
	/**
	 * Only hides the list. Its entries remain until the next button click clears and rebuilds
	 * them.
	 */
	public void hidePlayerNames() {
		loadedPlayersDock.setVisible(false);
	}
	
	
	/**
	 * Affects only the wave button, not the entries already in the list.
	 */
	public void enable() {
		choosePlayerWave.setEnabled(true);
	}
	
	public void disable() {
		choosePlayerWave.setEnabled(false);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}
	
	
	private void initChoosePlayer() {
		container = new SimpleGUIContainer("ChoosePlayer_container");

    	// Scales the 593 by 203 source size to about 148 by 51.
    	final float sizeMult = 0.25f;
    	choosePlayerWave = new WaveButton.Builder("ChoosePlayer_waveButton")
    		.setSmallButton(true)
    		.setButtonSize(593 * sizeMult, 203 * sizeMult)
    		.setFontSize(20)
    		.setPosition(0, 0)
    		.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.player.choosePlayer"))
    		.build();
    		
    	container.addSimpleGUIObject(choosePlayerWave.getSimpleGUIObject(), 0);
    	
    	// This listener is registered before loadedPlayersDock is built. The field is read only
    	// when a click arrives, and by then initChoosePlayer has assigned it.
    	choosePlayerWave.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			public void leftClicked(int x, int y) {
				
				// Clearing first stops repeated clicks from stacking duplicate entries, because
				// the saves are reloaded and every entry is recreated each time.
				loadedPlayersDock.clearObjects();
				loadedPlayersDock.setVisible(true);
				SavesLoader loader = new SavesLoader();
				int playerCount = 0;
				for(Player player : loader.loadAllSaves()) {
					ISimpleGUIObject playerSimpleGUIObject = getSimpleGUIObjectForLoadedPlayer(loadedPlayersDock, player);
					loadedPlayersDock.addObject(playerSimpleGUIObject);
					playerCount++;
				}
				// playerCount counts the loaded saves, so the new-player entry shows only below
				// MAX_PLAYERS. The delete entry is added anyway, even when no saves exist.
				if(playerCount < MAX_PLAYERS)
					loadedPlayersDock.addObject(getNewPlayerLabel(loadedPlayersDock));
				
				loadedPlayersDock.addObject(getDeletePlayerLabel(loadedPlayersDock));
			}
		});
    	
    	
    	//LOADED PLAYERS
    	loadedPlayersDock = SimpleGUIDockingContainer.Builder.vertical("LoadedPlayers-dockingcontainer")
			.setItemSizeMajorAxis(35)
			.setItemSizeMinorAxis(150)
			.setDockingStyle(DockingContainer.DOCKING_STYLE.TAIL)
			.setXY(0, 40)
			.build();
		container.addSimpleGUIObject(loadedPlayersDock, 1);
	}
	
	
	/**
	 * Builds one clickable list row. The player is captured so that a click reports exactly this
	 * save to the listeners.
	 */
	private ISimpleGUIObject getSimpleGUIObjectForLoadedPlayer(SimpleGUIDockingContainer dock, final Player player) {
		
		SimpleGUIContainer container = new SimpleGUIContainer("player name container");
		container.addListener(new SimpleGUIObjectBubblingListener(container));
		container.addListener(new SimpleGUIObjectAdapter() {
		
			public void leftClicked(int x, int y) {
				triggerPlayerChosen(player);
				
			}
		});
		
		SimpleGUILabel playerLabel = new SimpleGUILabel("label for player: " + player.getName());
		container.addSimpleGUIObject(playerLabel, 1);
		
		Fonts.INSTANCE.applyNormalFontAtCenter(playerLabel, 30);
		
		playerLabel.setText(player.getName());
		// The label ignores the mouse, so clicks go to the row container, whose listener fires
		// playerChosen.
		playerLabel.setMouseDetectable(false);
		
		SimpleGUIImage backImage = new SimpleGUIImage("playerBackImage");
		container.addSimpleGUIObject(backImage, 0);
		backImage.setDefaultColor(Color4f.TRANSPARENT_BLACK);
		// The width grows by 15 per character plus 15; for a 3-letter name, 30*(3+1)/2 = 60. The
		// product of 30 and any integer is even, so the integer division drops nothing.
		backImage.setSize(30 * (player.getName().length() + 1)/2, 30);
		
		return container;
	}
	
	
	/**
	 * Same row layout as a player entry, but it fires newPlayerRequested, uses the highlighted
	 * font and has a fixed 60-wide back image.
	 */
	private ISimpleGUIObject getNewPlayerLabel(SimpleGUIDockingContainer dock) {
		
		SimpleGUIContainer container = new SimpleGUIContainer("player name container");
		container.addListener(new SimpleGUIObjectBubblingListener(container));
		container.addListener(new SimpleGUIObjectAdapter() {
		
			public void leftClicked(int x, int y) {
				triggerNewPlayerRequested();
				
			}
		});
		
		SimpleGUILabel newPlayerLabel = new SimpleGUILabel("label for NEW player");
		container.addSimpleGUIObject(newPlayerLabel, 1);
		
		Fonts.INSTANCE.applyHighlightedFontAtCenter(newPlayerLabel, 30);
		
		newPlayerLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.player.new"));
		newPlayerLabel.setMouseDetectable(false);
		
		SimpleGUIImage backImage = new SimpleGUIImage("playerBackImage");
		container.addSimpleGUIObject(backImage, 0);
		backImage.setDefaultColor(Color4f.TRANSPARENT_BLACK);
		backImage.setSize(60, 30);
		
		return container;
	}
	
	
	/**
	 * Like the new-player row, but with a fixed 105-wide back image and a
	 * deleteActualPlayerRequested callback. Which player counts as the current one is left to the
	 * listener.
	 */
	private ISimpleGUIObject getDeletePlayerLabel(SimpleGUIDockingContainer dock) {
		
		SimpleGUIContainer container = new SimpleGUIContainer("player name container");
		container.addListener(new SimpleGUIObjectBubblingListener(container));
		container.addListener(new SimpleGUIObjectAdapter() {
		
			public void leftClicked(int x, int y) {
				triggerDeleteActualPlayerRequested();
				
			}
		});
		
		SimpleGUILabel deletePlayerLabel = new SimpleGUILabel("label for DELETE player");
		container.addSimpleGUIObject(deletePlayerLabel, 1);
		
		Fonts.INSTANCE.applyHighlightedFontAtCenter(deletePlayerLabel, 30);
		
		deletePlayerLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.player.delete"));
		deletePlayerLabel.setMouseDetectable(false);
		
		SimpleGUIImage backImage = new SimpleGUIImage("playerBackImage");
		container.addSimpleGUIObject(backImage, 0);
		backImage.setDefaultColor(Color4f.TRANSPARENT_BLACK);
		backImage.setSize(105, 30);
		
		return container;
	}
	
	
	/**
	 * Advances only the wave button; the list entries get no per-frame update here.
	 */
	public void update(float tpf) {
		choosePlayerWave.update(tpf);
	}
}
