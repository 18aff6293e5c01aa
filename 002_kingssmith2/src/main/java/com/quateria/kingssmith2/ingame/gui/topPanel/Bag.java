/*
 * Shows the top panel's pouch icon and, above it, a short pop-up of a gold coin or a crystal with
 * an optional label, playing a cash sound each time. Every public show method sets the label, the
 * texture and the size, then restarts the mover, which carries the pop-up upward and hides it
 * again when the move ends. The owner must call update each frame for the pop-up to move and
 * disappear. crystalsCount starts from the player's crystal count and rises only in the two
 * crystal-added methods.
 */
package com.quateria.kingssmith2.ingame.gui.topPanel;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.Point2D;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class Bag
{
    /**
     * These are the keys under which initGUI registers the two coin textures on showImage; the
     * show methods later select one of them with applyTexture.
     */
    private static final String CRYSTAL_TEXTURE = "crystalTexture";
    private static final String GOLD_TEXTURE = "goldTexture";
    /**
     * Both coin images are drawn at an eighth of 273 by 194, which is 34.125 by 24.25.
     */
    private static final float CRYSTAL_SIZE_MULT = 1f / 8f;
    private static final float CRYSTAL_SIZE_X = CRYSTAL_SIZE_MULT * 273f;
    private static final float CRYSTAL_SIZE_Y = CRYSTAL_SIZE_MULT * 194f;
    private static final float GOLD_SIZE_X = CRYSTAL_SIZE_MULT * 273f;
    private static final float GOLD_SIZE_Y = CRYSTAL_SIZE_MULT * 194f;

    /**
     * The pop-up travels 80 units, from y -30 to y 50, at SHOW_SPEED.
     */
    private static final Point2D SHOW_START_POINT = Point2D.fromCoordinates(0f, -30f);
    private static final Point2D SHOW_END_POINT = Point2D.fromCoordinates(0f, 50f);
    private static final float SHOW_SPEED = 50f;

    private SimpleGUIContainer container;
    private SimpleGUIImage background;

    private SimpleGUIContainer showContainer;
    private SimpleGUILabel showLabel;
    private SimpleGUIImage showImage;

    /**
     * Holds the crystal tally that showCrystalAddedActualCount displays; it is read from the
     * player once and is then kept only here.
     */
    private int crystalsCount;

    private final Mover2D mover;

    public Bag()
    {
        // initGUI must run first because the mover below is built around showContainer.
        initGUI();
        crystalsCount = PlayerManager.INSTANCE.getPlayer().getCrystals();
        
        mover = new Mover2D(showContainer);
        mover.setAutoOff(true);
        // When the move finishes, this listener hides the pop-up again, so the pop-up is visible
        // only while it moves.
        mover.addListener(new IScriptEventListener()
        {
            @Override
            public void scriptEventFinished(IScriptEvent event)
            {
                showContainer.setVisible(false);
            }
        });
        // The mover stays inactive until a show method launches it.
        mover.setActive(false);
    }

    private void initGUI()
    {
        container = new SimpleGUIContainer("bag_container");
        
        float sizeMult = 0.2f;
        background = new SimpleGUIImage("bag_background");
        // The pouch is 0.2 of 397 by 463, which gives 79.4 by 92.6.
        background.setSize(sizeMult * 397f, sizeMult * 463f);
        background.setImageStatic("", Game.TEXTURES + "topPanel/pouch.png");
        container.addSimpleGUIObject(background, 0f);
        
        showContainer = new SimpleGUIContainer("bag_showContainer");
        
        showLabel = new SimpleGUILabel("bag_showLabel");
        Fonts.INSTANCE.applyNormalFontAtRight(showLabel, 30);
        showContainer.addSimpleGUIObject(showLabel, 0f);

        showLabel.setXY(-20f, 0f);
        
        showImage = new SimpleGUIImage("bag_showImage");
        // Both textures are loaded up front under their keys, so the show methods only switch
        // between them.
        showImage.setImageStatic(
            GOLD_TEXTURE,
            Game.TEXTURES + "coins/goldcoin.png");
        showImage.setImageStatic(
            CRYSTAL_TEXTURE, 
            Game.TEXTURES + "coins/crystalcoin.png");
        
        showContainer.addSimpleGUIObject(showImage, 0f);
        showImage.setXY(20f, 0f);
        
        // The pop-up is added at 1f, against the background's 0f.
        container.addSimpleGUIObject(showContainer, 1f);
        
        showContainer.setVisible(false);
    }
    
    public ISimpleGUIObject getSimpleGUIObject()
    {
        return container;
    }

    public void showGoldCoin()
    {
        SoundSystemManager.INSTANCE.playSound("cash.ogg");

        // Gold shows no label text, only the coin.
        showLabel.setText("");
        showImage.setX(0f);
        setGoldImage();
        launchShowContainer();
    }

    /**
     * Shows a crystal with an empty label and leaves crystalsCount unchanged.
     */
    public void showCrystalAlreadyCounted()
    {
        SoundSystemManager.INSTANCE.playSound("cash.ogg");

        showLabel.setText("");
        showImage.setX(0f);
        setCrystalImage();
        launchShowContainer();
    }
    
    public void showCrystalAddedPlusOne()
    {
        SoundSystemManager.INSTANCE.playSound("cash.ogg");

        // The count rises even though the label shows only "+1".
        crystalsCount++;
        showLabel.setText("+1");
        showImage.setX(0f);
        setCrystalImage();
        launchShowContainer();
    }

    public void showCrystalAddedActualCount()
    {
        SoundSystemManager.INSTANCE.playSound("cash.ogg");

        crystalsCount++;
        // If crystalsCount was 4, it becomes 5 and the label reads "5x".
        showLabel.setText(crystalsCount + "x");
        showImage.setX(0f);
        setCrystalImage();
        launchShowContainer();
    }

    private void setCrystalImage()
    {
        showImage.applyTexture(CRYSTAL_TEXTURE);
        showImage.setSize(CRYSTAL_SIZE_X, CRYSTAL_SIZE_Y);
    }

    private void setGoldImage()
    {
        showImage.applyTexture(GOLD_TEXTURE);
        showImage.setSize(GOLD_SIZE_X, GOLD_SIZE_Y);
    }

    /**
     * The move restarts from SHOW_START_POINT even when an earlier pop-up is still moving, so a
     * new show replaces the old one.
     */
    private void launchShowContainer()
    {
        mover.moveFromToWithSpeed(SHOW_START_POINT, SHOW_END_POINT, SHOW_SPEED);
        mover.setActive(true);
        // The mover is applied once with no elapsed time before the container is made visible.
        mover.update(0f);
        showContainer.setVisible(true);
    }

    /**
     * This must be called every frame; without it the pop-up never moves and the finish listener
     * never hides it.
     */
    public void update(float tpf)
    {
        mover.update(tpf);
    }
}
