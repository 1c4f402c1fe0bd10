/*
 * Charges the payment when the screen is first created and shows the result once. The member id
 * comes from the "LOGIN" preferences, and amount, email and stock type come from Sessiondata.
 * These are shown as labels and passed to PaymentGateway.pay. The outcome is kept in a field and
 * saved in the instance state, so a recreated activity shows the stored outcome instead of paying
 * again.
 */
package com.sydalor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sydalor.gateway.PaymentGateway;

/**
 * Payment-gateway step 2: hands the amount, email and stock type that PaymentFragment left in
 * Sessiondata to the gateway and shows whether the payment went through.
 */
public class PaymentSecond extends ActionBarActivity {

	TextView amountvalue, emailvalue, stocktypevalue, statusvalue;
	Button done;
	SharedPreferences prefsloginsepearte;
	String idset, amount, email, stocktype;
	String payoutcome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paymentsecondview);
		getSupportActionBar().setTitle("Payment Gateway");
		amountvalue = (TextView) findViewById(R.id.payamountvalue);
		emailvalue = (TextView) findViewById(R.id.payemailvalue);
		stocktypevalue = (TextView) findViewById(R.id.paystocktypevalue);
		statusvalue = (TextView) findViewById(R.id.paystatusvalue);
		done = (Button) findViewById(R.id.paydone);

		prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
		// idset is null when no "id" was saved at login, and it is passed to the gateway as null.
		idset = prefsloginsepearte.getString("id", null);
		amount = Sessiondata.getInstance().getAmountforpayu();
		email = Sessiondata.getInstance().getEmailidforpayu();
		stocktype = Sessiondata.getInstance().getPaymenttype();

		amountvalue.setText("Amount: " + amount);
		emailvalue.setText("Email: " + email);
		stocktypevalue.setText("Stock type: " + stocktype);

		String outcome;
		// On a recreation, such as a rotation, the saved outcome is reused; without this check the
		// gateway would be called and the member charged a second time.
		if (savedInstanceState != null && savedInstanceState.containsKey("payoutcome")) {
			outcome = savedInstanceState.getString("payoutcome");
		} else {
			outcome = PaymentGateway.pay(idset, amount, email, stocktype);
		}
		payoutcome = outcome;
		// PAID.equals is called on the constant, so a null outcome does not throw and simply shows
		// the "not completed" text.
		if (PaymentGateway.PAID.equals(outcome)) {
			statusvalue.setText("Payment successful");
		} else {
			statusvalue.setText("Payment not completed: the payment gateway reports it unpaid");
		}

		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the outcome that was shown, so the restore branch in onCreate can find the
		// "payoutcome" key.
		outState.putString("payoutcome", payoutcome);
	}
}
