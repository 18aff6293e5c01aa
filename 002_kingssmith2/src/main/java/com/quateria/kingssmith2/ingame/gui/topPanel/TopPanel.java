/*
 * Builds the top panel: a sliding container that holds the bag and the magic card dock and slides
 * out of view and back in as the mouse leaves or enters a fixed screen rectangle. A counter of
 * show requests decides when a slide starts, and a linear robot function drives the container's x
 * position. Cards come from the player's active magic card types and apply themselves to the
 * engine when left-clicked. The owner must call updateUnpausable and updatePausable so that the
 * bag pop-up, the slide and the cards animate.
 */
package com.quateria.kingssmith2.ingame.gui.topPanel;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.magicCards.IMagicCardListener;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.magicCards.MagicCardAdapter;
import com.quateria.kingssmith2.magicCards.MagicCardCreator;
import com.quateria.kingssmith2.player.PlayerManager;

import she.jME.inputHandler.areaMouseDetector.Rectangle;
import she.jME.inputHandler.areaMouseDetector.ShapeAdapter;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearRobotFunction;

import utils.Vector3D;

public class TopPanel
{
    /**
     * One slide moves the container between x 0, shown, and x 70, hidden, over this duration.
     */
    private static final float SLIDING_DURATION = 0.5f;
    private static final float SLIDING_AMOUNT_X = 70.f;

    private SimpleGUIContainer container;
    
    private SimpleGUIContainer slidingContainer;
    private Bag bag;
    private CardContainer cardContainer;

    private final LinearRobotFunction sliderX;

    /**
     * This is the count of show requests minus hide requests. A slide starts only when the count
     * crosses between 0 and 1, so every show needs a matching hide before the panel hides again.
     */
    private int showRequest = 0;

    private final IMagicCardListener magicCardListener;
    
    private IngameEngine engine;

    private TopPanel(IngameEngine engine)
    {
        // The engine must be set before initBagShowArea runs, because that method registers a
        // shape with the engine's area mouse detector.
        this.engine = engine;
        
        initGUI();
        initBagShowArea();
        magicCardListener = createMagicCardListener();
        sliderX = new LinearRobotFunction();
        sliderX.setDuration(SLIDING_DURATION);
        sliderX.addRobotListener(new IRobotFunctionListener()
        {
            @Override
            public void valueChanged(float value)
            {
                // The function's output becomes the sliding container's x: 70 when hidden and 0
                // when shown.
                slidingContainer.setX(value);
            }
        });
        sliderX.setActive(false);
        
        loadMagicCards();
        // Starting at 1 makes the slideHide below drop the count to 0, so the panel begins sliding
        // out to x 70 right after construction.
        showRequest = 1;
        slideHide();
    }

    public static TopPanel newInstance(IngameEngine engine)
    {
        return new TopPanel(engine);
    }

    private IMagicCardListener createMagicCardListener()
    {
        return new MagicCardAdapter()
        {
            @Override
            public void magicCardLeftClicked(IMagicCard card)
            {
                // A left click applies the card to the engine; other card events keep the
                // adapter's behavior.
                card.apply(engine);
            }
        };
    }
    
    private void initGUI()
    {
        container = new SimpleGUIContainer("TopPanel_container");
        
        slidingContainer = new SimpleGUIContainer("TopPanel_slidingContainer");
        container.addSimpleGUIObject(slidingContainer, 0f);
        
        bag = new Bag();
        slidingContainer.addSimpleGUIObject(bag.getSimpleGUIObject(), 0f);
        
        bag.getSimpleGUIObject().setXY(0f, 0f);
        
        cardContainer = new CardContainer();
        slidingContainer.addSimpleGUIObject(cardContainer.getSimpleGUIObject(), 1f);

        // The dock sits 50 units left of the bag and is added at 1f, against the bag's 0f.
        cardContainer.getSimpleGUIObject().setX(-50f);
    }

    private void initBagShowArea()
    {
        // The hover zone runs from (370, 230) to (400, 300); entering it calls slideShow and
        // leaving it calls slideHide.
        Rectangle rectangle = Rectangle.fromCornerPoints(
            Point2D.fromCoordinates(370f, 230f),
            Point2D.fromCoordinates(400f, 300f));
        
        rectangle.addListener(new ShapeAdapter()
        {
            @Override
            public void shapeExited()
            {
                slideHide();
            }
            
            @Override
            public void shapeEntered()
            {
               slideShow();
            }
        });
        engine.getSimpleGUI().getAreaMouseDetector().getShapeContainer().addShape(rectangle);
    }

    private void addMagicCard(IMagicCard card)
    {
        cardContainer.addMagicCard(card);
        // The shared listener goes onto each loaded card, so every card responds to left clicks.
        card.addListener(magicCardListener);
    }

    private void loadMagicCards()
    {
        for(MAGIC_CARD_TYPE type :
            PlayerManager.INSTANCE.getPlayer().getAllActiveMagicCards())
        {
             addMagicCard(
                 MagicCardCreator.INSTANCE.createIngameMagicCard(type));
        }
    }

    public ISimpleGUIObject getSimpleGUIObject()
    {
        return container;
    }

    public Bag getBag()
    {
        return bag;
    }
    
    public Vector3D getBagShownPosition()
    {
        // This reads the outer container, so the result does not follow the slide.
        return container.getWorldTranslation();
    }

    public void slideHide()
    {
        // For example, from a count of 1 a hide gives 0 and slides the panel from 0 to 70; from 2
        // it gives only 1 and nothing moves.
        showRequest--;
        if(showRequest == 0)
        {
            // reset, the new values and the zero-time update restart the function from its new
            // start value, even when the opposite slide is still midway.
            sliderX.reset();
            sliderX.setStartValue(0f);
            sliderX.setEndValue(SLIDING_AMOUNT_X);
            sliderX.setActive(true);
            sliderX.update(0f);
        }
    }
    
    public void slideShow()
    {
        showRequest++;
        if(showRequest == 1)
        {
            sliderX.reset();
            sliderX.setStartValue(SLIDING_AMOUNT_X);
            sliderX.setEndValue(0f);
            sliderX.setActive(true);
            sliderX.update(0f);
        }
    }
    
    /**
     * The bag pop-up and the slide run here so they keep animating when pausable updates stop.
     */
    public void updateUnpausable(float tpf)
    {
        bag.update(tpf);
        sliderX.update(tpf);
    }

    /**
     * Only the cards depend on the pausable update.
     */
    public void updatePausable(float tpf)
    {
        cardContainer.update(tpf);
    }
}
