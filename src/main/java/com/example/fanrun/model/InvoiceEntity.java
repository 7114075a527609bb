/*
 * Holds one invoice record of five String fields and three int fields, and lets Android pass it
 * between components as a Parcelable. The getters and setters read and write fields with no
 * checks. writeToParcel and CREATOR.createFromParcel are a matched pair: the writer emits the five
 * strings and then the three ints in one fixed order, and the reader pulls them back in that same
 * order into a fresh instance.
 */
package com.example.fanrun.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceEntity implements Parcelable {

    private String invoice_contacts;
    private String invoice_information;
    private String invoice_rise;
    private String invoice_duty_paragraph;
    private String invoice_email_address;
    /**
     * The three int fields default to 0 when never set, and a parcelled copy carries that 0 across
     * unchanged.
     */
    private int invoice_state;
    private int invoice_type;
    private int invoice_user_id;

    public String getInvoice_contacts() {
        return invoice_contacts;
    }

    public void setInvoice_contacts(String invoice_contacts) {
        this.invoice_contacts = invoice_contacts;
    }

    public String getInvoice_information() {
        return invoice_information;
    }

    public void setInvoice_information(String invoice_information) {
        this.invoice_information = invoice_information;
    }

    public String getInvoice_rise() {
        return invoice_rise;
    }

    public void setInvoice_rise(String invoice_rise) {
        this.invoice_rise = invoice_rise;
    }

    public String getInvoice_duty_paragraph() {
        return invoice_duty_paragraph;
    }

    public void setInvoice_duty_paragraph(String invoice_duty_paragraph) {
        this.invoice_duty_paragraph = invoice_duty_paragraph;
    }

    public String getInvoice_email_address() {
        return invoice_email_address;
    }

    public void setInvoice_email_address(String invoice_email_address) {
        this.invoice_email_address = invoice_email_address;
    }

    public int getInvoice_state() {
        return invoice_state;
    }

    public void setInvoice_state(int invoice_state) {
        this.invoice_state = invoice_state;
    }

    public int getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(int invoice_type) {
        this.invoice_type = invoice_type;
    }

    public int getInvoice_user_id() {
        return invoice_user_id;
    }

    public void setInvoice_user_id(int invoice_user_id) {
        this.invoice_user_id = invoice_user_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special-object flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts null and readString returns it as null, so unset strings
        // survive a round trip as null.
        parcel.writeString(invoice_contacts);
        parcel.writeString(invoice_information);
        parcel.writeString(invoice_rise);
        parcel.writeString(invoice_duty_paragraph);
        parcel.writeString(invoice_email_address);
        parcel.writeInt(invoice_state);
        parcel.writeInt(invoice_type);
        parcel.writeInt(invoice_user_id);
    }


    /**
     * Android looks this static field up by the exact name CREATOR to rebuild instances, so
     * renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<InvoiceEntity> CREATOR = new Creator<InvoiceEntity>() {
        @Override
        public InvoiceEntity createFromParcel(Parcel source) {

            // Built through the no-argument constructor, with the private fields assigned
            // directly; that works because this anonymous class is nested in InvoiceEntity.
            InvoiceEntity bean = new InvoiceEntity();

            // Read order mirrors writeToParcel exactly. If invoice_rise were read before
            // invoice_information, the two values would swap, and moving an int read in among the
            // strings would misread everything after it.
            bean.invoice_contacts = source.readString();
            bean.invoice_information = source.readString();
            bean.invoice_rise = source.readString();
            bean.invoice_duty_paragraph = source.readString();
            bean.invoice_email_address = source.readString();
            bean.invoice_state = source.readInt();
            bean.invoice_type = source.readInt();
            bean.invoice_user_id = source.readInt();

            return bean;
        }

        @Override
        public InvoiceEntity[] newArray(int size) {
            // Returns an array of the given size whose slots start as null.
            return new InvoiceEntity[size];
        }
    };
}
