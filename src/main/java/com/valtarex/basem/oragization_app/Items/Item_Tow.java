/*
 * Holds an ID-and-name pair tagged with the owning organization's ID_Reg_Orag; it serves as the
 * target list entry and has a getter and setter for each field.
 */
package com.valtarex.basem.oragization_app.Items;

public class Item_Tow {
    public String ID;
    public String Name;
    /**
     * Sharedpref.getDataArrayList_Target compares this with equals, so an entry stored with it
     * null makes that lookup throw.
     */
    public String ID_Reg_Orag;

    public String getID() {
        return ID;
    }

    public Item_Tow(String ID, String Name,String ID_Reg_Orag) {
        this.ID=ID;
        this.Name=Name;
        this.ID_Reg_Orag=ID_Reg_Orag;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getID_Reg_Orag() {
        return ID_Reg_Orag;
    }

    public void setID_Reg_Orag(String ID_Reg_Orag) {
        this.ID_Reg_Orag = ID_Reg_Orag;
    }
}
