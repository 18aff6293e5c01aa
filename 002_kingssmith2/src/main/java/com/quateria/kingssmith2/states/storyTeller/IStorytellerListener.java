/*
 * Callback fired when a Storyteller's synchronizing event finishes, ending the story.
 */
package com.quateria.kingssmith2.states.storyTeller;

public interface IStorytellerListener {
    public void storyIsOver();
}
