/*
 * Callback that Pattern invokes with itself when an enabled pattern is clicked.
 */
package com.quateria.kingssmith2.states.patternState.pattern;

public interface IPatternListener {

    void patternClicked(Pattern pattern);
}
