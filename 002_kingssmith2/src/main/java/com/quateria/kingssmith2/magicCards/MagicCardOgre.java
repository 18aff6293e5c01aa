/*
 * Durative magic card that, for OGRE_DURATION (300), puts both the customer and caravan managers
 * into ogre mode and shows the ogre card animal. When the duration ends it reverses all three. The
 * same ogre sound plays at the start and at the end.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;

class MagicCardOgre extends AbstractMagicCardDurative{

    private static final float OGRE_DURATION = 300f;
    
    private MagicCardOgre() {}
    
    public static MagicCardOgre newInstance()
    {
        return new MagicCardOgre();
    }
    
    @Override
    protected String getImagePath() 
    {
        return Game.TEXTURES + "magicCards/kartaOgre.png";
    }

    @Override
    public MAGIC_CARD_TYPE getMagicCardType() 
    {
        return MAGIC_CARD_TYPE.MAGIC_CARD_OGRE;
    }

    @Override
    protected float getCardDuration() 
    {
        return OGRE_DURATION;
    }

    @Override
    protected void onAppyDurative(IngameEngine engine) 
    {
        // The sound plays before the managers switch mode.
        SoundSystemManager.INSTANCE.playSound("ogre.ogg");
        
        // Each step here has a counterpart in onDurationEnded. Keep the two lists matched so that
        // no manager is left in ogre mode and the ogre is not left visible.
        engine.getCustomerManager().ogrePlayed(true);
        engine.getCaravanManager().ogrePlayed(true);
        engine.getGUIManager().getCardAnimalManager().getOgre().show();
    }

    @Override
    protected void onDurationEnded(IngameEngine engine) 
    {
        SoundSystemManager.INSTANCE.playSound("ogre.ogg");
        
        engine.getCustomerManager().ogrePlayed(false);
        engine.getCaravanManager().ogrePlayed(false);
        engine.getGUIManager().getCardAnimalManager().getOgre().hide();
    }
}
