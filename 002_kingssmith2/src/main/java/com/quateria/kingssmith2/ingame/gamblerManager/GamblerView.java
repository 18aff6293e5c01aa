/*
 * Builds the on-screen gambler: one container holding the gambler image, an offer bubble, a
 * bet-rejected panel with a button, and a hint bubble. The image switches between a walking
 * texture and a sitting texture. The offer's accept and reject events go straight to the Gambler.
 * The panel button hides the panel and reports the rejection. Callers place either the whole
 * container or the bare image, and must call update each frame so both bubbles advance.
 */
package com.quateria.kingssmith2.ingame.gamblerManager;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.utils.gamblersOffer.GamblersOffer;
import com.quateria.kingssmith2.ingame.utils.gamblersOffer.IGamblersOfferListener;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.bubbleChat.BubbleChat;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.utils.Point2D;

import utils.Vector3D;

class GamblerView {

	/**
	 * Keys under which initGUI registers the two textures on the image; setMoving and setSitting
	 * apply them by these exact keys, so both places must use the same strings.
	 */
	private static final String WALKING_TEXTURE = "walkingTeture";
	private static final String SITTING_TEXTURE = "sittongTeture";
	
	private static final float SIZE_MULT = 0.2f;
	/**
	 * 400 * 0.2 = 80 wide and 460 * 0.2 = 92 high; the sitting size below works out to the same
	 * numbers.
	 */
	private static final float WALKING_SIZE_X = 400f * SIZE_MULT;
	private static final float WALKING_SIZE_Y = 460f * SIZE_MULT;

	private static final float SITTING_SIZE_X = 400f * SIZE_MULT;
	private static final float SITTING_SIZE_Y = 460f * SIZE_MULT;

	private SimpleGUIContainer container;
	private SimpleGUIImage image;

	private SimpleGUIContainer betRejectedContainer;
	private SimpleGUIImage betRejectedBackground;
	private SimpleGUIText betRejectedText;
	private SimpleGUIButton betRejectedButton;

	/**
	 * Holds the object last added by showTransparentRepresentative, or null, so that
	 * hideTransparentRepresentative can remove that exact object.
	 */
	private ISimpleGUIObject actualTransparentRepresentative = null;

	private GamblersOffer offer;

	private final Gambler gambler;

	private BubbleChat gamblerBubble;
	
	public GamblerView(Gambler gambler) {
		this.gambler = gambler;
		// initGUI must run before the listener is attached, because it is what creates offer.
		initGUI();
		offer.addListener(new IGamblersOfferListener() {
			@Override
			public void offerRejected() {
				GamblerView.this.gambler.offerRejected();
			}

			@Override
			public void offerAccepted() {
				GamblerView.this.gambler.offerAccepted();
			}
		});
	}

