/*
 * A singleton that holds shared letter factories, text aligners and text arrangers for each font
 * size, and applies one combination of them to a label or a text block. Each public apply method
 * chooses the normal or highlighted factory and a center, left or right aligner, then passes the
 * work to the private applyFont overload for that target type. Arrangers are created on first use
 * for each size and then cached. All of them share a nested configuration that sorts characters
 * into spacing classes, each with its own offset.
 */
package com.quateria.kingssmith2.utils;

import com.quateria.kingssmith2.CryptedLocalizer16;

import java.util.HashMap;
import java.util.Map;

import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.ITextAligner;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.TextAlignerCenter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.TextAlignerLeft;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.TextAlignerRight;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.textArrangerAdaptive.AbstractTextArrangerAdaptiveConfiguration;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.textArrangerAdaptive.TextArrangerAdaptive;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.jME.simpleGUI.guiObjects.text.textRenderer.ILetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.LetterFactory;
import she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer.LetterLocalizerNew16x16;
import she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer.LetterLocalizerStandard16x16;

public enum Fonts {
    INSTANCE;
    
    /**
     * Keyed by font size and filled only by getArranger, so every label and text that uses the
     * same size shares one arranger instance.
     */
    private final Map<Integer, TextArrangerAdaptive> arrangerCache = new HashMap<>();
    
    private final ILetterFactory lfNormal = LetterFactory.fromFontMapAndLocalizer("/resources/fonts/FontV6.png", 16, 16, new LetterLocalizerNew16x16());
    private final ILetterFactory lfHighlighted = LetterFactory.fromFontMapAndLocalizer("/resources/fonts/FontV6.png", 16, 16, new LetterLocalizerNew16x16());
    /**
     * Uses the same image as lfNormal but maps characters through CryptedLocalizer16; lfSmall uses
     * a different image with the standard localizer.
     */
    private final ILetterFactory lfNormalCrypted = LetterFactory.fromFontMapAndLocalizer("/resources/fonts/FontV6.png", 16, 16, new CryptedLocalizer16());
    private final ILetterFactory lfSmall = LetterFactory.fromFontMapAndLocalizer("/resources/fonts/simplefont.png", 16, 16, new LetterLocalizerStandard16x16());

    private final ITextAligner alignerCenter = new TextAlignerCenter();
    private final ITextAligner alignerLeft = new TextAlignerLeft();
    private final ITextAligner alignerRight = new TextAlignerRight();
    
    /**
     * Only the normal, crypted and small factories are exposed; the highlighted factory is reached
     * only through the apply methods.
     */
    public ILetterFactory getLetterFactoryNormal() {
        return lfNormal;
    }

    public ILetterFactory getLetterFactoryNormalCrypted() {
        return lfNormalCrypted;
    }
    
    public ILetterFactory getLetterFactorySmall() {
        return lfSmall;
    }
    
    /**
     * Creates an arranger the first time a size is requested and returns the cached one after
     * that. For example, asking for 24 twice returns the same object, while asking for 32 adds a
     * second cache entry.
     */
    private TextArrangerAdaptive getArranger(int fontSize) {
        if (!this.arrangerCache.containsKey(fontSize)) {
            TextArrangerAdaptive arranger = new TextArrangerAdaptive(new FontNormalArrangingConfiguration(), fontSize);
            this.arrangerCache.put(fontSize, arranger);
        }
        return this.arrangerCache.get(fontSize);
    }
    
    /**
     * Label overloads: each pairs a factory with an aligner and passes fontSize through unchanged;
     * the SimpleGUIText overloads below follow the same pattern.
     */
    public void applyNormalFontAtCenter(SimpleGUILabel label, int fontSize) {
        this.applyFont(label, lfNormal, alignerCenter, fontSize);
    }
    
    public void applyHighlightedFontAtCenter(SimpleGUILabel label, int fontSize) {
        this.applyFont(label, lfHighlighted, alignerCenter, fontSize);
    }
    
    public void applyNormalFontAtLeft(SimpleGUILabel label, int fontSize) {
        this.applyFont(label, lfNormal, alignerLeft, fontSize);
    }
    
    public void applyHighlightedFontAtLeft(SimpleGUILabel label, int fontSize) {
        this.applyFont(label, lfHighlighted, alignerLeft, fontSize);
    }
    
    public void applyNormalFontAtRight(SimpleGUILabel label, int fontSize) {
        this.applyFont(label, lfNormal, alignerRight, fontSize);
    }
    
    public void applyHighlightedFontAtRight(SimpleGUILabel label, int fontSize) {
        this.applyFont(label, lfHighlighted, alignerRight, fontSize);
    }
    
