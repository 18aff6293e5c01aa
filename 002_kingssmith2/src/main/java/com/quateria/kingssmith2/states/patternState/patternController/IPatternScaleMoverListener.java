/*
 * Callback through which PatternScaleMover reports the pattern whose move-and-scale animation just
 * ended.
 */
package com.quateria.kingssmith2.states.patternState.patternController;

import com.quateria.kingssmith2.states.patternState.pattern.Pattern;

interface IPatternScaleMoverListener {

	void patternScaleMoverFinished(Pattern pattern);
}
