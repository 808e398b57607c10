/*
 * Plain country entry; CallHistoryActivity fills name, flag (from iso2) and code (from dialCode).
 */
package evtetra.berdetailca.llhistory.model;

public class Countrylist {
    public String name;
    public String flag;
    public String code;


}
