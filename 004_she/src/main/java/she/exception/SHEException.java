/*
 * Unchecked exception for this program's errors; each constructor passes its message and cause
 * straight to RuntimeException.
 */
package she.exception;

public class SHEException extends RuntimeException {

	private static final long serialVersionUID = -654879980005L;

	public SHEException() {
	}

	public SHEException(String message) {
		super(message);
	}

	public SHEException(Throwable cause) {
		super(cause);
	}

	public SHEException(String message, Throwable cause) {
		super(message, cause);
	}
}
