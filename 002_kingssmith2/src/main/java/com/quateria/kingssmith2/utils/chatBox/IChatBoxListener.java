/*
 * Callbacks a ChatBox fires when its dialogue is proceeded or skipped.
 */
package com.quateria.kingssmith2.utils.chatBox;

public interface IChatBoxListener {
    void proceed();
    void skip();
}
