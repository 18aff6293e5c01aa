/*
 * Declares the chainable steps for building a cinematics movie, each returning a builder so that
 * scenes, subtitles and sounds can be appended in call order. In the implementing builder, every
 * scene transition sets the length of the scene added before it, so a first scene must be set
 * before any blend call.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie;

public interface ICinematicsMovieBuilder {

    public abstract ICinematicsMovieBuilder setDefaultSubtitlesY(float subtitlesY);

    public abstract ICinematicsMovieBuilder setGlobalDelay(float delay);

    public abstract ICinematicsMovieBuilder setFirstScene(String id);

    public abstract ICinematicsMovieBuilder setFirstScene(String id, float fadeDuration);

    public abstract ICinematicsMovieBuilder blendInScene(float blendTime, String id);

    /**
     * Here blendTime is the middle of a crossfade: the new scene starts fadeDuration / 2 earlier
     * and the old one runs fadeDuration / 2 longer, so with 10 and 2 the new scene starts at 9.
     */
    public abstract ICinematicsMovieBuilder blendInScene(float blendTime, String id, float fadeDuration);

    public abstract ICinematicsMovieBuilder blackBlendInScene(float blendTime, String id);

    public abstract ICinematicsMovieBuilder blackBlendInScene(float blendTime, String id, float fadeDuration);

    public abstract ICinematicsMovieBuilder blackBlendInScene(float blendTime, String id, float fadeOutDuration,
            float fadeInDuration);

    public abstract ICinematicsMovieBuilder blacknessBlendInScene(float blackenessStartTime, float blacknessEndTime,
            String id);

    public abstract ICinematicsMovieBuilder blacknessBlendInScene(float blackenessStartTime, float blacknessEndTime,
            String id, float fadeDuration);

    public abstract ICinematicsMovieBuilder blacknessBlendInScene(float blackenessStartTime, float blacknessEndTime,
            String id, float fadeOutDuration, float fadeInDuration);

    public abstract ICinematicsMovieBuilder addSubtitles(float time, String id);

    /**
     * Each new subtitle ends the previous one minimalDelayBeforeSubtitles before time, and a
     * non-positive result throws.
     */
    public abstract ICinematicsMovieBuilder addSubtitles(float time, String id, float minimalDelayBeforeSubtitles);

    public abstract ICinematicsMovieBuilder addSubtitles(float time, String id, float minimalDelayBeforeSubtitles,
            float subtitlesY);

    public abstract ICinematicsMovieBuilder addSound(float time, String soundKey);

}
