/*
 * Plain record tying one state, by ID and name, to a city and to an organization's ID_Reg_Orag.
 */
package com.valtarex.basem.oragization_app.Items;

public class Item_State_di {
    /**
     * This is the only field that Sharedpref.getDataArrayList_State filters on.
     */
    public String ID_Reg_Orag;
    public String ID_City;
    public String City_Name;
    public String ID_State;
    public String State_Name;

    public Item_State_di(String ID_Reg_Orag, String ID_City,String City_Name,
                         String ID_State,String State_Name) {
        this.ID_Reg_Orag=ID_Reg_Orag;
        this.ID_City=ID_City;
        this.City_Name=City_Name;
        this.ID_State=ID_State;
        this.State_Name=State_Name;
    }

    public Item_State_di() {
    }
}
