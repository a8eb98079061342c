// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.exception;

/**
 * Thrown by calls that need a registered (not anonymous) session when there is none.
 */
public class CheckLoginException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CheckLoginException(String message) {
        super(message);
    }
}
