/*
 * Declares the hooks a base activity implements: the layout id, reading bundle data, location
 * setup, location and storage permission requests, notices of location success or failure and
 * storage grant results, and progress dialog control.
 */
package com.lorritec.baqumall.listener;

import com.baidu.location.BDLocation;

public interface BaseAListener {
    int getContentViewIdBase();

    void initBundleDataBase();

    void initLocationBase();

    void initBase();

    void locationIfGrantedBase();

    void requestLocationPermissionsBase();

    void requestStoragePermissionsBase();

    void noticeChildLocationCompleteBase(BDLocation location);

    void noticeChildLocationFailedBase();

    void noticeChildStorageCompleteBase(boolean isGranted);

    void showProgressDialogBase();

    void dismissProgressDialogBase();
}
