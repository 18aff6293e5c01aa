/*
 * Loading screen shown while a loading batch or a background task runs. A label and a progress bar
 * sit over the chosen background, and progress events from either source move the bar. When the
 * task completes normally and this screen is still active, the state it produced is activated and
 * this one deactivated; a cancellation or an error raises a KS2Exception instead. The two
 * factories differ only in the background image.
 */
package com.quateria.kingssmith2.states;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.utils.Fonts;

import she.concurrency.BackgroundTask;
import she.concurrency.ICompletionListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.loadingBatch.ILoaderListener;
import she.utils.loadingBatch.LoadingBatch;

import utils.Color4f;

public class LoadingState extends AbstractGameState{
	
	private SimpleGUILabel label;
	private SimpleGUIProgressBar progressBar;
	private final String backgroundImage;
	private LoadingBatch batch;
	private BackgroundTask<AbstractGameState> task;
	
	/**
	 * The superclass constructor already calls getBackgroundFilePath before backgroundImage is
	 * assigned, so it receives the null fallback. initBackground runs again here once the chosen
	 * path is set.
	 */
	private LoadingState(String backgroundImage) {
		super("LoadingState");
		this.backgroundImage = backgroundImage;
		initBackground();
		initState();
	}
	
	public static LoadingState black() {
		return new LoadingState(Game.TEXTURES + "menu/loadingstate/loadingStateBackground.png");
	}
	
	public static LoadingState blackKnight() {
		return new LoadingState(Game.TEXTURES + "menu/loadingstate/knightBlack.png");
	}
	
	private void initState() {
		initLabel();
		initProgressBar();
	}
	
	@Override
	protected String getBackgroundFilePath() {
		// backgroundImage is null only while the superclass constructor runs.
		if (backgroundImage != null) {
			return backgroundImage;
		}
		return Game.TEXTURES + "menu/loadingstate/loadingStateBackground.png";
	}

	private void initProgressBar() {
		final float sizeMult = 0.5f;
		progressBar = new SimpleGUIProgressBar("LoadingState-ProgressBar");
		progressBar.setPosition(0, -200, 0);
		sGUI.addSimpleGUIObject(progressBar);
		// Scaled by 0.5, this gives a 516.5 by 123 bar with border margins of 15 and 30.
		progressBar.setSize(1033 * sizeMult, 246 * sizeMult);
		progressBar.setBorderMargins(30 * sizeMult, 60 * sizeMult);
		progressBar.setFluidRelativePositionY(-20f);
		progressBar.setBackgroundImage(Game.TEXTURES + "utils/progressBar/loadingBarBack.png");
		progressBar.setBorderImage(Game.TEXTURES + "utils/progressBar/loadingBarEmpty.png");
		progressBar.setFluidColorLight(Color4f.fromColors(131f / 255f, 169f / 255f, 113f / 255f, 1));
		progressBar.setFluidColorDark(Color4f.fromColors(0.29f, 0.26f, 0.20f, 1));
		progressBar.setProgress(0f);
	}
	
	private void initLabel() {
		label = new SimpleGUILabel("LoadingState-label");
		label.setPosition(0, -170, 0);
		sGUI.addSimpleGUIObject(label);
		Fonts.INSTANCE.applyNormalFontAtCenter(label, 20);
		label.setText("");
	}
	
	/**
	 * The batch's progress drives the same bar as a task's, so whichever reports last sets the
	 * value shown. Task names are ignored.
	 */
	public void setLoadingBatch(LoadingBatch batch) {
		this.batch = batch;
		this.batch.addLoaderListener(new ILoaderListener() {
			@Override
			public void progressChanged(float percentLoaded) {
				progressBar.setProgress(percentLoaded);
			}
			@Override
			public void taskChanged(String currentTaskDescription) {}
		});
	}
	
	public BackgroundTask<AbstractGameState> getTask() {
		return this.task;
	}
	
	public void setTask(BackgroundTask<AbstractGameState> task) {
		this.task = task;
		this.task.setLogger(Game.MAIN_LOGGER);
		this.task.addLoaderListener(new ILoaderListener() {

			@Override
			public void taskChanged(String taskName) {}

			@Override
			public void progressChanged(float progress) {
				progressBar.setProgress(progress);
			}
			
		});
		this.task.addCompletionListener(new ICompletionListener<AbstractGameState>() {
			@Override
			public void taskCompleted(AbstractGameState result, Throwable exception, boolean cancelled) {
				if (cancelled) {
					throw new KS2Exception("Task was cancelled!");
				}
				if (exception != null) {
					throw new KS2Exception("Exception thrown in task.", exception);
				}
				if (isActive()) {
					result.activatePreinitialized();
					deactivate();
				}
			}
		});
	}
	
	@Override
	protected void reinit() {
		super.reinit();
		if (batch != null ) {
			batch.startLoading();
			return;
		}
	}
	
}
