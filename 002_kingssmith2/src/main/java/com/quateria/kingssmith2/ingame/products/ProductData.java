/*
 * Holds the fixed data for one product: material amounts, a price for each of five tiers (rusty,
 * repaired, golden, ornate, enchanted), texture names and X/Y sizes for each tier's normal and
 * stored state, and four durations. Values go into the nested Builder through chained setters, and
 * build() hands the builder to the private constructor, which copies every value into a final
 * field. After that the instance only answers getters and never changes. Nothing is validated or
 * computed, so each getter returns exactly what was set, or the Java default when the matching
 * setter was never called.
 */
package com.quateria.kingssmith2.ingame.products;

/**
 * Only Builder.build() can create instances, because the constructor is private. All 53 fields are
 * final and are assigned once in that constructor. Adding a value means adding a field, a getter,
 * a builder field with its setter, and a copy line in the constructor. Leaving out the copy line
 * stops compilation, since a final field must be assigned. Leaving out the setter keeps the value
 * at its default.
 */
class ProductData implements IProductData {
    /**
     * Material amounts taken from the builder's setIronNeeeded, setGoldNeeeded, setGemsNeeeded and
     * setDustNeeeded calls. They are 0 when unset, and negative values are stored as given.
     */
    private final int ironNeeded;
    private final int goldNeeded;
    private final int gemsNeeded;
    private final int dustNeeded;

    /**
     * Sale prices for the five tiers, in the same order as the texture and size groups below.
     * Nothing enforces any ordering between tiers, so a golden price below the rusty price is
     * stored as given.
     */
    private final int rustyPrice;
    private final int repairedPrice;
    private final int goldenPrice;
    private final int ornatePrice;
    private final int enchantedPrice;

    /**
     * Each tier has four texture names: normal, normal hovered, stored and stored hovered. The
     * same four-name pattern repeats for repaired, golden, ornate and enchanted, giving 20 string
     * fields. Any name whose setter was not called stays null.
     */
    private final String rustyNormalTexture;
    private final String rustyNormalTextureHovered;
    private final String rustyStoredTexture;
    private final String rustyStoredTextureHovered;

    private final String repairedNormalTexture;
    private final String repairedNormalTextureHovered;
    private final String repairedStoredTexture;
    private final String repairedStoredTextureHovered;

    private final String goldenNormalTexture;
    private final String goldenNormalTextureHovered;
    private final String goldenStoredTexture;
    private final String goldenStoredTextureHovered;

    private final String ornateNormalTexture;
    private final String ornateNormalTextureHovered;
    private final String ornateStoredTexture;
    private final String ornateStoredTextureHovered;

    /**
     * The enchanted group is the last of the five tiers and follows the same normal and stored
     * pattern with hovered variants.
     */
    private final String enchantedNormalTexture;
    private final String enchantedNormalTextureHovered;
    private final String enchantedStoredTexture;
    private final String enchantedStoredTextureHovered;

    /**
     * Each tier has one X/Y pair for the normal state and one for the stored state. There are no
     * separate hovered size fields, so a hovered texture has only the pair of its state. Unset
     * sizes are 0.0f.
     */
    private final float rustyNormalSizeX;
    private final float rustyNormalSizeY;
    private final float rustyStoredSizeX;
    private final float rustyStoredSizeY;

    private final float repairedNormalSizeX;
    private final float repairedNormalSizeY;
    private final float repairedStoredSizeX;
    private final float repairedStoredSizeY;

    private final float goldenNormalSizeX;
    private final float goldenNormalSizeY;
    private final float goldenStoredSizeX;
    private final float goldenStoredSizeY;

    private final float ornateNormalSizeX;
    private final float ornateNormalSizeY;
    private final float ornateStoredSizeX;
    private final float ornateStoredSizeY;

    private final float enchantedNormalSizeX;
    private final float enchantedNormalSizeY;
    private final float enchantedStoredSizeX;
    private final float enchantedStoredSizeY;

    /**
     * There are four durations against five price tiers. Their unit is not fixed here, and each is
     * 0.0f when its setter is not called.
     */
    private final float repairDuration;
    private final float giltDuration;
    private final float bejewelDuration;
    private final float enchantDuration;

    /**
     * Returns the value passed to Builder.setIronNeeeded, or 0 if it was never set. The three
     * material getters that follow work the same way with their matching setters.
     */
    public int getIronNeeeded() {
        return this.ironNeeded;
    }

