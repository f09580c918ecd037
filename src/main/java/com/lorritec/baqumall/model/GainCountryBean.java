package com.lorritec.baqumall.model;

/** Reply type of APIService.getGainCountry, which nothing calls. */
public class GainCountryBean {
}
