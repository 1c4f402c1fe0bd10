// Stand-in for the payment gateway. The real gateway is a billing service and is not rebuilt
// here: this class takes no money and answers every payment as not paid.
package com.sydalor.gateway;

public final class PaymentGateway {

    public static final String PAID = "paid";
    public static final String UNPAID = "unpaid";

    private PaymentGateway() {
    }

    /**
     * Asks for a payment of amount (rupees, as typed) for the member, with a receipt to email and
     * productinfo naming the stock type. Answers PAID or UNPAID.
     */
    public static String pay(String memberid, String amount, String email, String productinfo) {
        return UNPAID;
    }
}
