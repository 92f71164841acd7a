/*
 * Plain record of one contact person for an organization: its ID_Reg_Orag, person ID and name, two
 * phones, two emails and an activity ID.
 */
package com.valtarex.basem.oragization_app.Items;

public class Item_Person_di {
    public String ID_Reg_Orag;
    public String ID_Person;
    public String Person_Name;
    public String Phone1;
    public String Phone2;
    public String Email1;
    public String Email2;
    /**
     * Sharedpref.getDataArrayList_Person keeps a person only when both this and ID_Reg_Orag equal
     * the requested values.
     */
    public String ID_Active;

    public Item_Person_di(String ID_Reg_Orag, String ID_Person,String Person_Name,
                          String Phone1,String Phone2,String Email1,String Email2,String ID_Active) {
        this.ID_Reg_Orag=ID_Reg_Orag;
        this.ID_Person=ID_Person;
        this.Person_Name=Person_Name;
        this.Phone1=Phone1;
        this.Phone2=Phone2;
        this.Email1=Email1;
        this.Email2=Email2;
        this.ID_Active=ID_Active;
    }

    public Item_Person_di() {
    }
}
