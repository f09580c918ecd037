package com.lorritec.baqumall.model;

import android.graphics.Bitmap;

/** A QR bitmap handed to a Handler; big selects the large image view. */
public class RQcode {

    private Bitmap rq;
    private boolean big;

    public Bitmap getRq() {
        return rq;
    }

    public void setRq(Bitmap rq) {
        this.rq = rq;
    }

    public boolean isBig() {
        return big;
    }

    public void setBig(boolean big) {
        this.big = big;
    }
}
