/*
 * Creates the matching gambling item for a gamblable item type by testing the type against each
 * constant in turn. Crystals and posters come from this package, magic cards from the magic card
 * creator, and round blade or magic book patterns from the pattern creator.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.magicCards.MagicCardCreator;
import com.quateria.kingssmith2.states.patternState.pattern.Pattern;
import com.quateria.kingssmith2.states.patternState.pattern.PatternCreator;
import com.quateria.kingssmith2.utils.gamblableItemsParser.GamblableItem.GAMBLABLE_ITEM_TYPE;

public class GamblingItemCreator{
	private GamblingItemCreator(){
	}
	
	public static GamblingItemCreator newInstance(){
		return new GamblingItemCreator();
	}
	
	public IGamblingItem createGamblingItem(GAMBLABLE_ITEM_TYPE type){
		if(type == GAMBLABLE_ITEM_TYPE.CRYSTAL){
			return createCrystal();
		}
		else if(type == GAMBLABLE_ITEM_TYPE.CRYSTAL2){
			return createCrystal2();
		}
		else if(type == GAMBLABLE_ITEM_TYPE.MAGIC_CARD_ADD_RESOURCES){
			return MagicCardCreator.INSTANCE.createIngameMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_ADD_RESOURCES);
		}else if(type == GAMBLABLE_ITEM_TYPE.MAGIC_CARD_TIME_TRAVEL){
			return MagicCardCreator.INSTANCE.createIngameMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_TIME_TRAVEL);
		}else if(type == GAMBLABLE_ITEM_TYPE.ROUND_BLADE){
			// The pattern is enabled for display but has interaction disabled; the magic book
			// branch repeats the same steps.
			Pattern pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.ROUND_BLADE);
			pattern.makeEnabled();
			pattern.disableInteraction();
			return pattern;
		}else if(type == GAMBLABLE_ITEM_TYPE.MAGIC_BOOK){
			Pattern pattern = PatternCreator.INSTANCE.createPattern(ProductCreator.PRODUCT.MAGIC_BOOK);
			pattern.makeEnabled();
			pattern.disableInteraction();
			return pattern;	
		}
		else if(type == GAMBLABLE_ITEM_TYPE.POSTER){
			return Poster.newInstance();	
		}
		
		// Reached for any type without a branch; a null type instead fails here with a
		// NullPointerException from toString.
		throw new KS2Exception("Unknown TYPE: "+type.toString());
	}
	
	
	/**
	 * Crystals made here are not counted yet, so their bag action shows the plus one message.
	 */
	private Crystal createCrystal(){
		return Crystal.notCountedYet();
	}
	private Crystal2 createCrystal2(){
		return Crystal2.newInstance();
	}

}
