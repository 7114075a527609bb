/*
 * Carries one record entry: a message, a creation time, a state code and a count. Each is stored
 * and returned unchanged through its getter and setter, with no checks on range or sign.
 */
package com.example.fanrun.model;

public class MyYoubiData {
    private String message;
    /**
     * A long, so values past the int range are kept whole; it reads 0 when never set.
     */
    private long record_create_time;
    private int record_state;
    private int record_currency_count;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getRecord_create_time() {
        return record_create_time;
    }

    public void setRecord_create_time(long record_create_time) {
        this.record_create_time = record_create_time;
    }

    public int getRecord_state() {
        return record_state;
    }

    public void setRecord_state(int record_state) {
        this.record_state = record_state;
    }

    public int getRecord_currency_count() {
        return record_currency_count;
    }

    public void setRecord_currency_count(int record_currency_count) {
        this.record_currency_count = record_currency_count;
    }
}
