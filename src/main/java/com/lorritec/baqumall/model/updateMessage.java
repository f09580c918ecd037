package com.lorritec.baqumall.model;

/** Reply of member/updateMessage (the caller reads nothing of it). */
public class updateMessage {
}
