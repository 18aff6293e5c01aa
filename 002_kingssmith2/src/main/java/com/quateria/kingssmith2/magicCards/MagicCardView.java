/*
 * Builds and drives the on-screen widget for one magic card: a container holding the card image at
 * layer 0, an optional title and description at layer 1, and a particle effect attached to the
 * container's node. Clicks on the container play a sound and then call the card's left- or
 * right-click trigger, and mouse movement calls its hover trigger. The card's owner switches the
 * view between active, inactive and depleted looks and turns hover scaling of the image on or off.
 * The owner must keep calling update with the frame time for the particle plugin to receive it.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.jME.simpleGUI.utils.SimpleGUIObjectScaleListener;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

import utils.Color4f;

class MagicCardView
{
    protected SimpleGUIContainer container;
    private SimpleGUIImage image;
    private SimpleGUILabel title;
    private SimpleGUIText description;
    
    /**
     * Particle effect shown while the card is active; it starts inactive and is attached to the
     * container's node.
     */
    private final ParticlePlugin activeParticles;
    
    /**
     * One shared instance, so enableScaling and disableScaling add and remove the very same
     * listener object.
     */
    private SimpleGUIObjectScaleListener scaleListener;
    
    private final AbstractMagicCard card;
    
    public MagicCardView(AbstractMagicCard card)
    {
        this.card = card;        
        // initGUI must run before the particle setup below, because setParentNode needs the
        // container that initGUI creates.
        initGUI();
        activeParticles = new ParticlePlugin();
        activeParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicCardActiveParticles"));
        activeParticles.setParentNode(container.getNode());
        activeParticles.setActive(false);
    }
    
    private void initGUI()
    {
        container = new SimpleGUIContainer("MagicCard_container");
        
        image = new SimpleGUIImage("MagicCard_image");
        image.setSize(getMagicCardWidth(), getMagicCardHeight());
        image.setImageStatic("", card.getImagePath());
        container.addSimpleGUIObject(image, 0);
        
        // Clicks play click.ogg before calling the card's trigger. mouseMoved calls the hover
        // trigger on every movement, not only on entry, while entry itself only plays hover.ogg.
        container.addListener(new SimpleGUIObjectAdapter()
        {
            @Override
            public void leftClicked(int x, int y)
            {
                SoundSystemManager.INSTANCE.playSound("click.ogg");
                card.triggerMagicCardLeftClicked();
            }

            @Override
            public void rightClicked(int x, int y)
            {
                SoundSystemManager.INSTANCE.playSound("click.ogg");
                card.triggerMagicCardRightClicked();
            }
            
            @Override
            public void mouseMoved(int x, int y, int deltaX, int deltaY)
            {
                card.triggerMagicCardHovered();
            }

            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject)
            {
                SoundSystemManager.INSTANCE.playSound("hover.ogg");
            }
        });
        
        // Built here but attached to the image only by enableScaling.
        scaleListener = new SimpleGUIObjectScaleListener(image, 1.1f, 1.1f, 1.0f);
    }
    
    public void enableScaling()
    {
        // Removing first keeps a second call from attaching the listener twice.
        image.removeListener(scaleListener);
        image.addListener(scaleListener);
    }
    
    public void disableScaling()
    {
        // The listener is told of a mouse exit before removal, so its exit handling runs even if
        // the pointer is still over the image.
        scaleListener.mouseExited(null);
        image.removeListener(scaleListener);
    }
    
    public void scaleToFit(float maxWidth, float maxHeight)
    {
        image.scaleToFit(maxWidth, maxHeight);
    }
    
    public void scaleToFitWidth(float maxWidth)
    {
        image.scaleToFitWidth(maxWidth);
    }
    
    public void scaleToFitHeight(float maxHeight)
    {
        image.scaleToFitHeight(maxHeight);
    }    
    
    void makeCardActive()
    {
        activeParticles.setActive(true);
    }
    
    void makeCardInactive()
    {
        activeParticles.setActive(false);
    }
    
    void makeCardDepleted()
    {
        // Depletion tints the image red and sets transparency 0.8. makeCardActive only restarts
        // the particles, so these changes remain afterwards.
        image.setDefaultColor(Color4f.fromColors(1, 0, 0, 1));
        image.setTransparency(0.8f);
        activeParticles.setActive(false);
    }
    
    /**
     * Returns the same object as getContainer, exposed through the interface type for outside
     * callers.
     */
    public ISimpleGUIObject getSimpleGUIObject()
    {
        return container;
    }
    
    SimpleGUIContainer getContainer()
    {
        return container;
    }
    
    public void update(float tpf)
    {
        activeParticles.update(tpf);
    }

    public void showTitle()
    {
        // Removing first means a repeated call never adds the label twice. The label is built once
        // and reused, with its text looked up from the card type plus ".title".
        hideTitle();        
        if(title == null)
        {
            title = new SimpleGUILabel("MAcicCardView_title");
            Fonts.INSTANCE.applyNormalFontAtCenter(title, 6);
            title.setText(ResourceText.INSTANCE.getResourceTextFactory().getMagicCardText(card.getMagicCardType() + ".title"));
            title.setY(38);
        }
        container.addSimpleGUIObject(title, 1);
    }

    public void showDescription()
    {
        hideDescription();        
        if(description == null)
        {
            description = new SimpleGUIText("MacicCard_description");
            Fonts.INSTANCE.applyNormalFontAtLeft(description, 4);
            description.setDefaultRowSpacing(3.5f);
            // The wrapped text comes from the factory string keyed by the card type plus
            // ".description", placed at (-25, -14) within the container.
            description.setTextToWrap(30, 31, ResourceText.INSTANCE.getResourceTextFactory().getMagicCardText(card.getMagicCardType() + ".description"));
            description.setXY(-25f, -14f);
        }
        container.addSimpleGUIObject(description, 1);
    }
    
    public void hideTitle()
    {
        // The contains check skips removal when the label was never added or is already hidden.
        if(title != null && container.getSimpleGUIObjects().contains(title))
        {
            container.removeSimpleGUIObject(title);
        }
    }
    
    public void hideDescription()
    {
        if(description != null && container.getSimpleGUIObjects().contains(description))
        {
            container.removeSimpleGUIObject(description);
        }
    }
    
    /**
     * Scale factor that is the only variable input to both size getters.
     */
    private static float sizeMult = 0.1f;
    
    public static float getMagicCardWidth()
    {
        // With sizeMult 0.1 the width is 0.1 * 510 = 51, and the height below is 0.1 * 711 = 71.1.
        return MagicCardView.sizeMult * 510 * 1.0f;
    }
    
    public static float getMagicCardHeight()
    {
        return MagicCardView.sizeMult * 711 * 1.0f;
    }
}
