/*
 * Immutable pairing of a gamblable item type with its price, built only through the fromData
 * factory and read back through its getters; the parser below creates one per item node.
 */
package com.quateria.kingssmith2.utils.gamblableItemsParser;

public class GamblableItem {

	public static enum GAMBLABLE_ITEM_TYPE {
		CRYSTAL,
		CRYSTAL2,
		MAGIC_CARD_ADD_RESOURCES,
		ROUND_BLADE,
		MAGIC_BOOK,
		MAGIC_CARD_TIME_TRAVEL,
		POSTER
	};

	private final GAMBLABLE_ITEM_TYPE type;
	private final int price;

	private GamblableItem(GAMBLABLE_ITEM_TYPE type, int price) {
		this.type = type;
		this.price = price;
	}

	public static GamblableItem fromData(GAMBLABLE_ITEM_TYPE type, int price) {
		return new GamblableItem(type, price);
	}

	public GAMBLABLE_ITEM_TYPE getType() {
		return type;
	}

	public int getPrice() {
		return price;
	}
}
