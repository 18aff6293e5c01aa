/*
 * Chooses the item a gambler offers for a given amount of money. It reparses the gamblable items
 * of the level and drops the ones the player already owns: as many crystals, and as many
 * second-kind crystals, as the player has gambled from that level, plus every magic card or
 * pattern entry the player possesses. From what is left it takes the most expensive item whose
 * price does not exceed the money and turns it into a gambling item, or returns null when none
 * fits. hasAnythingToGamble applies the same filtering without any price limit.
 */
package com.quateria.kingssmith2.ingame.gamblerManager;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.GamblingItemCreator;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.gamblableItemsParser.GamblableItem;
import com.quateria.kingssmith2.utils.gamblableItemsParser.GamblableItem.GAMBLABLE_ITEM_TYPE;
import com.quateria.kingssmith2.utils.gamblableItemsParser.GamblableItemsParser;

import java.util.ArrayList;
import java.util.List;

class GamblersSack {

	/**
	 * Fixed at construction from the engine, so one sack always draws from a single level.
	 */
	private final LEVEL actualLevel;
	private final GamblingItemCreator creator;
	
	private GamblersSack(IngameEngine engine) {
		this.actualLevel = engine.getLevel();
		creator = GamblingItemCreator.newInstance();
	}

	public static GamblersSack newInstance(IngameEngine engine) {
		return new GamblersSack(engine);
	}

	public IGamblingItem getGamblingItemForMoney(int money) {
		GAMBLABLE_ITEM_TYPE type = getGamblableItemTypeForMoney(money);
		// A null type, meaning nothing is affordable, is passed on as a null item instead of
		// reaching the creator.
		return type == null ? null : creator.createGamblingItem(type);
	}

	private GAMBLABLE_ITEM_TYPE getGamblableItemTypeForMoney(int money) {
		List<GamblableItem> possibleItems = getPossibleItems(actualLevel);
		
		GamblableItem mostExpensiveGamblableItem = null;
		for (GamblableItem gItem : possibleItems) {
			if (gItem.getPrice() <= money) {
				// Only a strictly higher price replaces the current pick, so on a price tie the
				// earlier item in the list wins. With prices 50, 80, 120 and money 100, the result
				// is 80.
				if (mostExpensiveGamblableItem == null || mostExpensiveGamblableItem.getPrice() < gItem.getPrice()) {
					mostExpensiveGamblableItem = gItem;
				}
			}
		}
		
		return mostExpensiveGamblableItem == null ? null : mostExpensiveGamblableItem.getType();
	}

	private static List<GamblableItem> getPossibleItems(LEVEL level) {
		// A new parser is created and run on every call, so each result reflects the player's
		// current state.
		GamblableItemsParser parser = GamblableItemsParser.newInstance();
		parser.parse();
		
		Player player = PlayerManager.INSTANCE.getPlayer();
		
		List<GamblableItem> gamblableItems = parser.getGamblableItemsForLevel(level);
		List<GamblableItem> alreadyGambledGamblableItems = new ArrayList<GamblableItem>();
		
		// Removes crystals in list order, one per gambled gem. If the level lists three CRYSTAL
		// entries and the player has gambled 2, the first two go and one remains.
		int remainingAlreadyGambledGems = player.getNumberOfGambledGemsFromLevel(level);
		for (GamblableItem gItem : gamblableItems) {
			if (gItem.getType() == GAMBLABLE_ITEM_TYPE.CRYSTAL) {
				if (remainingAlreadyGambledGems > 0) {
					alreadyGambledGamblableItems.add(gItem);
					remainingAlreadyGambledGems--;
				}
			}
		}

		// Same counting as above, with its own separate counter for CRYSTAL2 entries.
		int remainingAlreadyGambledGems2 = player.getNumberOfGambledGems2FromLevel(level);
		for (GamblableItem gItem : gamblableItems) {
			if (gItem.getType() == GAMBLABLE_ITEM_TYPE.CRYSTAL2) {
				if (remainingAlreadyGambledGems2 > 0) {
					alreadyGambledGamblableItems.add(gItem);
					remainingAlreadyGambledGems2--;
				}
			}
		}

		// For magic cards and patterns, owning the card or pattern once removes every matching
		// entry of that type.
		for (GamblableItem gItem : gamblableItems) {
			if (gItem.getType() == GAMBLABLE_ITEM_TYPE.MAGIC_CARD_ADD_RESOURCES) {
				if (player.possessMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_ADD_RESOURCES)) {
					alreadyGambledGamblableItems.add(gItem);
				}
			}
		}
		
		for (GamblableItem gItem : gamblableItems) {
			if (gItem.getType() == GAMBLABLE_ITEM_TYPE.MAGIC_CARD_TIME_TRAVEL) {
				if (player.possessMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_TIME_TRAVEL)) {
					alreadyGambledGamblableItems.add(gItem);
				}
			}
		}
		
		for (GamblableItem gItem : gamblableItems) {
			if (gItem.getType() == GAMBLABLE_ITEM_TYPE.ROUND_BLADE) {
				if (player.possessPattern(PRODUCT.ROUND_BLADE)) {
					alreadyGambledGamblableItems.add(gItem);
				}
			}
		}
		
		for (GamblableItem gItem : gamblableItems) {
			if (gItem.getType() == GAMBLABLE_ITEM_TYPE.MAGIC_BOOK) {
				if (player.possessPattern(PRODUCT.MAGIC_BOOK)) {
					alreadyGambledGamblableItems.add(gItem);
				}
			}
		}
		
		// Removal is deferred to this point so the list is never modified while the loops above
		// iterate over it.
		for (GamblableItem alreadyGambledGamblableItem : alreadyGambledGamblableItems) {
			gamblableItems.remove(alreadyGambledGamblableItem);
		}
		
		return gamblableItems;
	}

	public static boolean hasAnythingToGamble(LEVEL level) {
		// True when at least one item survives the filtering, even if the player could not afford
		// it.
		if (getPossibleItems(level).size() > 0) return true;
		return false;
	}

}
