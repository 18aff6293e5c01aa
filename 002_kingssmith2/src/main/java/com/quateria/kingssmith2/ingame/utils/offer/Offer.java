/*
 * Shows a price offer as a popup bubble. The bubble holds accept and reject buttons, the offered
 * amount, a coloured hand rating that amount against the product's standard price, a head image
 * for whoever makes the offer, and an optional name label. setOffer stores the amount, and both
 * buttons fire listeners with that stored amount. showBubble and hideBubble start scale
 * animations, which only advance while the caller calls update every frame. When the hide
 * animation finishes, it makes the container invisible. The constructor runs initGUI before
 * initScalePlugins because both plugins are built on offerContainer.
 */
package com.quateria.kingssmith2.ingame.utils.offer;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.customerManager.CUSTOMER_TYPE;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.TextAlignerCenter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.TextArrangerConstant;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

/**
 * This class resolves only presentation of offer. It creates no products.
 *
 */
public class Offer {

    /**
     * These keys are the texture names under which initGUI registers the three hand images;
     * setProperHand picks one of them.
     */
    private final String OFFER_GOOD = "goodOffer";
    private final String OFFER_NEUTRAL = "neutralOffer";
    private final String OFFER_BAD = "badOffer";

    //Determines "good offer" as price*_MONEY is less than offered price
    private final float GOOD_OFFER_MONEY = 1.05f;

    //Determines "bad offer" as price*_MONEY is greater than offered price
    private final float  BAD_OFFER_MONEY = 0.95f;

    //Visual & GUI components
    private SimpleGUIContainer offerContainer;
    /**
     * The GUI parts are created once in initGUI and live inside offerContainer for the whole life
     * of the offer.
     */
    private SimpleGUIImage offerBackground;
    private SimpleGUIText offerText;
    private SimpleGUIButton offerAcceptButton;
    private SimpleGUIButton offerRejectButton;
    private SimpleGUIImage offerHand;
    private SimpleGUIImage offerHead; //identifies who makes the offer (trader, thief, customer)
    private SimpleGUILabel nameLabel;

    //Listening
    private final List<IOfferListener> listeners = new CopyOnWriteArrayList<IOfferListener>();

    //Scripting
    private ScaleTransformationPlugin scaleUpPlugin;
    /**
     * The scale-up and scale-down animations share offerContainer as their target. Only scale-down
     * hides the container when it ends.
     */
    private ScaleTransformationPlugin scaleDownPlugin;

    //---------------------------
    //Properties
    //---------------------------

    private int actualOffer;

    /**
     * Kept private so instances come from newInstance. The order of the two calls matters because
     * the plugins need offerContainer to exist.
     */
    private Offer()
    {
        initGUI();
        initScalePlugins();
    }

    public static Offer newInstance()
    {
        return new Offer();
    }

