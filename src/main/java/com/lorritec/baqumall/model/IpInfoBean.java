package com.lorritec.baqumall.model;

/** Reply type of APIService.getIpInfo, which nothing calls. */
public class IpInfoBean {
}