    public int getGoldNeeeded() {
        return this.goldNeeded;
    }

    public int getGemsNeeeded() {
        return this.gemsNeeded;
    }

    public int getDustNeeeded() {
        return this.dustNeeded;
    }

    /**
     * The price getters read the final fields directly. For example, new
     * ProductData.Builder().setRustyPrice(5).build() gives getRustyPrice() 5, while
     * getRepairedPrice() through getEnchantedPrice() give 0.
     */
    public int getRustyPrice() {
        return this.rustyPrice;
    }

    public int getRepairedPrice() {
        return this.repairedPrice;
    }

    public int getGoldenPrice() {
        return this.goldenPrice;
    }

    public int getOrnatePrice() {
        return this.ornatePrice;
    }

    public int getEnchantedPrice() {
        return this.enchantedPrice;
    }

    /**
     * The texture getters return the stored string reference unchanged. Callers must handle null
     * for any name the builder did not receive, for example getRustyStoredTextureHovered() when
     * only setRustyNormalTexture was called.
     */
    public String getRustyNormalTexture() { return this.rustyNormalTexture; }

    public String getRustyNormalTextureHovered() { return this.rustyNormalTextureHovered; }

    public String getRustyStoredTexture() { return this.rustyStoredTexture; }

    public String getRustyStoredTextureHovered() { return this.rustyStoredTextureHovered; }

    public String getRepairedNormalTexture() { return this.repairedNormalTexture; }

    public String getRepairedNormalTextureHovered() { return this.repairedNormalTextureHovered; }

    public String getRepairedStoredTexture() { return this.repairedStoredTexture; }

    public String getRepairedStoredTextureHovered() { return this.repairedStoredTextureHovered; }

    public String getGoldenNormalTexture() { return this.goldenNormalTexture; }

    public String getGoldenNormalTextureHovered() { return this.goldenNormalTextureHovered; }

    public String getGoldenStoredTexture() { return this.goldenStoredTexture; }

    public String getGoldenStoredTextureHovered() { return this.goldenStoredTextureHovered; }

    public String getOrnateNormalTexture() { return this.ornateNormalTexture; }

    public String getOrnateNormalTextureHovered() { return this.ornateNormalTextureHovered; }

    public String getOrnateStoredTexture() { return this.ornateStoredTexture; }

    public String getOrnateStoredTextureHovered() { return this.ornateStoredTextureHovered; }

    public String getEnchantedNormalTexture() { return this.enchantedNormalTexture; }

    public String getEnchantedNormalTextureHovered() { return this.enchantedNormalTextureHovered; }

    public String getEnchantedStoredTexture() { return this.enchantedStoredTexture; }

    public String getEnchantedStoredTextureHovered() { return this.enchantedStoredTextureHovered; }

    /**
     * The size getters return floats exactly as set. A tier with no sizes given reports 0.0f for
     * both X and Y, in both normal and stored state.
     */
    public float getRustyNormalSizeX() {
        return rustyNormalSizeX;
    }

    public float getRustyNormalSizeY() {
        return rustyNormalSizeY;
    }

    public float getRustyStoredSizeX() {
        return rustyStoredSizeX;
    }

    public float getRustyStoredSizeY() {
        return rustyStoredSizeY;
    }

    public float getRepairedNormalSizeX() {
        return repairedNormalSizeX;
    }

    public float getRepairedNormalSizeY() {
        return repairedNormalSizeY;
    }

    public float getRepairedStoredSizeX() {
        return repairedStoredSizeX;
    }

    public float getRepairedStoredSizeY() {
        return repairedStoredSizeY;
    }

    public float getGoldenNormalSizeX() {
        return goldenNormalSizeX;
    }

    public float getGoldenNormalSizeY() {
        return goldenNormalSizeY;
    }

    public float getGoldenStoredSizeX() {
        return goldenStoredSizeX;
    }

    public float getGoldenStoredSizeY() {
        return goldenStoredSizeY;
    }

    public float getOrnateNormalSizeX() {
        return ornateNormalSizeX;
    }

    public float getOrnateNormalSizeY() {
        return ornateNormalSizeY;
    }

    public float getOrnateStoredSizeX() {
        return ornateStoredSizeX;
    }

    public float getOrnateStoredSizeY() {
        return ornateStoredSizeY;
    }

    public float getEnchantedNormalSizeX() {
        return enchantedNormalSizeX;
    }

