package com.sydalor.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's whole state: what stubs/data.json holds (read by Gson into the same
 * fields) plus what the endpoints record. Tests read it through {@link Backend#state()}.
 */
public class State {

	public static class Member {
		public String id, name, mobile, altMobile = "", password, pin, parent, status = "Active", colStatus = "0";
		public String mtStatus = "Not Registered", gtalkId = "", deviceId = "", registered = "";
		public int type;
		public double balance, mtBalance;
		public int smsCredits;
	}

	/** A recharge, bill payment or new-connection request. */
	public static class Recharge {
		public int id;
		public String txnid, memid, number, amountText, network, networkName, status, opid = "", kind, account = "", date;
		public double amount;
	}

	/** A stock transfer between members; book is "main" (recharge stock) or "mt" (money stock). */
	public static class Transfer {
		public int id;
		public String book, from, to, remarks, date;
		public double amount, received;
		public boolean reverted;
	}

	/** One ledger line; book is "main", "mt" or "cust" (a money-transfer customer's wallet). */
	public static class Entry {
		public String memid, book, description, date, ref, txnid = "", wallet = "", customer = "";
		public double credit, debit, balance;
	}

	public static class PayRequest {
		public int id;
		public String memid, mode, bank, paytype, transid, remark, status = "Pending", date;
		public double amount;
	}

	public static class Complaint {
		public int id, rechargeId;
		public String memid, number, status = "Open", remarks, date;
		public double amount;
	}

	/** An SMS the backend sent (OTPs, passwords) or a bulk SMS sent through send_sms.php. */
	public static class Sms {
		public String memid = "", to, text, senderid = "", gateway = "", date;
		public int credits, balance;
	}

	/** A message to the distributor (andr_contactdis.php), an SMS credit request, settings or enquiry. */
	public static class Note {
		public String kind, from = "", to = "", text, date;
		public Map<String, String> params = new LinkedHashMap<String, String>();
	}

	public static class Beneficiary {
		public String bid, name, mobile = "", acno = "", ifsc = "", mmid = "", type = "";
		public boolean validated, fails, deleted;
		public String otp, otpFor;
	}

	public static class Remitter {
		public String mobile, name, agent;
		public double limit, used, wallet;
		public List<Beneficiary> beneficiaries = new ArrayList<Beneficiary>();
	}

	/** A money transfer to a beneficiary; status SUCCESS, FAILED (held in the customer's wallet) or REINITIATED. */
	public static class MtTxn {
		public int id;
		public String txnid, agent, cmobile, bid, status, date;
		public double amount, charge;
	}

	public static class Slab {
		public double from, to, fixed, percent;
	}

	public static class Category {
		public String category;
		public double open_bal, purchase, reversal, payment, breset, stk_rever, stk_trans;

		public double balance() {
			return open_bal + purchase - reversal - payment;
		}
	}

	/** A line of a member's collection account in one category; type is a purchase's account type, "Payment" or "" (opening). */
	public static class ColEntry {
		public String memid, fos = "", category, type = "", bank = "", description, date;
		public double credit, debit, balance;
	}

	public static class Bank {
		public String bid, bank;
		public double open_bal, credit, debit;

		public double balance() {
			return open_bal + credit - debit;
		}
	}

	// from the data file
	public String header = "";
	public List<String> care = new ArrayList<String>();
	public List<Member> members = new ArrayList<Member>();
	public Map<String, String> typeNames = new LinkedHashMap<String, String>();
	public Map<String, List<List<String>>> operators = new LinkedHashMap<String, List<List<String>>>();
	public Map<String, String> series = new LinkedHashMap<String, String>();
	public List<Map<String, String>> banks = new ArrayList<Map<String, String>>();
	public List<List<String>> vendors = new ArrayList<List<String>>();
	public List<String> payTypes = new ArrayList<String>();
	public List<List<String>> ksebSections = new ArrayList<List<String>>();
	public List<Slab> dmtCharges = new ArrayList<Slab>();
	public String dmtWallet = "Wallet1";
	public List<Remitter> remitters = new ArrayList<Remitter>();
	public Map<String, List<Category>> collections = new LinkedHashMap<String, List<Category>>();
	public Map<String, List<Bank>> collectionBanks = new LinkedHashMap<String, List<Bank>>();
	public Map<String, List<String>> collectionSubtypes = new LinkedHashMap<String, List<String>>();
	public List<ColEntry> collectionEntries = new ArrayList<ColEntry>();

	// recorded by the endpoints
	public List<Recharge> recharges = new ArrayList<Recharge>();
	public List<Transfer> transfers = new ArrayList<Transfer>();
	public List<Entry> ledger = new ArrayList<Entry>();
	public List<PayRequest> paymentRequests = new ArrayList<PayRequest>();
	public List<Complaint> complaints = new ArrayList<Complaint>();
	public List<Sms> sms = new ArrayList<Sms>();
	public List<Note> notes = new ArrayList<Note>();
	public List<MtTxn> mtTransfers = new ArrayList<MtTxn>();
	public int nextId = 1;

	public Member member(String id) {
		if (id == null) {
			return null;
		}
		for (Member m : members) {
			if (m.id.equals(id.trim())) {
				return m;
			}
		}
		return null;
	}

	/** The member named by id or by mobile number. */
	public Member login(String name) {
		if (name == null) {
			return null;
		}
		Member m = member(name);
		if (m != null) {
			return m;
		}
		for (Member o : members) {
			if (o.mobile.equals(name.trim())) {
				return o;
			}
		}
		return null;
	}

	public Remitter remitter(String mobile) {
		for (Remitter r : remitters) {
			if (r.mobile.equals(mobile == null ? "" : mobile.trim())) {
				return r;
			}
		}
		return null;
	}

	/** Whether sub is below top in the member tree (a sub account, or a sub account's sub account). */
	public boolean under(Member top, Member sub) {
		for (Member m = sub == null ? null : member(sub.parent); m != null; m = member(m.parent)) {
			if (m == top) {
				return true;
			}
			if (m.parent.equals(m.id)) {
				break;
			}
		}
		return false;
	}

	public List<Member> subs(Member top, boolean directOnly) {
		List<Member> list = new ArrayList<Member>();
		for (Member m : members) {
			if (directOnly ? m.parent.equals(top.id) : under(top, m)) {
				list.add(m);
			}
		}
		return list;
	}

	public String operatorName(String code) {
		for (List<List<String>> ops : operators.values()) {
			for (List<String> op : ops) {
				if (op.get(1).equalsIgnoreCase(code)) {
					return op.get(0);
				}
			}
		}
		return null;
	}

	/** The code of an operator given by its name, or null. */
	public String operatorCode(String name) {
		for (List<List<String>> ops : operators.values()) {
			for (List<String> op : ops) {
				if (op.get(0).equalsIgnoreCase(name)) {
					return op.get(1);
				}
			}
		}
		return null;
	}

	public int id() {
		return nextId++;
	}
}
