/*
 * Wraps one boolean give, which is false until setGive is called.
 */
package com.example.fanrun.model;

public class CollocationGiveTypeData {
    private boolean give;

    public boolean isGive() {
        return give;
    }

    public void setGive(boolean give) {
        this.give = give;
    }
}
