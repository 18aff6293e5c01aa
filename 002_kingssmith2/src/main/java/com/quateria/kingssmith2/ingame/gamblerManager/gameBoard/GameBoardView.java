/*
 * Builds and lays out the gambling board's GUI inside one container: a background image, a play
 * button, the bet and reward items and the current shell game's GUI object. GameBoard resets it
 * after creating each new game, and resetGameBoard then swaps in that game's GUI, removes the old
 * items and shows the play button again. show adds the items and replays a scale-in animation,
 * which update advances on each frame.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells.ShellGame;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;

import utils.Vector3D;

class GameBoardView {

	/**
	 * Fixed container offsets where show places the bet item (negative x) and the reward item
	 * (positive x).
	 */
	private static final Point2D BET_POSITION = Point2D.fromCoordinates(-250f, -20f);
	private static final Point2D REWARD_POSITION = Point2D.fromCoordinates(190f, -40f); 

	private SimpleGUIContainer container;
	private SimpleGUIImage background;
	private SimpleGUIButton playButton;
	
	private ScaleTransformationPlugin scaleUpPlugin;
	
	private final GameBoard gameBoard;
	
	private IGamblingItem bet;
	private IGamblingItem reward;
	
	private ShellGame shellGame;

	public GameBoardView(GameBoard gameBoard) {
		this.gameBoard = gameBoard;
		initGUI();
		initScalePlugins();
	}

	private void initGUI() {
		container = new SimpleGUIContainer("GameBoardView_container");
		
		// Shrinks the 1674 by 1028 size to 753.3 by 462.6.
		float backSizeMult = 0.45f;
		
		background = new SimpleGUIImage("gameBoardView_background");
		// The second argument is 0f here, 1f for the items and the shell game, and 3f for the play
		// button.
		container.addSimpleGUIObject(background, 0f);
		background.setSize((backSizeMult * 1674f) * 1f, (backSizeMult * 1028f) * 1f);
		background.setImageStatic("", Game.TEXTURES + "gambler/gambler_ingame.png");

		float playButtHeight = 596f;
		float playButtWidth = 599f;
		playButton = new SimpleGUIButton("gameBoardPlayButton");
		playButton.setDefaultTexture(Game.TEXTURES + "gambler/kelimekshuffledef.png");
		playButton.setHoveredTexture(Game.TEXTURES + "gambler/kelimekshufflehov.png");
		playButton.setPressedTexture(Game.TEXTURES + "gambler/kelimekshufflehov.png");

		// Set to 599 by 596 first, and scaleToFitWidth(200f) is then applied to that size.
		playButton.setSize(playButtWidth, playButtHeight);
		playButton.scaleToFitWidth(200f);

		container.addSimpleGUIObject(playButton, 3f);
		playButton.setXY(-35f, -75f);

		playButton.addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				// The button is hidden once the round starts, and only resetPlayButton shows it
				// again.
				playButton.setVisible(false);
				gameBoard.gameStarted();
			}
			
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
			
			@Override
			public void mouseExited(ISimpleGUIObject enteringObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});

		// Starts hidden, but GameBoard's constructor runs resetGameBoard right afterwards, which
		// makes it visible.
		playButton.setVisible(false);
	}

	private void initScalePlugins() {
		// Keyframe times are the index times mult (0, 0.1, 0.2 and 0.3), with scales 0.1, 1.2, 0.9
		// and 1, so the container grows past full size, dips below it and settles at 1 by time
		// 0.3.
		float mult = 0.1f;
		float minSize = 0.10f;
		
		scaleUpPlugin = new ScaleTransformationPlugin(container);
		scaleUpPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
		scaleUpPlugin.setAutoOff(true);
		scaleUpPlugin.addScale(0f * mult, Vector3D.fromCoordinates(minSize, minSize, 1f));
		scaleUpPlugin.addScale(1f * mult, Vector3D.fromCoordinates(1.2f, 1.2f, 1f));
		scaleUpPlugin.addScale(2f * mult, Vector3D.fromCoordinates(0.9f, 0.9f, 1f));
		scaleUpPlugin.addScale(3f * mult, Vector3D.fromCoordinates(1f, 1f, 1f));
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}
	
	public void show(IGamblingItem bet, IGamblingItem reward) {
		this.bet = bet;
		
		// Bet and reward must not be null; their GUI objects are added on every call, and resetBet
		// and resetReward remove the previous ones.
		container.addSimpleGUIObject(bet.getSimpleGUIObject(), 1f);
		bet.setXY(BET_POSITION.getX(), BET_POSITION.getY());
		
		this.reward = reward;
		
		container.addSimpleGUIObject(reward.getSimpleGUIObject(), 1f);
		reward.setXY(REWARD_POSITION.getX(), REWARD_POSITION.getY());
		
		// Reset, activate and then update with zero time, so the plugin is evaluated at its start,
		// scale 0.1, before any frame time passes; each show replays the pop-in.
		scaleUpPlugin.reset();
		scaleUpPlugin.setActive(true);
		scaleUpPlugin.update(0f);
	}
	
	public void hide() {

	}

	public void resetGameBoard() {
		resetPlayButton();
		resetBet();
		resetReward();
		resetShellGame();
	}

	private void resetPlayButton() {
		playButton.setVisible(true);
	}

	private void resetBet() {
		// Null until the first show.
		if (bet != null) {
			container.removeSimpleGUIObject(bet.getSimpleGUIObject());
		}
	}
	
	private void resetReward() {
		if (reward != null) {
			container.removeSimpleGUIObject(reward.getSimpleGUIObject());
		}
	}
	
	private void resetShellGame() {
		if (shellGame != null) {
			container.removeSimpleGUIObject(shellGame.getSimpleGUIObject());
		}
		
		// Relies on GameBoard having stored the new game before this call; otherwise the same old
		// game would be added back.
		shellGame = gameBoard.getGame();
		shellGame.getSimpleGUIObject().setPosition(-35f, -45f, 0f);
		container.addSimpleGUIObject(shellGame.getSimpleGUIObject(), 1f);
	}
	
	
	/**
	 * Only the scale animation advances here, since GameBoard updates the shell game itself.
	 */
	public void update(float tpf) {
		scaleUpPlugin.update(tpf);
	}

}
