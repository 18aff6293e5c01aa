/*
 * Maps each PRODUCT constant to a newly built Pattern carrying that product and its normal
 * texture. The enum's single INSTANCE holds no state, so createPattern can be called any number of
 * times and returns a separate Pattern per call, each with its own prototype product and empty
 * listener list. Only product and texture are set, so every pattern gets the Builder's default
 * disabled texture and starts at the origin, leaving callers to position it with setXY.
 */
package com.quateria.kingssmith2.states.patternState.pattern;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;

public enum PatternCreator {
    /**
     * Single enum constant serving as the access point for the factory.
     */
    INSTANCE;

    /**
     * Each call repeats the Pattern constructor's work: a new view and a new prototype from
     * ProductCreator set to REPAIRED. Example: createPattern(PRODUCT.AXE) yields a pattern whose
     * getProduct returns AXE and whose view uses patternaxe.png under Game.TEXTURES.
     */
    public Pattern createPattern(PRODUCT product) {
        // Switching on a null product throws NullPointerException before any case is tested.
        switch (product) {
            // The product passed to setProduct repeats the case constant, so getProduct on the
            // result equals the argument.
            case AXE:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.AXE)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternaxe.png")
                        .build();
            case KITE:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.KITE)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternkite.png")
                        .build();
            case CHAIN:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.CHAIN)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternchain.png")
                        .build();
            case SWORD:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.SWORD)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/swordpattern.png")
                        .build();
            case SHIELD:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.SHIELD)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/shieldpattern.png")
                        .build();
            case ARMOUR:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.ARMOUR)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternarmor.png")
                        .build();
            case SPEAR:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.SPEAR)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternspear.png")
                        .build();
            // Texture file names are written out literally rather than built from the constant
            // names, so each product needs its own case and path.
            case SHIELD_WIZARD:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.SHIELD_WIZARD)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternwizardshield.png")
                        .build();
            case DOOM_ARMOR:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.DOOM_ARMOR)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patterndoomarmor.png")
                        .build();
            case DRAGON_SWORD:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.DRAGON_SWORD)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patterndragonsword.png")
                        .build();
            case SHIELD_ROUND:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.SHIELD_ROUND)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternroundshield.png")
                        .build();
            case FULL_PLATE:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.FULL_PLATE)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternfullplate.png")
                        .build();
            case WAND:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.WAND)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternwand.png")
                        .build();
            case BOW:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.BOW)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternBow.png")
                        .build();
            case ROUND_BLADE:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.ROUND_BLADE)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternroundblade.png")
                        .build();
            case MAGIC_BOOK:
                return new Pattern.Builder()
                        .setProduct(PRODUCT.MAGIC_BOOK)
                        .setPatternTexture(Game.TEXTURES + "menu/pattern/patternmagicbook.png")
                        .build();
            // Any PRODUCT constant without a case above ends here as a KS2Exception naming that
            // constant, instead of producing a pattern with no texture.
            default:
                throw new KS2Exception("Unknown PRODUCT: " + product);
        }
    }
}
