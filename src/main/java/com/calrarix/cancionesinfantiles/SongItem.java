/*
 * Holds one list entry as a fixed set of position, label and detail text, exposed only through
 * getters.
 */
package com.calrarix.cancionesinfantiles;

public class SongItem {

    /**
     * Stored as given; nothing checks its range.
     */
    private int position;
    private String etiqueta;
    private String detail;


    // Constructor con 3 parametros
    public SongItem(int position, String etiqueta, String detail) {
        this.position = position;
        this.etiqueta = etiqueta;
        this.detail = detail;
    }

    // Constructor con 2 parametros
    public SongItem(int position, String etiqueta) {
        // Leaves detail null, so getDetail returns null for items built with two arguments.
        this.position = position;
        this.etiqueta = etiqueta;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return etiqueta;
    }

    public String getDetail() {
        return detail;
    }
}
