/*
 * Depth-buffer render state that can be switched on or off.
 */
package fenbeVo;

public interface IZBufferState {

    void setEnabled(boolean val);

}
