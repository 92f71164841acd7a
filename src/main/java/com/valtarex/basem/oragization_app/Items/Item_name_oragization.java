/*
 * Describes one organization for the main list: its registration ID, name, address, city and state
 * names, logo and image values, service and target names, description, the activities it belongs
 * to and its city ID. Each field has a plain getter and setter that return or store the value
 * itself, with no copy. Sharedpref.getDataArrayList_Name_oragization keeps or drops these items by
 * Active and ID_City.
 */
package com.valtarex.basem.oragization_app.Items;

public class Item_name_oragization {
    public String ID_Reg_Orag;
    public String Orag_Name;
    public String Address;
    public String city;
    public String State_Name;
    public String Orag_Logo;
    public String Orag_Image;
    public String Service_Name;
    /**
     * An organization can have several activity IDs here; the filter keeps the item when any
     * element equals the requested ID, so {"3","7"} matches "7".
     */
    public String[] Active;
    public String Target_Name;
    public String Describe;
    /**
     * This holds a single city ID, so the city test is plain equality: "12" matches only "12".
     */
    public String ID_City;

    public String getID_Reg_Orag() {
        return ID_Reg_Orag;
    }

    public void setID_Reg_Orag(String ID_Reg_Orag) {
        this.ID_Reg_Orag = ID_Reg_Orag;
    }

    public String getOrag_Name() {
        return Orag_Name;
    }

    public void setOrag_Name(String orag_Name) {
        Orag_Name = orag_Name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState_Name() {
        return State_Name;
    }

    public void setState_Name(String state_Name) {
        State_Name = state_Name;
    }

    public String getOrag_Logo() {
        return Orag_Logo;
    }

    public void setOrag_Logo(String orag_Logo) {
        Orag_Logo = orag_Logo;
    }

    public String getOrag_Image() {
        return Orag_Image;
    }

    public void setOrag_Image(String orag_Image) {
        Orag_Image = orag_Image;
    }

    /**
     * Returns the array itself, so changing its elements changes this item.
     */
    public String[] getActive() {
        return Active;
    }

    public void setActive(String[] active) {
        Active = active;
    }

    public String getService_Name() {
        return Service_Name;
    }

    public void setService_Name(String service_Name) {
        Service_Name = service_Name;
    }

    public String getTarget_Name() {
        return Target_Name;
    }

    public void setTarget_Name(String target_Name) {
        Target_Name = target_Name;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getID_City() {
        return ID_City;
    }

    public void setID_City(String ID_City) {
        this.ID_City = ID_City;
    }
}
