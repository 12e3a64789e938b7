package net.norlanex.mwc.exceptions;

/**
 * The Class UnInitializedException.
 */
public class UnInitializedException extends Exception {

    /**
     * Instantiates a new un initialized exception.
     */
    public UnInitializedException() {
	super();
    }

    /**
     * Instantiates a new un initialized exception.
     *
     * @param detailMessage
     *            the detail message
     */
    public UnInitializedException(String detailMessage) {
	super(detailMessage);
    }

    /**
     * Instantiates a new un initialized exception.
     *
     * @param detailMessage
     *            the detail message
     * @param throwable
     *            the throwable
     */
    public UnInitializedException(String detailMessage, Throwable throwable) {
	// Chains the throwable as the cause so its stack trace is reported together with this message.
	super(detailMessage, throwable);
    }

    /**
     * Instantiates a new un initialized exception.
     *
     * @param throwable
     *            the throwable
     */
    public UnInitializedException(Throwable throwable) {
	// With only a cause, the message becomes the cause's toString(), or null when the cause is
	// null.
	super(throwable);
    }

}