    public float getEnchantedNormalSizeY() {
        return enchantedNormalSizeY;
    }

    public float getEnchantedStoredSizeX() {
        return enchantedStoredSizeX;
    }

    public float getEnchantedStoredSizeY() {
        return enchantedStoredSizeY;
    }

    /**
     * The duration getters read the four duration fields unchanged. No duration is derived from
     * another, so each must be set separately on the builder.
     */
    public float getRepairDuration() { return this.repairDuration; }

    public float getGiltDuration() { return this.giltDuration; }

    public float getBejewelDuration() { return this.bejewelDuration; }

    public float getEnchantDuration() { return this.enchantDuration; }

    /**
     * The builder collects values in mutable fields until build() is called. It can be reused
     * after build(). Each later build() creates a new ProductData from the builder's current
     * values, and instances built earlier are not affected.
     */
    public static class Builder {
        /**
         * These fields mirror ProductData's fields one for one. The private constructor reads them
         * directly, which Java allows because Builder is nested in ProductData.
         */
        private int ironNeeded;
        private int goldNeeded;
        private int gemsNeeded;
        private int dustNeeded;

        private int rustyPrice;
        private int repairedPrice;
        private int goldenPrice;
        private int ornatePrice;
        private int enchantedPrice;

        /**
         * The builder's string fields start as null, and any still null at build() time are copied
         * as null.
         */
        private String rustyNormalTexture;
        private String rustyNormalTextureHovered;
        private String rustyStoredTexture;
        private String rustyStoredTextureHovered;

        private String repairedNormalTexture;
        private String repairedNormalTextureHovered;
        private String repairedStoredTexture;
        private String repairedStoredTextureHovered;

        private String goldenNormalTexture;
        private String goldenNormalTextureHovered;
        private String goldenStoredTexture;
        private String goldenStoredTextureHovered;

        private String ornateNormalTexture;
        private String ornateNormalTextureHovered;
        private String ornateStoredTexture;
        private String ornateStoredTextureHovered;

        private String enchantedNormalTexture;
        private String enchantedNormalTextureHovered;
        private String enchantedStoredTexture;
        private String enchantedStoredTextureHovered;

        /**
         * The builder's size fields start at 0.0f, and any size left unset reaches the built
         * object as zero.
         */
        private float rustyNormalSizeX;
        private float rustyNormalSizeY;
        private float rustyStoredSizeX;
        private float rustyStoredSizeY;

        private float repairedNormalSizeX;
        private float repairedNormalSizeY;
        private float repairedStoredSizeX;
        private float repairedStoredSizeY;

        private float goldenNormalSizeX;
        private float goldenNormalSizeY;
        private float goldenStoredSizeX;
        private float goldenStoredSizeY;

        private float ornateNormalSizeX;
        private float ornateNormalSizeY;
        private float ornateStoredSizeX;
        private float ornateStoredSizeY;

        private float enchantedNormalSizeX;
        private float enchantedNormalSizeY;
        private float enchantedStoredSizeX;
        private float enchantedStoredSizeY;

        /**
         * The duration fields start at 0.0f, like the sizes.
         */
        private float repairDuration;
        private float giltDuration;
        private float bejewelDuration;
        private float enchantDuration;

        /**
         * Each setter overwrites one field and returns this, so calls can be chained in any order.
         * If the same setter is called twice, the last value wins. For example,
         * setIronNeeeded(2).setIronNeeeded(4) leaves 4.
         */
        public Builder setIronNeeeded(final int ironNeeded) {
            this.ironNeeded = ironNeeded;
            return this;
        }

        public Builder setGoldNeeeded(final int goldNeeded) {
            this.goldNeeded = goldNeeded;
            return this;
        }

        public Builder setGemsNeeeded(final int gemsNeeded) {
            this.gemsNeeded = gemsNeeded;
            return this;
        }

        public Builder setDustNeeeded(final int dustNeeded) {
            this.dustNeeded = dustNeeded;
            return this;
        }

        /**
         * The price setters accept any int, including zero and negatives. Nothing checks them here
         * or at build().
         */
        public Builder setRustyPrice(final int rustyPrice) {
            this.rustyPrice = rustyPrice;
            return this;
        }

        public Builder setRepairedPrice(final int repairedPrice) {
            this.repairedPrice = repairedPrice;
            return this;
        }

