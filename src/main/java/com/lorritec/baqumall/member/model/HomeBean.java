/*
 * Empty model class with no fields or methods.
 */
package com.lorritec.baqumall.member.model;

public class HomeBean {
}
