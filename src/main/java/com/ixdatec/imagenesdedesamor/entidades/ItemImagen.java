/*
 * Holds one item's title and image URL for MenuAdapter; both are set only by the constructor and
 * never changed.
 */
package com.ixdatec.imagenesdedesamor.entidades;

public class ItemImagen {
    private String title;
    private String image_url;

    public ItemImagen(String title, String image_url) {
        this.title = title;
        this.image_url = image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }
}
