// Stand-in for the audience network's error.
package com.facebook.ads;

/**
 * Holds only a message; the real AdError also carries an error code.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
