/*
 * Callback run when a priced button is left-clicked.
 */
package com.quateria.kingssmith2.ingame.utils.pricedButton;

public interface IPricedButtonListener {
    public void pricedButtonClicked();
}
