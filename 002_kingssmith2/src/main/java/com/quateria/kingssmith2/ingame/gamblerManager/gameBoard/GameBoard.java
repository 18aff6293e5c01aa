/*
 * Wraps one shell game round with its view and relays the round's win or loss to
 * IGameBoardListener objects. Each reset builds a fresh ShellGame, extreme or hard, and only then
 * tells the view to rebuild, because the view pulls the new game through getGame. The view's play
 * button calls gameStarted to start that game, and update drives the view and then the game on
 * each frame.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard;

import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells.IShellGameListener;
import com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells.ShellGame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public class GameBoard {

	/**
	 * Field initializers run before the constructor body, so the view already exists when the
	 * constructor's reset reaches it.
	 */
	private final GameBoardView view = new GameBoardView(this);

	private ShellGame game;
	
	/**
	 * A copy-on-write list lets a listener add or remove listeners during a notification loop
	 * without a ConcurrentModificationException.
	 */
	private final List<IGameBoardListener> listeners = new CopyOnWriteArrayList<>();
	
	private GameBoard() {
		resetGameBoard(false);
	}
	
	public static GameBoard newInstance() {
		return new GameBoard();
	}
	
	public void addListener(IGameBoardListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IGameBoardListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	private void triggerGameWon() {
		for (IGameBoardListener listener:listeners) {
			listener.gameWon();
		}
	}
	
	private void triggerGameLost() {
		for (IGameBoardListener listener:listeners) {
			listener.gameLost();
		}
	}
	
	ShellGame getGame() {
		return game;
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}
	
	public void resetGameBoard(boolean extreme) {
		// Must come before view.resetGameBoard, which reads getGame to place the new game's GUI
		// object; each new game also gets a listener that forwards its win and loss to this
		// board's listeners.
		createShellGame(extreme);
		view.resetGameBoard();
	}
	
	private void createShellGame(boolean extreme) {
		if (extreme) {
			game = ShellGame.extreme();
		} else {
			game = ShellGame.hard();
		}
		game.addListener(new IShellGameListener() {

			@Override
			public void gameWon() {
				triggerGameWon();
			}

			@Override
			public void gameLost() {
				triggerGameLost();
			}
			
		});
	}
	
	public void show(IGamblingItem bet, IGamblingItem reward) {
		view.show(bet, reward);
	}
	
	public void hide() {
		view.hide();
	}

	void gameStarted() {
		game.start();
	}
	
	public void update(float tpf) {
		view.update(tpf);
		
		game.update(tpf);
	}
	
}
