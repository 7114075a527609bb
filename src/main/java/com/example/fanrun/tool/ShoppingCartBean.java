package com.example.fanrun.tool;

/**
 * One line of the cart as the cart screen shows it: picture, name, colour, size, unit price,
 * count and whether it is chosen for checkout. Nothing sets the colour yet, so it reads null.
 */
public class ShoppingCartBean {
    private String imageUrl;
    private String shoppingName;
    private String color;
    private String pantsSize;
    private double price;
    private int count;
    private boolean isChoosed;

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

    public void setPantsSize(String pantsSize) {
        this.pantsSize = pantsSize;
    }

    /** The size shown on the cart line: the one set with setPantsSize. */
    public String getDressSize() {
        return pantsSize;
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
