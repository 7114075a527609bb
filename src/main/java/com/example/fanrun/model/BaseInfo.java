/*
 * Builds a mutable record through either of two constructors and changes it afterwards only
 * through plain setters, with no checks on any value.
 */
package com.example.fanrun.model;

/**
 * A cart group: its id, name, checked state, brand id and whether it offers coupons.
 */
public class BaseInfo {
    private String id;
    private String name;
    private boolean choosed;
    private int b_id;
    private boolean flag;

    /**
     * Leaves id and name null, choosed and flag false, and b_id 0 until the setters run.
     */
    public BaseInfo() {

    }

    /**
     * Sets every field except flag, which stays false. For example, new BaseInfo("7", "A", true,
     * 3) reports isFlag() as false until setFlag(true) is called.
     */
    public BaseInfo(String id, String name, boolean choosed, int b_id) {
        this.id = id;
        this.name = name;
        this.choosed = choosed;
        this.b_id = b_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public int getB_id() {
        return b_id;
    }

    public void setB_id(int b_id) {
        this.b_id = b_id;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
