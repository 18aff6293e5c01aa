/*
 * Callbacks for the two choices the promote dialog offers.
 */
package com.quateria.kingssmith2.utils.promoteToMasterDialog;

public interface IPromoteToMasterDialogListener {
	public void promoteClicked();
	public void dontPromoteClicked();
}
