/*
 * Carries no data; the implementer decides where the search leads.
 */
package com.lorritec.baqumall.listener;

/**
 * 搜索跳转
 */
public interface SearchIntentClickListener {
    void searchIntent();
}
