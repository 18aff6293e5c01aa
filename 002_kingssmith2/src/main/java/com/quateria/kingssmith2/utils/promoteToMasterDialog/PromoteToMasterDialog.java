/*
 * Builds a fixed dialog of a background image, a wrapped prompt text and two wave buttons, all
 * held in one container that callers place through getSimpleGUIObject. A left click on either
 * button plays the click sound and then calls the matching method on every registered listener.
 * update forwards tpf to both buttons, so the owner must keep calling it for them to be updated.
 */
package com.quateria.kingssmith2.utils.promoteToMasterDialog;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;

public class PromoteToMasterDialog {

	private final SimpleGUIContainer container;
	private final SimpleGUIImage back;
	private final SimpleGUIText text;
	private final WaveButton promoteButton;
	private final WaveButton dontPromoteButton;

	/**
	 * Copy-on-write, so a listener may add or remove listeners, itself included, from inside a
	 * callback: the trigger loops iterate a snapshot and raise no ConcurrentModificationException.
	 */
	private final List<IPromoteToMasterDialogListener> listeners = new CopyOnWriteArrayList<>();

	private PromoteToMasterDialog() {

		container = new SimpleGUIContainer("promote_container");

		// Scales the background from 614x470 down to 491.2x376.
		float sizeMult = 0.8f;
		back = new SimpleGUIImage("promote_image");
		back.setSize(614 * sizeMult , 470 * sizeMult);
		back.setImageStatic("", Game.TEXTURES + "utils/simpleBackground.png");
		container.addSimpleGUIObject(back, 0f);

		promoteButton = new WaveButton.Builder("promote_promoteButton")
				.setSmallButton(false)
				.setButtonSize(180, 50)
				.setFontSize(20)
				.setPosition(-120, -130)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("Promote.promote"))
				.build();
		promoteButton.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				// The sound is played before listeners are notified, so it still plays if a
				// listener throws.
				triggerPromoteClicked();
			}
		});
		container.addSimpleGUIObject(promoteButton.getSimpleGUIObject(), 1f);

		dontPromoteButton = new WaveButton.Builder("promote_dontPromoteButton")
				.setSmallButton(false)
				.setButtonSize(180, 50)
				.setFontSize(20)
				.setPosition(120, -130)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("Promote.dontPromote"))
				.build();
		dontPromoteButton.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				triggerDontPromoteClicked();
			}
		});
		container.addSimpleGUIObject(dontPromoteButton.getSimpleGUIObject(), 1f);

		text = new SimpleGUIText("promote_text");
		Fonts.INSTANCE.applyNormalFontAtCenter(text, 20);
		text.setTextToWrap(45, 48, ResourceText.INSTANCE.getResourceTextFactory().getMenuText("Promote.text"));
		container.addSimpleGUIObject(text, 1f);

		// Set after the wrapped text is applied; y = 150 puts the text on the opposite side of the
		// origin from the buttons' y = -130.
		text.setY(150);

	}

	public static PromoteToMasterDialog newInstance() {
		return new PromoteToMasterDialog();
	}

	public void addListener(IPromoteToMasterDialogListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IPromoteToMasterDialogListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	/**
	 * Listeners are called in registration order, and one added twice is called twice because the
	 * list keeps duplicates.
	 */
	private void triggerPromoteClicked() {
		for(IPromoteToMasterDialogListener l:listeners) {
			l.promoteClicked();
		}
	}

	private void triggerDontPromoteClicked() {
		for(IPromoteToMasterDialogListener l:listeners) {
			l.dontPromoteClicked();
		}
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	/**
	 * Only the buttons receive tpf; the background and text are not updated here.
	 */
	public void update(float tpf) {
		promoteButton.update(tpf);
		dontPromoteButton.update(tpf);
	}
}
