/*
 * Maps each magic card type to a fixed home position on a grid of three rows and four columns,
 * given as x,y coordinates. The twelve cell points are built once from the row and column
 * constants. getMagicCardPosition picks one of them per type through a switch, so the same shared
 * Point2D instance is returned on every call for a given type.
 */
package com.quateria.kingssmith2.states.cardState;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;

import she.utils.Point2D;

public class MagicCardPlacer {
    /**
     * Row y values fall from top to bottom (219, 97, -25), so row 1 is the highest on screen.
     */
    private static final float ROW_1 = 219f;
    private static final float ROW_2 = 97f;
    private static final float ROW_3 = -25f;

    /**
     * Column x values rise from left to right: -213, -69, 70, 201.
     */
    private static final float COLUMN_1 = -213f;
    private static final float COLUMN_2 = -69f;
    private static final float COLUMN_3 = 70f;
    private static final float COLUMN_4 = 201f;

    /**
     * Names read CARD_POSITION_row_column; for example CARD_POSITION_2_4 combines COLUMN_4 and
     * ROW_2 into the point (201, 97).
     */
    private static final Point2D CARD_POSITION_1_1 = Point2D.fromCoordinates(COLUMN_1,ROW_1);
    private static final Point2D CARD_POSITION_1_2 = Point2D.fromCoordinates(COLUMN_2,ROW_1);
    private static final Point2D CARD_POSITION_1_3 = Point2D.fromCoordinates(COLUMN_3,ROW_1);
    private static final Point2D CARD_POSITION_1_4 = Point2D.fromCoordinates(COLUMN_4,ROW_1);
    private static final Point2D CARD_POSITION_2_1 = Point2D.fromCoordinates(COLUMN_1,ROW_2);
    private static final Point2D CARD_POSITION_2_2 = Point2D.fromCoordinates(COLUMN_2,ROW_2);
    private static final Point2D CARD_POSITION_2_3 = Point2D.fromCoordinates(COLUMN_3,ROW_2);
    private static final Point2D CARD_POSITION_2_4 = Point2D.fromCoordinates(COLUMN_4,ROW_2);
    private static final Point2D CARD_POSITION_3_1 = Point2D.fromCoordinates(COLUMN_1,ROW_3);
    private static final Point2D CARD_POSITION_3_2 = Point2D.fromCoordinates(COLUMN_2,ROW_3);
    private static final Point2D CARD_POSITION_3_3 = Point2D.fromCoordinates(COLUMN_3,ROW_3);
    private static final Point2D CARD_POSITION_3_4 = Point2D.fromCoordinates(COLUMN_4,ROW_3);

    /**
     * Each listed type gets a different cell, so all twelve cells are used exactly once. For
     * example, MAGIC_CARD_DRAGON returns CARD_POSITION_1_4, the point (201, 219). A null type
     * throws NullPointerException at the switch itself.
     */
    public static Point2D getMagicCardPosition(MAGIC_CARD_TYPE type){
        switch (type){
            case MAGIC_CARD_OGRE:
                return CARD_POSITION_1_1;
            case MAGIC_CARD_DRAGON:
                return CARD_POSITION_1_4;
            case MAGIC_CARD_ENT:
                return CARD_POSITION_3_1;
            case MAGIC_CARD_BLUE_BEAR:
                return CARD_POSITION_3_2;
            case MAGIC_CARD_GOLDEN_UPGRADE:
                return CARD_POSITION_1_2;
            case MAGIC_CARD_ENCHANTED_UPGRADE:
                return CARD_POSITION_2_4;
            case MAGIC_CARD_SELL_ALL:
                return CARD_POSITION_2_3;
            case MAGIC_CARD_ADD_RESOURCES:
                return CARD_POSITION_2_1;
            case MAGIC_CARD_MONKEY_KING:
                return CARD_POSITION_2_2;
            case MAGIC_CARD_GIFT_FROM_HEAVENS:
                return CARD_POSITION_1_3;
            case MAGIC_CARD_TIME_TRAVEL:
                return CARD_POSITION_3_3;
            case MAGIC_CARD_KINGS_SMITH:
                return CARD_POSITION_3_4;
        }

        // Reached only for a type that has no case in the switch above.
        throw new KS2Exception("Unknown MAGIC_CARD_TYPE: " + type.toString());
    }
}
