/*
 * Callbacks by which a model reports the outcome of one request to its caller.
 */
package com.ixlevio.eshop.listener;

public interface NetworkListener {

    void onResponseSuccess(String method, Object data);

    void onResponseError(String msg);

    void onNetworkError();

    void onEmpty();

    void notLogin(String msg);

}
