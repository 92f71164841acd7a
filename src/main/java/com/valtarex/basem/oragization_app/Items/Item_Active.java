/*
 * Plain holder for an activity's ID, name and image strings; the no-argument constructor leaves
 * all three null.
 */
package com.valtarex.basem.oragization_app.Items;

public class Item_Active {

    public String ID_Active;
    public String Name_Active;
    public String Image;

    public Item_Active(String ID_Active,String Name_Active,String Image) {
        this.ID_Active=ID_Active;
        this.Name_Active=Name_Active;
        this.Image=Image;
    }

    public Item_Active() {
    }
}
