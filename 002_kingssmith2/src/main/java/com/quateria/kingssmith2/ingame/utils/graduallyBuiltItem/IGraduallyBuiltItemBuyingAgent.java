/*
 * Checks whether a stage's prices can be paid, then charges them when building starts.
 */
package com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem;

public interface IGraduallyBuiltItemBuyingAgent {
    boolean canBuild(GraduallyBuiltItem.GraduallyBuiltItemPrices prices);
    void itemBuilt(GraduallyBuiltItem.GraduallyBuiltItemPrices prices);
}