    public void addListener(IOfferListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(IOfferListener listener)
    {
        listeners.remove(listener);
    }

    public void clearListeners()
    {
        listeners.clear();
    }

    /**
     * Each listener receives the amount stored at the moment of the click, not at the moment it
     * was registered.
     */
    private void triggerOfferAccepted(int offer)
    {
        for (IOfferListener listener : listeners)
        {
            listener.offerAccepted(offer);
        }
    }

    private void triggerOfferRejected(int offer)
    {
        for (IOfferListener listener : listeners)
        {
            listener.offerRejected(offer);
        }
    }

    /**
     * Both animations use four keyframes spaced timeStep apart, at 0, 0.1, 0.2 and 0.3. Scale-up
     * goes 0.1 → 1.2 → 0.9 → 1, overshooting and settling. Scale-down plays the reverse, 1 → 0.9 →
     * 1.2 → 0.1. The z scale stays at 1 throughout. The plugins clamp at the end and switch
     * themselves off.
     */
    private void initScalePlugins()
    {
        float minSize = 0.1f;
        float timeStep = 0.1f;

        //Scale Up
        scaleUpPlugin = new ScaleTransformationPlugin(offerContainer);
        scaleUpPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
        scaleUpPlugin.setAutoOff(true);
        scaleUpPlugin.addScale(0f * timeStep, Vector3D.fromCoordinates(minSize, minSize, 1));
        scaleUpPlugin.addScale(1f * timeStep, Vector3D.fromCoordinates(1.2f, 1.2f, 1));
        scaleUpPlugin.addScale(2f * timeStep, Vector3D.fromCoordinates(0.9f, 0.9f, 1));
        scaleUpPlugin.addScale(3f * timeStep, Vector3D.fromCoordinates(1f, 1f, 1));

        //Scale Down
        scaleDownPlugin = new ScaleTransformationPlugin(offerContainer);
        scaleDownPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
        scaleDownPlugin.setAutoOff(true);
        scaleDownPlugin.addScale(0f * timeStep, Vector3D.fromCoordinates(1f, 1f, 1));
        scaleDownPlugin.addScale(1f * timeStep, Vector3D.fromCoordinates(0.9f, 0.9f, 1));
        scaleDownPlugin.addScale(2f * timeStep, Vector3D.fromCoordinates(1.2f, 1.2f, 1));
        scaleDownPlugin.addScale(3f * timeStep, Vector3D.fromCoordinates(minSize, minSize, 1));
        // Hides the container once the shrink completes, so the bubble does not stay on screen at
        // a scale of 0.1.
        scaleDownPlugin.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                offerContainer.setVisible(false);
            }

        });
    }

    /**
     * The layers are: background on 0, then text, hand, head and name label on 1, then both
     * buttons on 2, above everything else. The background measures 230 × 201, and each button 0.15
     * * 450 = 67.5 by 0.15 * 203 = 30.45. Accept sits at x +40 and reject at x -40, mirrored on
     * the same row.
     */
    private void initGUI()
    {
        offerContainer = new SimpleGUIContainer("OfferView container");

        float sizeBack = 0.5f;
        offerBackground = new SimpleGUIImage( "offer background");
        offerBackground.setImageStatic("", Game.TEXTURES + "utils/questpaper/questpaper.png");
        offerBackground.setSize(sizeBack * 460, sizeBack * 402);
        offerBackground.setPosition(0, 0, 0);
        offerContainer.addSimpleGUIObject(offerBackground, 0f);

        //Offer accept button
        float buttonSizeMult = 0.15f;
        offerAcceptButton = new SimpleGUIButton("OfferAcceptButton");
        offerAcceptButton.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoYESdef.png");
        offerAcceptButton.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
        offerAcceptButton.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoYEShov.png");
        offerAcceptButton.setSize(buttonSizeMult * 450, buttonSizeMult * 203);
        offerAcceptButton.setPosition(+40, -78, 0);
        offerAcceptButton.addListener(new SimpleGUIObjectAdapter()
        {
            public void leftClicked(int x, int y)
            {
                // actualOffer is read at click time. Before any setOffer call it still holds the
                // int default of 0.
                triggerOfferAccepted(actualOffer);
            }
        });
        offerContainer.addSimpleGUIObject(offerAcceptButton, 2f);

        //Offer reject button
        offerRejectButton = new SimpleGUIButton("OfferRejectButton");
        offerRejectButton.setDefaultTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOdef.png");
        offerRejectButton.setHoveredTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOhov.png");
        offerRejectButton.setPressedTexture(Game.TEXTURES + "utils/buttons/tlacitkoNOhov.png");
        offerRejectButton.setSize(buttonSizeMult * 450, buttonSizeMult * 203);
        offerRejectButton.setPosition(-40, -78, 0);
        offerRejectButton.addListener(new SimpleGUIObjectAdapter()
        {
            public void leftClicked(int x, int y)
            {
                triggerOfferRejected(actualOffer);
            }
        });
        offerContainer.addSimpleGUIObject(offerRejectButton, 2f);

        //Text showing price of offer
        offerText = new SimpleGUIText("OfferText");
        offerText.setDefaultLetterFactory(Fonts.INSTANCE.getLetterFactoryNormal());
        offerText.setDefaultLetterSize(50, 50);
        offerText.setDefaultTextArranger(new TextArrangerConstant(25f));
        offerText.setDefaultTextAligner(new TextAlignerCenter());
        offerText.setDefaultRowSpacing(50f);
        offerText.setPosition(-40, 0, 0);
        offerContainer.addSimpleGUIObject(offerText, 1f);

        //Hand
        float sizeHand = 0.5f;
        offerHand = new SimpleGUIImage("OfferHand");
        offerHand.setPosition(+60, 0, 0);
        offerContainer.addSimpleGUIObject(offerHand, 1f);
        offerHand.setSize(sizeHand * 137, sizeHand * 138);
        // All three hand textures are registered up front under their keys, so setProperHand only
        // switches between them by name.
        offerHand.setImageStatic(OFFER_GOOD, Game.TEXTURES + "offer/handgreen.png");
        offerHand.setImageStatic(OFFER_NEUTRAL, Game.TEXTURES + "offer/handorange.png");
        offerHand.setImageStatic(OFFER_BAD, Game.TEXTURES + "offer/handred.png");

        //Head
        offerHead = new SimpleGUIImage("OfferHead");
        // The head has no texture until setCustomerType, setTraderOffer or setThiefOffer is
        // called.
        offerHead.setPosition(-60, 100, 0);
        offerContainer.addSimpleGUIObject(offerHead, 1f);
        offerHead.setSize(100, 100);
    }

    public void setName(String name)
    {
        // The label is created and placed on the first call. Later calls only replace its text.
        if (nameLabel != null)
        {
            nameLabel.setText(name);
        }
        else
        {
            nameLabel = new SimpleGUILabel("Offer_nameLabel");
            Fonts.INSTANCE.applyNormalFontAtCenter(nameLabel, 25);
            nameLabel.setText(name);
            offerContainer.addSimpleGUIObject(nameLabel, 1f);
            nameLabel.setXY(40, 75);
        }
    }

    public ISimpleGUIObject getSimpleGUIObject()
    {
        return offerContainer;
    }

    /**
     * product must not be null, because setProperHand calls getPrice on it. The text is cleared
     * first so only one row, such as "120$", is ever shown.
     */
    public void setOffer(int offer, IProduct product, boolean higherIsBetter)
    {
        actualOffer = offer;
        offerText.clearText();
        offerText.addRowOfText(actualOffer + "$");
        setProperHand(offer, product, higherIsBetter);
    }

    /**
     * With a standard price of 100, the thresholds are 100 * 1.05 and 100 * 0.95. An offer of 120
     * lies above the upper one and gets the good hand when higherIsBetter. An offer of 100 lies
     * between them and is neutral. An offer of 80 lies below and gets the bad hand. When
     * higherIsBetter is false, good and bad are swapped and neutral stays the same.
     */
    private void setProperHand(int offer, IProduct product, boolean higherIsBetter)
    {
        int standardPrice = product.getPrice();
        if (offer > standardPrice*GOOD_OFFER_MONEY)
        {
            if (higherIsBetter)
            {
                offerHand.applyTexture(OFFER_GOOD);
            }
            else {
                offerHand.applyTexture(OFFER_BAD);
            }
        }
        else if (offer >= standardPrice*BAD_OFFER_MONEY)
        {
            offerHand.applyTexture(OFFER_NEUTRAL);
        }
        else
        {
            //bad offer
            if (higherIsBetter)
            {
                offerHand.applyTexture(OFFER_BAD);
            }
            else
            {
                offerHand.applyTexture(OFFER_GOOD);
            }
        }
    }

    public void setCustomerType(CUSTOMER_TYPE type)
    {
        // Uses the type's name as the texture key and its own head image path.
        offerHead.setImageStatic(type.toString(), type.getHeadImageFilePath());
    }

    private void setPersonPortraint(PERSON_PORTRAIT portrait)
    {
        offerHead.setImageStatic(portrait.toString(), portrait.getImagePath());
    }

    public void setTraderOffer()
    {
        // The trader face is registered under an empty key.
        offerHead.setImageStatic("", Game.TEXTURES + "people/portraits/merchantface.png");
    }

    public void setThiefOffer()
    {
        // Thief offers always show the same fixed portrait constant.
        setPersonPortraint(PERSON_PORTRAIT.CEDRIC);
    }

    /**
     * Hides the bubble at once, without playing the shrink animation.
     */
    public void hideFast()
    {
        offerContainer.setVisible(false);
    }

    /**
     * Scale-down is stopped first so its finish listener cannot hide the bubble while it grows.
     * Calling reset and then update(0) starts scale-up from its first keyframe.
     */
    public void showBubble()
    {
        scaleDownPlugin.setActive(false);
        offerContainer.setVisible(true);
        scaleUpPlugin.reset();
        scaleUpPlugin.setActive(true);
        scaleUpPlugin.update(0);
    }

    public void hideBubble()
    {
        // The bubble stays visible until this animation ends and its listener hides the container.
        scaleDownPlugin.reset();
        scaleDownPlugin.setActive(true);
        scaleDownPlugin.update(0);
    }

    /**
     * Must be called every frame while the bubble animates. Both plugins are advanced by the same
     * frame time.
     */
    public void update(float tpf)
    {
        scaleUpPlugin.update(tpf);
        scaleDownPlugin.update(tpf);
    }

}
