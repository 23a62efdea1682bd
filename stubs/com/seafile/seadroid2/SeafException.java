// Stand-in for Seafile's SeafException (outside code that no registry serves), written from this
// app's callers: an error code with its message, and the shared network, SSL and format errors.
package com.seafile.seadroid2;

public class SeafException extends Exception {
    public static final SeafException networkException = new SeafException(1, "Network error");
    public static final SeafException sslException = new SeafException(2, "SSL error");
    public static final SeafException illFormatException = new SeafException(3, "Ill-formatted response");

    private final int code;

    public SeafException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