        public Builder setGoldenPrice(final int goldenPrice) {
            this.goldenPrice = goldenPrice;
            return this;
        }

        public Builder setOrnatePrice(final int ornatePrice) {
            this.ornatePrice = ornatePrice;
            return this;
        }

        public Builder setEnchantedPrice(final int enchantedPrice) {
            this.enchantedPrice = enchantedPrice;
            return this;
        }

        /**
         * The four rusty texture setters all take a parameter named rustyTexure. Only the field on
         * the left of the assignment decides which texture is set.
         */
        public Builder setRustyNormalTexture(final String rustyTexure) {
            this.rustyNormalTexture = rustyTexure;
            return this;
        }

        public Builder setRustyNormalTextureHovered(final String rustyTexure) {
            this.rustyNormalTextureHovered = rustyTexure;
            return this;
        }

        public Builder setRustyStoredTexture(final String rustyTexure) {
            this.rustyStoredTexture = rustyTexure;
            return this;
        }

        public Builder setRustyStoredTextureHovered(final String rustyTexure) {
            this.rustyStoredTextureHovered = rustyTexure;
            return this;
        }

        /**
         * The repaired texture setters follow the same pattern and share the parameter name
         * repairedTexture. Passing null is accepted and stored.
         */
        public Builder setRepairedNormalTexture(final String repairedTexture) {
            this.repairedNormalTexture = repairedTexture;
            return this;
        }

        public Builder setRepairedNormalTextureHovered(final String repairedTexture) {
            this.repairedNormalTextureHovered = repairedTexture;
            return this;
        }

        public Builder setRepairedStoredTexture(final String repairedTexture) {
            this.repairedStoredTexture = repairedTexture;
            return this;
        }

        public Builder setRepairedStoredTextureHovered(final String repairedTexture) {
            this.repairedStoredTextureHovered = repairedTexture;
            return this;
        }

        /**
         * The golden texture setters assign the golden normal, normal hovered, stored and stored
         * hovered fields in that order.
         */
        public Builder setGoldenNormalTexture(final String goldenTexture) {
            this.goldenNormalTexture = goldenTexture;
            return this;
        }

        public Builder setGoldenNormalTextureHovered(final String goldenTexture) {
            this.goldenNormalTextureHovered = goldenTexture;
            return this;
        }

        public Builder setGoldenStoredTexture(final String goldenTexture) {
            this.goldenStoredTexture = goldenTexture;
            return this;
        }

        public Builder setGoldenStoredTextureHovered(final String goldenTexture) {
            this.goldenStoredTextureHovered = goldenTexture;
            return this;
        }

        /**
         * The ornate texture setters follow the same four-setter pattern as the other tiers.
         */
        public Builder setOrnateNormalTexture(final String ornateTexture) {
            this.ornateNormalTexture = ornateTexture;
            return this;
        }

        public Builder setOrnateNormalTextureHovered(final String ornateTexture) {
            this.ornateNormalTextureHovered = ornateTexture;
            return this;
        }

        public Builder setOrnateStoredTexture(final String ornateTexture) {
            this.ornateStoredTexture = ornateTexture;
            return this;
        }

        public Builder setOrnateStoredTextureHovered(final String ornateTexture) {
            this.ornateStoredTextureHovered = ornateTexture;
            return this;
        }

        /**
         * The enchanted texture setters finish the 20 texture setters, four for each of the five
         * tiers.
         */
        public Builder setEnchantedNormalTexture(final String enchantedTexture) {
            this.enchantedNormalTexture = enchantedTexture;
            return this;
        }

        public Builder setEnchantedNormalTextureHovered(final String enchantedTexture) {
            this.enchantedNormalTextureHovered = enchantedTexture;
            return this;
        }

        public Builder setEnchantedStoredTexture(final String enchantedTexture) {
            this.enchantedStoredTexture = enchantedTexture;
            return this;
        }

        public Builder setEnchantedStoredTextureHovered(final String enchantedTexture) {
            this.enchantedStoredTextureHovered = enchantedTexture;
            return this;
        }

        /**
         * The size setters store floats without any range check. Zero, negative or NaN values pass
         * through to the built object unchanged.
         */
        public Builder setRustyNormalSizeX(final float rustyNormalSizeX) {
            this.rustyNormalSizeX = rustyNormalSizeX;
            return this;
        }

        public Builder setRustyNormalSizeY(final float rustyNormalSizeY) {
            this.rustyNormalSizeY = rustyNormalSizeY;
            return this;
        }

