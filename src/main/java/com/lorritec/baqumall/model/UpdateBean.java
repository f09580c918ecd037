/*
 * Parsed version check reply: a code string and one DataBean holding apkVersion and apkUrl as
 * strings. Comparing versions therefore needs parsing or string comparison.
 */
package com.lorritec.baqumall.model;

/** Reply of index/apkVersions. */
public class UpdateBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String apkVersion;
        private String apkUrl;

        public String getApkVersion() {
            return apkVersion;
        }

        public String getApkUrl() {
            return apkUrl;
        }
    }
}
