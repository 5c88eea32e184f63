package com.alsario.restaurant.object;

/**
 * One dish of a menu category: its name, its price and the URL of its image.
 */
public class Menu {

    /**
     * Price is kept as the API's text, not parsed as a number.
     */
    private String name, price, image;

    public Menu(String name, String price, String image) {
        this.name = name;
        this.price = price;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
