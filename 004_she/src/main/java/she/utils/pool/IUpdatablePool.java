package she.utils.pool;

/**
 * Implemented by pools that need a recurrent call in order to stay
 * up to date.
 */
public interface IUpdatablePool {
	
	/**
	 * Being updated each frame as any other entity.
	 */
	public void update();
}
