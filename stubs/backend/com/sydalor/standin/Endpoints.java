package com.sydalor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sydalor.standin.State.Bank;
import com.sydalor.standin.State.Beneficiary;
import com.sydalor.standin.State.Category;
import com.sydalor.standin.State.ColEntry;
import com.sydalor.standin.State.Complaint;
import com.sydalor.standin.State.Entry;
import com.sydalor.standin.State.Member;
import com.sydalor.standin.State.MtTxn;
import com.sydalor.standin.State.Note;
import com.sydalor.standin.State.PayRequest;
import com.sydalor.standin.State.Recharge;
import com.sydalor.standin.State.Remitter;
import com.sydalor.standin.State.Slab;
import com.sydalor.standin.State.Sms;
import com.sydalor.standin.State.Transfer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One small handler per endpoint file name; each reads the posted parameters, checks, changes the state and replies. */
class Endpoints {

	interface Handler {
		JsonObject handle(Req r);
	}

	/** The posted parameters of one request. */
	static class Req {
		final Map<String, String> p;

		Req(Map<String, String> p) {
			this.p = p;
		}

		String get(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		boolean has(String k) {
			return p.containsKey(k);
		}
	}

	/** A check that failed; the handler's catch turns it into the failure reply its caller reads. */
	static class Bad extends RuntimeException {
		Bad(String why) {
			super(why, null, false, false);
		}
	}

	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);
	private static final DateTimeFormatter DAY_SLASH = DateTimeFormatter.ofPattern("uuuu/M/d").withResolverStyle(ResolverStyle.STRICT);

	private final Map<String, Handler> table = new LinkedHashMap<String, Handler>();
	private final Random random = new Random();
	private State s;

	Endpoints() {
		table.put("and_login_verify.php", this::login);
		table.put("header.php", this::header);
		table.put("andr_starcare.php", this::starcare);
		table.put("operators.php", this::operators);
		table.put("bank_details.php", this::bankDetails);
		table.put("bankdetails.php", this::bankDetails);
		table.put("pay_type.php", this::payTypes);
		table.put("sub_ac_types.php", this::subTypes);
		table.put("sub_ac_types_st.php", this::subTypes);
		table.put("sub_ac_list.php", this::subList);
		table.put("sub_ac_list_st.php", this::subList);
		table.put("andr_kseb_sections.php", this::kseb);
		table.put("keyw_and_app_new.php", this::recharge);
		table.put("keyw_and_app.php", this::recharge);
		table.put("andr_eb_process.php", this::ebBill);
		table.put("andr_recharge_report_new.php", this::rechargeReport);
		table.put("andr_recharge_report.php", this::rechargeReport);
		table.put("andr_full_statement_new.php", r -> statement(r, "main"));
		table.put("andr_full_statement.php", r -> statement(r, "main"));
		table.put("andr_mt_full_statement.php", r -> statement(r, "mt"));
		table.put("andr_my_payments.php", r -> myPayments(r, "main"));
		table.put("andr_mt_my_payments.php", r -> myPayments(r, "mt"));
		table.put("andr_day_sales.php", this::daySales);
		table.put("andr_day_report.php", this::dayReport);
		table.put("andr_billing.php", this::billing);
		table.put("paymentrequest.php", this::paymentRequest);
		table.put("andr_new_request.php", this::complaint);
		table.put("andr_request_status.php", this::requestStatus);
		table.put("get_rbalance.php", r -> receiverBalance(r, "main"));
		table.put("mt_get_rbalance.php", r -> receiverBalance(r, "mt"));
		table.put("andr_stock_transfer_new.php", r -> stockTransfer(r, "main"));
		table.put("andr_stock_transfer.php", r -> stockTransfer(r, "main"));
		table.put("andr_mt_stock_transfer.php", r -> stockTransfer(r, "mt"));
		table.put("andr_transfer_report_new.php", r -> transferReport(r, "main"));
		table.put("andr_transfer_report.php", r -> transferReport(r, "main"));
		table.put("andr_mt_transfer_report.php", r -> transferReport(r, "mt"));
		table.put("andr_stock_reversal.php", r -> reversal(r, "main"));
		table.put("andr_mt_stock_reversal.php", r -> reversal(r, "mt"));
		table.put("andr_sub_acc_balance.php", r -> subBalances(r, "main"));
		table.put("andr_mt_sub_acc_balance.php", r -> subBalances(r, "mt"));
		table.put("andr_sub_acc_details.php", this::subDetails);
		table.put("sub_ac_alter.php", this::subAlter);
		table.put("andr_sub_new_user.php", this::newUser);
		table.put("changepassword.php", this::changePassword);
		table.put("andr_contactdis.php", this::contactDistributor);
		table.put("usercomplaintlist.php", this::notifications);
		table.put("enquiry_chi.php", this::enquiry);
		table.put("andr_mt_agent.php", this::mtAgent);
		table.put("andr_mt_customer.php", this::mtCustomer);
		table.put("andr_mt_remittance_report.php", this::remittanceReport);
		table.put("andr_mt_charges.php", this::mtCharges);
		table.put("andr_mt_chargenotify.php", this::mtChargeNotify);
		table.put("andr_mt_transfer.php", this::mtTransfer);
		table.put("andr_mt_bene_otp_regen.php", this::beneOtp);
		table.put("andr_mt_bene_otp.php", this::beneOtp);
		table.put("andr_mt_bene_del.php", this::beneDelete);
		table.put("andr_mt_bene_del_otp.php", this::beneDeleteOtp);
		table.put("andr_mt_reinitiate_amts.php", this::reinitiateAmounts);
		table.put("andr_mt_transfer_reinitiate.php", this::reinitiate);
		table.put("andr_mt_cust_statement.php", this::customerStatement);
		table.put("andr_col_mem_balance.php", this::collectionBalances);
		table.put("andr_col_cate_bal.php", this::collectionBalances);
		table.put("andr_balance.php", this::productBalance);
		table.put("andr_collection_update_onebyone.php", this::collect);
		table.put("andr_get_list.php", this::collectionLists);
		table.put("andr_col_add_member.php", this::addCollectionMember);
		table.put("andr_col_mem_statement.php", this::collectionMemberStatement);
		table.put("andr_col_acc_statement.php", this::collectionAccountStatement);
		table.put("send_sms.php", this::sendSms);
		table.put("add_credit.php", this::addCredit);
		table.put("sms_settings.php", this::smsSettings);
		table.put("andr_sms_report.php", this::smsReport);
	}

	/** The reply for one request, or null when no endpoint has that file name. */
	JsonObject answer(State state, String file, Map<String, String> params) {
		Handler h = table.get(file);
		if (h == null) {
			return null;
		}
		s = state;
		return h.handle(new Req(params));
	}

	// ---------------------------------------------------------------- start, login, lists

	private JsonObject login(Req r) {
		Member m = s.login(r.get("username"));
		String why = null;
		if (r.get("username").isEmpty() || r.get("password").isEmpty()) {
			why = "Enter username and password";
		} else if (m == null || !m.password.equals(r.get("password"))) {
			why = "Invalid username or password";
		} else if (!"Active".equals(m.status)) {
			why = "Your account is inactive. Contact your distributor";
		}
		if (why != null) {
			return list("Client Details", obj("Id", "null"), obj(), obj("Remarks", why));
		}
		return list("Client Details", obj("Id", m.id),
				obj("Name", m.name, "Mobile", m.mobile, "Status", m.status, "Type", String.valueOf(m.type),
						"Parent", m.parent, "col_status", m.colStatus),
				obj("Balance", money(m.balance)));
	}

	/** The ticker text and balance; the recharge shell (page=Recharge) and report=Yes also get the last recharges. */
	private JsonObject header(Req r) {
		Member m = s.member(r.get("memid"));
		String balance = m == null ? "Invalid Member" : money(m.balance);
		JsonObject o = list("Header", obj("header", s.header), obj("Balance", balance));
		o.add("Client Balance Details", array(obj("Name", m == null ? "" : m.name, "Type", m == null ? "" : String.valueOf(m.type)),
				obj("Balance", balance)));
		if (m != null && (r.get("report").equalsIgnoreCase("Yes") || r.get("page").equals("Recharge"))) {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (Recharge rc : latest(m)) {
				rows.add(obj("Number", rc.number, "Amount", money(rc.amount), "Network", rc.networkName, "Status", rc.status, "Opid", rc.opid));
			}
			o.add("Recharge Report", array(rows));
		}
		return o;
	}