        public Builder setRustyStoredSizeX(final float rustyStoredSizeX) {
            this.rustyStoredSizeX = rustyStoredSizeX;
            return this;
        }

        public Builder setRustyStoredSizeY(final float rustyStoredSizeY) {
            this.rustyStoredSizeY = rustyStoredSizeY;
            return this;
        }

        public Builder setRepairedNormalSizeX(final float repairedNormalSizeX) {
            this.repairedNormalSizeX = repairedNormalSizeX;
            return this;
        }

        public Builder setRepairedNormalSizeY(final float repairedNormalSizeY) {
            this.repairedNormalSizeY = repairedNormalSizeY;
            return this;
        }

        public Builder setRepairedStoredSizeX(final float repairedStoredSizeX) {
            this.repairedStoredSizeX = repairedStoredSizeX;
            return this;
        }

        public Builder setRepairedStoredSizeY(final float repairedStoredSizeY) {
            this.repairedStoredSizeY = repairedStoredSizeY;
            return this;
        }

        /**
         * The golden size setters cover the normal pair and then the stored pair, like every other
         * tier.
         */
        public Builder setGoldenNormalSizeX(final float goldenNormalSizeX) {
            this.goldenNormalSizeX = goldenNormalSizeX;
            return this;
        }

        public Builder setGoldenNormalSizeY(final float goldenNormalSizeY) {
            this.goldenNormalSizeY = goldenNormalSizeY;
            return this;
        }

        public Builder setGoldenStoredSizeX(final float goldenStoredSizeX) {
            this.goldenStoredSizeX = goldenStoredSizeX;
            return this;
        }

        public Builder setGoldenStoredSizeY(final float goldenStoredSizeY) {
            this.goldenStoredSizeY = goldenStoredSizeY;
            return this;
        }

        public Builder setOrnateNormalSizeX(final float ornateNormalSizeX) {
            this.ornateNormalSizeX = ornateNormalSizeX;
            return this;
        }

        public Builder setOrnateNormalSizeY(final float ornateNormalSizeY) {
            this.ornateNormalSizeY = ornateNormalSizeY;
            return this;
        }

        public Builder setOrnateStoredSizeX(final float ornateStoredSizeX) {
            this.ornateStoredSizeX = ornateStoredSizeX;
            return this;
        }

        public Builder setOrnateStoredSizeY(final float ornateStoredSizeY) {
            this.ornateStoredSizeY = ornateStoredSizeY;
            return this;
        }

        /**
         * The enchanted size setters are the last of the 20 size setters.
         */
        public Builder setEnchantedNormalSizeX(final float enchantedNormalSizeX) {
            this.enchantedNormalSizeX = enchantedNormalSizeX;
            return this;
        }

        public Builder setEnchantedNormalSizeY(final float enchantedNormalSizeY) {
            this.enchantedNormalSizeY = enchantedNormalSizeY;
            return this;
        }

        public Builder setEnchantedStoredSizeX(final float enchantedStoredSizeX) {
            this.enchantedStoredSizeX = enchantedStoredSizeX;
            return this;
        }

        public Builder setEnchantedStoredSizeY(final float enchantedStoredSizeY) {
            this.enchantedStoredSizeY = enchantedStoredSizeY;
            return this;
        }

        /**
         * The four duration setters all take a parameter named duration. Each writes to a
         * different field, so the method name alone decides which duration changes.
         */
        public Builder setRepairDuration(final float duration) {
            this.repairDuration = duration;
            return this;
        }

        public Builder setGiltDuration(final float duration) {
            this.giltDuration = duration;
            return this;
        }

        public Builder setBejewelDuration(final float duration) {
            this.bejewelDuration = duration;
            return this;
        }

        /**
         * The enchant duration setter is the final value setter before build().
         */
        public Builder setEnchantDuration(final float duration) {
            this.enchantDuration = duration;
            return this;
        }

        /**
         * build() passes this builder to the private constructor, which copies every field. Trace:
         * builder.setIronNeeeded(3).build() gives a, then builder.setIronNeeeded(7).build() gives
         * b. Afterwards a.getIronNeeeded() is 3 and b.getIronNeeeded() is 7. build() never fails
         * for missing values. Unset values simply reach the instance as 0, 0.0f or null.
         */
        public ProductData build() {
            return new ProductData(this);
        }
    }

