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


    public BankModel(String banktId, String bankName, String bankPhone, String bankEmail, String bankImage) {
        this.bank_id = banktId;
        this.bank_name = bankName;
        // bankPhone is stored as bank_inquiry and bankEmail as bank_care.
        this.bank_inquiry = bankPhone;
        this.bank_care = bankEmail;
        this.bank_img = bankImage;

    }

}