	private JsonObject starcare(Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String c : s.care) {
			rows.add(obj("care", c));
		}
		return list("Star Care", rows);
	}

	private JsonObject operators(Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<List<String>> ops = s.operators.get(r.get("type").toUpperCase(Locale.ROOT));
		if (ops != null) {
			for (List<String> op : ops) {
				rows.add(obj("Operator", op.get(0), "Code", op.get(1)));
			}
		}
		return list("Operator Details", rows);
	}

	private JsonObject bankDetails(Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (r.get("type").equalsIgnoreCase("ven")) {
			for (List<String> v : s.vendors) {
				rows.add(obj("ven_code", v.get(0), "ven_name", v.get(1)));
			}
			return list("Vendor Details", rows);
		}
		for (Map<String, String> b : s.banks) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, String> e : b.entrySet()) {
				o.addProperty(e.getKey(), e.getValue());
			}
			rows.add(o);
		}
		return list("Bank Details", rows);
	}

	private JsonObject payTypes(Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String t : s.payTypes) {
			rows.add(obj("bank", t));
		}
		return list("Payment Types", rows);
	}

	/** The member types one may open below the posted type (all of them without a type). */
	private JsonObject subTypes(Req r) {
		int type = r.get("type").matches("\\d+") ? Integer.parseInt(r.get("type")) : 0;
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Map.Entry<String, String> t : s.typeNames.entrySet()) {
			int id = Integer.parseInt(t.getKey());
			if (id >= 2 && id <= 4 && (id > type || id == 4)) {
				rows.add(obj("type_name", t.getValue(), "type_id", t.getKey()));
			}
		}
		return list("Sub Ac Types", rows);
	}

	/** Sub accounts below the member: "Own" (opened by the member) and "Oth" (opened by its sub accounts); stype=oth gives only the latter. */
	private JsonObject subList(Req r) {
		Member m = s.member(r.get("memid"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (m != null) {
			boolean othOnly = r.get("stype").equalsIgnoreCase("oth");
			for (Member sub : s.subs(m, false)) {
				boolean own = sub.parent.equals(m.id);
				if (!(othOnly && own)) {
					rows.add(obj("rmemid", sub.id, "rname", sub.name, "rtype", String.valueOf(sub.type), "rparent", sub.parent,
							"type", own ? "Own" : "Oth"));
				}
			}
		}
		return list("Sub Account List", rows);
	}

	private JsonObject kseb(Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (List<String> k : s.ksebSections) {
			rows.add(obj("Code", k.get(0), "Section", k.get(1)));
		}
		return list("KSEB Sections", rows);
	}

	// ---------------------------------------------------------------- recharge and bills

	/** keyw_and_app_new.php and keyw_and_app.php: a prepaid, data card, special or postpaid recharge; no amount on the old script is a new-connection request. */
	private JsonObject recharge(Req r) {
		Member m = s.member(r.get("send"));
		String number = r.get("number");
		try {
			auth(r, m);
			boolean auto = r.get("network").equalsIgnoreCase("auto");
			String code = auto ? detect(number) : s.operatorName(r.get("network")) != null ? r.get("network") : s.operatorCode(r.get("network"));
			if (code == null) {
				throw new Bad(auto ? "Operator not found for this number" : "Invalid operator");
			}
			boolean postpaid = inList("PP", code);
			if (!number.matches(postpaid ? "\\d{6,15}" : "\\d{10}")) {
				throw new Bad("Invalid number");
			}
			Recharge rc = new Recharge();
			rc.memid = m.id;
			rc.number = number;
			rc.network = code.toUpperCase(Locale.ROOT);
			rc.networkName = s.operatorName(code);
			rc.account = r.get("acc_no");
			rc.amountText = r.get("amount");
			if (rc.network.equals("BL") && rc.account.isEmpty()) {
				throw new Bad("Enter account number");
			}
			if (rc.amountText.isEmpty() && !r.has("report")) {
				rc.kind = "New Connection";
				rc.status = "PENDING";
			} else {
				rc.amount = positive(rc.amountText);
				if (m.balance < rc.amount) {
					throw new Bad("Insufficient balance");
				}
				rc.kind = postpaid ? "Postpaid" : "Recharge";
				rc.status = "SUCCESS";
			}
			rc.id = s.id();
			rc.txnid = "TXN" + (100000 + rc.id);
			rc.date = now();
			if (rc.status.equals("SUCCESS")) {
				rc.opid = "OP" + (500000 + rc.id);
				post(m, "main", rc.kind + " " + rc.networkName + " " + number, 0, rc.amount, String.valueOf(rc.id));
			}
			s.recharges.add(rc);
			String status = rc.status.equals("PENDING") ? "New connection request registered" : rc.status;
			return rechargeReply(m, rc.txnid, rc.amountText, status, number);
		} catch (Bad b) {
			return rechargeReply(m, "", r.get("amount"), b.getMessage(), number);
		}
	}

	private JsonObject rechargeReply(Member m, String txnid, String amount, String status, String number) {
		JsonObject o = list("Response", obj("txnid", txnid, "amount", amount, "status", status, "number", number,
				"balance", m == null ? "0" : money(m.balance)));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (m != null) {
			for (Recharge rc : latest(m)) {
				rows.add(obj("RCNumber", rc.number, "RCAmount", money(rc.amount), "RCNetwork", rc.networkName, "RCStatus", rc.status, "RCOpid", rc.opid));
			}
		}
		o.add("Recharge Report", array(rows));
		return o;
	}

	/** andr_eb_process.php: an electricity bill, TNEB or KSEB (with its section and bill number). */
	private JsonObject ebBill(Req r) {
		try {
			Member m = s.member(r.get("memid"));
			auth(r, m);
			String type = r.get("type").toUpperCase(Locale.ROOT), number = r.get("number");
			if (!type.equals("TNEB") && !type.equals("KSEB")) {
				throw new Bad("Invalid board");
			}
			if (!number.matches("\\d{4,20}")) {
				throw new Bad("Invalid consumer number");
			}
			if (!r.get("cust_mobile").matches("\\d{10}")) {
				throw new Bad("Invalid customer mobile number");
			}
			String name = type;
			if (type.equals("KSEB")) {
				List<String> section = null;
				for (List<String> k : s.ksebSections) {
					if (k.get(0).equals(r.get("ebnumber")) || k.get(1).equalsIgnoreCase(r.get("ebsection"))) {
						section = k;
					}
				}
				if (section == null) {
					throw new Bad("Invalid section");
				}
				if (r.get("bill_no").isEmpty()) {
					throw new Bad("Enter bill number");
				}
				name = "KSEB " + section.get(1);
			}
			double amount = positive(r.get("amount"));
			if (m.balance < amount) {
				throw new Bad("Insufficient balance");
			}
			Recharge rc = new Recharge();
			rc.id = s.id();
			rc.txnid = "TXN" + (100000 + rc.id);
			rc.opid = "EB" + (500000 + rc.id);
			rc.memid = m.id;
			rc.number = number;
			rc.amount = amount;
			rc.amountText = r.get("amount");
			rc.network = type;
			rc.networkName = name;
			rc.kind = "EB";
			rc.account = r.get("bill_no");
			rc.status = "SUCCESS";
			rc.date = now();
			post(m, "main", "EB bill " + name + " " + number, 0, amount, String.valueOf(rc.id));
			s.recharges.add(rc);
			return list("EB Process", obj("Response", name + " bill of Rs." + money(amount) + " for consumer " + number
					+ " paid. Txn id " + rc.txnid + ". Balance Rs." + money(m.balance)));
		} catch (Bad b) {
			return list("EB Process", obj("Response", b.getMessage()));
		}
	}

	// ---------------------------------------------------------------- reports

	private JsonObject rechargeReport(Req r) {
		try {
			Member owner = owner(r);
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int i = s.recharges.size() - 1; i >= 0; i--) {
				Recharge rc = s.recharges.get(i);
				if (rc.memid.equals(owner.id) && in(rc.date, range) && (r.get("mob_number").isEmpty() || rc.number.equals(r.get("mob_number")))) {
					rows.add(obj("Status", rc.status, "Amount", money(rc.amount), "RequestID", String.valueOf(rc.id), "Network", rc.networkName,
							"Date", rc.date, "Number", rc.number, "Opid", rc.opid));
				}
			}
			return report("Recharge Report", rows);
		} catch (Bad b) {
			return failed("Recharge Report", b);
		}
	}

	/** A member's ledger: main (recharge stock) or mt (money-transfer stock). */
	private JsonObject statement(Req r, String book) {
		try {
			Member owner = owner(r);
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int i = s.ledger.size() - 1; i >= 0; i--) {
				Entry e = s.ledger.get(i);
				if (e.memid.equals(owner.id) && e.book.equals(book) && in(e.date, range) && contains(e.description, r.get("mob_number"))) {
					rows.add(obj("Member_id", e.memid, "Description", e.description, "Tranaction_date", e.date, "Credit", money(e.credit),
							"Debit", money(e.debit), "Balance", money(e.balance), "RefID", e.ref));
				}
			}
			return report("Full Statement", rows);
		} catch (Bad b) {
			return failed("Full Statement", b);
		}
	}

	/** Stock the member received. */
	private JsonObject myPayments(Req r, String book) {
		try {
			Member m = member(r.get("memid"));
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int i = s.transfers.size() - 1; i >= 0; i--) {
				Transfer t = s.transfers.get(i);
				if (t.to.equals(m.id) && t.book.equals(book) && in(t.date, range)) {
					rows.add(obj("Member_id", t.to, "Amount", whole(t.amount), "Received_Amount", money(t.received), "Date", t.date,
							"Transfer_Memid", t.from, "Remarks", t.remarks, "Revert", t.reverted ? "1" : "0"));
				}
			}
			return report("My Payments", rows);
		} catch (Bad b) {
			return failed("My Payments", b);
		}
	}

	/** Per retailer below the member: stock given and recharge sales in the range. */
	private JsonObject daySales(Req r) {
		try {
			Member m = member(r.get("memid"));
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<Member> retailers = s.subs(m, false);
			String pick = idOf(r.get("rmemid"));
			if (!pick.isEmpty()) {
				Member one = s.login(pick);
				if (one == null || !s.under(m, one)) {
					throw new Bad("Invalid sub account");
				}
				retailers = new ArrayList<Member>();
				retailers.add(one);
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			double totalStock = 0, totalSales = 0;
			for (Member ret : retailers) {
				double stock = 0, received = 0, sales = 0;
				for (Transfer t : s.transfers) {
					if (t.book.equals("main") && t.to.equals(ret.id) && !t.reverted && in(t.date, range)) {
						stock += t.amount;
						received += t.received;
					}
				}
				for (Recharge rc : s.recharges) {
					if (rc.memid.equals(ret.id) && rc.status.equals("SUCCESS") && in(rc.date, range)) {
						sales += rc.amount;
					}
				}
				totalStock += stock;
				totalSales += sales;
				rows.add(obj("Sno", String.valueOf(rows.size() + 1), "RetailerMemID", ret.id, "Name", ret.name, "Stock", whole(stock),
						"Amount", whole(sales), "RecAmount", money(received)));
			}
			JsonObject o = report("Day Report", rows);
			o.add("Grand Total", array(obj("TotalStock", whole(totalStock), "TotalAmount", whole(totalSales))));
			return o;
		} catch (Bad b) {
			return failed("Day Report", b);
		}
	}

	/** Successful recharges of the member and its sub accounts on one day, per operator. */
	private JsonObject dayReport(Req r) {
		try {
			Member m = member(r.get("memid"));
			LocalDate day = day(r.get("rdate"));
			if (day == null) {
				throw new Bad("Select a date");
			}
			LocalDate[] range = {day, day};
			Map<String, Double> sales = new LinkedHashMap<String, Double>();
			double total = 0;
			for (Recharge rc : s.recharges) {
				Member by = s.member(rc.memid);
				if ((by == m || s.under(m, by)) && rc.status.equals("SUCCESS") && in(rc.date, range)) {
					Double v = sales.get(rc.networkName);
					sales.put(rc.networkName, (v == null ? 0 : v) + rc.amount);
					total += rc.amount;
				}
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (Map.Entry<String, Double> e : sales.entrySet()) {
				rows.add(obj("Sno", String.valueOf(rows.size() + 1), "Operator", e.getKey(), "Sales", money(e.getValue())));
			}
			JsonObject o = report("Day Report", rows);
			o.add("Total Sales", array(obj("Total", money(total))));
			return o;
		} catch (Bad b) {
			return failed("Day Report", b);
		}
	}

	/** The member's payment requests (stock bought by bank deposit or at a vendor). */
	private JsonObject billing(Req r) {
		try {
			Member m = member(r.get("memid"));
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int i = s.paymentRequests.size() - 1; i >= 0; i--) {
				PayRequest p = s.paymentRequests.get(i);
				if (p.memid.equals(m.id) && in(p.date, range)) {
					rows.add(obj("MemberID", p.memid, "StockMemid", p.memid, "Amount", whole(p.amount), "PaymentType", p.mode, "Date", p.date,
							"PaidAt", p.bank, "ProcessedTime", "", "Status", p.status, "TxnID", p.transid, "RequestBy", p.memid,
							"Remarks", p.remark, "StockType", p.paytype));
				}
			}
			return report("Billing Report", rows);
		} catch (Bad b) {
			return failed("Billing Report", b);
		}
	}

	// ---------------------------------------------------------------- payments and complaints

	private JsonObject paymentRequest(Req r) {
		String status;
		try {
			Member m = member(r.get("memid"));
			PayRequest p = new PayRequest();
			p.memid = m.id;
			p.bank = r.get("bankname");
			p.paytype = r.get("paytype").toUpperCase(Locale.ROOT);
			p.transid = r.get("transid");
			p.remark = r.get("remark");
			p.mode = null;
			for (Map<String, String> b : s.banks) {
				if (b.get("bank_name").equalsIgnoreCase(p.bank)) {
					p.mode = "Bank";
				}
			}
			for (List<String> v : s.vendors) {
				if (v.get(0).equalsIgnoreCase(p.bank)) {
					p.mode = "Vendor";
				}
			}
			if (p.mode == null) {
				throw new Bad("Select a bank or vendor");
			}
			if (!p.paytype.equals("PO") && !p.paytype.equals("MPO")) {
				throw new Bad("Select the stock type");
			}
			p.amount = positive(r.get("amount"));
			if (p.mode.equals("Bank")) {
				if (p.transid.isEmpty()) {
					throw new Bad("Enter the transaction id");
				}
				for (PayRequest o : s.paymentRequests) {
					if (o.transid.equalsIgnoreCase(p.transid)) {
						throw new Bad("Transaction id " + p.transid + " was already reported");
					}
				}
			}
			p.id = s.id();
			p.date = now();
			s.paymentRequests.add(p);
			status = "Payment request " + p.id + " of Rs." + money(p.amount) + " sent for approval";
		} catch (Bad b) {
			status = b.getMessage();
		}
		JsonObject o = list("Response", obj("Status", status));
		o.addProperty("Status", status);
		return o;
	}

	/** andr_new_request.php: a complaint on a successful recharge (request_id). */
	private JsonObject complaint(Req r) {
		try {
			Member m = member(r.get("memid"));
			Recharge rc = null;
			for (Recharge x : s.recharges) {
				if (String.valueOf(x.id).equals(r.get("request_id"))) {
					rc = x;
				}
			}
			Member by = rc == null ? null : s.member(rc.memid);
			if (rc == null || !(by == m || s.under(m, by))) {
				throw new Bad("No such request");
			}
			if (!rc.status.equals("SUCCESS")) {
				throw new Bad("Complaints are taken only for successful recharges");
			}
			for (Complaint c : s.complaints) {
				if (c.rechargeId == rc.id) {
					throw new Bad("A complaint on request " + rc.id + " is already registered");
				}
			}
			Complaint c = new Complaint();
			c.id = s.id();
			c.rechargeId = rc.id;
			c.memid = m.id;
			c.number = rc.number;
			c.amount = rc.amount;
			c.remarks = "Complaint registered";
			c.date = now();
			s.complaints.add(c);
			JsonObject o = list("Response", obj("msg", "Complaint " + c.id + " registered for request " + rc.id));
			o.add("New Request", array(obj("Date", c.date, "Reference_id", String.valueOf(rc.id), "Number", c.number,
					"Amount", money(c.amount), "Opid", rc.opid)));
			return o;
		} catch (Bad b) {
			return list("Response", obj("msg", b.getMessage()));
		}
	}

	private JsonObject requestStatus(Req r) {
		try {
			Member m = member(r.get("memid"));
			LocalDate[] range = range(r.get("fromdate"), r.get("todate"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int i = s.complaints.size() - 1; i >= 0; i--) {
				Complaint c = s.complaints.get(i);
				if (c.memid.equals(m.id) && in(c.date, range) && (r.get("ref_id").isEmpty() || r.get("ref_id").equals(String.valueOf(c.rechargeId)))
						&& (r.get("mob_number").isEmpty() || r.get("mob_number").equals(c.number))) {
					rows.add(obj("Date", c.date, "Reference_id", String.valueOf(c.rechargeId), "Number", c.number, "Amount", whole(c.amount),
							"Status", c.status, "Remarks", c.remarks));
				}
			}
			return report("Request Status", rows);
		} catch (Bad b) {
			return failed("Request Status", b);
		}
	}

	// ---------------------------------------------------------------- stock and sub accounts

	private JsonObject receiverBalance(Req r, String book) {
		Member m = s.member(r.get("memid")), sub = s.member(idOf(r.get("rmemid")));
		String balance = m != null && sub != null && s.under(m, sub) ? money(book.equals("mt") ? sub.mtBalance : sub.balance) : "Invalid Request2";
		return list("Sub Account Balance", obj("Balance", balance));
	}

	/** Moves stock (amount) from the member to a sub account; ramount is the cash the member got for it. */
	private JsonObject stockTransfer(Req r, String book) {
		Member m = s.member(r.get("memid"));
		try {
			auth(r, m);
			Member to = null;
			if (!r.get("rmemid").isEmpty()) {
				to = s.member(idOf(r.get("rmemid")));
			} else if (!r.get("mob_number").isEmpty()) {
				for (Member x : s.subs(m, false)) {
					if (x.mobile.equals(r.get("mob_number"))) {
						to = x;
					}
				}
			}
			if (to == null || !s.under(m, to)) {
				throw new Bad("Invalid sub account");
			}
			if (!"Active".equals(to.status)) {
				throw new Bad("Sub account " + to.id + " is inactive");
			}
			if (book.equals("mt") && !"Registered".equals(to.mtStatus)) {
				throw new Bad("Sub account " + to.id + " is not registered for money transfer");
			}
			double amount = positive(r.get("amount"));
			double received = r.get("ramount").isEmpty() ? amount : number(r.get("ramount"));
			if (received < 0 || received > amount) {
				throw new Bad("Amount should not be more than the stock");
			}
			if ((book.equals("mt") ? m.mtBalance : m.balance) < amount) {
				throw new Bad("Insufficient balance");
			}
			Transfer t = new Transfer();
			t.id = s.id();
			t.book = book;
			t.from = m.id;
			t.to = to.id;
			t.amount = amount;
			t.received = received;
			t.remarks = r.get("remarks");
			t.date = now();
			post(m, book, "Stock transfer to " + to.name + " (" + to.id + ")", 0, amount, String.valueOf(t.id));
			post(to, book, "Stock received from " + m.name + " (" + m.id + ")", amount, 0, String.valueOf(t.id));
			s.transfers.add(t);
			String balance = money(book.equals("mt") ? m.mtBalance : m.balance);
			return list("Response", obj("message", "Rs." + money(amount) + " transferred to " + to.name + " (" + to.id + "). Request id " + t.id,
					"Balance", balance, "balance", balance, "RBal", money(book.equals("mt") ? to.mtBalance : to.balance)));
		} catch (Bad b) {
			return list("Response", obj("message", b.getMessage(), "Balance", null, "balance", null, "RBal", null));
		}
	}

	/** Transfers the member (or the chosen sub account) made. */
	private JsonObject transferReport(Req r, String book) {
		try {
			Member owner = owner(r);
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int i = s.transfers.size() - 1; i >= 0; i--) {
				Transfer t = s.transfers.get(i);
				Member to = s.member(t.to);
				if (t.from.equals(owner.id) && t.book.equals(book) && in(t.date, range)
						&& (r.get("mob_number").isEmpty() || r.get("mob_number").equals(to.mobile))) {
					rows.add(obj("Name", to.name, "Member_id", to.id, "Date", t.date, "Amount", money(t.amount), "Remarks", t.remarks,
							"Request_id", String.valueOf(t.id), "Transfer_Memid", t.from, "Revert", t.reverted ? "1" : "0"));
				}
			}
			return report("Transfer Report", rows);
		} catch (Bad b) {
			return failed("Transfer Report", b);
		}
	}

	private JsonObject reversal(Req r, String book) {
		try {
			Member m = member(r.get("memid"));
			Transfer t = null;
			for (Transfer x : s.transfers) {
				if (String.valueOf(x.id).equals(r.get("request_id")) && x.book.equals(book)) {
					t = x;
				}
			}
			if (t == null || !t.from.equals(m.id) || (!r.get("rmemid").isEmpty() && !idOf(r.get("rmemid")).equals(t.to))) {
				throw new Bad("No such transfer of yours");
			}
			if (t.reverted) {
				throw new Bad("Transfer " + t.id + " is already reversed");
			}
			Member to = s.member(t.to);
			if ((book.equals("mt") ? to.mtBalance : to.balance) < t.amount) {
				throw new Bad(to.name + " has less than Rs." + money(t.amount) + " left; transfer not reversed");
			}
			post(to, book, "Reversal of transfer " + t.id + " to " + m.name, 0, t.amount, String.valueOf(t.id));
			post(m, book, "Reversal of transfer " + t.id + " from " + to.name, t.amount, 0, String.valueOf(t.id));
			t.reverted = true;
			return list("Response", obj("message", "Transfer " + t.id + " of Rs." + money(t.amount) + " reversed from " + to.name));
		} catch (Bad b) {
			return list("Response", obj("message", b.getMessage()));
		}
	}

	private JsonObject subBalances(Req r, String book) {
		Member m = s.member(r.get("memid"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (m != null) {
			for (Member sub : s.subs(m, true)) {
				rows.add(obj("Name", sub.name, "Balance", money(book.equals("mt") ? sub.mtBalance : sub.balance), "Member_id", sub.id,
						"Mobile", sub.mobile, "AltMobile", sub.altMobile, "Status", book.equals("mt") ? sub.mtStatus : sub.status));
			}
		}
		return report("Sub Account Balance", rows);
	}

	private JsonObject subDetails(Req r) {
		Member m = s.member(r.get("memid"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		if (m != null) {
			for (Member sub : s.subs(m, true)) {
				rows.add(obj("Name", sub.name, "Memid", sub.id, "Type", typeName(sub.type), "Mobile", sub.mobile, "Status", sub.status,
						"AlternateMobile", sub.altMobile, "DateOfRegistration", sub.registered));
			}
		}
		return report("Sub Account", rows);
	}

	/** sub_ac_alter.php: type Reset (new name, number and password) or Inactive, authorised by the member's PIN. */
	private JsonObject subAlter(Req r) {
		String msg;
		try {
			Member m = member(r.get("memid")), sub = s.member(idOf(r.get("rmemid")));
			if (sub == null || !s.under(m, sub)) {
				throw new Bad("Invalid sub account");
			}
			if (!m.pin.equals(r.get("pin"))) {
				throw new Bad("Invalid PIN");
			}
			if (r.get("type").equalsIgnoreCase("Reset")) {
				if (r.get("name").isEmpty()) {
					throw new Bad("Enter the name");
				}
				mobileFree(r.get("number"), sub);
				sub.name = r.get("name");
				sub.mobile = r.get("number");
				sub.password = sub.mobile.substring(4);
				sms(sub.mobile, "Your login is reset. Member id " + sub.id + ", password " + sub.password);
				msg = "Sub account " + sub.id + " reset; the new password is sent to " + sub.mobile;
			} else if (r.get("type").equalsIgnoreCase("Inactive")) {
				if (!"Active".equals(sub.status)) {
					throw new Bad("Sub account " + sub.id + " is already inactive");
				}
				sub.status = "Inactive";
				note("inactive", m.id, sub.id, r.get("reason"), r);
				msg = "Sub account " + sub.id + " deactivated";
			} else {
				throw new Bad("Invalid request");
			}
		} catch (Bad b) {
			msg = b.getMessage();
		}
		return list("Sub Account Alter", obj("msg", msg));
	}

	/** andr_sub_new_user.php: opens a member below the poster, with an opening stock taken from the poster's balance. */
	private JsonObject newUser(Req r) {
		String msg;
		try {
			Member m = member(r.get("memid"));
			String name = r.get("name"), mobile = r.get("rmobile");
			if (name.isEmpty()) {
				throw new Bad("Enter the name");
			}
			mobileFree(mobile, null);
			int type = r.get("rtype").matches("[234]") ? Integer.parseInt(r.get("rtype")) : 0;
			if (type == 0 || (type <= m.type && type != 4)) {
				throw new Bad("You cannot open this member type");
			}
			double stock = r.get("stock").isEmpty() ? 0 : number(r.get("stock"));
			if (stock < 0) {
				throw new Bad("Invalid stock");
			}
			if (m.balance < stock) {
				throw new Bad("Insufficient balance for the opening stock");
			}
			int max = 0;
			for (Member x : s.members) {
				max = Math.max(max, Integer.parseInt(x.id));
			}
			Member n = new Member();
			n.id = String.valueOf(max + 1);
			n.name = name;
			n.mobile = mobile;
			n.password = mobile.substring(4);
			n.pin = mobile.substring(6);
			n.type = type;
			n.parent = m.id;
			n.registered = LocalDate.now().toString();
			s.members.add(n);
			if (stock > 0) {
				Transfer t = new Transfer();
				t.id = s.id();
				t.book = "main";
				t.from = m.id;
				t.to = n.id;
				t.amount = stock;
				t.received = stock;
				t.remarks = "Opening stock";
				t.date = now();
				post(m, "main", "Opening stock to " + n.name + " (" + n.id + ")", 0, stock, String.valueOf(t.id));
				post(n, "main", "Opening stock from " + m.name + " (" + m.id + ")", stock, 0, String.valueOf(t.id));
				s.transfers.add(t);
			}
			sms(mobile, "Welcome to Sydalor. Member id " + n.id + ", password " + n.password + ", PIN " + n.pin);
			msg = "Member " + n.name + " opened with id " + n.id + "; login details are sent to " + mobile;
		} catch (Bad b) {
			msg = b.getMessage();
		}
		return list("New USER", obj("Response", msg));
	}

	private JsonObject changePassword(Req r) {
		String status;
		Member m = s.member(r.get("memid"));
		if (m == null) {
			status = "Invalid member";
		} else if (!m.password.equals(r.get("oldpassword"))) {
			status = "Old password is wrong";
		} else if (r.get("newpassword").length() < 4) {
			status = "The new password needs at least 4 characters";
		} else {
			m.password = r.get("newpassword");
			status = "Password changed successfully";
		}
		JsonObject o = new JsonObject();
		o.addProperty("Status", status);
		return o;
	}

	/** andr_contactdis.php: memid is the distributor; with a message it is sent (type Android or Gtalk), without one the distributor's contact details come back. */
	private JsonObject contactDistributor(Req r) {
		Member dis = s.member(r.get("memid"));
		if (dis == null) {
			return list("Distributor Contact Details", obj("Response", "Invalid distributor"));
		}
		JsonObject row = obj("Name", dis.name, "Mobile", dis.mobile, "Memid", dis.id, "Gtalkid", dis.gtalkId, "Deviceid", dis.deviceId);
		if (!r.has("message")) {
			row.addProperty("Response", dis.name + " (" + dis.mobile + ")");
			return list("Distributor Contact Details", row);
		}
		Member from = s.member(r.get("rmemid"));
		String response;
		if (from == null || !from.parent.equals(dis.id)) {
			response = "You are not under this distributor";
		} else if (r.get("message").isEmpty()) {
			response = "Enter a message";
		} else if (!r.get("type").equals("Android") && !r.get("type").equals("Gtalk")) {
			response = "Invalid message type";
		} else {
			note(r.get("type"), from.id, dis.id, r.get("message"), r);
			response = "Message sent to " + dis.name;
		}
		row.addProperty("Response", response);
		return list("Distributor Contact Details", row);
	}

	/** usercomplaintlist.php: the latest message sent to the member. */
	private JsonObject notifications(Req r) {
		JsonObject o = new JsonObject();
		Note last = null;
		for (Note n : s.notes) {
			if (n.to.equals(r.get("Userid")) && (n.kind.equals("Android") || n.kind.equals("Gtalk"))) {
				last = n;
			}
		}
		o.addProperty("success", last == null ? 0 : 1);
		o.addProperty("notification", last == null ? "" : last.from + ": " + last.text);
		return o;
	}

	private JsonObject enquiry(Req r) {
		Note n = note("enquiry", r.get("mobile"), "", r.get("message"), r);
		JsonObject o = new JsonObject();
		o.addProperty("result", "Enquiry received on " + n.date + "; we will call you back");
		return o;
	}

	// ---------------------------------------------------------------- money transfer

	private JsonObject mtAgent(Req r) {
		Member m = s.member(r.get("memid"));
		if (m == null || !"Registered".equals(m.mtStatus)) {
			return list("Response", obj("Status", "0", "Remarks", "Not registered for money transfer", "Balance", "0"));
		}
		return list("Response", obj("Status", "1", "Remarks", m.name + " is registered for money transfer", "Balance", money(m.mtBalance)));
	}

	/** andr_mt_customer.php: the remitter with its limits, held money (CBalance) and beneficiaries. */
	private JsonObject mtCustomer(Req r) {
		try {
			agent(r);
			Remitter rem = remitter(r);
			JsonObject o = list("Response", obj("Status", "1", "Remarks", rem.name, "Name", rem.name, "Transfer_Limit", money(rem.limit),
					"Consume_Limit", money(rem.used), "Remaining_Limit", money(rem.limit - rem.used), "CBalance", whole(rem.wallet)));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (Beneficiary b : rem.beneficiaries) {
				if (!b.deleted) {
					rows.add(obj("bid", b.bid, "bname", b.name, "bmobile", b.mobile, "bacno", b.acno, "bfisc", b.ifsc, "bmmid", b.mmid,
							"btype", b.type, "otpstatus", b.validated ? "0" : "1", "validstaus", b.validated ? "Validated" : "Not Validated"));
				}
			}
			o.add("Beneficiary Details", array(rows));
			return o;
		} catch (Bad b) {
			return list("Response", obj("Status", "0", "Remarks", b.getMessage()));
		}
	}

	/** The agent's money transfers in the range. */
	private JsonObject remittanceReport(Req r) {
		try {
			Member m = member(r.get("memid"));
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int i = s.mtTransfers.size() - 1; i >= 0; i--) {
				MtTxn t = s.mtTransfers.get(i);
				if (t.agent.equals(m.id) && in(t.date, range)) {
					Beneficiary b = null;
					for (Beneficiary x : s.remitter(t.cmobile).beneficiaries) {
						b = x.bid.equals(t.bid) ? x : b;
					}
					rows.add(obj("Date", t.date, "Amount", money(t.amount), "Charge", money(t.charge), "Status", t.status, "Customer_Mobile", t.cmobile,
							"Beneficiary", b == null ? t.bid : b.name + " A/c " + b.acno, "TxnID", t.txnid));
				}
			}
			return report("Remittance Report", rows);
		} catch (Bad b) {
			return failed("Remittance Report", b);
		}
	}

	private JsonObject mtCharges(Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Slab sl : s.dmtCharges) {
			rows.add(obj("Amount_From", money(sl.from), "Amount_To", money(sl.to), "Fixed_Charges", money(sl.fixed), "Percentage", money(sl.percent)));
		}
		return list("DMT Charges", rows);
	}

	private JsonObject mtChargeNotify(Req r) {
		try {
			Member m = agent(r);
			Remitter rem = remitter(r);
			double amount = positive(r.get("amount")), charge = charge(amount);
			limits(m, rem, amount, charge);
			return list("Response", obj("status", "1", "notify", "Transfer Rs." + money(amount) + " for " + rem.name + ": charges Rs." + money(charge)
					+ ", Rs." + money(amount + charge) + " will be debited"));
		} catch (Bad b) {
			return list("Response", obj("status", "0", "notify", b.getMessage()));
		}
	}

	private JsonObject mtTransfer(Req r) {
		try {
			Member m = agent(r);
			Remitter rem = remitter(r);
			Beneficiary b = beneficiary(rem, r.get("bid"));
			if (!b.validated) {
				throw new Bad("Beneficiary " + b.name + " is not validated");
			}
			double amount = positive(r.get("amount")), charge = charge(amount);
			limits(m, rem, amount, charge);
			MtTxn t = new MtTxn();
			t.id = s.id();
			t.txnid = "DMT" + (700000 + t.id);
			t.agent = m.id;
			t.cmobile = rem.mobile;
			t.bid = b.bid;
			t.amount = amount;
			t.charge = charge;
			t.date = now();
			s.mtTransfers.add(t);
			post(m, "mt", "Money transfer " + t.txnid + " to " + b.name + " A/c " + b.acno + " for " + rem.mobile, 0, amount, t.txnid);
			post(m, "mt", "Money transfer charges " + t.txnid, 0, charge, t.txnid);
			customer(m, rem, "Cash received for " + t.txnid, amount, 0, t.txnid);
			if (b.fails) {
				t.status = "FAILED";
				customer(m, rem, "Transfer " + t.txnid + " to " + b.name + " failed; held for re-initiation", 0, 0, t.txnid);
				return list("Response", obj("Status", "0", "Remarks", "Transfer " + t.txnid + " to " + b.name + " failed at the bank; Rs."
						+ money(amount) + " is held for re-initiation"));
			}
			t.status = "SUCCESS";
			rem.used += amount;
			customer(m, rem, "Transfer " + t.txnid + " to " + b.name + " A/c " + b.acno, 0, amount, t.txnid);
			return list("Response", obj("Status", "31", "Remarks", "Rs." + money(amount) + " sent to " + b.name + " A/c " + b.acno + ". Txn id " + t.txnid));
		} catch (Bad b) {
			return list("Response", obj("Status", "0", "Remarks", b.getMessage()));
		}
	}

	/** andr_mt_bene_otp_regen.php and andr_mt_bene_otp.php, told apart by page: otpregen sends an OTP, botp checks it, amtreiniaites lists held amounts. */
	private JsonObject beneOtp(Req r) {
		if (r.get("page").equals("amtreiniaites")) {
			return reinitiateAmounts(r);
		}
		try {
			agent(r);
			Remitter rem = remitter(r);
			if (r.get("page").equals("botp")) {
				for (Beneficiary b : rem.beneficiaries) {
					if (!b.deleted && "validate".equals(b.otpFor) && b.otp.equals(r.get("botp")) && (r.get("bid").isEmpty() || b.bid.equals(r.get("bid")))) {
						b.validated = true;
						b.otp = b.otpFor = null;
						return list("Response", obj("Status", "15", "Remarks", "Beneficiary " + b.name + " validated"));
					}
				}
				return list("Response", obj("Status", "10", "Remarks", "Invalid OTP"));
			}
			Beneficiary b = beneficiary(rem, r.get("bid"));
			otp(rem, b, "validate");
			return list("Response", obj("Status", "25", "Remarks", "OTP sent to " + rem.mobile));
		} catch (Bad b) {
			return list("Response", obj("Status", "0", "Remarks", b.getMessage()));
		}
	}

	private JsonObject beneDelete(Req r) {
		try {
			agent(r);
			Remitter rem = remitter(r);
			otp(rem, beneficiary(rem, r.get("bid")), "delete");
			return list("Response", obj("Status", "25", "Remarks", "OTP sent to " + rem.mobile));
		} catch (Bad b) {
			return list("Response", obj("Status", "0", "Remarks", b.getMessage()));
		}
	}

	private JsonObject beneDeleteOtp(Req r) {
		try {
			agent(r);
			Beneficiary b = beneficiary(remitter(r), r.get("bid"));
			if (!"delete".equals(b.otpFor) || !b.otp.equals(r.get("botp"))) {
				throw new Bad("Invalid OTP");
			}
			b.deleted = true;
			b.otp = b.otpFor = null;
			return list("Response", obj("Status", "1", "Remarks", "Beneficiary " + b.name + " deleted"));
		} catch (Bad b) {
			return list("Response", obj("Status", "0", "Remarks", b.getMessage()));
		}
	}

	/** The customer's failed transfers whose money is held for re-initiation. */
	private JsonObject reinitiateAmounts(Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		Remitter rem = s.remitter(r.get("cmobile"));
		for (MtTxn t : s.mtTransfers) {
			if (rem != null && t.cmobile.equals(rem.mobile) && t.status.equals("FAILED")) {
				rows.add(obj("id", String.valueOf(t.id), "amount", money(t.amount), "txnid", t.txnid));
			}
		}
		return list("Response", rows);
	}

	private JsonObject reinitiate(Req r) {
		try {
			Member m = agent(r);
			Remitter rem = remitter(r);
			MtTxn t = null;
			for (MtTxn x : s.mtTransfers) {
				if (String.valueOf(x.id).equals(r.get("id")) && x.txnid.equals(r.get("txnid")) && x.cmobile.equals(rem.mobile)) {
					t = x;
				}
			}
			if (t == null || !t.status.equals("FAILED")) {
				throw new Bad("No held transfer " + r.get("txnid"));
			}
			Beneficiary b = beneficiary(rem, r.get("bid"));
			if (!b.validated) {
				throw new Bad("Beneficiary " + b.name + " is not validated");
			}
			if (rem.limit - rem.used < t.amount) {
				throw new Bad("Customer limit exceeded");
			}
			if (b.fails) {
				throw new Bad("Transfer to " + b.name + " failed again; the money stays held");
			}
			t.status = "REINITIATED";
			MtTxn n = new MtTxn();
			n.id = s.id();
			n.txnid = "DMT" + (700000 + n.id);
			n.agent = m.id;
			n.cmobile = rem.mobile;
			n.bid = b.bid;
			n.amount = t.amount;
			n.status = "SUCCESS";
			n.date = now();
			s.mtTransfers.add(n);
			rem.used += t.amount;
			customer(m, rem, "Re-initiated " + t.txnid + " as " + n.txnid + " to " + b.name + " A/c " + b.acno, 0, t.amount, n.txnid);
			return list("Response", obj("Status", "1", "Remarks", "Rs." + money(n.amount) + " sent to " + b.name + ". Txn id " + n.txnid));
		} catch (Bad b) {
			return list("Response", obj("Status", "0", "Remarks", b.getMessage()));
		}
	}

	/** The wallets of the agent's money-transfer customers (mob_number picks one customer, desc filters the description; wallet "Select", the form's placeholder, means every wallet). */
	private JsonObject customerStatement(Req r) {
		try {
			Member m = member(r.get("memid"));
			if (!r.get("rmemid").isEmpty()) {
				Member sub = s.member(idOf(r.get("rmemid")));
				if (sub == null || !s.under(m, sub)) {
					throw new Bad("Invalid member");
				}
				m = sub;
			}
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int i = s.ledger.size() - 1; i >= 0; i--) {
				Entry e = s.ledger.get(i);
				if (e.book.equals("cust") && e.memid.equals(m.id) && in(e.date, range) && (r.get("wallet").isEmpty() || r.get("wallet").equals("Select") || r.get("wallet").equals(e.wallet))
						&& (r.get("mob_number").isEmpty() || r.get("mob_number").equals(e.customer)) && contains(e.description, r.get("desc"))) {
					rows.add(obj("Member_id", e.customer, "Description", e.description, "Wallet", e.wallet, "Tranaction_date", e.date,
							"Credit", money(e.credit), "Debit", money(e.debit), "Balance", money(e.balance), "RefID", e.ref, "TxnID", e.txnid));
				}
			}
			return report("Full Statement", rows);
		} catch (Bad b) {
			return failed("Full Statement", b);
		}
	}

	// ---------------------------------------------------------------- collections

	/** Category balances of a member below the collector (rmemid) and the collector's bank balances. */
	private JsonObject collectionBalances(Req r) {
		try {
			Member m = member(r.get("memid")), sub = s.member(idOf(r.get("rmemid")));
			if (sub == null || !s.under(m, sub)) {
				throw new Bad("Invalid member");
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			List<Category> cats = s.collections.get(sub.id);
			for (Category c : cats == null ? new ArrayList<Category>() : cats) {
				rows.add(obj("category", c.category, "balance", money(c.balance()), "open_bal", money(c.open_bal), "purchase", money(c.purchase),
						"reversal", money(c.reversal), "payment", money(c.payment), "breset", money(c.breset), "stk_rever", money(c.stk_rever),
						"stk_trans", money(c.stk_trans), "id", sub.id, "name", sub.name));
			}
			List<JsonObject> banks = new ArrayList<JsonObject>();
			List<Bank> bl = s.collectionBanks.get(m.id);
			for (Bank b : bl == null ? new ArrayList<Bank>() : bl) {
				banks.add(obj("bank", b.bank, "bid", b.bid, "balance", money(b.balance()), "credit", money(b.credit), "debit", money(b.debit),
						"open_bal", money(b.open_bal)));
			}
			JsonObject o = list("Response", rows);
			o.add("Bank Balance", array(banks));
			return o;
		} catch (Bad b) {
			return failed("Response", b);
		}
	}

	/** andr_balance.php: a member's balance in one product (StarEC recharge stock, StarDMT money stock, or a collection category). */
	private JsonObject productBalance(Req r) {
		Member m = s.member(r.get("memid"));
		if (m == null) {
			return failed("Client Balance Details", new Bad("Invalid member"));
		}
		String product = r.get("product");
		double balance = m.balance;
		if (product.equals("StarDMT")) {
			balance = m.mtBalance;
		} else if (!product.isEmpty() && !product.equals("StarEC")) {
			balance = 0;
			List<Category> cats = s.collections.get(m.id);
			for (Category c : cats == null ? new ArrayList<Category>() : cats) {
				if (c.category.equals(product)) {
					balance = c.balance();
				}
			}
		}
		return list("Client Balance Details", obj("Name", m.name, "Type", String.valueOf(m.type)), obj("Balance", money(balance)));
	}

	/** andr_collection_update_onebyone.php: the collector (memid) takes a payment (pay) from a member for a category, paid into one of its banks (paidat). */
	private JsonObject collect(Req r) {
		try {
			Member m = member(r.get("memid")), sub = s.member(idOf(r.get("rmemid")));
			if (!r.get("act").equals("update")) {
				throw new Bad("Invalid request");
			}
			if (sub == null || !s.under(m, sub)) {
				throw new Bad("Invalid member");
			}
			Category cat = null;
			List<Category> cats = s.collections.get(sub.id);
			for (Category c : cats == null ? new ArrayList<Category>() : cats) {
				if (c.category.equals(r.get("category"))) {
					cat = c;
				}
			}
			if (cat == null) {
				throw new Bad(sub.name + " has no " + r.get("category") + " account");
			}
			Bank bank = null;
			List<Bank> banks = s.collectionBanks.get(m.id);
			for (Bank b : banks == null ? new ArrayList<Bank>() : banks) {
				if (b.bid.equals(r.get("paidat"))) {
					bank = b;
				}
			}
			if (bank == null) {
				throw new Bad("Select where the payment was made");
			}
			double pay = positive(r.get("pay"));
			if (pay > cat.balance()) {
				throw new Bad("Payment is more than the balance Rs." + money(cat.balance()));
			}
			cat.payment += pay;
			bank.credit += pay;
			colEntry(sub, m, cat, "Payment", bank.bank, "Payment at " + bank.bank, pay, 0);
			note("collection", sub.id, m.id, cat.category + " " + money(pay) + " at " + bank.bank, r);
			return list("Response", obj("status", "1", "message", "Rs." + money(pay) + " collected from " + sub.name + " for " + cat.category
					+ "; balance Rs." + money(cat.balance())));
		} catch (Bad b) {
			return list("Response", obj("status", "0", "message", b.getMessage()));
		}
	}

	/** andr_get_list.php: type subtypes (account types of the category stype), category, fos ("Name(ID)") or members (with collection accounts). */
	private JsonObject collectionLists(Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		Member m = s.member(r.get("memid"));
		if (m == null) {
			return list("Response", rows);
		}
		if (r.get("type").equals("category")) {
			for (String c : s.collectionSubtypes.keySet()) {
				rows.add(obj("Category", c));
			}
		} else if (r.get("type").equals("fos")) {
			for (Member x : s.members) {
				if (x == m || x.type < 4 && s.under(m, x)) {
					rows.add(obj("FOS", x.name + "(" + x.id + ")"));
				}
			}
		} else if (r.get("type").equals("members")) {
			for (Member x : s.subs(m, false)) {
				if (s.collections.containsKey(x.id)) {
					rows.add(obj("id", x.id, "name", x.name, "subtype", x.type < 4 ? "3" : "4"));
				}
			}
		} else {
			List<String> types = s.collectionSubtypes.get(r.get("stype"));
			for (String t : types == null ? new ArrayList<String>() : types) {
				rows.add(obj("SubType", t));
			}
		}
		return list("Response", rows);
	}

	/** andr_col_add_member.php: the collector (memid) opens a category account with an opening balance for a member below it (rmemid). */
	private JsonObject addCollectionMember(Req r) {
		try {
			Member m = member(r.get("memid")), sub = s.member(idOf(r.get("rmemid")));
			if (r.get("rmemid").isEmpty()) {
				throw new Bad("Enter member id");
			}
			if (sub == null || !s.under(m, sub)) {
				throw new Bad("Invalid member");
			}
			String category = r.get("category");
			if (!s.collectionSubtypes.containsKey(category)) {
				throw new Bad("Select a category");
			}
			List<Category> cats = s.collections.get(sub.id);
			for (Category c : cats == null ? new ArrayList<Category>() : cats) {
				if (c.category.equals(category)) {
					throw new Bad(sub.name + " already has a " + category + " account");
				}
			}
			double open = number(r.get("open_bal"));
			if (open < 0) {
				throw new Bad("Invalid amount");
			}
			Category c = new Category();
			c.category = category;
			c.open_bal = round(open);
			if (cats == null) {
				s.collections.put(sub.id, cats = new ArrayList<Category>());
			}
			cats.add(c);
			colEntry(sub, m, c, "", "", "Opening balance", 0, c.open_bal);
			return list("Response", obj("status", "1", "message", category + " account opened for " + sub.name + " (" + sub.id
					+ ") with opening balance Rs." + money(c.open_bal)));
		} catch (Bad b) {
			return list("Response", obj("status", "0", "message", b.getMessage()));
		}
	}

	/** andr_col_mem_statement.php: one member's (rmemid) collection account lines, in a category, a date range, with desc in the description. */
	private JsonObject collectionMemberStatement(Req r) {
		try {
			Member m = member(r.get("memid")), sub = s.member(idOf(r.get("rmemid")));
			if (sub == null || !s.under(m, sub)) {
				throw new Bad("Invalid member");
			}
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (ColEntry e : s.collectionEntries) {
				if (e.memid.equals(sub.id) && (r.get("category").isEmpty() || r.get("category").equals(e.category)) && in(e.date, range)
						&& contains(e.description, r.get("desc"))) {
					rows.add(colRow(e));
				}
			}
			return list("Response", rows);
		} catch (Bad b) {
			return failed("Response", b);
		}
	}

	/** andr_col_acc_statement.php: the lines of the members below the FOS (fos) in a category: purchases of the account type (acctype) and payments. */
	private JsonObject collectionAccountStatement(Req r) {
		try {
			Member m = member(r.get("memid")), fos = s.member(idOf(r.get("fos")));
			if (fos == null || fos != m && !s.under(m, fos)) {
				throw new Bad("Invalid FOS");
			}
			LocalDate[] range = range(r.get("from_date"), r.get("to_date"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (ColEntry e : s.collectionEntries) {
				if (s.under(fos, s.member(e.memid)) && e.category.equals(r.get("category"))
						&& (e.type.equals(r.get("acctype")) || e.type.equals("Payment")) && in(e.date, range) && contains(e.description, r.get("desc"))) {
					rows.add(colRow(e));
				}
			}
			return list("Response", rows);
		} catch (Bad b) {
			return failed("Response", b);
		}
	}

	// ---------------------------------------------------------------- SMS service

	/** send_sms.php: memid sends message to the numbers in mobnum (comma separated), one credit each. */
	private JsonObject sendSms(Req r) {
		JsonObject o = new JsonObject();
		try {
			Member m = member(r.get("memid"));
			List<String> numbers = new ArrayList<String>();
			for (String n : r.get("mobnum").split("[,\\s]+")) {
				if (!n.isEmpty()) {
					if (!n.matches("\\d{10}")) {
						throw new Bad("Invalid mobile number " + n);
					}
					numbers.add(n);
				}
			}
			if (numbers.isEmpty() || r.get("message").isEmpty()) {
				throw new Bad("Enter the numbers and the message");
			}
			if (m.smsCredits < numbers.size()) {
				throw new Bad("Not enough SMS credits (" + m.smsCredits + ")");
			}
			for (String n : numbers) {
				m.smsCredits--;
				Sms sm = sms(n, r.get("message"));
				sm.memid = m.id;
				sm.senderid = r.get("senderid");
				sm.gateway = r.get("smsgateway");
				sm.credits = 1;
				sm.balance = m.smsCredits;
			}
			o.addProperty("success", 1);
			o.addProperty("message", numbers.size() + " SMS sent; " + m.smsCredits + " credits left");
		} catch (Bad b) {
			o.addProperty("success", 0);
			o.addProperty("message", b.getMessage());
		}
		return o;
	}

	/** add_credit.php: a request for SMS credit or a sender id, left for approval. */
	private JsonObject addCredit(Req r) {
		JsonObject o = new JsonObject();
		String type = r.get("type");
		String why = null;
		if (type.equals("Add SMS Credit") && !r.get("quantity").matches("[1-9]\\d*")) {
			why = "Enter the quantity";
		} else if (type.equals("Add Sender ID") && !r.get("senderid").matches("[A-Za-z]{6}")) {
			why = "A sender id has 6 letters";
		} else if (!type.equals("Add SMS Credit") && !type.equals("Add Sender ID")) {
			why = "Select the request type";
		}
		if (why == null) {
			note("credit", r.get("memid"), "", type, r);
		}
		o.addProperty("success", why == null ? 1 : 0);
		o.addProperty("message", why == null ? type + " request sent for approval" : why);
		return o;
	}

	private JsonObject smsSettings(Req r) {
		JsonObject o = new JsonObject();
		boolean ok = !r.get("message").isEmpty() && r.get("amount").matches("\\d+(\\.\\d+)?");
		if (ok) {
			note("settings", r.get("memid"), "", r.get("message"), r);
		}
		o.addProperty("success", ok ? 1 : 0);
		o.addProperty("message", ok ? "SMS alert settings saved" : "Enter the message and the amount");
		return o;
	}

	private JsonObject smsReport(Req r) {
		try {
			Member m = member(r.get("memid"));
			LocalDate[] range = range(r.get("fromdate"), r.get("todate"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (int i = s.sms.size() - 1; i >= 0; i--) {
				Sms sm = s.sms.get(i);
				if (sm.memid.equals(m.id) && in(sm.date, range)) {
					rows.add(obj("MemberID", sm.memid, "Balance", String.valueOf(sm.balance), "Credits", String.valueOf(sm.credits), "Date", sm.date,
							"Name", sm.to, "Type", sm.gateway, "Message", sm.text, "SenderID", sm.senderid));
				}
			}
			return report("SMS Report", rows);
		} catch (Bad b) {
			return failed("SMS Report", b);
		}
	}

	// ---------------------------------------------------------------- helpers: checks

	/** The member must exist and be active; a posted password (with the username when posted) must match it. */
	private void auth(Req r, Member m) {
		if (m == null) {
			throw new Bad("Invalid member");
		}
		if (!"Active".equals(m.status)) {
			throw new Bad("Account inactive");
		}
		if (r.has("password") && (!m.password.equals(r.get("password")) || (r.has("username") && s.login(r.get("username")) != m))) {
			throw new Bad("Invalid username or password");
		}
	}

	private Member member(String id) {
		Member m = s.member(id);
		if (m == null) {
			throw new Bad("Invalid member");
		}
		return m;
	}

	/** The report's subject: the chosen sub account (rmemid), or the member itself. */
	private Member owner(Req r) {
		Member m = member(r.get("memid"));
		String id = idOf(r.get("rmemid"));
		if (id.isEmpty() || id.equals(m.id)) {
			return m;
		}
		Member sub = s.member(id);
		if (sub == null || !s.under(m, sub)) {
			throw new Bad("Invalid sub account");
		}
		return sub;
	}

	private void mobileFree(String mobile, Member self) {
		if (!mobile.matches("\\d{10}")) {
			throw new Bad("Invalid mobile number");
		}
		for (Member x : s.members) {
			if (x != self && x.mobile.equals(mobile)) {
				throw new Bad("Mobile number " + mobile + " is already registered");
			}
		}
	}

	private Member agent(Req r) {
		Member m = s.member(r.get("memid"));
		if (m == null || !"Active".equals(m.status) || !"Registered".equals(m.mtStatus)) {
			throw new Bad("Not registered for money transfer");
		}
		return m;
	}

	private Remitter remitter(Req r) {
		Remitter rem = s.remitter(r.get("cmobile"));
		if (rem == null) {
			throw new Bad("Customer " + r.get("cmobile") + " is not registered");
		}
		return rem;
	}

	private Beneficiary beneficiary(Remitter rem, String bid) {
		for (Beneficiary b : rem.beneficiaries) {
			if (b.bid.equals(bid) && !b.deleted) {
				return b;
			}
		}
		throw new Bad("No such beneficiary");
	}

	private double charge(double amount) {
		for (Slab sl : s.dmtCharges) {
			if (amount >= sl.from && amount <= sl.to) {
				return Math.round((sl.fixed + amount * sl.percent / 100) * 100) / 100.0;
			}
		}
		throw new Bad("Amount must be between Rs." + money(s.dmtCharges.get(0).from) + " and Rs."
				+ money(s.dmtCharges.get(s.dmtCharges.size() - 1).to));
	}

	private void limits(Member m, Remitter rem, double amount, double charge) {
		if (rem.limit - rem.used < amount) {
			throw new Bad("Customer limit left is Rs." + money(rem.limit - rem.used));
		}
		if (m.mtBalance < amount + charge) {
			throw new Bad("Insufficient money transfer balance");
		}
	}

	private void otp(Remitter rem, Beneficiary b, String purpose) {
		b.otp = String.valueOf(100000 + random.nextInt(900000));
		b.otpFor = purpose;
		sms(rem.mobile, "OTP " + b.otp + " to " + purpose + " beneficiary " + b.name);
	}

	private String detect(String number) {
		return number.length() < 2 ? null : s.series.get(number.substring(0, 2));
	}

	private boolean inList(String type, String code) {
		List<List<String>> ops = s.operators.get(type);
		if (ops != null) {
			for (List<String> op : ops) {
				if (op.get(1).equalsIgnoreCase(code)) {
					return true;
				}
			}
		}
		return false;
	}

	private List<Recharge> latest(Member m) {
		List<Recharge> list = new ArrayList<Recharge>();
		for (int i = s.recharges.size() - 1; i >= 0 && list.size() < 10; i--) {
			if (s.recharges.get(i).memid.equals(m.id)) {
				list.add(s.recharges.get(i));
			}
		}
		return list;
	}

	private String typeName(int type) {
		String name = s.typeNames.get(String.valueOf(type));
		return name == null ? String.valueOf(type) : name;
	}

	// ---------------------------------------------------------------- helpers: state changes

	/** Credits/debits a member's book and writes the ledger line. */
	private void post(Member m, String book, String description, double credit, double debit, String ref) {
		Entry e = new Entry();
		e.memid = m.id;
		e.book = book;
		e.description = description;
		e.credit = credit;
		e.debit = debit;
		e.ref = ref;
		e.date = now();
		if (book.equals("mt")) {
			m.mtBalance = round(m.mtBalance + credit - debit);
			e.balance = m.mtBalance;
		} else {
			m.balance = round(m.balance + credit - debit);
			e.balance = m.balance;
		}
		s.ledger.add(e);
	}

	/** A line in a money-transfer customer's wallet, kept under the agent. */
	private void customer(Member agent, Remitter rem, String description, double credit, double debit, String txnid) {
		rem.wallet = round(rem.wallet + credit - debit);
		Entry e = new Entry();
		e.memid = agent.id;
		e.book = "cust";
		e.customer = rem.mobile;
		e.wallet = s.dmtWallet;
		e.description = description;
		e.credit = credit;
		e.debit = debit;
		e.balance = rem.wallet;
		e.ref = String.valueOf(s.ledger.size() + 1);
		e.txnid = txnid;
		e.date = now();
		s.ledger.add(e);
	}

	/** A line in a member's collection account; the balance is the category's after the change. */
	private void colEntry(Member sub, Member fos, Category cat, String type, String bank, String description, double credit, double debit) {
		ColEntry e = new ColEntry();
		e.memid = sub.id;
		e.fos = fos.id;
		e.category = cat.category;
		e.type = type;
		e.bank = bank;
		e.description = description;
		e.credit = credit;
		e.debit = debit;
		e.balance = cat.balance();
		e.date = now();
		s.collectionEntries.add(e);
	}

	private static JsonObject colRow(ColEntry e) {
		return obj("memeid", e.memid, "date", e.date, "description", e.description, "category", e.category, "type", e.type, "bank", e.bank,
				"credit", money(e.credit), "debit", money(e.debit), "balance", money(e.balance));
	}

	private Sms sms(String to, String text) {
		Sms sm = new Sms();
		sm.to = to;
		sm.text = text;
		sm.date = now();
		s.sms.add(sm);
		return sm;
	}

	private Note note(String kind, String from, String to, String text, Req r) {
		Note n = new Note();
		n.kind = kind;
		n.from = from;
		n.to = to;
		n.text = text;
		n.date = now();
		n.params.putAll(r.p);
		s.notes.add(n);
		return n;
	}

	// ---------------------------------------------------------------- helpers: values and replies

	private static String now() {
		return LocalDateTime.now().format(STAMP);
	}

	/** A posted day (yyyy-M-d, as the forms' date pickers write it); null when empty. */
	private static LocalDate day(String text) {
		if (text.isEmpty()) {
			return null;
		}
		try {
			return LocalDate.parse(text, text.contains("/") ? DAY_SLASH : DAY);
		} catch (DateTimeParseException e) {
			throw new Bad("Invalid date " + text);
		}
	}

	private static LocalDate[] range(String from, String to) {
		LocalDate[] range = {day(from), day(to)};
		if (range[0] != null && range[1] != null && range[0].isAfter(range[1])) {
			throw new Bad("From date is after to date");
		}
		return range;
	}

	private static boolean in(String stamp, LocalDate[] range) {
		LocalDate d = LocalDate.parse(stamp.substring(0, 10));
		return (range[0] == null || !d.isBefore(range[0])) && (range[1] == null || !d.isAfter(range[1]));
	}

	private static boolean contains(String text, String part) {
		return part.isEmpty() || text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
	}

	/** "Name(10004)" or "10004" gives 10004. */
	private static String idOf(String text) {
		Matcher m = Pattern.compile("\\((\\d+)\\)?\\s*$").matcher(text);
		return m.find() ? m.group(1) : text.trim();
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			throw new Bad("Invalid amount");
		}
	}

	private static double positive(String text) {
		double v = number(text);
		if (!(v > 0) || Double.isInfinite(v)) {
			throw new Bad("Invalid amount");
		}
		return round(v);
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String money(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
	}

	/** For the fields the app reads with getInt. */
	private static String whole(double v) {
		return String.valueOf(Math.round(v));
	}

	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
					: v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
		}
		return o;
	}

	private static JsonArray array(JsonObject... rows) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) {
			a.add(o);
		}
		return a;
	}

	private static JsonArray array(List<JsonObject> rows) {
		return array(rows.toArray(new JsonObject[0]));
	}

	private static JsonObject list(String name, JsonObject... rows) {
		JsonObject o = new JsonObject();
		o.add(name, array(rows));
		return o;
	}

	private static JsonObject list(String name, List<JsonObject> rows) {
		return list(name, rows.toArray(new JsonObject[0]));
	}

	private static JsonElement rows(List<JsonObject> rows) {
		return rows.isEmpty() ? JsonNull.INSTANCE : array(rows);
	}

	/** A report: its rows, or null when nothing matched (the viewers then say there is no data). */
	private static JsonObject report(String name, List<JsonObject> rows) {
		JsonObject o = new JsonObject();
		o.add(name, rows(rows));
		return o;
	}

	private static JsonObject failed(String name, Bad b) {
		JsonObject o = new JsonObject();
		o.add(name, JsonNull.INSTANCE);
		o.addProperty("message", b.getMessage());
		return o;
	}
}
