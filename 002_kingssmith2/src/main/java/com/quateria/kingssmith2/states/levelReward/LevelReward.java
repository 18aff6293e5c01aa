/*
 * Holds a fixed reward table keyed by star rating and built only through the nested Builder. The
 * Builder starts each crystal amount from that STAR's own crystal value and gives GOLD, SILVER and
 * BRONZE an empty list for cards, patterns and special rewards. The add calls fill those lists.
 * build() then checks the crystal order before passing the Builder to the private constructor. The
 * getters answer each query directly from the stored values and maps.
 */
package com.quateria.kingssmith2.states.levelReward;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.utils.STAR;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelReward implements ILevelReward {

    private final int goldCrystals, silverCrystals, bronzeCrystals;
    private final Map<STAR, List<MAGIC_CARD_TYPE>> cards;
    private final Map<STAR, List<ProductCreator.PRODUCT>> patterns;
    private final Map<STAR, List<ISpecialReward>> specialRewards;

    private LevelReward(Builder builder) {
        goldCrystals = builder.goldCrystals;
        silverCrystals = builder.silverCrystals;
        bronzeCrystals = builder.bronzeCrystals;
        // These are read-only views over the Builder's maps, not copies, so adding to the same
        // Builder after build() changes what this reward returns.
        cards = Collections.unmodifiableMap(builder.cards);
        patterns = Collections.unmodifiableMap(builder.patterns);
        specialRewards = Collections.unmodifiableMap(builder.specialRewards);
    }

    @Override
    public int getCrystalsCoins(STAR stars) {
        // A null star throws NullPointerException here; any STAR other than the three listed falls
        // through to 0.
        switch (stars) {
            case GOLD:
                return goldCrystals;
            case SILVER:
                return silverCrystals;
            case BRONZE:
                return bronzeCrystals;
        }
        return 0;
    }

    @Override
    public List<MAGIC_CARD_TYPE> getMagicCards(STAR stars) {
        // Returns the Builder's list for that star, or null for a star that was never seeded with
        // an entry.
        return cards.get(stars);
    }

    @Override
    public List<ProductCreator.PRODUCT> getPatterns(STAR stars) {
        return patterns.get(stars);
    }

    @Override
    public List<ISpecialReward> getSpecialRewards(STAR stars) {
        return specialRewards.get(stars);
    }

    /**
     * Builder for ILevelReward. While all the add methods can be used multiple
     * times, calling a set method again only keeps the last value set.
     *
     */
    public static class Builder {

        private int goldCrystals, silverCrystals, bronzeCrystals;
        private Map<STAR, List<MAGIC_CARD_TYPE>> cards;
        private Map<STAR, List<ProductCreator.PRODUCT>> patterns;
        private Map<STAR, List<ISpecialReward>> specialRewards;

        public Builder() {
            // Defaults come from each STAR, so a reward with no set calls still passes the
            // ordering check in build() as long as those defaults are ordered.
            goldCrystals = STAR.GOLD.getCrystalValue();
            silverCrystals = STAR.SILVER.getCrystalValue();
            bronzeCrystals = STAR.BRONZE.getCrystalValue();

            // Every star gets its list up front because the add methods call get(star).add with no
            // null check; a star without an entry would throw NullPointerException.
            cards = new HashMap<>();
            cards.put(STAR.GOLD, new ArrayList<>());
            cards.put(STAR.SILVER, new ArrayList<>());
            cards.put(STAR.BRONZE, new ArrayList<>());

            patterns = new HashMap<>();
            patterns.put(STAR.GOLD, new ArrayList<>());
            patterns.put(STAR.SILVER, new ArrayList<>());
            patterns.put(STAR.BRONZE, new ArrayList<>());

            specialRewards = new HashMap<>();
            specialRewards.put(STAR.GOLD, new ArrayList<>());
            specialRewards.put(STAR.SILVER, new ArrayList<>());
            specialRewards.put(STAR.BRONZE, new ArrayList<>());
        }

        public Builder setGoldCrystals(int gold) {
            this.goldCrystals = gold;

            return this;
        }

        public Builder setSilverCrystals(int silver) {
            this.silverCrystals = silver;

            return this;
        }

        public Builder setBronzeCrystals(int bronze) {
            this.bronzeCrystals = bronze;

            return this;
        }

        /**
         * Appends to the star's list, so repeated or duplicate cards are all kept in insertion
         * order.
         */
        public Builder addMagicCard(STAR star, MAGIC_CARD_TYPE card) {
            cards.get(star).add(card);

            return this;
        }

        public Builder addPattern(STAR star, ProductCreator.PRODUCT pattern) {
            patterns.get(star).add(pattern);

            return this;
        }

        public Builder addSpecialReward(STAR star, ISpecialReward reward) {
            specialRewards.get(star).add(reward);

            return this;
        }

        public LevelReward build() {

            // Equal amounts are allowed: bronze 5, silver 10, gold 10 passes, while bronze 12,
            // silver 10 throws.
            if (!(bronzeCrystals <= silverCrystals && silverCrystals <= goldCrystals)) {
                throw new KS2Exception("Crystal coins badly set. Gold: " + goldCrystals + ",  Silver: " + silverCrystals + ", Bronze: " + bronzeCrystals);
            }

            return new LevelReward(this);
        }
    }
}
