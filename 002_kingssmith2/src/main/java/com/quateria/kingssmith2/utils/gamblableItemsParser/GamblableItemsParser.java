/*
 * Reads the gambler data file into a dom4j tree and turns the item nodes under one level's node
 * into GamblableItem objects. parse() must run first because it sets root, which
 * getGamblableItemsForLevel reads; later calls walk the cached tree again rather than rereading
 * the file.
 */
package com.quateria.kingssmith2.utils.gamblableItemsParser;

import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.XMLParser;
import com.quateria.kingssmith2.utils.gamblableItemsParser.GamblableItem.GAMBLABLE_ITEM_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class GamblableItemsParser{

	private final static String GAMBLER_FILEPATH = "/resources/data/gambler.dat";
	private final static String ITEM_NODE = "item";
	private final static String TYPE_NODE = "type";
	private final static String PRICE_NODE = "price";

	//----------

	private final XMLParser parser = XMLParser.newInstance();
	private Element root;

	//----------

	private GamblableItemsParser() {
	}

	public static GamblableItemsParser newInstance() {
		return new GamblableItemsParser();
	}

	//----------

	public void parse() {
		root = parser.parse(GAMBLER_FILEPATH);
	}

	public List<GamblableItem> getGamblableItemsForLevel(LEVEL level) {
		List<GamblableItem> gamblableItems = new ArrayList<>();

		// dom4j returns null when the level has no such child node, and the loop below then throws
		// NullPointerException.
		Element levelNode = root.element(level.getXMLName());

		for(Object item:levelNode.elements(ITEM_NODE)) {
			Element itemNode = (Element) item;
			gamblableItems.add(parseItem(itemNode));
		}

		return gamblableItems;
	}

	private GamblableItem parseItem(Element itemNode) {
		// Type and price text is used untrimmed: an unknown type name throws
		// IllegalArgumentException, and non-numeric price text throws NumberFormatException.
		GAMBLABLE_ITEM_TYPE type = GAMBLABLE_ITEM_TYPE.valueOf(itemNode.element(TYPE_NODE).getText());
		int price = Integer.parseInt(itemNode.element(PRICE_NODE).getText());
		return GamblableItem.fromData(type, price);
	}
}
