/*
 * Holds hour, minute and second as separate ints. Nothing here normalizes them, so a second of 75
 * stays 75 instead of rolling into the minute.
 */
package com.example.fanrun.model;

public class GetMypintuanInfoTime {
    private int hour;
    private int minute;
    private int second;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
