/*
 * Durative magic card that turns the caravan manager's king's-smith mode on when it is played and
 * off when its duration of KINGS_SMITH_DURATION (60) ends.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;

public class MagicCardKingsSmith extends AbstractMagicCardDurative{

    private static final float KINGS_SMITH_DURATION = 60.0f;
    
    private MagicCardKingsSmith(){}
    
    public static MagicCardKingsSmith newInstance()
    {
        return new MagicCardKingsSmith();
    }
    
    @Override
    protected String getImagePath() 
    {
        return Game.TEXTURES + "magicCards/kartaKingSmith.png";
    }

    @Override
    public MAGIC_CARD_TYPE getMagicCardType() 
    {
        return MAGIC_CARD_TYPE.MAGIC_CARD_KINGS_SMITH;
    }

    @Override
    protected float getCardDuration() 
    {
        return KINGS_SMITH_DURATION;
    }

    @Override
    protected void onAppyDurative(IngameEngine engine) 
    {
        // The true passed here must stay matched by the false in onDurationEnded, or the caravan
        // manager stays in this mode after the card runs out.
        engine.getCaravanManager().kingsSmithPlayed(true);
    }

    @Override
    protected void onDurationEnded(IngameEngine engine) 
    {
        engine.getCaravanManager().kingsSmithPlayed(false);
    }
}
