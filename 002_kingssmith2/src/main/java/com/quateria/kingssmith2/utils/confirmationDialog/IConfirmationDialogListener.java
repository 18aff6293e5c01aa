/*
 * Receives a confirmation dialog's OK and cancel left-click events.
 */
package com.quateria.kingssmith2.utils.confirmationDialog;

public interface IConfirmationDialogListener {
    public void okClicked();
    public void cancelClicked();
}
