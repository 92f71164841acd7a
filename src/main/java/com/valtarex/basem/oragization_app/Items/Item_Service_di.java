/*
 * Plain record linking one service, by ID and name, to an organization's ID_Reg_Orag and to an
 * activity by ID and name.
 */
package com.valtarex.basem.oragization_app.Items;

public class Item_Service_di {
    public String ID_Reg_Orag;
    public String ID_Active;
    /**
     * Sharedpref.getDataArrayList_Service matches services on this activity name, not on
     * ID_Active.
     */
    public String Name_Active;
    public String ID_Service;
    public String Service_Name;

    public Item_Service_di(String ID_Reg_Orag, String ID_Active,String Name_Active,
                           String ID_Service,String Service_Name) {
        this.ID_Reg_Orag=ID_Reg_Orag;
        this.ID_Active=ID_Active;
        this.Name_Active=Name_Active;
        this.ID_Service=ID_Service;
        this.Service_Name=Service_Name;
    }

    public Item_Service_di() {
    }
}
