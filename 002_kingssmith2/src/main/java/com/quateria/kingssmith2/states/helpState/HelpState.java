/*
 * A game state that pages through a fixed list of five help pages. The constructor builds all the
 * GUI once: the two faders, a back button, prev and next arrows with a page counter, an empty
 * container for the current page, and the page data. Each time the state opens, reinit starts the
 * fade-in and shows page 1. The arrows move actualAdviceIndex within bounds, and showAdvice swaps
 * the container's content and updates the "n/total" label. A back click starts the fade-out, whose
 * finish listener switches to the options state, and update drives the button and both faders
 * every frame.
 */
package com.quateria.kingssmith2.states.helpState;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.states.AbstractGameState;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.plugins.stateFader.StateFader;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class HelpState extends AbstractGameState {
	private static final float BACK_Y = -260f;
	private static final float BACK_X = -300f;
	
	private static final float PREV_NEXT_Y = -240f;
	private static final float PREV_X = -50f;
	private static final float NEXT_X = 50f;
	private static final int FONT_SIZE = 30;
	
	/**
	 * The bounding size given to every page, which AdviceGUIBuilder passes to scaleToFit.
	 */
	private static final float ADVICE_MAX_WIDTH = 800f;
	private static final float ADVICE_MAX_HEIGHT = 400f;
	
	private SimpleGUILabel pageCounterLabel;
	private SimpleGUIImage prevHelpButton, nextHelpButton;
	private WaveButton backButtonWave;
	/**
	 * fadeIn is restarted on each reinit and fadeOutBack on each back click. Both advance only
	 * through update().
	 */
	private StateFader fadeIn, fadeOutBack;
	
	private SimpleGUIContainer adviceContainer;
	private List<Advice> advices;
	/**
	 * The page tree now in adviceContainer, kept so it can be removed before the next page is
	 * added. It is null until the first page is shown.
	 */
	private ISimpleGUIObject actualAdviceGUI = null;
	/**
	 * Zero-based page index. It is -1 only for a moment inside showFirstAdvice.
	 */
	private int actualAdviceIndex = 0;
	private AdviceGUIBuilder adviceGUIBuilder;
	
	public HelpState() {
		super("HelpState");
		// Runs once per instance, so the same GUI objects are reused on every activation.
		initState();
	}
	
	@Override
	protected String getBackgroundFilePath() {
		return Game.TEXTURES + "menu/mainmenu/MMbacknew3.png";
	}
	
	private void initState() {
		fadeIn = StateFader.Builder.fadeIn(this).
				setFadeDuration(1f).
				build();
		fadeOutBack = StateFader.Builder.fadeOut(this).
				setFadeDuration(1f).
				build();
		fadeOutBack.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// Runs only when the fade-out has finished, so the fade plays fully on this state
				// before it is switched off and the options state is turned on.
				deactivate();
				stateHandler.getOptionsState().activate();
			}
		});
		
		initBackButton();
		initPrevNext();
		// Pages go into this container instead of straight into sGUI, so swapping pages touches
		// only the container.
		adviceContainer = new SimpleGUIContainer("AdviceContainer");
		sGUI.addSimpleGUIObject(adviceContainer);
		adviceGUIBuilder = AdviceGUIBuilder.newInstance();
		// No page is shown here; the first one appears in reinit, which needs advices and
		// pageCounterLabel already built.
		initAdvices();
	}
	
	private void initBackButton() {
		backButtonWave = new WaveButton.Builder("backButtonWave").
				setFontSize(40).
				setButtonSize(593f, 203f).
				setPosition(BACK_X, BACK_Y).
				setSmallButton(true).
				setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("HelpState.back")).
				build();
		backButtonWave.getSimpleGUIObjectDimensional().scaleToFitHeight(65f);
		backButtonWave.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				// The click only starts the fader; the state change follows in the fader's
				// listener.
				fadeOutBack.setActive(true);
			}
		});
		sGUI.addSimpleGUIObject(backButtonWave.getSimpleGUIObject());
	}
	
	private void initPrevNext() {
		prevHelpButton = new SimpleGUIImage("prevButton");
		prevHelpButton.setImageStatic("", Game.TEXTURES + "menu/optionsstate/btnleftdef.png");
		prevHelpButton.setSize(50f, 50f);
		prevHelpButton.setXY(PREV_X, PREV_NEXT_Y);
		sGUI.addSimpleGUIObject(prevHelpButton);
		prevHelpButton.addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				// The click sound plays even at the first or last page, where showPrevAdvice and
				// showNextAdvice do nothing.
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				showPrevAdvice();
			}
			
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		nextHelpButton = new SimpleGUIImage("nextButton");
		nextHelpButton.setImageStatic("", Game.TEXTURES + "menu/optionsstate/btnrightdef.png");
		nextHelpButton.setSize(50f, 50f);
		nextHelpButton.setXY(NEXT_X, PREV_NEXT_Y);
		sGUI.addSimpleGUIObject(nextHelpButton);
		nextHelpButton.addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				showNextAdvice();
			}
			
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});

		// Its text is set only by showAdvice, so it shows nothing until the first page appears.
		pageCounterLabel = new SimpleGUILabel("pageCounter");
		Fonts.INSTANCE.applyNormalFontAtCenter(pageCounterLabel, FONT_SIZE);
		pageCounterLabel.setXY(0f, PREV_NEXT_Y);
		sGUI.addSimpleGUIObject(pageCounterLabel);
	}
	
	/**
	 * Builds the five pages in display order. Every text wraps at optimal length 20 and max 23,
	 * and its string comes from the menu text resources.
	 */
	private void initAdvices() {
		advices = new ArrayList<Advice>();
		
		Advice advice = new Advice.Builder().
				setImagePath(Game.TEXTURES + "menu/help/buildingsUp.png").
				setSizeXY(1085f, 784f).
				setMaxScaleSize(ADVICE_MAX_WIDTH, ADVICE_MAX_HEIGHT).
				addHelpText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("HelpState.buildingsUp"), 0, 0, 20, 23).
				build();
		advices.add(advice);
		
		advice = new Advice.Builder().
				setImagePath(Game.TEXTURES + "menu/help/addWorkers.png").
				setSizeXY(1063f, 793f).
				setMaxScaleSize(ADVICE_MAX_WIDTH, ADVICE_MAX_HEIGHT).
				addHelpText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("HelpState.addWorkers1"), -150, -30, 20, 23).
				addHelpText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("HelpState.addWorkers2"), 200, -20, 20, 23).
				build();
		advices.add(advice);
		
		advice = new Advice.Builder().
				setImagePath(Game.TEXTURES + "menu/help/sale.png").
				setSizeXY(1081f, 791f).
				setMaxScaleSize(ADVICE_MAX_WIDTH, ADVICE_MAX_HEIGHT).
				addHelpText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("HelpState.sale"), 0, 50, 20, 23).
				build();
		advices.add(advice);
		
		advice = new Advice.Builder().
				setImagePath(Game.TEXTURES + "menu/help/loyalty.png").
				setSizeXY(1023f, 758f).
				setMaxScaleSize(ADVICE_MAX_WIDTH, ADVICE_MAX_HEIGHT).
				addHelpText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("HelpState.loyalty"), -100, 100, 20, 23).
				build();
		advices.add(advice);
		
		advice = new Advice.Builder().
				setImagePath(Game.TEXTURES + "menu/help/cards.png").
				setSizeXY(600f, 531f).
				setMaxScaleSize(ADVICE_MAX_WIDTH, ADVICE_MAX_HEIGHT).
				addHelpText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("HelpState.cards1"), -220, 20, 20, 23).
				addHelpText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("HelpState.cards2"), 200, -30, 20, 23).
				addHelpText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("HelpState.cards3"), -100, 200, 20, 23).
				build();
		advices.add(advice);
	}
	
	/**
	 * Replaces the shown page: it removes the old tree, builds a new one, adds it, and updates the
	 * counter. For example, index 2 of 5 pages gives the label "3/5". The index must lie in
	 * 0..size-1, or advices.get throws IndexOutOfBoundsException.
	 */
	private void showAdvice(int adviceIndex) {
		if (actualAdviceGUI != null) {
			adviceContainer.removeSimpleGUIObject(actualAdviceGUI);
		}
		Advice advice = advices.get(adviceIndex);
		actualAdviceGUI = adviceGUIBuilder.createAdviceGUI(advice);
		adviceContainer.addSimpleGUIObject(actualAdviceGUI, 1f);
		pageCounterLabel.setText((adviceIndex + 1) + "/" + (advices.size()));
	}
	
	/**
	 * At the last page, index 4 of 5, the check 4 < 4 fails and nothing changes.
	 */
	private void showNextAdvice() {
		if (hasNextAdvice()) {
			actualAdviceIndex ++;
			showAdvice(actualAdviceIndex);
		}
	}
	
	/**
	 * At index 0 nothing changes, so the index never goes negative here.
	 */
	private void showPrevAdvice() {
		if (hasPrevAdvice()) {
			actualAdviceIndex --;
			showAdvice(actualAdviceIndex);
		}
	}
	
	/**
	 * Setting -1 lets showNextAdvice's check pass (-1 < 4), step to 0 and show it, whatever page
	 * was left open before. With an empty list, -1 < -1 fails and no page is shown.
	 */
	private void showFirstAdvice() {
		actualAdviceIndex = -1;
		showNextAdvice();
	}
	
	private boolean hasNextAdvice() {
		// True while the index is below the last valid index, size-1.
		if (actualAdviceIndex < advices.size()-1) return true;
		return false;
	}
	
	private boolean hasPrevAdvice() {
		if (actualAdviceIndex > 0) return true;
		return false;
	}
	
	@Override
	protected void reinit() {
		super.reinit();
		fadeIn.setActive(true);
		showFirstAdvice();
	}
	
	@Override
	protected void reexit() {
		super.reexit();
		// Only asks the JVM for a collection once the state is left; the JVM may ignore it.
		System.gc();
	}
	
	@Override
	public void update(float tpf) {
		super.update(tpf);
		// The faders get their frame time only here, so without these calls the fades would not
		// progress and the back transition's listener would never fire.
		backButtonWave.update(tpf);
		fadeIn.update(tpf);
		fadeOutBack.update(tpf);
	}
}
