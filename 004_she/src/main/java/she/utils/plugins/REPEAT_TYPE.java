package she.utils.plugins;

/**
 * Repeat behaviour of a plugin: clamp, wrap or cycle.
 */
public enum REPEAT_TYPE {
	/**
	 * Constant order fixes the ordinal values; reordering changes any ordinal-based use.
	 */
	CLAMP, WRAP, CYCLE
}
