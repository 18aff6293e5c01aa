/*
 * Receives each key event as its character, key code and pressed or released flag.
 */
package fenbeVo;

public interface IKeyInputListener {

    void onKey(char character, int keyCode, boolean pressed);

}