	private void initGUI() {
		container = new SimpleGUIContainer("GamblerView_container");

		image = new SimpleGUIImage("gambler_image");
		container.addSimpleGUIObject(image, 0);
		image.setImageDynamic(WALKING_TEXTURE, Game.TEXTURES
				+ "gambler/gambler_walk.png", 1, 2, 0.333f);
		image.setImageStatic(SITTING_TEXTURE, Game.TEXTURES + "gambler/gambler_waiting.png");
		// Placeholder 1x1 size until setMoving or setSitting sets the real dimensions.
		image.setSize(1, 1);
		
		//bubble
		offer = GamblersOffer.newInstance();
		offer.getSimpleGUIObject().setXY(0, 0);
		container.addSimpleGUIObject(offer.getSimpleGUIObject(), 9);
		// Starts hidden, so the offer only appears through showOffer.
		offer.hideFast();
		
		//bet rejected bubble
		betRejectedContainer = new SimpleGUIContainer("betRejectedContainer");
		container.addSimpleGUIObject(betRejectedContainer, 9);
		
		betRejectedBackground = new SimpleGUIImage("betRejectedBackground");
		betRejectedBackground.setImageStatic("", Game.TEXTURES + "utils/simpleBackground.png");
		betRejectedBackground.setSize(614, 416);
		betRejectedBackground.scaleToFitWidth(300);
		betRejectedContainer.addSimpleGUIObject(betRejectedBackground, 0);
		
		betRejectedText = new SimpleGUIText("betRejectedText");
		Fonts.INSTANCE.applyNormalFontAtCenter(betRejectedText, 20);
		betRejectedText.setTextToWrap(25, 27, ResourceText.INSTANCE.getResourceTextFactory().getIngameText("gambler.betRejected"));
		betRejectedContainer.addSimpleGUIObject(betRejectedText, 1);
		betRejectedText.setXY(0, 60);
		
		betRejectedButton = new SimpleGUIButton("betRejectedButton");
		betRejectedButton.setSize(450, 203);
		betRejectedButton.scaleToFitWidth(90);
		betRejectedButton.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOdef.png");
		betRejectedButton.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOhov.png");
		betRejectedButton.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOhov.png");
		betRejectedContainer.addSimpleGUIObject(betRejectedButton, 2);
		betRejectedButton.setXY(0, -60);
		betRejectedButton.addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int button, int id) {
				// The panel is hidden before the gambler is notified, so it is closed whatever
				// betRejected goes on to do.
				hideBetRejected();
				gambler.betRejected();
			}
		});
		
		// The panel starts hidden and appears only through showBetRejected.
		hideBetRejected();
		
		//hint bubble
		gamblerBubble = BubbleChat.blank(Point2D.fromCoordinates(0, 20), true, 15);
		container.addSimpleGUIObject(gamblerBubble.getSimpleGUIObject(), 10);
		// Left and right clicks on the image both open the same hint.
		image.addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int button, int id) {
				showHint();
			}
			
			@Override
			public void rightClicked(int button, int id) {
				showHint();
			}
		});
	}

	private void showHint() {
		gamblerBubble.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("gambler.hint"));
		gamblerBubble.show();
	}

	public ISimpleGUIObject getGamberWithOffer() {
		return container;
	}
	
	public ISimpleGUIObject getGamblerWithoutOffer() {
		return image;
	}

	public void setMoving() {
		image.setSize(WALKING_SIZE_X, WALKING_SIZE_Y);
		image.applyTexture(WALKING_TEXTURE);
	}

	public void setSitting() {
		image.setSize(SITTING_SIZE_X, SITTING_SIZE_Y);
		image.applyTexture(SITTING_TEXTURE);
	}

	public void showTransparentRepresentative(
			ISimpleGUIObject transparentRepresentative) {
		// Reset to the container's origin before adding it with index 3.
		transparentRepresentative.setPosition(Vector3D.zero());
		container.addSimpleGUIObject(transparentRepresentative, 3);
		this.actualTransparentRepresentative = transparentRepresentative;
	}

	public void hideTransparentRepresentative() {
		// The null check makes hiding a no-op when nothing is shown or when it is called twice.
		if (actualTransparentRepresentative != null) {
			container.removeSimpleGUIObject(actualTransparentRepresentative);
			this.actualTransparentRepresentative = null;
		}
	}
	
	/**
	 * Bet and reward are set before the bubble is shown, so it never opens with stale items.
	 */
	public void showOffer(IGamblingItem bet, IGamblingItem reward) {
		offer.setBet(bet);
		offer.setReward(reward);
		offer.showBubble();
	}
	
	public void showBetRejected() {
		betRejectedContainer.setVisible(true);
	}
	
	public void hideBetRejected() {
		betRejectedContainer.setVisible(false);
	}
	
	public void hideOffer() {
		offer.hideBubble();
	}

	/**
	 * Only the offer and the hint bubble receive the frame time; the image and the panel are not
	 * updated here.
	 */
	public void update(float tpf) {
		offer.update(tpf);
		gamblerBubble.update(tpf);
	}

	public void setOfferPosition(Point2D offerPosition) {
		offer.getSimpleGUIObject().setXY(offerPosition.getX(), offerPosition.getY());
		// The rejected panel shares the offer's position, so it appears where the offer bubble
		// stood.
		betRejectedContainer.setXY(offerPosition.getX(), offerPosition.getY());
	}

}
