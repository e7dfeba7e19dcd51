/*
 * Holds the last item list set by any caller in one static field; it is null until setItems runs.
 */
package com.ixdatec.imagenesdedesamor.entidades;

import java.util.ArrayList;

public class ExternalData {
    private static ArrayList<ItemImagen> items;

    public static ArrayList<ItemImagen> getItems() {
        return items;
    }

    public static void setItems(ArrayList<ItemImagen> items) {
        ExternalData.items = items;
    }
}
