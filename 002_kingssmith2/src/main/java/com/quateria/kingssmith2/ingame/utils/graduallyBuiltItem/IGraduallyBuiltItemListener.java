/*
 * Callback contract for observers that are told when building of a numbered stage starts and when
 * it finishes.
 */
package com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem;

public interface IGraduallyBuiltItemListener {

    public abstract void stageBuildingStarted(int stageIndex);

    public abstract void stageBuildingFinished(int stageIndex);

}