    public void applyNormalFontAtCenter(SimpleGUIText text, int fontSize) {
        this.applyFont(text, lfNormal, alignerCenter, fontSize);
    }
    
    public void applyNormalFontAtLeft(SimpleGUIText text, int fontSize) {
        this.applyFont(text, lfNormal, alignerLeft, fontSize);
    }
    
    public void applyNormalFontAtRight(SimpleGUIText text, int fontSize) {
        this.applyFont(text, lfNormal, alignerRight, fontSize);
    }
    
    public void applyHighlightedFontAtCenter(SimpleGUIText text, int fontSize) {
        this.applyFont(text, lfHighlighted, alignerCenter, fontSize);
    }
    
    public void applyHighlightedFontAtLeft(SimpleGUIText text, int fontSize) {
        this.applyFont(text, lfHighlighted, alignerLeft, fontSize);
    }
    
    public void applyHighlightedFontAtRight(SimpleGUIText text, int fontSize) {
        this.applyFont(text, lfHighlighted, alignerRight, fontSize);
    }
    
    /**
     * Letters are square, fontSize by fontSize, and for text the row spacing is set to that same
     * value.
     */
    private void applyFont(SimpleGUIText text, ILetterFactory lf, ITextAligner aligner, int fontSize) {
        text.setDefaultLetterFactory(lf);
        text.setDefaultTextAligner(aligner);
        text.setDefaultTextArranger(this.getArranger(fontSize));
        text.setDefaultLetterSize(fontSize, fontSize);
        text.setDefaultRowSpacing(fontSize);
    }
    
    /**
     * The label variant sets its factory through setLetterFactory and sets no row spacing, unlike
     * the text variant.
     */
    private void applyFont(SimpleGUILabel label, ILetterFactory lf, ITextAligner aligner, int fontSize) {
        label.setLetterFactory(lf);
        label.setDefaultTextAligner(aligner);
        label.setDefaultTextArranger(this.getArranger(fontSize));
        label.setDefaultLetterSize(fontSize, fontSize);
    }
    
    /**
     * Sorts characters into groups for the adaptive arranger. Accented letters are added to the
     * same group as their base letter, so they get the same offset.
     */
    private static class FontNormalArrangingConfiguration extends AbstractTextArrangerAdaptiveConfiguration {
        private static final String a = "aàâá";
        private static final String A = "AÀÂÄÁ";
        private static final String c = "cçč";
        private static final String C = "CÇČ";
        private static final String d = "dď";
        private static final String D = "DĎ";
        private static final String e = "eéèêëě";
        private static final String E = "EÉÈÊËĚ";
        private static final String i = "iîïí";
        private static final String I = "IÎÏÍ";
        private static final String n = "nň";
        private static final String N = "NŇ";
        private static final String o = "oôó";
        private static final String O = "OÔÖÓ";
        private static final String r = "rŕř";
        private static final String R = "RŔŘ";
        private static final String s = "sš";
        private static final String S = "SŠ";
        private static final String t = "tť";
        private static final String T = "TŤ";
        private static final String u = "uûùüúů";
        private static final String U = "UÛÙÜÚ";
        private static final String y = "yÿý";
        private static final String Y = "YÝ";
        private static final String z = "zž";
        private static final String Z = "ZŽ";
        
        /**
         * The sharp s is added to thickLetters below.
         */
        private static final String ss = "ß";
        
        /**
         * Fills the inherited offsets map, keyed by a string of characters. The offset drops from
         * 0.35 for thinLetters to 0.10 for M and W.
         */
        @Override
        protected void initOffsets() {
            String thinLetters = "lj!,.:;'\"" + i + "’";
            String thin2Letters = "f1" + t + I;
            String normalLetters = " bghkpqvx?%{}()[]" + a + c + d + e + n + o + r + s + u + y + z;
            // The digit 1 is not in this group; it is in thin2Letters. Any character that appears
            // in none of these strings gets no entry from this method.
            String numbers = "234567890";
            String thickLetters = "BFGHJKLVWX-_$=+/*" + A + C + D + E + R + S + T + U + Y + Z + ss;
            // Capital O and its variants get 0.14 here, while lowercase o is in normalLetters at
            // 0.28.
            String N_letters = "mwPQ" + N + O;
            String M_letters = "MW";
            
            offsets.put(thinLetters, 0.35f);
            offsets.put(thin2Letters, 0.3f);
            offsets.put(normalLetters, 0.28f);
            offsets.put(numbers, 0.24f);
            offsets.put(thickLetters, 0.2f);
            offsets.put(N_letters, 0.14f);
            offsets.put(M_letters, 0.10f);
        }
    }
}
