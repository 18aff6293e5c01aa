/*
 * Combines the mouse and key listener interfaces with an on/off switch and a per-frame update for
 * input handlers.
 */
package she.jME.inputHandler;

import fenbeVo.IKeyInputListener;
import fenbeVo.IMouseInputListener;

public interface IInputHandler extends IMouseInputListener, IKeyInputListener {
    void setActive(boolean active);
    boolean isActive();
    void update(float tpf);
}
