package com.example.fanrun.tool;

/**
 * One line of the cart as the cart screen shows it: its cart id, picture, name, colour, size, unit
 * price, count and whether it is chosen for checkout.
 */
public class ShoppingCartBean {
    private int sc_id;
    private String imageUrl;
    private String shoppingName;
    private String color;
    private String dressSize;
    private double price;
    private int count;
    private boolean isChoosed;

    public int getSc_id() {
        return sc_id;
    }

    public void setSc_id(int sc_id) {
        this.sc_id = sc_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShoppingName() {
        return shoppingName;
    }

    public void setShoppingName(String shoppingName) {
        this.shoppingName = shoppingName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDressSize(String dressSize) {
        this.dressSize = dressSize;
    }

    /** The size shown on the cart line: the one set with setDressSize. */
    public String getDressSize() {
        return dressSize;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
