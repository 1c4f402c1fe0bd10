package com.sydalor;

/**
 * The stock transfer report form: the money transfer report's form, saving its filters to the
 * "TRANSERREP" preferences that Transferdupview reads and then opening Transferdupview.
 */
public class TransferReport extends MTTransferReport {

    public TransferReport() {
        // Transferdupview reads its filters from preferences of this same name, so the two names
        // must match.
        reportprefs = "TRANSERREP";
        reportview = Transferdupview.class;
    }
}
