/*
 * Registers key listeners and reports the engine's key codes for space, return, escape, backspace,
 * pause and F1 to F12. Callers can then compare a listener's keyCode against these without using
 * one engine's constants.
 */
package fenbeVo;

public interface IKeyInput {

    void addListener(IKeyInputListener listener);
    void removeListener(IKeyInputListener listener);

    int getKey_SPACE();

    int getKey_RETURN();

    int getKey_ESCAPE();

    int getKey_BACKSPACE();

    int getKey_PAUSE();

    int getKey_F1();

    int getKey_F2();

    int getKey_F3();

    int getKey_F4();

    int getKey_F5();

    int getKey_F6();

    int getKey_F7();

    int getKey_F8();

    int getKey_F9();

    int getKey_F10();

    int getKey_F11();

    int getKey_F12();

}
