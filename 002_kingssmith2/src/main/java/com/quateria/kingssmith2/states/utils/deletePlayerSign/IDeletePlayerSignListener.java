package com.quateria.kingssmith2.states.utils.deletePlayerSign;

/**
 * Each click on the matching button triggers one call, so repeated clicks repeat the call.
 */
public interface IDeletePlayerSignListener {

	/**
	 * Tells that the player confirmed the delete.
	 */
	public void deleteApproved();

	/**
	 * Tells that the player rejected the delete.
	 */
	public void deleteRejected();

}
