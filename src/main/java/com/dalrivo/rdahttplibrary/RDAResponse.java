package com.dalrivo.rdahttplibrary;

/**
 * Raw result of an HTTP request: the body on success, the error otherwise
 */

public interface RDAResponse {

    void onRequestSuccess(String response);

    void onRequestFail(Exception exception);
}
