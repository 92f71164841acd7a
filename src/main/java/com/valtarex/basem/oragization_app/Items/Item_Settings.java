/*
 * Holds two display flags, both starting false, which are read and written through getters and
 * setters.
 */
package com.valtarex.basem.oragization_app.Items;

public class Item_Settings {
    /**
     * These are boxed Booleans, so if a setter is given null, the getter returns null.
     */
    public Boolean Ues_Logo = false;
    public Boolean Use_Image = false;

    public Boolean getUes_Logo() {
        return this.Ues_Logo;
    }

    public void setUes_Logo(Boolean Ues_Logo) {
        this.Ues_Logo = Ues_Logo;
    }

    public Boolean getUse_Image() {
        return Use_Image;
    }

    public void setUse_Image(Boolean Use_Image) {
        this.Use_Image = Use_Image;
    }
}
