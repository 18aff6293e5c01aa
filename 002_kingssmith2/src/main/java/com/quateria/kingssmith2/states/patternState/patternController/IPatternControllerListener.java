/*
 * Callbacks through which PatternController reports that a highlight or a return has finished.
 */
package com.quateria.kingssmith2.states.patternState.patternController;

public interface IPatternControllerListener {

	void patternHighlighted();

	void patternReturned();
}
