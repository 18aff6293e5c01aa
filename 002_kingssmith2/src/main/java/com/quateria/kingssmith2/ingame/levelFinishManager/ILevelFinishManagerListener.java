/*
 * Callbacks for when the failed label has disappeared and when the summary board's OK button
 * passes on the total points.
 */
package com.quateria.kingssmith2.ingame.levelFinishManager;

public interface ILevelFinishManagerListener {
	
	public void failDone();
	public void summaryDone(int totalPoints);
	
}
