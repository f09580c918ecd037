package com.lorritec.baqumall.member.web;

/**
 * Result of an OkManager request, delivered on the main thread.
 */
public interface GetCallBack {
    void onSuccess(String response);

    void onFailure(String response);
}
