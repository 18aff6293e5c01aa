package com.quateria.kingssmith2.states.utils.deletePlayerSign;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.TextAlignerCenter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.TextArrangerConstant;

/**
 * Confirmation dialog for deleting a player. A button click only notifies listeners; the sign
 * never hides itself, so callers must call hide().
 */
public class DeletePlayerSign {

	// GUI
	private SimpleGUIContainer container;
	private SimpleGUIImage background;
	private SimpleGUILabel label;
	private SimpleGUILabel name;
	private SimpleGUIButton okButton;
	private SimpleGUIButton cancelButton;

	// listeners
	private List<IDeletePlayerSignListener> listeners = new ArrayList<>();

	/**
	 * Creates a new instance of a DeletePlayerSign. This GUI object will ask the
	 * player if he or she is sure about deletion of a player.
	 */
	public DeletePlayerSign() {
		initGUI();
	}

	/**
	 * Adds a listener to this DeletePlayerSign. Listeners are notified when the
	 * player confirms (or rejects) the delete.
	 * 
	 * @param listener
	 *            Listener to add
	 */
	public void addListener(IDeletePlayerSignListener listener) {
		// Duplicates are not filtered, so a listener added twice is notified twice, and
		// removeListener drops only one of the copies.
		listeners.add(listener);
	}

	/**
	 * Removes a listener from this DeletePlayerSign.
	 * 
	 * @param listener
	 *            Listener to remove
	 */
	public void removeListener(IDeletePlayerSignListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Remove all listeners from this DeletePlayerSign.
	 */
	public void clearListeners() {
		listeners.clear();
	}

	/**
	 * Calls all listeners informing them, that the player confirmed the delete.
	 */
	private void triggerDeleteApproved() {
		// Listeners must not add or remove listeners from inside this callback, because changing
		// the ArrayList during the for-each loop throws ConcurrentModificationException.
		for (IDeletePlayerSignListener listener : listeners) {
			listener.deleteApproved();
		}
	}

	/**
	 * Calls all listeners informing them, that the player rejected the delete.
	 */
	private void triggerDeleteRejected() {
		for (IDeletePlayerSignListener listener : listeners) {
			listener.deleteRejected();
		}
	}

	/**
	 * Initiates GUI elements.
	 */
	private void initGUI() {
		// create the container
		container = new SimpleGUIContainer("deletePlayerSignContainer");

		// create the background
		background = new SimpleGUIImage("deletePlayerSignBackground");
		container.addSimpleGUIObject(background, 0.0f);
		background.setImageStatic("", Game.TEXTURES + "menu/mainmenu/offerBackground.png");
		background.setSize(300.0f, 200.0f);

		// create the "really delete" text
		label = new SimpleGUILabel("deletePlayerSignLabel");
		label.setPosition(0.0f, 50.0f, 0.0f);
		container.addSimpleGUIObject(label, 1.0f);
		label.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormal());
		label.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MainMenu.player.reallyDelete"),
				30, 30, new TextArrangerConstant(15.0f), new TextAlignerCenter());

		// create the name
		name = new SimpleGUILabel("deletePlayerSignName");
		// This label gets no text here. The defaults below are what show() relies on when it sets
		// only the player name.
		name.setPosition(0.0f, 0.0f, 0.0f);
		container.addSimpleGUIObject(name, 1.0f);
		name.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormal());
		name.setDefaultLetterSize(40, 40);
		name.setDefaultTextArranger(new TextArrangerConstant(20.0f));
		name.setDefaultTextAligner(new TextAlignerCenter());

		// create the ok button
		okButton = new SimpleGUIButton("deletePlayerSignOkButton");
		okButton.setPosition(-50.0f, -60.0f, 0.0f);
		container.addSimpleGUIObject(okButton, 2.0f);
		okButton.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoYESdef.png");
		okButton.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
		okButton.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
		// The button is sized to the texture's 450x203 pixels and then scaled down to a width of
		// 100. If the ratio is kept, the height becomes about 203 * 100 / 450 = 45.1.
		okButton.setSize(450.0f, 203.0f);
		okButton.scaleToFitWidth(100.0f);
		okButton.addListener(new SimpleGUIObjectAdapter() {

			// Only a left click confirms; other mouse buttons do nothing.
			@Override
			public void leftClicked(int x, int y) {
				triggerDeleteApproved();
			}

		});

		// create the cancel button
		cancelButton = new SimpleGUIButton("deletePlayerSignCancelButton");
		cancelButton.setPosition(50.0f, -60.0f, 0.0f);
		container.addSimpleGUIObject(cancelButton, 2.0f);
		cancelButton.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOdef.png");
		cancelButton.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOhov.png");
		cancelButton.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOhov.png");
		cancelButton.setSize(450.0f, 203.0f);
		cancelButton.scaleToFitWidth(100.0f);
		cancelButton.addListener(new SimpleGUIObjectAdapter() {

			@Override
			public void leftClicked(int x, int y) {
				triggerDeleteRejected();
			}

		});
	}

	/**
	 * Get the ISimpleGUIObject that represents this DeletePlayerSign.
	 * 
	 * @return The ISimpleGUIObject that represents this DeletePlayerSign
	 */
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	/**
	 * Shows the DeletePlayerSign.
	 * 
	 * @param playerName
	 *            Name of a player to delete
	 */
	public void show(String playerName) {
		// The name is set before the sign becomes visible, so the previous player's name is never
		// shown for a frame.
		name.setText(playerName);
		container.setVisible(true);
	}

	/**
	 * Hides the DeletePlayerSign.
	 */
	public void hide() {
		// Hiding does not notify listeners; a rejection is reported only through the cancel
		// button.
		container.setVisible(false);
	}

}
