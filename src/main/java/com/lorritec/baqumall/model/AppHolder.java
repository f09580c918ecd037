package com.lorritec.baqumall.model;

import java.math.BigDecimal;

/**
 * Process-wide holder for the mall: the signed-in member (an empty MemberInfo when nobody is
 * signed in), the chosen country and the exchange rates loaded by the home screen.
 * Not member.model.AppHolder, which holds the mutual-aid member.
 */
public class AppHolder {

    private static final AppHolder instance = new AppHolder();
    private static String countryId;

    public double dollarRate;
    public double aedRate;
    // Zero until NewHomeFragment loads the rates, like the double forms above.
    private BigDecimal dollarRateB = BigDecimal.ZERO;
    private BigDecimal aedRateB = BigDecimal.ZERO;
    private MemberInfo memberInfo = new MemberInfo();
    private String countryName;

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return instance;
    }

    public static String getCountryId() {
        return countryId;
    }

    public static void setCountryId(String countryId) {
        AppHolder.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public BigDecimal getDollarRateB() {
        return dollarRateB;
    }

    public void setDollarRateB(BigDecimal dollarRateB) {
        this.dollarRateB = dollarRateB;
    }

    public BigDecimal getAedRateB() {
        return aedRateB;
    }

    public void setAedRateB(BigDecimal aedRateB) {
        this.aedRateB = aedRateB;
    }
}
