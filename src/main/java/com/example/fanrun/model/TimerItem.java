/*
 * Pairs a name with a long expiration time in public, non-final fields that callers may read and
 * reassign directly after construction.
 */
package com.example.fanrun.model;

public class TimerItem {
    public String name;  // 任务名称
    public long expirationTime; // 到期时间

    public TimerItem(String name, long expirationTime) {
        this.name = name;
        this.expirationTime = expirationTime;
    }
}
