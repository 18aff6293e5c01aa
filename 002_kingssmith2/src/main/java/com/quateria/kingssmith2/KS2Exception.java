/*
 * Unchecked exception this game throws to wrap failures, carrying an optional message and cause.
 */
package com.quateria.kingssmith2;

public class KS2Exception extends RuntimeException {

	private static final long serialVersionUID = 2548758647966L;
	
	
	public KS2Exception() {
		super();
	}
	
	public KS2Exception(String msg) {
		super(msg);
	}
	
	public KS2Exception(Throwable t) {
		super(t);
	}
	
	public KS2Exception(String msg, Throwable t) {
		super(msg, t);
	}
	
}
