package com.easemob;

/**
 * Stand-in for com.easemob.EMCallBack (Easemob chat SDK, which no registry serves): the result of a call to
 * the in-memory chat service in com.easemob.chat.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
