/*
 * Bundles an invoice choice: a name, whether an invoice is wanted, a delivery address and an
 * optional company tax ID, all kept in mutable fields.
 */
package com.drarevik.yozocloud.model;

public class InvoiceEvent {
    String invoiceName;
    AddressModel addressModel;
    /**
     * The false initializer never survives construction, since both constructors assign
     * invoiceNeed.
     */
    boolean invoiceNeed = false;
    String  companyTaxID;
    public InvoiceEvent(String invoiceName, boolean invoiceNeed,
                        AddressModel addressModel){
        this.invoiceName = invoiceName;
        this.addressModel = addressModel;
        this.invoiceNeed = invoiceNeed;
        // Leaves companyTaxID null, which is how an event without a tax ID is represented.
        companyTaxID = null;
    }
    /**
     * Same as the three-argument form but also stores the tax ID as given, null included.
     */
    public InvoiceEvent(String invoiceName, boolean invoiceNeed,
                        AddressModel addressModel, String companyTaxID){
        this.invoiceName = invoiceName;
        this.addressModel = addressModel;
        this.invoiceNeed = invoiceNeed;
        this.companyTaxID = companyTaxID;
    }
    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(AddressModel addressModel) {
        this.addressModel = addressModel;
    }

    public boolean isInvoiceNeed() {
        return invoiceNeed;
    }

    public void setInvoiceNeed(boolean invoiceNeed) {
        this.invoiceNeed = invoiceNeed;
    }

    public String getCompanyTaxID() {
        return companyTaxID;
    }

    public void setCompanyTaxID(String companyTaxID) {
        this.companyTaxID = companyTaxID;
    }
}
