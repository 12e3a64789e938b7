package net.norlanex.mwc.exceptions;

/**
 * The Class GenericException, which wraps another exception.
 */
public class GenericException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new generic exception.
	 *
	 * @param e
	 *            the wrapped exception
	 */
	public GenericException(Exception e) {
		// Passing the exception as cause keeps its stack trace, and the message becomes the
		// cause's toString().
		super(e);
	}

}
