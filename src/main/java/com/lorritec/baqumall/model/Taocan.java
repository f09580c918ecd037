package com.lorritec.baqumall.model;

/** Reply of member/gaintaocan (APIService.gaintaocan, not called). */
public class Taocan {
}
