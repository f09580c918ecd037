/*
 * The reply comes in a head/body shape: head.code carries the status and body carries the version
 * details. All fields are getter-only except the body's hasUpdate and its public flags.
 */
package com.lorritec.baqumall.model;

/**
 * Reply of apkVersions/detail (head.code "200", body the version). Extends the update library's
 * UpdateInfo, since MainActivity's parser fills the inherited fields and hands this object back.
 */
public class UpdateInfo extends ezy.boost.update.UpdateInfo {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean {

        private String code;

        public String getCode() {
            return code;
        }
    }

    public static class BodyBean {

        /**
         * isForce, isIgnorable and isSilent are public fields, unlike the rest, so code reads or
         * sets them directly. Each defaults to false.
         */
        public boolean isForce;
        public boolean isIgnorable;
        public boolean isSilent;
        private boolean hasUpdate;
        private String updateContent;
        /**
         * versionCode is an int that reads 0 when unset, while versionName is text.
         */
        private int versionCode;
        private String versionName;
        private String url;
        private String md5;
        /**
         * size reads 0 and md5 stays null when the reply leaves them out.
         */
        private long size;

        /**
         * The only body field with a setter, so it can be changed after parsing.
         */
        public boolean isHasUpdate() {
            return hasUpdate;
        }

        public void setHasUpdate(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public long getSize() {
            return size;
        }
    }
}
