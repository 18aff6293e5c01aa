/*
 * Singleton factory that turns a MAGIC_CARD_TYPE into a new card object on every call, so no card
 * state is shared between plays.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.KS2Exception;

public enum MagicCardCreator {

	INSTANCE;

	public IMagicCard createIngameMagicCard(final MAGIC_CARD_TYPE cardType) {
		switch (cardType) {
			case MAGIC_CARD_OGRE:
				return MagicCardOgre.newInstance();
			case MAGIC_CARD_DRAGON:
				return MagicCardDragon.newInstance();
			case MAGIC_CARD_ENT:
				return MagicCardEnt.newInstance();
			case MAGIC_CARD_BLUE_BEAR:
				return MagicCardBlueBear.newInstance();
			case MAGIC_CARD_GOLDEN_UPGRADE:
				return MagicCardGoldenUpgrade.newInstance();
			case MAGIC_CARD_ENCHANTED_UPGRADE:
				return MagicCardEnchantedUpgrade.newInstance();
			case MAGIC_CARD_SELL_ALL:
				return MagicCardSellAll.newInstance();
			case MAGIC_CARD_ADD_RESOURCES:
				return MagicCardAddResources.newInstance();
			case MAGIC_CARD_MONKEY_KING:
				return MagicCardMonkeyKing.newInstance();
			case MAGIC_CARD_GIFT_FROM_HEAVENS:
				return MagicCardGiftFromHeavens.newInstance();
			case MAGIC_CARD_TIME_TRAVEL:
				return MagicCardTimeTravel.newInstance();
			case MAGIC_CARD_KINGS_SMITH:
				return MagicCardKingsSmith.newInstance();
			default:
				// Any type without a case here fails with KS2Exception. A null cardType fails
				// earlier, in the switch itself, with a NullPointerException.
				throw new KS2Exception("Unknown MAGIC_CARD_TYPE: " + cardType);
		}
	}

}
