/*
 * Unchecked exception, so callers need not declare it; Color4f throws it when any RGBA part lies
 * outside [0, 1].
 */
package exception;

public class FenbeVoException extends RuntimeException
{
	public static final long serialVersionUID = -345256756745L; 

	public FenbeVoException()
	{
		super();
	}

	public FenbeVoException(String message)
	{
		super(message);
	}

	public FenbeVoException(Throwable cause)
	{
		super(cause);
	}

	public FenbeVoException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
