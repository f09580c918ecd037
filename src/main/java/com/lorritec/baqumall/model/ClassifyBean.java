package com.lorritec.baqumall.model;

/** Row type of VlayoutHomeClassifyAdapter, which reads no member of it. */
public class ClassifyBean {
}
