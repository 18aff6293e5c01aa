/*
 * Declares what a level grants for a given star rating: crystal coins, magic cards, product
 * patterns and special rewards, each looked up by STAR.
 */
package com.quateria.kingssmith2.states.levelReward;

import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.utils.STAR;

import java.util.List;

public interface ILevelReward {
    
    public int getCrystalsCoins(STAR stars);
    public List<MAGIC_CARD_TYPE> getMagicCards(STAR stars);
    public List<ProductCreator.PRODUCT> getPatterns(STAR stars);
    public List<ISpecialReward> getSpecialRewards(STAR stars);

}
