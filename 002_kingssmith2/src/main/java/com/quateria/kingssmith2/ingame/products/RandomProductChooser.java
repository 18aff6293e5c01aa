package com.quateria.kingssmith2.ingame.products;

import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.ArrayList;
import java.util.List;

import she.utils.RandomManager;

/**
 * Enum singleton that picks the next product from the player's patterns.
 */
public enum RandomProductChooser{
	INSTANCE;
	
	private static final float EXTRA_PATTERN_OCCURANCE_1 = 0.01f;
	private static final float EXTRA_PATTERN_OCCURANCE_2 = 0.02f;
	private static final float EXTRA_PATTERN_OCCURANCE_3 = 0.03f;
	private static final float EXTRA_PATTERN_OCCURANCE_4 = 0.04f;
	/**
	 * The chance of an extra pattern grows with the number owned. For example, with 3 owned, rHit
	 * ≤ 0.03 selects one, which is about 3%.
	 */
	public PRODUCT getRandomProduct(Player player, LEVEL level){
		float rHit = RandomManager.random.nextFloat();
		if(rHit <= getExtraPatternProbability(player)){
			return getRandomExtraPattern(player);
		}else{
			return getRandomOrdinaryPattern(player, level);
		}
	}
	
	private float getExtraPatternProbability(Player player){
		int extraPatterns = player.getAllPossessedExtraPatterns().size();
		switch(extraPatterns){
			case 0: return 0f;
			case 1: return EXTRA_PATTERN_OCCURANCE_1;
			case 2: return EXTRA_PATTERN_OCCURANCE_2;
			case 3: return EXTRA_PATTERN_OCCURANCE_3;
			case 4: return EXTRA_PATTERN_OCCURANCE_4;
			// More than 4 extra patterns falls back to 0, the same as none.
			default: return 0f;
		}
	}
	
	/**
	 * Uniform pick. An empty list makes nextInt(0) throw IllegalArgumentException.
	 */
	public PRODUCT getRandomExtraPattern(Player player){
		List<PRODUCT> extraPatternsInPossession = player.getAllPossessedExtraPatterns();
		int rHit = RandomManager.random.nextInt(extraPatternsInPossession.size());
		return extraPatternsInPossession.get(rHit);
	}
	
	/**
	 * Keeps possession order and drops patterns whose minimal level is above level.
	 */
	private List<PRODUCT> getAllOrdinaryPatternPossessedTrimmedByLevel(Player player, LEVEL level){
		List<PRODUCT> ordinaryPatternsInPossession = player.getAllPossessedOrdinaryPatterns();
		List<PRODUCT> ordinaryPatternsInPossessionTrimmedByLevel = new ArrayList<>();
		
		for(PRODUCT pattern : ordinaryPatternsInPossession){
			if(pattern.getMinimalLevel().lesserOrEqual(level)){
				ordinaryPatternsInPossessionTrimmedByLevel.add(pattern);
			}
		}
		return ordinaryPatternsInPossessionTrimmedByLevel;
	}
	
	private List<PRODUCT> reverseOrder(List<PRODUCT> products){
		List<PRODUCT> reversed = new ArrayList<>(products.size());
		for(PRODUCT product : products){
			// Inserting at the front reverses the list, so [A,B,C] becomes [C,B,A].
			reversed.add(0, product);
		}
		return reversed;
	}
	
	private PRODUCT getRandomOrdinaryPattern(Player player, LEVEL level){//reversed so the highest probabilities go to the last possessed patterns
		List<PRODUCT> ordinaryPatternsInPossessionTrimmedByLevel = getAllOrdinaryPatternPossessedTrimmedByLevel(player, level);
		ordinaryPatternsInPossessionTrimmedByLevel = reverseOrder(ordinaryPatternsInPossessionTrimmedByLevel);
		int numberOfPatterns = ordinaryPatternsInPossessionTrimmedByLevel.size();
		
		float rHit = RandomManager.random.nextFloat();
		// There must be between 1 and 12 patterns, one per row of probabilities. Zero patterns
		// gives row -1.
		int i = getIndexFromPropabilityArray(numberOfPatterns-1, rHit);
		return ordinaryPatternsInPossessionTrimmedByLevel.get(i);
	}
	
	/**
	 * Row n-1 holds the weights for n patterns, largest first, and each row sums to 1. For
	 * example, 0.40+0.33+0.27 = 1.
	 */
	private static final float[][] probabilities = {
		{
			1,
		},
		
		{
			0.55f,
			0.45f,
		},
		
		{
			0.40f,
			0.33f,
			0.27f,
		},
		
		{
			0.33f,
			0.28f,
			0.22f,
			0.17f,
		},
		
		{
			0.30f,
			0.25f,
			0.20f,
			0.15f,
			0.10f,
		},
		
		{
			0.30f,
			0.25f,
			0.20f,
			0.10f,
			0.08f,
			0.07f,
		},
		
		{
			0.30f,
			0.25f,
			0.20f,
			0.08f,
			0.07f,
			0.06f,
			0.04f,
		},
		
		{
			0.30f,
			0.25f,
			0.20f,
			0.07f,
			0.06f,
			0.05f,
			0.04f,
			0.03f,
		},
		
		{
			0.30f,
			0.25f,
			0.20f,
			0.06f,
			0.05f,
			0.05f,
			0.04f,
			0.03f,
			0.02f,
		},
		
		{
			0.30f,
			0.25f,
			0.20f,
			0.06f,
			0.05f,
			0.04f,
			0.03f,
			0.03f,
			0.02f,
			0.02f,
		},
		
		{
			0.30f,
			0.25f,
			0.20f,
			0.05f,
			0.05f,
			0.03f,
			0.03f,
			0.03f,
			0.02f,
			0.02f,
			0.02f,
		},
		
		{
			0.30f,
			0.25f,
			0.20f,
			0.05f,
			0.04f,
			0.03f,
			0.03f,
			0.02f,
			0.02f,
			0.02f,
			0.02f,
			0.02f,
		},
	};
	
	/**
	 * Subtracts weights until one covers rHit. For example, with row {0.40,0.33,0.27} and rHit
	 * 0.6, 0.6-0.40 leaves 0.2 ≤ 0.33, so index 1 is returned. There is no bound check, so the
	 * loop ends inside the row only because the row sums to 1.
	 */
	public int getIndexFromPropabilityArray(int probabilityArrayIndex, float rHit){
		float[] probs = probabilities[probabilityArrayIndex];
		int i = 0;
		while(true){
			if(probs[i] >= rHit){
				break;
			}else{
				rHit -= probs[i];
				i++;
			}
		}
		return i;
	}
}
