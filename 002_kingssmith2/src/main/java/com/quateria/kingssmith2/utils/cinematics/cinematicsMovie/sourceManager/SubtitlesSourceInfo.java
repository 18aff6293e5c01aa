/*
 * Holds what is needed to build one subtitles text object: the text, the object that sets its
 * font, and the optimal and maximal row lengths passed to text wrapping. Fields are final and are
 * set only through fromData.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager;

class SubtitlesSourceInfo {
    private final String text;
    private final ISubtitlesFontApplier subtitlesFontApplier;
    /**
     * Passed together with maximalRowLength to setTextToWrap when the subtitles are built.
     */
    private final int optimalRowLength;
    private final int maximalRowLength;
    
    private SubtitlesSourceInfo(String text, ISubtitlesFontApplier subtitlesFontApplier, int optimalRowLength, int maximalRowLength) {
        this.text = text;
        this.subtitlesFontApplier = subtitlesFontApplier;
        this.optimalRowLength = optimalRowLength;
        this.maximalRowLength = maximalRowLength;
    }
    
    
    /**
     * Values, including the font applier, are stored as given without checks.
     */
    public static SubtitlesSourceInfo fromData(String text, ISubtitlesFontApplier subtitlesFontApplier, int optimalRowLength, int maximalRowLength) {
        return new SubtitlesSourceInfo(text, subtitlesFontApplier, optimalRowLength, maximalRowLength);
    }
    
    
    public String getText() {
        return text;
    }
    
    
    public ISubtitlesFontApplier getSubtitlesFontApplier() {
        return subtitlesFontApplier;
    }
    
    
    public int getOptimalRowLength() {
        return optimalRowLength;
    }
    
    
    public int getMaximalRowLength() {
        return maximalRowLength;
    }
    
}
