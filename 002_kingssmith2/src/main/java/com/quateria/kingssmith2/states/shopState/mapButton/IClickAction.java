/*
 * Callback that a map button runs on a left or right click.
 */
package com.quateria.kingssmith2.states.shopState.mapButton;

public interface IClickAction {
    void leftClick();
    void rightClick();
}
