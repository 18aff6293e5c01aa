/*
 * Loads the gambler items for every level and checks the three items of 1-1. It also checks that
 * XMLParser turns a missing resource into a KS2Exception. A fresh player is set up before each
 * test.
 */
package com.quateria.kingssmith2.utils.gamblableItemsParser;

import static org.junit.Assert.assertEquals;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.XMLParser;
import com.quateria.kingssmith2.utils.gamblableItemsParser.GamblableItem.GAMBLABLE_ITEM_TYPE;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GamblableItemsParserTest {

	@Before
	public void setUp() throws Exception {
		GameTestSetup.newPlayer();
	}

	@Test
	public void everyLevelReadsItsItemsFromGamblerDat() {
		GamblableItemsParser parser = GamblableItemsParser.newInstance();
		// parse fills the parser; the per-level lookups below depend on it.
		parser.parse();
		// A level without its element in the file throws here.
		for (LEVEL level : LEVEL.values()) {
			// The result is ignored; only a throw for a missing level matters here.
			parser.getGamblableItemsForLevel(level);
		}

		List<GamblableItem> items = parser.getGamblableItemsForLevel(LEVEL.LEVEL_1_1);
		assertEquals(3, items.size());
		// Index 1 is the second of 1-1's three items, priced 400.
		assertEquals(GAMBLABLE_ITEM_TYPE.CRYSTAL2, items.get(1).getType());
		assertEquals(400, items.get(1).getPrice());
	}

	@Test(expected = KS2Exception.class)
	public void aMissingDocumentThrowsKS2Exception() {
		// The path names no resource, so parse is expected to throw KS2Exception.
		XMLParser.newInstance().parse("/resources/data/missing.dat");
	}
}
