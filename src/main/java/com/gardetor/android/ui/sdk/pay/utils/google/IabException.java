/*
 * Carries an IabResult inside a checked Exception so a failed call can pass its status and message
 * upward; every constructor ends in the (IabResult, Exception) one, which takes the exception
 * message from that result.
 */
package com.gardetor.android.ui.sdk.pay.utils.google;

public class IabException extends Exception {
    IabResult mResult;


	private static final long serialVersionUID = 4677663191052119388L;

	public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    /**
     * A null r throws NullPointerException here, before mResult is set.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult (and status code) that signaled the error. */
    public IabResult getResult() { return mResult; }
}
