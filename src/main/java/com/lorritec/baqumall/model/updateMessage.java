package com.lorritec.baqumall.model;

/** Reply of member/updateMessage: whether the server took the change. */
public class updateMessage {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
