package com.ixteto.modelb.imageloader;

/**
 * Images ImageLoader shows around a load: the placeholder while it runs and the image shown when
 * it fails (drawable or mipmap ids).
 */
public class DisplayConfig {

    private final int id_holder_img;
    private final int id_error_img;

    public DisplayConfig(int id_holder_img, int id_error_img) {
        this.id_holder_img = id_holder_img;
        this.id_error_img = id_error_img;
    }

    public int getId_holder_img() {
        return id_holder_img;
    }

    public int getId_error_img() {
        return id_error_img;
    }
}
