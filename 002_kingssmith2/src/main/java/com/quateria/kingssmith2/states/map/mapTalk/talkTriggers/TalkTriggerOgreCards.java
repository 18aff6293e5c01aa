/*
 * Shows its talk once, on the first map re-entry after the player acquires an ogre magic card. A
 * player listener raises a flag when that card type arrives. A player-manager listener moves that
 * listener from the old player to the new one whenever the player is replaced, so card events keep
 * arriving. The re-entry check reads the flag without regard to which level was last opened.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talkTriggers;

import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.IPlayerListener;
import com.quateria.kingssmith2.player.IPlayerManagerListener;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerAdapter;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

public class TalkTriggerOgreCards extends AbstractTalkTrigger
{
    private boolean justAcquiredOgreCard = false;
    private boolean alreadyShown = false;
    private final IPlayerListener ogreAcquiringListener;

    public TalkTriggerOgreCards(MapTalkManager mapTalkManager, MapTalk mapTalk)
    {
        // No level is given, because the overridden mapReentered never consults the base level
        // filter.
        super(null, mapTalkManager, mapTalk);

        // Keep the card listener attached to whichever player is current
        PlayerManager.INSTANCE.addListener(new IPlayerManagerListener() {
            @Override
            public void playerSet(Player newPlayer, Player oldPlayer) {
                // The first player set may have no predecessor, so removal is skipped when
                // oldPlayer is null.
                if (oldPlayer != null)
                {
                    oldPlayer.removeListener(ogreAcquiringListener);
                }

                newPlayer.addListener(ogreAcquiringListener);
            }
        });

        // Reacts only to MAGIC_CARD_OGRE; every other card type is ignored.
        ogreAcquiringListener = new PlayerAdapter() {
            @Override
            public void cardAcquired(MAGIC_CARD_TYPE type) {
                if (type == MAGIC_CARD_TYPE.MAGIC_CARD_OGRE)
                {
                    // Never cleared here, so after the talk shows, alreadyShown alone keeps it
                    // from repeating.
                    justAcquiredOgreCard = true;
                }
            }
        };

        // Attaches to the player current at construction; players set later are reached through
        // the manager listener above.
        PlayerManager.INSTANCE.getPlayer().addListener(ogreAcquiringListener);
    }

    @Override
    public void mapReentered(LEVEL lastOpenedLevel)
    {
        if (alreadyShown)
        {
            return;
        }

        if (justAcquiredOgreCard)
        {
            showMapTalk();
            alreadyShown = true;
        }
    }
}
