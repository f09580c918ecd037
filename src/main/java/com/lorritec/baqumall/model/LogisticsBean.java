/*
 * Nests twice: a code and a DataBeanX, which holds its own status and message plus a list of
 * entries with context and time strings.
 */
package com.lorritec.baqumall.model;

import java.util.List;

public class LogisticsBean {

    private String code;
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * DataBeanX carries a status separate from the outer code, so callers have two levels of
     * status to check.
     */
    public static class DataBeanX {

        private String status;
        private String message;
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
