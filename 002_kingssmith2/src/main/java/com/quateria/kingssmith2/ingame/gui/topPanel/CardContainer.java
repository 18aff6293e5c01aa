/*
 * Holds the magic cards in a horizontal dock and passes frame updates on to them. Each added
 * card's GUI object goes into the dock, and the card itself is kept in a list for update.
 */
package com.quateria.kingssmith2.ingame.gui.topPanel;

import com.quateria.kingssmith2.magicCards.AbstractMagicCard;
import com.quateria.kingssmith2.magicCards.IMagicCard;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.macDock.MacDock;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;

public class CardContainer
{
    private MacDock macDock;

    private final List<IMagicCard> magicCards;

    public CardContainer()
    {
        initGUI();
        magicCards = new ArrayList<IMagicCard>();
    }

    private void initGUI()
    {
        // Each dock slot is one card width along the row and one card height across it.
        macDock = MacDock.Builder.horizontal("CardContainer_macDock")
            .setAttachStyle(MacDock.MAC_DOCK_ATTACH_STYLE.BOTTON_LEFT)
            .setDockingStyle(DockingContainer.DOCKING_STYLE.TAIL)
            .setItemSizeMinorAxis(AbstractMagicCard.getMagicCardHeight())
            .setItemSizeMajorAxis(AbstractMagicCard.getMagicCardWidth())
            .setScaleFactor(1.5f)
            .setWaveLength(4)
            .build();
    }

    public ISimpleGUIObject getSimpleGUIObject()
    {
        return macDock;
    }

    /**
     * Cards are never removed, and a card added twice is kept and updated twice.
     */
    public void addMagicCard(IMagicCard card)
    {
        macDock.addObject(card.getSimpleGUIObject());
        magicCards.add(card);
    }

    /**
     * Cards are updated in the order they were added.
     */
    public void update(float tpf)
    {
        for (IMagicCard card : magicCards)
        {
            card.update(tpf);
        }
    }
}