    /**
     * The constructor is private so that the Builder is the only way to create a ProductData. It
     * copies values field by field, so the new object keeps the builder's values as they are at
     * this moment. Strings are copied as references, which is enough because Java strings cannot
     * change.
     */
    private ProductData(final Builder builder) {
        // The material amounts are copied first. The copy order does not matter, since every
        // assignment reads only the builder.
        this.ironNeeded = builder.ironNeeded;
        this.goldNeeded = builder.goldNeeded;
        this.gemsNeeded = builder.gemsNeeded;
        this.dustNeeded = builder.dustNeeded;

        // The five prices are copied in tier order.
        this.rustyPrice = builder.rustyPrice;
        this.repairedPrice = builder.repairedPrice;
        this.goldenPrice = builder.goldenPrice;
        this.ornatePrice = builder.ornatePrice;
        this.enchantedPrice = builder.enchantedPrice;

        // The 20 texture names are copied tier by tier, with four per tier, matching the field
        // declarations.
        this.rustyNormalTexture = builder.rustyNormalTexture;
        this.rustyNormalTextureHovered = builder.rustyNormalTextureHovered;
        this.rustyStoredTexture = builder.rustyStoredTexture;
        this.rustyStoredTextureHovered = builder.rustyStoredTextureHovered;

        this.repairedNormalTexture = builder.repairedNormalTexture;
        this.repairedNormalTextureHovered = builder.repairedNormalTextureHovered;
        this.repairedStoredTexture = builder.repairedStoredTexture;
        this.repairedStoredTextureHovered = builder.repairedStoredTextureHovered;

        this.goldenNormalTexture = builder.goldenNormalTexture;
        this.goldenNormalTextureHovered = builder.goldenNormalTextureHovered;
        this.goldenStoredTexture = builder.goldenStoredTexture;
        this.goldenStoredTextureHovered = builder.goldenStoredTextureHovered;

        this.ornateNormalTexture = builder.ornateNormalTexture;
        this.ornateNormalTextureHovered = builder.ornateNormalTextureHovered;
        this.ornateStoredTexture = builder.ornateStoredTexture;
        this.ornateStoredTextureHovered = builder.ornateStoredTextureHovered;

        this.enchantedNormalTexture = builder.enchantedNormalTexture;
        this.enchantedNormalTextureHovered = builder.enchantedNormalTextureHovered;
        this.enchantedStoredTexture = builder.enchantedStoredTexture;
        this.enchantedStoredTextureHovered = builder.enchantedStoredTextureHovered;

        // The 20 size values are copied, one normal X/Y pair and one stored X/Y pair per tier.
        this.rustyNormalSizeX = builder.rustyNormalSizeX;
        this.rustyNormalSizeY = builder.rustyNormalSizeY;
        this.rustyStoredSizeX = builder.rustyStoredSizeX;
        this.rustyStoredSizeY = builder.rustyStoredSizeY;

        this.repairedNormalSizeX = builder.repairedNormalSizeX;
        this.repairedNormalSizeY = builder.repairedNormalSizeY;
        this.repairedStoredSizeX = builder.repairedStoredSizeX;
        this.repairedStoredSizeY = builder.repairedStoredSizeY;

        this.goldenNormalSizeX = builder.goldenNormalSizeX;
        this.goldenNormalSizeY = builder.goldenNormalSizeY;
        this.goldenStoredSizeX = builder.goldenStoredSizeX;
        this.goldenStoredSizeY = builder.goldenStoredSizeY;

        this.ornateNormalSizeX = builder.ornateNormalSizeX;
        this.ornateNormalSizeY = builder.ornateNormalSizeY;
        this.ornateStoredSizeX = builder.ornateStoredSizeX;
        this.ornateStoredSizeY = builder.ornateStoredSizeY;

        this.enchantedNormalSizeX = builder.enchantedNormalSizeX;
        this.enchantedNormalSizeY = builder.enchantedNormalSizeY;
        this.enchantedStoredSizeX = builder.enchantedStoredSizeX;
        this.enchantedStoredSizeY = builder.enchantedStoredSizeY;

        // The four durations are copied last. This completes the assignment of every final field,
        // which Java requires before the constructor returns.
        this.repairDuration = builder.repairDuration;
        this.giltDuration = builder.giltDuration;
        this.bejewelDuration = builder.bejewelDuration;
        this.enchantDuration = builder.enchantDuration;
    }
}
