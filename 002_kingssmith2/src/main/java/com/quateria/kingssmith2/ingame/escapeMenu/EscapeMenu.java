/*
 * Builds a pause overlay from a back panel, three stacked buttons and an exit confirmation dialog
 * in one container, and turns clicks into calls on registered IEscapeMenuListener objects. Return
 * and options clicks notify listeners at once; exit only shows the dialog, whose OK fires
 * exitClicked while Cancel just hides it. The isShown flag drives show, hide and update, and
 * hiding the menu also hides the dialog. fromSimpleGUI gives an instance already attached to the
 * GUI and hidden.
 */
package com.quateria.kingssmith2.ingame.escapeMenu;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.confirmationDialog.ConfirmationDialog;
import com.quateria.kingssmith2.utils.confirmationDialog.IConfirmationDialogListener;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

public class EscapeMenu {
	private static final float Z_ESCAPE_MENU = 45f;

	private final SimpleGUIContainer container;
	
	private final SimpleGUIImage backPanel;
	
	private final WaveButton returnButton;
	private final WaveButton exitButton;
	private final WaveButton optionButton;
	
	/**
	 * Copy-on-write so a listener may add or remove listeners while a trigger loop runs; each loop
	 * walks a snapshot and sees such changes only on the next trigger.
	 */
	private final List<IEscapeMenuListener> listeners;
	
	/**
	 * Starts false; show and hide act only when this flag changes, so repeated calls do nothing.
	 */
	private boolean isShown = false;
	
	private final ConfirmationDialog dialog;
	
	private EscapeMenu() {
		this.container = new SimpleGUIContainer("escapeMenu_container");
		this.container.setPosition(0, 0, Z_ESCAPE_MENU);
		
		backPanel = createBackPanel();
		this.container.addSimpleGUIObject(backPanel, 0f);

		returnButton = createReturnButton();
		this.container.addSimpleGUIObject(returnButton.getSimpleGUIObject(), 1f);
		// Buttons are 70 high and set 85 apart (85, 0, -85), leaving a 15-unit gap between
		// neighbours.
		returnButton.setY(85f);
		
		optionButton = createOptionButton();
		this.container.addSimpleGUIObject(optionButton.getSimpleGUIObject(), 1f);
		optionButton.setY(0f);
		
		exitButton = createExitButton();
		this.container.addSimpleGUIObject(exitButton.getSimpleGUIObject(), 1f);
		exitButton.setY(-85f);
		
		this.listeners = new CopyOnWriteArrayList<IEscapeMenuListener>();
		
		this.dialog = ConfirmationDialog.fromText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("escape.areYouSure"));
		this.dialog.addListener(new IConfirmationDialogListener() {
			public void okClicked() {
				triggerExitClicked();
			}
			public void cancelClicked() {
				hideConfirmationDialog();
			}
		});
		// The dialog is added with 5f, a larger value than the buttons' 1f and the panel's 0f, and
		// starts hidden until the exit button is clicked.
		this.container.addSimpleGUIObject(this.dialog.getSimpleGUIObject(), 5f);
		
		hideConfirmationDialog();
	}
	
	/**
	 * show then hide is needed because hide acts only when isShown is true; calling hide alone on
	 * a fresh menu would never run setVisible(false). The result is attached to sGUI and hidden,
	 * with its dialog hidden.
	 */
	public static EscapeMenu fromSimpleGUI(SimpleGUI sGUI) {
		EscapeMenu menu = new EscapeMenu();
		sGUI.addSimpleGUIObject(menu.getSimpleGUIObject());
		menu.show();
		menu.hide();
		return menu;
	}
	
	public void addListener(IEscapeMenuListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IEscapeMenuListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	/**
	 * The three triggers differ only in which listener method they call; with no listeners they do
	 * nothing.
	 */
	private void triggerReturnToGameClicked() {
		for(IEscapeMenuListener listener : listeners) {
			listener.returnToGameClicked();
		}
	}
	
	private void triggerOptionClicked() {
		for(IEscapeMenuListener listener : listeners) {
			listener.optionClicked();
		}
	}
	
	private void triggerExitClicked() {
		for(IEscapeMenuListener listener : listeners) {
			listener.exitClicked();
		}
	}

	private SimpleGUIImage createBackPanel() {
		float sizeMult = 0.5f;
		SimpleGUIImage backPanel = new SimpleGUIImage("escapeMenu_backPanel");
		// Half the image size: 0.5 × 921 = 460.5 wide and 0.5 × 624 = 312 high.
		backPanel.setSize(sizeMult * 921f, sizeMult * 624f);
		backPanel.setImageStatic("", Game.TEXTURES + "utils/escapeMenu/escapeBack.png");
		return backPanel;
	}
	
	private WaveButton createReturnButton() {
		WaveButton button = new WaveButton.Builder("escapeMenu_returnButton")
				.setButtonSize(300f, 70f)
				.setFontSize(30)
				.setPosition(0f, 0f)
				.setSmallButton(false)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("escape.return"))
				.build();
		
		button.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				triggerReturnToGameClicked();
			}
		});
		
		return button;
	}
	
	private WaveButton createOptionButton() {
		WaveButton button = new WaveButton.Builder("escapeMenu_optionButton")
				.setButtonSize(300f, 70f)
				.setFontSize(30)
				.setPosition(0f, 0f)
				.setSmallButton(false)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("escape.options"))
				.build();
		
		button.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				triggerOptionClicked();
			}
		});
		
		return button;
	}
	
	private WaveButton createExitButton() {
		WaveButton button = new WaveButton.Builder("escapeMenu_exitButton")
				.setButtonSize(300f, 70f)
				.setFontSize(30)
				.setPosition(0f, 0f)
				.setSmallButton(false)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("escape.exit"))
				.build();
		
		button.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				showConfirmationDialog();
			}
		});
		
		return button;
	}
	
	public boolean isShown() {
		return isShown;
	}
	
	public void show() {
		if(!isShown()) {
			isShown = true;
			getSimpleGUIObject().setVisible(true);
		}
	}
	
	/**
	 * Also hides the dialog, so a pending exit confirmation is not still open on the next show.
	 */
	public void hide() {
		if(isShown()) {
			isShown = false;
			getSimpleGUIObject().setVisible(false);
			hideConfirmationDialog();
		}
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}
	
	/**
	 * Buttons advance only while the menu is shown, so hidden buttons stay frozen.
	 */
	public void update(float tpf) {
		if(isShown()) {
			returnButton.update(tpf);
			exitButton.update(tpf);
			optionButton.update(tpf);
		}
	}
	
	private void showConfirmationDialog() {
		dialog.getSimpleGUIObject().setVisible(true);
	}
	
	private void hideConfirmationDialog() {
		dialog.getSimpleGUIObject().setVisible(false);
	}
}
