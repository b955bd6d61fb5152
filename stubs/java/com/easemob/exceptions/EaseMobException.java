package com.easemob.exceptions;

/**
 * Stand-in for com.easemob.exceptions.EaseMobException (Easemob chat SDK, which no registry serves): a failure
 * of the in-memory chat service with an Easemob error code (-1015: the user exists already).
 */
public class EaseMobException extends Exception {
    private final int errorCode;

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
