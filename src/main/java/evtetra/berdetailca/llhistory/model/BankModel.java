/*
 * Serializable record of one bank, with five public String fields that only the constructor sets.
 */
package evtetra.berdetailca.llhistory.model;

import java.io.Serializable;

public class BankModel implements Serializable {
    public String bank_id = null;
    public String bank_name = null;
    public String bank_inquiry = null;
    public String bank_care = null;
    public String bank_img = null;


    public BankModel(String bankId, String bankName, String inquiryNumber, String careNumber, String bankImage) {
        this.bank_id = bankId;
        this.bank_name = bankName;
        this.bank_inquiry = inquiryNumber;
        this.bank_care = careNumber;
        this.bank_img = bankImage;

    }

}
