package fenbeVo.jme.jme1;

import com.jme.scene.state.AlphaState;

import fenbeVo.IBlendState;

import exception.FenbeVoException;

/**
 * {@link AlphaState} implementation for Jme 1.0
 * 
 * @see AlphaState
 * @see IBlendState
 * 
 */
public class Jme1BlendState implements IBlendState {

	/** {@link AlphaState} binded. */
	private final AlphaState blendState;

	/**
	 * Constructor
	 * 
	 * @param blendState
	 *            - The {@link AlphaState} object to bind.
	 */
	private Jme1BlendState(AlphaState blendState) {
		this.blendState = blendState;
	}

	/**
	 * Returns new {@link Jme1BlendState} instance binding specified
	 * {@link AlphaState} object.
	 * 
	 * @param blendState
	 *            - The {@link AlphaState} object to bind.
	 * @return New {@link Jme1BlendState} instance binding specified
	 *         {@link AlphaState} object.
	 */
	public static Jme1BlendState fromBlendState(AlphaState blendState) {
		return new Jme1BlendState(blendState);
	}

	/**
	 * Returns {@link AlphaState} object binded.
	 * 
	 * @return {@link AlphaState} object binded.
	 */
	public AlphaState getBlendState() {
		return this.blendState;
	}

	/**
	 * Returns an adapted {@link AlphaState} value for specified
	 * {@link fenbeVo.IBlendState.DESTINATION_FUNCTION} argument.
	 * 
	 * @param function
	 *            - One of {@link fenbeVo.IBlendState.DESTINATION_FUNCTION}
	 *            unique instances.
	 * @return An adapted {@link AlphaState} value for specified
	 *         {@link fenbeVo.IBlendState.DESTINATION_FUNCTION} argument.
	 * 
	 * @see fenbeVo.IBlendState.DESTINATION_FUNCTION
	 */
	private int getDestinationFunction(
			fenbeVo.IBlendState.DESTINATION_FUNCTION function) {
		// Only ONE_MINUS_SOURCE_ALPHA and ONE are mapped; any other value throws
		// FenbeVoException. The returned ints are AlphaState constants passed straight to
		// setDstFunction.
		if (function == fenbeVo.IBlendState.DESTINATION_FUNCTION.ONE_MINUS_SOURCE_ALPHA) {
			return 5;
		} else if (function == fenbeVo.IBlendState.DESTINATION_FUNCTION.ONE) {
			return 1;
		} else {
			throw new FenbeVoException("Unknown DESTINATION_FUNCTION: "
					+ function.toString());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IBlendState#setTransparent()
	 */
	public void setTransparent() {
		// The no-argument form always uses ONE_MINUS_SOURCE_ALPHA.
		setTransparent(fenbeVo.IBlendState.DESTINATION_FUNCTION.ONE_MINUS_SOURCE_ALPHA);
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IBlendState#setTransparent(fenbeVo.IBlendState.DESTINATION_FUNCTION)
	 */
	public void setTransparent(
			fenbeVo.IBlendState.DESTINATION_FUNCTION function) {
		// Blending and the source function are set before the destination lookup, so an unmapped
		// function throws with those two already changed while the state's enabled flag is
		// untouched.
		this.blendState.setBlendEnabled(true);
		this.blendState.setSrcFunction(4);
		this.blendState.setDstFunction(getDestinationFunction(function));
		this.blendState.setTestEnabled(true);
		// Alpha testing is switched on together with blending; the source and test functions stay
		// fixed whatever destination is chosen.
		this.blendState.setTestFunction(4);
		this.blendState.setEnabled(true);
	}

}
