/*
 * Wraps a list of InvoiceServiceListItem entries together with an invoice_num string. Both fields
 * are null until set, and the getter returns the same list object that was stored.
 */
package com.example.fanrun.model;

import java.util.List;

public class InvoiceServiceListContent {
    private List<InvoiceServiceListItem> invoices;

    private String invoice_num;

    public List<InvoiceServiceListItem> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceServiceListItem> invoices) {
        this.invoices = invoices;
    }

    public String getInvoice_num() {
        return invoice_num;
    }

    public void setInvoice_num(String invoice_num) {
        this.invoice_num = invoice_num;
    }
}
