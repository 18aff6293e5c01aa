/*
 * Draws the thief as an image in a container that also holds the carried product and a
 * speech-bubble offer. Clicking the thief while it is ready and no offer is open shows the offer
 * with the thief's price. Accepting succeeds only when the player's money covers the price;
 * otherwise a deny sound plays and the bubble closes. Acceptance and rejection are passed back to
 * the Thief, which owns the visit state. The offer is drawn at depth 9, above the thief.
 */
package com.quateria.kingssmith2.ingame.thiefManager;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.utils.offer.IOfferListener;
import com.quateria.kingssmith2.ingame.utils.offer.Offer;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;

class ThiefView {
    /**
     * The outer container is what Thief positions. thiefAndProduct groups the image with the
     * product and is the click target.
     */
    private SimpleGUIContainer container, thiefAndProduct;
    private SimpleGUIImage image;
    private Offer offer;
    /**
     * Marks an open bubble so repeated clicks do not show it again; every path that closes the
     * bubble resets it.
     */
    private boolean offerShown = false;
    private final Thief thief;

    private static final String WALKING_TEXTURE = "walkingTexture";
    private static final String IDLE_TEXTURE = "idleTexture";

    public ThiefView(Thief thief) {
        this.thief = thief;
        offer = Offer.newInstance();
        offer.setThiefOffer();
        offer.addListener(new IOfferListener() {
            @Override
            public void offerRejected(int offer) {
                offerShown = false;
                ThiefView.this.thief.offerRejected(offer);
            }

            @Override
            public void offerAccepted(int offer) {
                // Checks the player's money, read through the thief from the money manager, before
                // changing any state. If the check fails, the product stays with the thief.
                if (ThiefView.this.thief.getAvailableMoney() >= offer) {
                    SoundSystemManager.INSTANCE.playSound("buy.ogg");
                    ThiefView.this.offer.hideFast();
                    offerShown = false;
                    ThiefView.this.thief.offerAccepted(offer);
                } else {
                    SoundSystemManager.INSTANCE.playSound("deny.ogg");
                    // hideOffer also clears offerShown, so the player can click again while the
                    // thief is still waiting.
                    ThiefView.this.hideOffer();
                }
            }
        });
        offer.setName(PERSON_PORTRAIT.CEDRIC.getName());
        initGUI();
    }

    private void initGUI() {
        container = new SimpleGUIContainer("ThiefView_container");

        thiefAndProduct = new SimpleGUIContainer("thiefAndProductContainer");
        container.addSimpleGUIObject(thiefAndProduct, 0.0f);

        final float imageSizeMult = 0.35f;

        image = new SimpleGUIImage("thiefView_image");
        thiefAndProduct.addSimpleGUIObject(image, 0.0f);
        // Both textures come from the same sheet: walking animates it, and idle shows one fixed
        // frame.
        image.setImageDynamic(WALKING_TEXTURE, Game.TEXTURES + "people/anims/thief/thief.png", 1, 2, 0.333f);
        image.setImageStatic(IDLE_TEXTURE, Game.TEXTURES + "people/anims/thief/thief.png", 1, 2, 0, 0);
        // 0.35 × 336 / 2 = 58.8 wide and 0.35 × 168 = 58.8 tall, so the image is square.
        image.setSize(imageSizeMult * 336.0f / 2.0f * 1.0f, imageSizeMult * 168.0f * 1.0f);

        container.addSimpleGUIObject(offer.getSimpleGUIObject(), 9.0f);
        offer.getSimpleGUIObject().setXY(50, 50);
        // Starts hidden; the bubble only appears after a click on a ready thief.
        offer.hideFast();

        thiefAndProduct.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                // Ignored while the thief is walking or while a bubble is already open.
                if (!thief.isReady() || offerShown) {
                    return;
                }

                showOffer();
            }
        });
    }

    public void setOfferPosition(Point2D position) {
        offer.getSimpleGUIObject().setXY(position.getX(), position.getY());
    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }

    private void showOffer() {
        offerShown = true;
        // Reads the price and product fresh from the thief each time the bubble opens.
        offer.setOffer(thief.getOffer(), thief.getProduct(), false);
        offer.showBubble();
    }

    public void hideOffer() {
        offer.hideBubble();
        offerShown = false;
    }

    public void offerAccepted() {
        offer.hideFast();
    }

    public void offerRejected() {
        hideOffer();
    }

    public void setIdle() {
        image.applyTexture(IDLE_TEXTURE);
    }

    public void setWalking() {
        image.applyTexture(WALKING_TEXTURE);
    }

    /**
     * Depth 1 draws the product above the thief image, which sits at depth 0.
     */
    public void showProduct(IProduct product) {
        thiefAndProduct.addSimpleGUIObject(product.getSimpleGUIObject(), 1.0f);
    }

    public void hideProduct(IProduct product) {
        thiefAndProduct.removeSimpleGUIObject(product.getSimpleGUIObject());
    }

    public void update(float tpf) {
        offer.update(tpf);
    }
}
