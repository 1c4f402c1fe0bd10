/*
 * Holds one shared, changeable set of values for the running program: a single object, created on
 * first use, whose many fields are read and written through plain getters and setters. Any caller
 * that goes through getInstance sees the values that other callers stored there. Those values stay
 * until they are set again or until setInstance swaps in another object. Text fields start null,
 * int fields start at 0, and list fields start null, except smsalerts, which starts as an empty
 * list. Setters keep the exact reference passed in and getters hand back that same reference, with
 * no validation, copying or conversion anywhere.
 */
package com.sydalor;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so Java's default public no-argument one applies. An object made
 * with new elsewhere is separate from the shared one, and getInstance does not return it unless it
 * is first passed to setInstance.
 */
public class Sessiondata {

    /**
     * The shared object behind getInstance. It is null until the first getInstance call, and
     * setInstance can replace it with another object or with null at any time.
     */
    private static Sessiondata instance = null;

    /**
     * Singleton code for create session
     */
    public static Sessiondata getInstance() {
        // This null test is what keeps one object in use. For example, the first call finds null
        // and builds a fresh object; a second call skips the branch and returns that same object,
        // so a value set between the two calls is visible to the second caller.
        if (instance == null) {
            // The new object has every field at its Java default, except smsalerts, whose
            // initializer runs here and gives it an empty list.
            instance = new Sessiondata();
        }
        // Returns the stored reference, not a copy, so changes made through it are seen by every
        // other holder of that reference.
        return instance;
    }

    /**
     * Text is kept exactly as given, including empty text. Reads before setHeadervalues return
     * null.
     */
    private String headervalues;

    /**
     * Returns null on a new instance, so callers comparing with equals should put the literal
     * first or check for null.
     */
    public String getHeadervalues() {
        return headervalues;
    }

    public void setHeadervalues(String headervalues) {
        this.headervalues = headervalues;
    }

    /**
     * Stored as a String. Nothing here checks its format, so any text, empty text or null is
     * accepted and returned unchanged.
     */
    private String memberid;

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    /**
     * A list of strings that is null until setPp runs. Iterating getPp() before then throws
     * NullPointerException.
     */
    private ArrayList<String> pp ;

    /**
     * Returns the live list. getPp().add(x) changes the stored contents without any setter call.
     */
    public ArrayList<String> getPp() {
        return pp;
    }

    /**
     * Keeps the caller's list object itself. If the caller later clears its own list, getPp
     * returns the cleared list too.
     */
    public void setPp(ArrayList<String> pp) {
        this.pp = pp;
    }

    /**
     * A separate list reference from pp and datavalues. Setting one leaves the others unchanged,
     * unless the same list object is passed to more than one setter, which makes them share
     * contents.
     */
    private ArrayList<String> splvalus ;

    public ArrayList<String> getSplvalus() {
        return splvalus;
    }

    public void setSplvalus(ArrayList<String> splvalus) {
        this.splvalus = splvalus;
    }

    /**
     * Null until setDatavalues is called. Afterwards getDatavalues returns the very list that was
     * passed in.
     */
    private ArrayList<String> datavalues  ;

    public ArrayList<String> getDatavalues() {
        return datavalues;
    }

    public void setDatavalues(ArrayList<String> datavalues) {
        this.datavalues = datavalues;
    }

    /**
     * Kept as text. No arithmetic or parsing happens here, so a caller needing a number must parse
     * it and handle values such as null or "abc" itself.
     */
    private String balance ;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Holds whatever ArrayList the caller supplies. Passing null makes getPostpaid return null
     * again.
     */
    private ArrayList<String> postpaid;

    public ArrayList<String> getPostpaid() {
        return postpaid;
    }

    public void setPostpaid(ArrayList<String> postpaid) {
        this.postpaid = postpaid;
    }

    /**
     * Independent of paymenttypesforstock and paytypesvalue, even though all three hold strings.
     * Each has its own setter and starts null.
     */
    private ArrayList<String> paymenttypes ;

    public ArrayList<String> getPaymenttypes() {
        return paymenttypes;
    }

    public void setPaymenttypes(ArrayList<String> paymenttypes) {
        this.paymenttypes = paymenttypes;
    }

    /**
     * Null on a fresh instance. The stored list can grow or shrink through the reference
     * getBankdetails returns.
     */
    private ArrayList<String> bankdetails ;

    public ArrayList<String> getBankdetails() {
        return bankdetails;
    }

    public void setBankdetails(ArrayList<String> bankdetails) {
        this.bankdetails = bankdetails;
    }

    /**
     * Replaced whole by setPaymenttypesforstock. No element-level setter exists, so partial
     * changes go through the list the getter returns.
     */
    private ArrayList<String> paymenttypesforstock ;

    public ArrayList<String> getPaymenttypesforstock() {
        return paymenttypesforstock;
    }

    public void setPaymenttypesforstock(ArrayList<String> paymenttypesforstock) {
        this.paymenttypesforstock = paymenttypesforstock;
    }

    /**
     * One of several subacc lists (subaccforname, subaccforno, subaccforname1, subaacforname11 and
     * subaccforothreport). Each field is set independently, so the lists are not kept the same
     * length or order here.
     */
    private ArrayList<String> subaccforname ;

    public ArrayList<String> getSubaccforname() {
        return subaccforname;
    }

    public void setSubaccforname(ArrayList<String> subaccforname) {
        this.subaccforname = subaccforname;
    }

    /**
     * Nothing links its positions to subaccforname. If callers read matching indexes from both
     * lists, they must fill both in step themselves.
     */
    private ArrayList<String> subaccforno ;

    public ArrayList<String> getSubaccforno() {
        return subaccforno;
    }

    public void setSubaccforno(ArrayList<String> subaccforno) {
        this.subaccforno = subaccforno;
    }

    /**
     * A plain list reference, null until setPayven is called.
     */
    private ArrayList<String> payven;

    public ArrayList<String> getPayven() {
        return payven;
    }

    public void setPayven(ArrayList<String> payven) {
        this.payven = payven;
    }

    /**
     * Stores the list under the field name spelled stockrespponse, while a separate String field,
     * stockreposne, exists further down. Writing one does not affect the other.
     */
    private ArrayList<String> stockrespponse;

    public ArrayList<String> getStockrespponse() {
        return stockrespponse;
    }

    public void setStockrespponse(ArrayList<String> stockrespponse) {
        this.stockrespponse = stockrespponse;
    }

    /**
     * A separate field from subaccforname and from subaacforname11, despite the similar names.
     * Each getter reads only its own field.
     */
    private ArrayList<String> subaccforname1 ;

    public ArrayList<String> getSubaccforname1() {
        return subaccforname1;
    }

    public void setSubaccforname1(ArrayList<String> subaccforname1) {
        this.subaccforname1 = subaccforname1;
    }

    /**
     * The name is spelled subaacforname11, and its accessors carry that same spelling, so calls
     * must match it exactly.
     */
    private ArrayList<String> subaacforname11 ;

    public ArrayList<String> getSubaacforname11() {
        return subaacforname11;
    }

    public void setSubaacforname11(ArrayList<String> subaacforname11) {
        this.subaacforname11 = subaacforname11;
    }

    /**
     * Null until set. The getter returns the caller's original list object.
     */
    private ArrayList<String> subaccforothreport;

    public ArrayList<String> getSubaccforothreport() {
        return subaccforothreport;
    }

    public void setSubaccforothreport(ArrayList<String> subaccforothreport) {
        this.subaccforothreport = subaccforothreport;
    }

    /**
     * Free text with no fixed set of values enforced here. Comparisons against it are up to the
     * callers.
     */
    private String activitysession ;

    public String getActivitysession() {
        return activitysession;
    }

    public void setActivitysession(String activitysession) {
        this.activitysession = activitysession;
    }

    /**
     * The name is spelled namecolection. It is separate from nameforcollectionupdate, which is
     * stored on its own.
     */
    private String namecolection ;

    public String getNamecolection() {
        return namecolection;
    }

    public void setNamecolection(String namecolection) {
        this.namecolection = namecolection;
    }

    /**
     * Kept as given. Null means it has never been set on this instance or was last set to null.
     */
    private String resetcollection ;

    public String getResetcollection() {
        return resetcollection;
    }

    public void setResetcollection(String resetcollection) {
        this.resetcollection = resetcollection;
    }

    /**
     * The field name spelled stocktrasnfercollection is matched by its getter and setter names.
     */
    private String stocktrasnfercollection ;

    public String getStocktrasnfercollection() {
        return stocktrasnfercollection;
    }

    public void setStocktrasnfercollection(String stocktrasnfercollection) {
        this.stocktrasnfercollection = stocktrasnfercollection;
    }

    /**
     * A String slot, unrelated to the reversal and Treversal fields further down.
     */
    private String reversalcollection ;

    public String getReversalcollection() {
        return reversalcollection;
    }

    public void setReversalcollection(String reversalcollection) {
        this.reversalcollection = reversalcollection;
    }

    /**
     * Replaced only through setSubtypecollection. Nothing else in the class writes it.
     */
    private String subtypecollection ;

    public String getSubtypecollection() {
        return subtypecollection;
    }

    public void setSubtypecollection(String subtypecollection) {
        this.subtypecollection = subtypecollection;
    }

    /**
     * Replaces the object that every later getInstance call returns. For example,
     * setInstance(null) followed by getInstance() yields a fresh object with null text and lists,
     * zero ints and an empty smsalerts, which clears all stored values at once.
     */
    public static void setInstance(Sessiondata instance) {
        // The class name is used rather than this because the method is static and has no current
        // object.
        Sessiondata.instance = instance;
    }

    /**
     * A String, null by default. It is set independently of companyverify, panverify,
     * aadhaarverfiy, gstverify and logoverfify.
     */
    private String personalverify ;

    public String getPersonalverify() {
        return personalverify;
    }

    public void setPersonalverify(String personalverify) {
        this.personalverify = personalverify;
    }

    /**
     * Only setCompanyverify writes this field.
     */
    private String companyverify ;

    public String getCompanyverify() {
        return companyverify;
    }

    public void setCompanyverify(String companyverify) {
        this.companyverify = companyverify;
    }

    /**
     * Unrelated to the int pan field and the String pannumber field. Each of the three keeps its
     * own value.
     */
    private String panverify ;

    public String getPanverify() {
        return panverify;
    }

    public void setPanverify(String panverify) {
        this.panverify = panverify;
    }

    /**
     * The name is spelled aadhaarverfiy, and its accessors use the same spelling.
     */
    private String aadhaarverfiy ;

    public String getAadhaarverfiy() {
        return aadhaarverfiy;
    }

    public void setAadhaarverfiy(String aadhaarverfiy) {
        this.aadhaarverfiy = aadhaarverfiy;
    }

    /**
     * Separate from gstavail, gstno and gststatecode. Writing one of them leaves this value
     * unchanged.
     */
    private String gstverify ;

    public String getGstverify() {
        return gstverify;
    }

    public void setGstverify(String gstverify) {
        this.gstverify = gstverify;
    }

    /**
     * The name is spelled logoverfify. It is independent of the int dislogo field.
     */
    private String logoverfify ;

    public String getLogoverfify() {
        return logoverfify;
    }

    public void setLogoverfify(String logoverfify) {
        this.logoverfify = logoverfify;
    }

    /**
     * Stored as text. Nothing here restricts it to particular values.
     */
    private String gstavail;

    public String getGstavail() {
        return gstavail;
    }

    public void setGstavail(String gstavail) {
        this.gstavail = gstavail;
    }

    /**
     * Holds the last value given to setReason, or null if none was given.
     */
    private String reason ;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Plain text, null by default. It is separate from nametext, updatename and distributorname.
     */
    private String fullname ;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    /**
     * Kept exactly as passed. Later calls overwrite it, and no history of earlier values is kept.
     */
    private String distributorname ;

    public String getDistributorname() {
        return distributorname;
    }

    public void setDistributorname(String distributorname) {
        this.distributorname = distributorname;
    }

    /**
     * A String, so leading zeros and symbols are kept as given. It is separate from mobnum,
     * altmobileno, dismbile, beneficiarymobnum and mobilenumberformoney.
     */
    private String mobileno ;

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    /**
     * Separate from officeaddress. Setting one does not copy into the other.
     */
    private String commaddress ;

    public String getCommaddress() {
        return commaddress;
    }

    public void setCommaddress(String commaddress) {
        this.commaddress = commaddress;
    }

    /**
     * Kept as text, so a value such as "012345" keeps its leading zero. It is independent of
     * officepincode.
     */
    private String comm_pincode ;

    public String getComm_pincode() {
        return comm_pincode;
    }

    public void setComm_pincode(String comm_pincode) {
        this.comm_pincode = comm_pincode;
    }

    /**
     * A single String, unrelated to the statecode and statecodevalues lists.
     */
    private String gststatecode ;

    public String getGststatecode() {
        return gststatecode;
    }

    public void setGststatecode(String gststatecode) {
        this.gststatecode = gststatecode;
    }

    /**
     * Stored as given, with no length or digit check here.
     */
    private String  aadhaarnumber ;

    public String getAadhaarnumber() {
        return aadhaarnumber;
    }

    public void setAadhaarnumber(String aadhaarnumber) {
        this.aadhaarnumber = aadhaarnumber;
    }

    /**
     * No format check happens here. It is independent of panverify and the int pan.
     */
    private String pannumber ;

    public String getPannumber() {
        return pannumber;
    }

    public void setPannumber(String pannumber) {
        this.pannumber = pannumber;
    }

    /**
     * Plain text, null until setGstno is called.
     */
    private String gstno ;

    public String getGstno() {
        return gstno;
    }

    public void setGstno(String gstno) {
        this.gstno = gstno;
    }

    /**
     * Paired by name with updatename, but each is written only by its own setter.
     */
    private String updatedid ;

    public String getUpdatedid() {
        return updatedid;
    }

    public void setUpdatedid(String updatedid) {
        this.updatedid = updatedid;
    }

    /**
     * Changes only through setUpdatename.
     */
    private String updatename ;

    public String getUpdatename() {
        return updatename;
    }

    public void setUpdatename(String updatename) {
        this.updatename = updatename;
    }

    /**
     * A list of CollectionTotal elements, kept by reference and null until set.
     */
    private ArrayList<CollectionTotal> updateobjectvaluetotal ;

    public ArrayList<CollectionTotal> getUpdateobjectvaluetotal() {
        return updateobjectvaluetotal;
    }

    public void setUpdateobjectvaluetotal(ArrayList<CollectionTotal> updateobjectvaluetotal) {
        this.updateobjectvaluetotal = updateobjectvaluetotal;
    }

    /**
     * One of four related lists (bidarray, bidbank, biadarray4 and bidbank4), each with its own
     * independent reference.
     */
    private ArrayList<String> bidarray ;

    public ArrayList<String> getBidarray() {
        return bidarray;
    }

    public void setBidarray(ArrayList<String> bidarray) {
        this.bidarray = bidarray;
    }

    /**
     * Null on a fresh instance. The getter exposes the live list for in-place edits.
     */
    private ArrayList<String> bidbank ;

    public ArrayList<String> getBidbank() {
        return bidbank;
    }

    public void setBidbank(ArrayList<String> bidbank) {
        this.bidbank = bidbank;
    }

    /**
     * The name is spelled biadarray4, and its accessors keep that spelling, unlike bidarray.
     */
    private ArrayList<String> biadarray4 ;

    public ArrayList<String> getBiadarray4() {
        return biadarray4;
    }

    public void setBiadarray4(ArrayList<String> biadarray4) {
        this.biadarray4 = biadarray4;
    }

    /**
     * Set and read independently of bidbank.
     */
    private ArrayList<String> bidbank4 ;

    public ArrayList<String> getBidbank4() {
        return bidbank4;
    }

    public void setBidbank4(ArrayList<String> bidbank4) {
        this.bidbank4 = bidbank4;
    }

    /**
     * Numeric-looking values here are held as text. No sum of openbalance, purchases, reversal,
     * payments or bal is worked out in this class.
     */
    private String openbalance ;

    public String getOpenbalance() {
        return openbalance;
    }

    public void setOpenbalance(String openbalance) {
        this.openbalance = openbalance;
    }

    /**
     * A String, null until set.
     */
    private String purchases ;

    public String getPurchases() {
        return purchases;
    }

    public void setPurchases(String purchases) {
        this.purchases = purchases;
    }

    /**
     * Separate from reversalcollection and Treversal.
     */
    private String reversal ;

    public String getReversal() {
        return reversal;
    }

    public void setReversal(String reversal) {
        this.reversal = reversal;
    }

    /**
     * Distinct from balance, Tbalance, CBalance and the other balance-named strings. Each is set
     * on its own.
     */
    private String bal ;

    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }

    /**
     * Stored unchanged. Callers parse it if they need a number.
     */
    private String payments ;

    public String getPayments() {
        return payments;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    /**
     * Plain text with no validation.
     */
    private String coltrans ;

    public String getColtrans() {
        return coltrans;
    }

    public void setColtrans(String coltrans) {
        this.coltrans = coltrans;
    }

    /**
     * Separate from bankbalstrvalue, though both hold strings.
     */
    private ArrayList<String> bankbalstr ;

    public ArrayList<String> getBankbalstr() {
        return bankbalstr;
    }

    public void setBankbalstr(ArrayList<String> bankbalstr) {
        this.bankbalstr = bankbalstr;
    }

    /**
     * The field name starts with a capital T. The setter's parameter, topen_bal, differs only in
     * case, so the bare assignment below reaches the field without this.
     */
    private String Topen_bal ;

    public String getTopen_bal() {
        return Topen_bal;
    }

    /**
     * If the parameter were renamed to Topen_bal, the assignment would hit the parameter itself
     * and the field would stay null.
     */
    public void setTopen_bal(String topen_bal) {
        Topen_bal = topen_bal;
    }

    /**
     * Uses the same case-differing parameter pattern as Topen_bal, so the bare assignment in
     * setTpurchase writes the field.
     */
    private String Tpurchase  ;

    public String getTpurchase() {
        return Tpurchase;
    }

    public void setTpurchase(String tpurchase) {
        Tpurchase = tpurchase;
    }

    /**
     * Written by setTreversal through the lower-case parameter treversal.
     */
    private String Treversal ;

    public String getTreversal() {
        return Treversal;
    }

    public void setTreversal(String treversal) {
        Treversal = treversal;
    }

    /**
     * Stored as text, null by default.
     */
    private String Tpayment ;

    public String getTpayment() {
        return Tpayment;
    }

    public void setTpayment(String tpayment) {
        Tpayment = tpayment;
    }

    /**
     * Separate from the lower-case ttotalbalnce and from balance.
     */
    private String Tbalance ;

    public String getTbalance() {
        return Tbalance;
    }

    public void setTbalance(String tbalance) {
        Tbalance = tbalance;
    }

    /**
     * A lower-case field, so its setter uses this. to tell it apart from the parameter of the same
     * name.
     */
    private String tcredit ;

    public String getTcredit() {
        return tcredit;
    }

    public void setTcredit(String tcredit) {
        this.tcredit = tcredit;
    }

    /**
     * A different field from Topen_bal, even though the names are close. Setting topenbalance
     * leaves Topen_bal unchanged.
     */
    private String topenbalance;

    public String getTopenbalance() {
        return topenbalance;
    }

    public void setTopenbalance(String topenbalance) {
        this.topenbalance = topenbalance;
    }

    /**
     * Text, null until set, and independent of tcredit.
     */
    private String tdebit ;

    public String getTdebit() {
        return tdebit;
    }

    public void setTdebit(String tdebit) {
        this.tdebit = tdebit;
    }

    /**
     * The name is spelled ttotalbalnce, and its accessors use that spelling.
     */
    private String ttotalbalnce ;

    public String getTtotalbalnce() {
        return ttotalbalnce;
    }

    public void setTtotalbalnce(String ttotalbalnce) {
        this.ttotalbalnce = ttotalbalnce;
    }

    /**
     * One of three Collectionbankbalance lists (bankbalanacevalue, bankbalanacevaluefirst and
     * bankbalance), each stored separately.
     */
    private ArrayList<Collectionbankbalance> bankbalanacevalue;

    public ArrayList<Collectionbankbalance> getBankbalanacevalue() {
        return bankbalanacevalue;
    }

    public void setBankbalanacevalue(ArrayList<Collectionbankbalance> bankbalanacevalue) {
        this.bankbalanacevalue = bankbalanacevalue;
    }

    /**
     * Null until set. It is not derived from bankbalstr.
     */
    private ArrayList<String> bankbalstrvalue;

    public ArrayList<String> getBankbalstrvalue() {
        return bankbalstrvalue;
    }

    public void setBankbalstrvalue(ArrayList<String> bankbalstrvalue) {
        this.bankbalstrvalue = bankbalstrvalue;
    }

    /**
     * The name is spelled balancecolllection, with three l's, in the field and in both accessors.
     */
    private String balancecolllection ;

    public String getBalancecolllection() {
        return balancecolllection;
    }

    public void setBalancecolllection(String balancecolllection) {
        this.balancecolllection = balancecolllection;
    }

    /**
     * A String, kept as given.
     */
    private String balanceratiler ;

    public String getBalanceratiler() {
        return balanceratiler;
    }

    public void setBalanceratiler(String balanceratiler) {
        this.balanceratiler = balanceratiler;
    }

    /**
     * Holds RetailerInfo elements by reference. The getter returns the live list.
     */
    private ArrayList<RetailerInfo> infoarray;

    public ArrayList<RetailerInfo> getInfoarray() {
        return infoarray;
    }

    public void setInfoarray(ArrayList<RetailerInfo> infoarray) {
        this.infoarray = infoarray;
    }

    /**
     * The field itself is named getlistvalue, so its accessors become getGetlistvalue and
     * setGetlistvalue.
     */
    private ArrayList<String> getlistvalue  ;

    public ArrayList<String> getGetlistvalue() {
        return getlistvalue;
    }

    public void setGetlistvalue(ArrayList<String> getlistvalue) {
        this.getlistvalue = getlistvalue;
    }

    /**
     * Null on a fresh instance, and independent of getlistvalue.
     */
    private ArrayList<String> foslistvalue ;

    public ArrayList<String> getFoslistvalue() {
        return foslistvalue;
    }

    public void setFoslistvalue(ArrayList<String> foslistvalue) {
        this.foslistvalue = foslistvalue;
    }

    /**
     * Written only through setSubstatusvalue.
     */
    private String substatusvalue ;

    public String getSubstatusvalue() {
        return substatusvalue ;
    }

    public void setSubstatusvalue(String substatusvalue) {
        this.substatusvalue = substatusvalue;
    }

    /**
     * A separate reference from bankbalanacevalue. The two only share contents if the same list
     * object is passed to both setters.
     */
    private ArrayList<Collectionbankbalance> bankbalanacevaluefirst;

    public ArrayList<Collectionbankbalance> getBankbalanacevaluefirst() {
        return bankbalanacevaluefirst;
    }

    public void setBankbalanacevaluefirst(ArrayList<Collectionbankbalance> bankbalanacevaluefirst) {
        this.bankbalanacevaluefirst = bankbalanacevaluefirst;
    }

    /**
     * Read by getBankbalance, which returns this list rather than a single balance value.
     */
    private ArrayList<Collectionbankbalance> bankbalance ;

    public ArrayList<Collectionbankbalance> getBankbalance() {
        return bankbalance;
    }

    public void setBankbalance(ArrayList<Collectionbankbalance> bankbalance) {
        this.bankbalance = bankbalance;
    }

    /**
     * The name is spelled valueforproducr, and the accessors use that spelling.
     */
    private ArrayList<String> valueforproducr ;

    public ArrayList<String> getValueforproducr() {
        return valueforproducr;
    }

    public void setValueforproducr(ArrayList<String> valueforproducr) {
        this.valueforproducr = valueforproducr;
    }

    /**
     * Strings kept by reference, null until set.
     */
    private ArrayList<String> categoryproductl;

    public ArrayList<String> getCategoryproductl() {
        return categoryproductl;
    }

    public void setCategoryproductl(ArrayList<String> categoryproductl) {
        this.categoryproductl = categoryproductl;
    }

    /**
     * Set independently of typevalueforacc. Matching positions between the two lists are not
     * enforced here.
     */
    private ArrayList<String> subtypevalueforacc ;

    public ArrayList<String> getSubtypevalueforacc() {
        return subtypevalueforacc;
    }

    public void setSubtypevalueforacc(ArrayList<String> subtypevalueforacc) {
        this.subtypevalueforacc = subtypevalueforacc;
    }

    /**
     * Null by default. It is replaced whole by its setter.
     */
    private ArrayList<String> typevalueforacc ;

    public ArrayList<String> getTypevalueforacc() {
        return typevalueforacc;
    }

    public void setTypevalueforacc(ArrayList<String> typevalueforacc) {
        this.typevalueforacc = typevalueforacc;
    }

    /**
     * Text kept until overwritten. It is independent of idforcollectionupdate.
     */
    private String nameforcollectionupdate ;

    public String getNameforcollectionupdate() {
        return nameforcollectionupdate;
    }

    public void setNameforcollectionupdate(String nameforcollectionupdate) {
        this.nameforcollectionupdate = nameforcollectionupdate;
    }

    /**
     * A capitalized field with an underscore. The parameter transfer_Limit differs by the case of
     * its first letter, so the bare assignment writes the field.
     */
    private String Transfer_Limit ;

    public String getTransfer_Limit() {
        return Transfer_Limit;
    }

    public void setTransfer_Limit(String transfer_Limit) {
        Transfer_Limit = transfer_Limit;
    }

    /**
     * Same pattern as Transfer_Limit: the parameter consume_Limit differs by case, so no this. is
     * needed.
     */
    private String Consume_Limit ;

    public String getConsume_Limit() {
        return Consume_Limit;
    }

    public void setConsume_Limit(String consume_Limit) {
        Consume_Limit = consume_Limit;
    }

    /**
     * Stored as given. Nothing here works it out from Transfer_Limit or Consume_Limit.
     */
    private String Remaining_Limit ;

    public String getRemaining_Limit() {
        return Remaining_Limit;
    }

    public void setRemaining_Limit(String remaining_Limit) {
        Remaining_Limit = remaining_Limit;
    }

    /**
     * The setter's parameter has exactly this name, so this. is required. Without it, the setter
     * would assign the parameter to itself and the field would stay null.
     */
    private String CBalance ;

    public String getCBalance() {
        return CBalance;
    }

    public void setCBalance(String CBalance) {
        this.CBalance = CBalance;
    }

    /**
     * Shares its element type with updateobjectvalue but is a separate field.
     */
    private ArrayList<CollectionupdateObject> categoryobject;

    public ArrayList<CollectionupdateObject> getCategoryobject() {
        return categoryobject;
    }

    public void setCategoryobject(ArrayList<CollectionupdateObject> categoryobject) {
        this.categoryobject = categoryobject;
    }

    /**
     * A String, null until set.
     */
    private String categoryspcl ;

    public String getCategoryspcl() {
        return categoryspcl;
    }

    public void setCategoryspcl(String categoryspcl) {
        this.categoryspcl = categoryspcl;
    }

    /**
     * Kept as text with no format check.
     */
    private String devicetoken ;

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    /**
     * Holds the last value passed in, replacing any earlier one.
     */
    private String notifydata ;

    public String getNotifydata() {
        return notifydata;
    }

    public void setNotifydata(String notifydata) {
        this.notifydata = notifydata;
    }

    /**
     * One of three report string lists (reportlistforownname, reportlistownid and
     * reportlistforother). Each is set on its own, and their lengths are not kept in step.
     */
    private ArrayList<String> reportlistforownname ;

    public ArrayList<String> getReportlistforownname() {
        return reportlistforownname;
    }

    public void setReportlistforownname(ArrayList<String> reportlistforownname) {
        this.reportlistforownname = reportlistforownname;
    }

    /**
     * Null until setReportlistownid is called.
     */
    private ArrayList<String> reportlistownid ;

    public ArrayList<String> getReportlistownid() {
        return reportlistownid;
    }

    public void setReportlistownid(ArrayList<String> reportlistownid) {
        this.reportlistownid = reportlistownid;
    }

    /**
     * Independent of the own-name and own-id lists.
     */
    private ArrayList<String> reportlistforother ;

    public ArrayList<String> getReportlistforother() {
        return reportlistforother;
    }

    public void setReportlistforother(ArrayList<String> reportlistforother) {
        this.reportlistforother = reportlistforother;
    }

    /**
     * Text, distinct from the int field reportown.
     */
    private String checkreportlistown ;

    public String getCheckreportlistown() {
        return checkreportlistown;
    }

    public void setCheckreportlistown(String checkreportlistown) {
        this.checkreportlistown = checkreportlistown;
    }

    /**
     * Stored as given, null by default.
     */
    private String checkreportlistownname ;

    public String getCheckreportlistownname() {
        return checkreportlistownname;
    }

    public void setCheckreportlistownname(String checkreportlistownname) {
        this.checkreportlistownname = checkreportlistownname;
    }

    /**
     * Declared as List rather than ArrayList, so any List implementation is accepted. If an
     * unmodifiable one such as List.of(...) is stored, getDatasend().add(...) throws
     * UnsupportedOperationException.
     */
    private List<ReportListownData> datasend  ;

    public List<ReportListownData> getDatasend() {
        return datasend;
    }

    public void setDatasend(List<ReportListownData> datasend) {
        this.datasend = datasend;
    }

    /**
     * Also typed as List, so the same rule holds for the lists passed to setDataforstockown.
     */
    private List<StockListowndata> dataforstockown ;

    public List<StockListowndata> getDataforstockown() {
        return dataforstockown;
    }

    public void setDataforstockown(List<StockListowndata> dataforstockown) {
        this.dataforstockown = dataforstockown;
    }

    /**
     * An int that starts at 0. No range is enforced, so a caller doing setFirstdata(getFirstdata()
     * + 1) from Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
     */
    private int firstdata ;

    public int getFirstdata() {
        return firstdata;
    }

    public void setFirstdata(int firstdata) {
        this.firstdata = firstdata;
    }

    /**
     * Starts at 0 and holds any int.
     */
    private int seconddata ;

    public int getSeconddata() {
        return seconddata;
    }

    public void setSeconddata(int seconddata) {
        this.seconddata = seconddata;
    }

    /**
     * Plain int, read and written only through its own pair of methods.
     */
    private int thirddata ;

    public int getThirddata() {
        return thirddata;
    }

    public void setThirddata(int thirddata) {
        this.thirddata = thirddata;
    }

    /**
     * Defaults to 0, since int fields cannot be null.
     */
    private int fourthdata ;

    public int getFourthdata() {
        return fourthdata;
    }

    public void setFourthdata(int fourthdata) {
        this.fourthdata = fourthdata;
    }

    /**
     * Any int is stored unchanged.
     */
    private int fifthdata ;

    public int getFifthdata() {
        return fifthdata;
    }

    public void setFifthdata(int fifthdata) {
        this.fifthdata = fifthdata;
    }

    /**
     * Starts at 0 on each new instance, including one built after setInstance(null).
     */
    private int sixthdata ;

    public int getSixthdata() {
        return sixthdata;
    }

    public void setSixthdata(int sixthdata) {
        this.sixthdata = sixthdata;
    }

    /**
     * No bound or check is applied.
     */
    private int seventhdata ;

    public int getSeventhdata() {
        return seventhdata;
    }

    public void setSeventhdata(int seventhdata) {
        this.seventhdata = seventhdata;
    }

    /**
     * The name is spelled eightdata, and its accessors use that spelling.
     */
    private int eightdata  ;

    public int getEightdata() {
        return eightdata;
    }

    public void setEightdata(int eightdata) {
        this.eightdata = eightdata;
    }

    /**
     * Starts at 0.
     */
    private int ninthdata ;

    public int getNinthdata() {
        return ninthdata;
    }

    public void setNinthdata(int ninthdata) {
        this.ninthdata = ninthdata;
    }

    /**
     * A String, independent of the int firstdata. Writing one does not change the other.
     */
    private String firstdup ;

    public String getFirstdup() {
        return firstdup;
    }

    public void setFirstdup(String firstdup) {
        this.firstdup = firstdup;
    }

    /**
     * The name is secondup, not seconddup, and the accessors follow the field name.
     */
    private String secondup ;

    public String getSecondup() {
        return secondup;
    }

    public void setSecondup(String secondup) {
        this.secondup = secondup;
    }

    /**
     * Text, null until set.
     */
    private String thirddup ;

    public String getThirddup() {
        return thirddup;
    }

    public void setThirddup(String thirddup) {
        this.thirddup = thirddup;
    }

    /**
     * Kept as passed in.
     */
    private String fourthdup ;

    public String getFourthdup() {
        return fourthdup;
    }

    public void setFourthdup(String fourthdup) {
        this.fourthdup = fourthdup;
    }

    /**
     * Null by default.
     */
    private String fifthdup ;

    public String getFifthdup() {
        return fifthdup;
    }

    public void setFifthdup(String fifthdup) {
        this.fifthdup = fifthdup;
    }

    /**
     * Written only through setSixthdup.
     */
    private String sixthdup ;

    public String getSixthdup() {
        return sixthdup;
    }

    public void setSixthdup(String sixthdup) {
        this.sixthdup = sixthdup;
    }

    /**
     * Plain text with no check.
     */
    private String seventhdup ;

    public String getSeventhdup() {
        return seventhdup;
    }

    public void setSeventhdup(String seventhdup) {
        this.seventhdup = seventhdup;
    }

    /**
     * Spelled eightdup, matching eightdata.
     */
    private String eightdup ;

    public String getEightdup() {
        return eightdup;
    }

    public void setEightdup(String eightdup) {
        this.eightdup = eightdup;
    }

    /**
     * Null on a fresh instance.
     */
    private String ninthdup ;

    public String getNinthdup() {
        return ninthdup;
    }

    public void setNinthdup(String ninthdup) {
        this.ninthdup = ninthdup;
    }

    /**
     * Stored as given.
     */
    private String tenthdup ;

    public String getTenthdup() {
        return tenthdup;
    }

    public void setTenthdup(String tenthdup) {
        this.tenthdup = tenthdup;
    }

    private int tenthdata ;

    private int elevnthdata ;

    /**
     * Text, read through getEleventhdup and null until set.
     */
    private String eleventhdup ;

    public String getEleventhdup() {
        return eleventhdup;
    }

    public void setEleventhdup(String eleventhdup) {
        this.eleventhdup = eleventhdup;
    }

    /**
     * Typed as List, so it accepts any List implementation. The getter returns exactly what was
     * stored.
     */
    private List<ReportListOtherdata> listreportotherdata ;

    public List<ReportListOtherdata> getListreportotherdata() {
        return listreportotherdata;
    }

    public void setListreportotherdata(List<ReportListOtherdata> listreportotherdata) {
        this.listreportotherdata = listreportotherdata;
    }

    /**
     * A List of StockListowndatalist, separate from dataforstockown.
     */
    private List<StockListowndatalist> stockowndatalist ;

    public List<StockListowndatalist> getStockowndatalist() {
        return stockowndatalist;
    }

    public void setStockowndatalist(List<StockListowndatalist> stockowndatalist) {
        this.stockowndatalist = stockowndatalist;
    }

    /**
     * A List field, so adding through its getter works only if the stored list can be changed.
     */
    private List<Stockotherdata> stockotherdata ;

    public List<Stockotherdata> getStockotherdata() {
        return stockotherdata;
    }

    public void setStockotherdata(List<Stockotherdata> stockotherdata) {
        this.stockotherdata = stockotherdata;
    }

    /**
     * An int that starts at 0, with any value accepted.
     */
    private int reportnavi ;

    public int getReportnavi() {
        return reportnavi;
    }

    public void setReportnavi(int reportnavi) {
        this.reportnavi = reportnavi;
    }

    /**
     * Defaults to 0.
     */
    private int newusernavi ;

    public int getNewusernavi() {
        return newusernavi;
    }

    public void setNewusernavi(int newusernavi) {
        this.newusernavi = newusernavi;
    }

    /**
     * Kept as a plain int.
     */
    private int addmember ;

    public int getAddmember() {
        return addmember;
    }

    public void setAddmember(int addmember) {
        this.addmember = addmember;
    }

    /**
     * The name is spelled memberdetaisl, and its accessors keep that spelling.
     */
    private int memberdetaisl ;

    public int getMemberdetaisl() {
        return memberdetaisl;
    }

    public void setMemberdetaisl(int memberdetaisl) {
        this.memberdetaisl = memberdetaisl;
    }

    /**
     * Held as text, so a value such as "1.10" is not compared numerically here.
     */
    private String versioncode ;

    public String getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    /**
     * Starts at 0. Nothing here limits it to 0 or 1.
     */
    private int flagcheck ;

    public int getFlagcheck() {
        return flagcheck;
    }

    public void setFlagcheck(int flagcheck) {
        this.flagcheck = flagcheck;
    }

    /**
     * A plain int, 0 by default.
     */
    private int syncforchangepwd ;

    public int getSyncforchangepwd() {
        return syncforchangepwd;
    }

    public void setSyncforchangepwd(int syncforchangepwd) {
        this.syncforchangepwd = syncforchangepwd;
    }

    /**
     * Written only by setSynprocess.
     */
    private int synprocess ;

    public int getSynprocess() {
        return synprocess;
    }

    public void setSynprocess(int synprocess) {
        this.synprocess = synprocess;
    }

    /**
     * Starts at 0.
     */
    private int mnpforsync ;

    public int getMnpforsync() {
        return mnpforsync;
    }

    public void setMnpforsync(int mnpforsync) {
        this.mnpforsync = mnpforsync;
    }

    /**
     * Separate from splfordatasync, even though the names are similar.
     */
    private int splforsync ;

    public int getSplforsync() {
        return splforsync;
    }

    public void setSplforsync(int splforsync) {
        this.splforsync = splforsync;
    }

    /**
     * Holds any int, defaulting to 0.
     */
    private int splfordatasync ;

    public int getSplfordatasync() {
        return splfordatasync;
    }

    public void setSplfordatasync(int splfordatasync) {
        this.splfordatasync = splfordatasync;
    }

    /**
     * Starts at 0, and the int pp is unrelated to the list field pp.
     */
    private int ppforsync ;

    public int getPpforsync() {
        return ppforsync;
    }

    public void setPpforsync(int ppforsync) {
        this.ppforsync = ppforsync;
    }

    /**
     * The int reportown and the string checkreportlistown are separate fields.
     */
    private int reportown ;

    public int getReportown() {
        return reportown;
    }

    public void setReportown(int reportown) {
        this.reportown = reportown;
    }

    /**
     * Defaults to 0.
     */
    private int reportother ;

    public int getReportother() {
        return reportother;
    }

    public void setReportother(int reportother) {
        this.reportother = reportother;
    }

    /**
     * Starts at 0.
     */
    private int stockown ;

    public int getStockown() {
        return stockown;
    }

    public void setStockown(int stockown) {
        this.stockown = stockown;
    }

    /**
     * Kept as given.
     */
    private int stockother ;

    public int getStockother() {
        return stockother;
    }

    public void setStockother(int stockother) {
        this.stockother = stockother;
    }

    /**
     * Separate from notificationvalues and the three notify ints further down.
     */
    private int notificationcheck ;

    public int getNotificationcheck() {
        return notificationcheck;
    }

    public void setNotificationcheck(int notificationcheck) {
        this.notificationcheck = notificationcheck;
    }

    /**
     * Starts at 0.
     */
    private int callasyn ;

    public int getCallasyn() {
        return callasyn;
    }

    public void setCallasyn(int callasyn) {
        this.callasyn = callasyn;
    }

    /**
     * Holds any int, 0 by default.
     */
    private int notificationvalues ;

    public int getNotificationvalues() {
        return notificationvalues;
    }

    public void setNotificationvalues(int notificationvalues) {
        this.notificationvalues = notificationvalues;
    }

    /**
     * Stored without checks.
     */
    private int syncvalidation ;

    public int getSyncvalidation() {
        return syncvalidation;
    }

    public void setSyncvalidation(int syncvalidation) {
        this.syncvalidation = syncvalidation;
    }

    /**
     * The name is spelled trasnfercheck, and its accessors match that spelling.
     */
    private int trasnfercheck ;

    public int getTrasnfercheck() {
        return trasnfercheck;
    }

    public void setTrasnfercheck(int trasnfercheck) {
        this.trasnfercheck = trasnfercheck;
    }

    /**
     * The name is spelled trasnferchecl1. It is independent of trasnfercheck.
     */
    private int trasnferchecl1 ;

    public int getTrasnferchecl1() {
        return trasnferchecl1;
    }

    public void setTrasnferchecl1(int trasnferchecl1) {
        this.trasnferchecl1 = trasnferchecl1;
    }

    /**
     * A String, null until set.
     */
    private String parentspecial ;

    public String getParentspecial() {
        return parentspecial;
    }

    public void setParentspecial(String parentspecial) {
        this.parentspecial = parentspecial;
    }

    /**
     * Starts at 0, and it is separate from smsnotify and from the smsalerts list.
     */
    private int sms ;

    public int getSms() {
        return sms;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }

    /**
     * Starts at 0, and it is separate from callasyn.
     */
    private int call ;

    public int getCall() {
        return call;
    }

    public void setCall(int call) {
        this.call = call;
    }

    /**
     * Holds instanceReport elements by reference. It is null on a fresh instance.
     */
    private ArrayList<instanceReport> reportdata ;

    public ArrayList<instanceReport> getReportdata() {
        return reportdata;
    }

    public void setReportdata(ArrayList<instanceReport> reportdata) {
        this.reportdata = reportdata;
    }

    /**
     * An int, so it defaults to 0, whatever the name suggests.
     */
    private int nullvalues ;

    public int getNullvalues() {
        return nullvalues;
    }

    public void setNullvalues(int nullvalues) {
        this.nullvalues = nullvalues;
    }

    /**
     * Starts at 0.
     */
    private int updatevalues ;

    public int getUpdatevalues() {
        return updatevalues;
    }

    public void setUpdatevalues(int updatevalues) {
        this.updatevalues = updatevalues;
    }

    /**
     * Defaults to 0.
     */
    private int savedvalues  ;

    public int getSavedvalues() {
        return savedvalues;
    }

    public void setSavedvalues(int savedvalues) {
        this.savedvalues = savedvalues;
    }

    /**
     * Text kept until replaced.
     */
    private String deviceid ;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * Stored as given, independent of gtalknotify.
     */
    private String gtalkid ;

    public String getGtalkid() {
        return gtalkid;
    }

    public void setGtalkid(String gtalkid) {
        this.gtalkid = gtalkid;
    }

    /**
     * The name is spelled dismbile, and its accessors match that spelling.
     */
    private String dismbile ;

    public String getDismbile() {
        return dismbile;
    }

    public void setDismbile(String dismbile) {
        this.dismbile = dismbile;
    }

    /**
     * One of three notify ints (androidnotify, gtalknotify and smsnotify). Each starts at 0 and is
     * set on its own.
     */
    private int androidnotify;

    public int getAndroidnotify() {
        return androidnotify;
    }

    public void setAndroidnotify(int androidnotify) {
        this.androidnotify = androidnotify;
    }

    /**
     * Defaults to 0.
     */
    private int gtalknotify ;

    public int getGtalknotify() {
        return gtalknotify;
    }

    public void setGtalknotify(int gtalknotify) {
        this.gtalknotify = gtalknotify;
    }

    /**
     * Starts at 0.
     */
    private int smsnotify ;

    public int getSmsnotify() {
        return smsnotify;
    }

    public void setSmsnotify(int smsnotify) {
        this.smsnotify = smsnotify;
    }

 /**
  * The name is spelled changereposne. It is text, null until set.
  */
 private String changereposne ;

    public String getChangereposne() {
        return changereposne;
    }

    public void setChangereposne(String changereposne) {
        this.changereposne = changereposne;
    }

   /**
    * Kept as text, with no parsing.
    */
   private String devcontacts ;

    public String getDevcontacts() {
        return devcontacts;
    }

    public void setDevcontacts(String devcontacts) {
        this.devcontacts = devcontacts;
    }

    /**
     * Starts at 0, like every other int field here.
     */
    private int rechargecallreport ;

 public int getRechargecallreport() {
    return rechargecallreport;
  }

  public void setRechargecallreport(int rechargecallreport) {
    this.rechargecallreport = rechargecallreport;
  }

  /**
   * The name is spelled secsonds. It holds any int, and no unit conversion happens here.
   */
  private int secsonds ;

    public int getSecsonds() {
        return secsonds;
    }

    public void setSecsonds(int secsonds) {
        this.secsonds = secsonds;
    }

   /**
    * The name is spelled subaccountreresh, and it starts at 0.
    */
   private int subaccountreresh ;

   public int getSubaccountreresh() {
    return subaccountreresh;
   }

   public void setSubaccountreresh(int subaccountreresh) {
    this.subaccountreresh = subaccountreresh;
   }

    /**
     * Text, distinct from balanceupdate and from the int balanceupdateinsubaa.
     */
    private String balanceupdatefortrasnfereed ;

   public String getBalanceupdatefortrasnfereed() {
    return balanceupdatefortrasnfereed;
   }

   public void setBalanceupdatefortrasnfereed(String balanceupdatefortrasnfereed) {
    this.balanceupdatefortrasnfereed = balanceupdatefortrasnfereed;
   }

  /**
   * Starts at 0, independent of headerdirect.
   */
  private int headerrecharge ;

  public int getHeaderrecharge() {
    return headerrecharge;
    }

    public void setHeaderrecharge(int headerrecharge) {
    this.headerrecharge = headerrecharge;
    }

  /**
   * Defaults to 0.
   */
  private int headerdirect ;

  public int getHeaderdirect() {
    return headerdirect;
  }

  public void setHeaderdirect(int headerdirect) {
    this.headerdirect = headerdirect;
  }

  /**
   * A plain int, 0 on a new instance.
   */
  private int starttask ;

  public int getStarttask() {
    return starttask;
  }

  public void setStarttask(int starttask) {
    this.starttask = starttask;
  }

    /**
     * The name is spelled dashckeckforlogin, and its accessors follow that spelling.
     */
    private int dashckeckforlogin ;

    public int getDashckeckforlogin() {
    return dashckeckforlogin;
  }

  public void setDashckeckforlogin(int dashckeckforlogin) {
    this.dashckeckforlogin = dashckeckforlogin;
  }

  /**
   * Starts at 0.
   */
  private int dayreport ;

  public int getDayreport() {
    return dayreport;
  }

  public void setDayreport(int dayreport) {
    this.dayreport = dayreport;
  }

  /**
   * A String field, separate from the list field stockrespponse.
   */
  private String stockreposne ;

  public String getStockreposne() {
    return stockreposne;
  }

  public void setStockreposne(String stockreposne) {
    this.stockreposne = stockreposne;
  }

  /**
   * Text, null until set.
   */
  private String stockheader ;

  public String getStockheader() {
    return stockheader;
  }

  public void setStockheader(String stockheader) {
    this.stockheader = stockheader;
  }

   /**
    * An int, unrelated to the subacc string lists above.
    */
   private int subacc ;

  public int getSubacc() {
    return subacc;
  }

  public void setSubacc(int subacc) {
    this.subacc = subacc;
  }

    /**
     * The name is spelled resposnefrompush. It is stored as given.
     */
    private String resposnefrompush ;

    public String getResposnefrompush() {
        return resposnefrompush;
    }

    public void setResposnefrompush(String resposnefrompush) {
        this.resposnefrompush = resposnefrompush;
    }

   /**
    * Null until setClickaction is called.
    */
   private String clickaction ;

  public String getClickaction() {
    return clickaction;
  }

  public void setClickaction(String clickaction) {
    this.clickaction = clickaction;
  }

  /**
   * Starts at 0. Nothing here checks it against the size of any list, so reading a list at this
   * index can still go out of range.
   */
  private int listposition ;

  public int getListposition() {
    return listposition;
  }

  public void setListposition(int listposition) {
    this.listposition = listposition;
  }

    /**
     * Separate from rtypeown.
     */
    private String rtype ;

   public String getRtype() {
    return rtype;
   }

   public void setRtype(String rtype) {
    this.rtype = rtype;
   }

    /**
     * Text, null by default.
     */
    private String rtypeown ;

    public String getRtypeown() {
    return rtypeown;
    }

    public void setRtypeown(String rtypeown) {
        this.rtypeown = rtypeown;
    }

    /**
     * An int, separate from the String balanceupdate.
     */
    private int balanceupdateinsubaa ;

    public int getBalanceupdateinsubaa() {
      return balanceupdateinsubaa;
    }

    public void setBalanceupdateinsubaa(int balanceupdateinsubaa) {
      this.balanceupdateinsubaa = balanceupdateinsubaa;
    }

    /**
     * Kept as text.
     */
    private String rbalvalue ;

    public String getRbalvalue() {
        return rbalvalue;
    }

    public void setRbalvalue(String rbalvalue) {
        this.rbalvalue = rbalvalue;
    }

    /**
     * Starts at 0.
     */
    private int clickbaln ;

    public int getClickbaln() {
        return clickbaln;
    }

    public void setClickbaln(int clickbaln) {
        this.clickbaln = clickbaln;
    }

    /**
     * Stored as given, with no evaluation here.
     */
    private String chkcalc ;

    public String getChkcalc() {
        return chkcalc;
    }

    public void setChkcalc(String chkcalc) {
        this.chkcalc = chkcalc;
    }

    /**
     * Text, null until set.
     */
    private String chkforsubacc ;

    public String getChkforsubacc() {
        return chkforsubacc;
    }

    public void setChkforsubacc(String chkforsubacc) {
        this.chkforsubacc = chkforsubacc;
    }

    /**
     * A String slot, overwritten by each call to setBalanceupdate.
     */
    private String balanceupdate ;

    public String getBalanceupdate() {
        return balanceupdate;
    }

    public void setBalanceupdate(String balanceupdate) {
        this.balanceupdate = balanceupdate;
    }

    /**
     * Null on a fresh instance.
     */
    private String ebdata ;

    public String getEbdata() {
        return ebdata;
    }

    public void setEbdata(String ebdata) {
        this.ebdata = ebdata;
    }

    /**
     * One of four string lists (stype, typename, apitype and apivalue), each set on its own, so
     * equal lengths across them are not enforced here.
     */
    private ArrayList<String> stype ;

    public ArrayList<String> getStype() {
        return stype;
    }

    public void setStype(ArrayList<String> stype) {
        this.stype = stype;
    }

    /**
     * Null until set.
     */
    private ArrayList<String> typename ;

    public ArrayList<String> getTypename() {
        return typename;
    }

    public void setTypename(ArrayList<String> typename) {
        this.typename = typename;
    }

    /**
     * Stored by reference.
     */
    private ArrayList<String> apitype ;

    public ArrayList<String> getApitype() {
        return apitype;
    }

    public void setApitype(ArrayList<String> apitype) {
        this.apitype = apitype;
    }

    /**
     * Independent of apitype. Index alignment between them is up to callers.
     */
    private ArrayList<String> apivalue ;

    public ArrayList<String> getApivalue() {
        return apivalue;
    }

    public void setApivalue(ArrayList<String> apivalue) {
        this.apivalue = apivalue;
    }

    /**
     * The only list that starts non-null, so getSmsalerts().add(...) works on a new instance.
     * After setSmsalerts(null), only a new instance restores an empty list.
     */
    private ArrayList<String> smsalerts = new ArrayList<String>();

    public ArrayList<String> getSmsalerts() {
        return smsalerts;
    }

    /**
     * Replaces the starting empty list with the caller's object, null included.
     */
    public void setSmsalerts(ArrayList<String> smsalerts) {
        this.smsalerts = smsalerts;
    }

    /**
     * Text kept as given.
     */
    private String emailidforpayu ;

    public String getEmailidforpayu() {
        return emailidforpayu;
    }

    public void setEmailidforpayu(String emailidforpayu) {
        this.emailidforpayu = emailidforpayu;
    }

    /**
     * Held as a String, not a number, so formatting such as decimals is kept exactly as passed.
     */
    private String amountforpayu ;

    public String getAmountforpayu() {
        return amountforpayu;
    }

    public void setAmountforpayu(String amountforpayu) {
        this.amountforpayu = amountforpayu;
    }

    /**
     * Null until setTxnid is called.
     */
    private String txnid ;

    public String getTxnid() {
        return txnid;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    /**
     * Holds BeneficiaryObject elements by reference.
     */
    private ArrayList<BeneficiaryObject> sessionobject ;

    public ArrayList<BeneficiaryObject> getSessionobject() {
        return sessionobject;
    }

    public void setSessionobject(ArrayList<BeneficiaryObject> sessionobject) {
        this.sessionobject = sessionobject;
    }

    /**
     * Separate from mobileno and mobilenumberformoney.
     */
    private String mobnum ;

    public String getMobnum() {
        return mobnum;
    }

    public void setMobnum(String mobnum) {
        this.mobnum = mobnum;
    }

    /**
     * Kept as text.
     */
    private String mobilenumberformoney ;

    public String getMobilenumberformoney() {
        return mobilenumberformoney;
    }

    public void setMobilenumberformoney(String mobilenumberformoney) {
        this.mobilenumberformoney = mobilenumberformoney;
    }

    /**
     * Independent of remarksvalues.
     */
    private String remarksstatus ;

    public String getRemarksstatus() {
        return remarksstatus;
    }

    public void setRemarksstatus(String remarksstatus) {
        this.remarksstatus = remarksstatus;
    }

    /**
     * Text, null by default.
     */
    private String statusofcustomer ;

    public String getStatusofcustomer() {
        return statusofcustomer;
    }

    public void setStatusofcustomer(String statusofcustomer) {
        this.statusofcustomer = statusofcustomer;
    }

    /**
     * A String, not parsed here.
     */
    private String balanceformoneytransfer ;

    public String getBalanceformoneytransfer() {
        return balanceformoneytransfer;
    }

    public void setBalanceformoneytransfer(String balanceformoneytransfer) {
        this.balanceformoneytransfer = balanceformoneytransfer;
    }

    /**
     * Null until set.
     */
    private ArrayList<String> btypevalues ;

    public ArrayList<String> getBtypevalues() {
        return btypevalues;
    }

    public void setBtypevalues(ArrayList<String> btypevalues) {
        this.btypevalues = btypevalues;
    }

    /**
     * Kept as given.
     */
    private String beneficiarymobnum ;

    public String getBeneficiarymobnum() {
        return beneficiarymobnum;
    }

    public void setBeneficiarymobnum(String beneficiarymobnum) {
        this.beneficiarymobnum = beneficiarymobnum;
    }

    /**
     * Text, null until set.
     */
    private  String addnewcustomer ;

    public String getAddnewcustomer() {
        return addnewcustomer;
    }

    public void setAddnewcustomer(String addnewcustomer) {
        this.addnewcustomer = addnewcustomer;
    }

    /**
     * Stored as passed.
     */
    private  String sessionforverification ;

    public String getSessionforverification() {
        return sessionforverification;
    }

    public void setSessionforverification(String sessionforverification) {
        this.sessionforverification = sessionforverification;
    }

    /**
     * A single String, distinct from the paymenttypes and paytypesvalue lists.
     */
    private String paymenttype ;

    public String getPaymenttype() {
        return paymenttype;
    }

    public void setPaymenttype(String paymenttype) {
        this.paymenttype = paymenttype;
    }

    /**
     * Null on a fresh instance.
     */
    private ArrayList<String> paytypesvalue ;

    public ArrayList<String> getPaytypesvalue() {
        return paytypesvalue;
    }

    public void setPaytypesvalue(ArrayList<String> paytypesvalue) {
        this.paytypesvalue = paytypesvalue;
    }

    /**
     * Text, unrelated to paytypesvalue.
     */
    private String payvalues ;

    public String getPayvalues() {
        return payvalues;
    }

    public void setPayvalues(String payvalues) {
        this.payvalues = payvalues;
    }

    /**
     * Holds IfsccodevalueObject elements, null until set.
     */
    private ArrayList<IfsccodevalueObject> ifsccodevalueobject ;

    public ArrayList<IfsccodevalueObject> getIfsccodevalueobject() {
        return ifsccodevalueobject;
    }

    public void setIfsccodevalueobject(ArrayList<IfsccodevalueObject> ifsccodevalueobject) {
        this.ifsccodevalueobject = ifsccodevalueobject;
    }

    /**
     * One of four ModelBank lists (bankvalue, statevalueforbank, cityvalueforbank and
     * ifscvalueforbank), each with its own reference. Passing one list object to two of these
     * setters would make them share contents.
     */
    private ArrayList<ModelBank> bankvalue;

    public ArrayList<ModelBank> getBankvalue() {
        return bankvalue;
    }

    public void setBankvalue(ArrayList<ModelBank> bankvalue) {
        this.bankvalue = bankvalue;
    }

    /**
     * Set independently of bankvalue.
     */
    private ArrayList<ModelBank> statevalueforbank;

    public ArrayList<ModelBank> getStatevalueforbank() {
        return statevalueforbank;
    }

    public void setStatevalueforbank(ArrayList<ModelBank> statevalueforbank) {
        this.statevalueforbank = statevalueforbank;
    }

    /**
     * Null until set.
     */
    private ArrayList<ModelBank> cityvalueforbank;

    public ArrayList<ModelBank> getCityvalueforbank() {
        return cityvalueforbank;
    }

    public void setCityvalueforbank(ArrayList<ModelBank> cityvalueforbank) {
        this.cityvalueforbank = cityvalueforbank;
    }

    /**
     * Replaced whole by its setter.
     */
    private ArrayList<ModelBank> ifscvalueforbank;

    public ArrayList<ModelBank> getIfscvalueforbank() {
        return ifscvalueforbank;
    }

    public void setIfscvalueforbank(ArrayList<ModelBank> ifscvalueforbank) {
        this.ifscvalueforbank = ifscvalueforbank;
    }

    /**
     * The name is spelled passwortext. The text stays on the shared object until it is
     * overwritten, set to null, or the instance is replaced.
     */
    private String passwortext ;

    public String getPasswortext() {
        return passwortext;
    }

    public void setPasswortext(String passwortext) {
        this.passwortext = passwortext;
    }

    /**
     * Separate from fullname.
     */
    private String nametext ;

    public String getNametext() {
        return nametext;
    }

    public void setNametext(String nametext) {
        this.nametext = nametext;
    }

    /**
     * Kept as text.
     */
    private String remarksvalues ;

    public String getRemarksvalues() {
        return remarksvalues;
    }

    public void setRemarksvalues(String remarksvalues) {
        this.remarksvalues = remarksvalues;
    }

    /**
     * An int that starts at 0, separate from the Strings pannumber and panverify.
     */
    private int pan ;

    public int getPan() {
        return pan;
    }

    public void setPan(int pan) {
        this.pan = pan;
    }

    /**
     * Defaults to 0, independent of aadhaarnumber and aadhaarverfiy.
     */
    private int aadhaar ;

    public int getAadhaar() {
        return aadhaar;
    }

    public void setAadhaar(int aadhaar) {
        this.aadhaar = aadhaar;
    }

    /**
     * Starts at 0, and is separate from logoverfify.
     */
    private int dislogo ;

    public int getDislogo() {
        return dislogo;
    }

    public void setDislogo(int dislogo) {
        this.dislogo = dislogo;
    }

    /**
     * A string list, unrelated to gststatecode and statecodevalues.
     */
    private ArrayList<String> statecode ;

    public ArrayList<String> getStatecode() {
        return statecode;
    }

    public void setStatecode(ArrayList<String> statecode) {
        this.statecode = statecode;
    }

    /**
     * Text, null until set.
     */
    private String statusvalueforkyc;

    public String getStatusvalueforkyc() {
        return statusvalueforkyc;
    }

    public void setStatusvalueforkyc(String statusvalueforkyc) {
        this.statusvalueforkyc = statusvalueforkyc;
    }

    /**
     * Kept as given.
     */
    private String altmobileno ;

    public String getAltmobileno() {
        return altmobileno;
    }

    public void setAltmobileno(String altmobileno) {
        this.altmobileno = altmobileno;
    }

    /**
     * Separate from commaddress.
     */
    private String officeaddress;

    public String getOfficeaddress() {
        return officeaddress;
    }

    public void setOfficeaddress(String officeaddress) {
        this.officeaddress = officeaddress;
    }

    /**
     * Kept as a String, so leading zeros are preserved.
     */
    private String officepincode;

    public String getOfficepincode() {
        return officepincode;
    }

    public void setOfficepincode(String officepincode) {
        this.officepincode = officepincode;
    }

    /**
     * Free text, with no fixed set of values enforced here.
     */
    private String gender;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Stored without a format check.
     */
    private String emailidvalues;

    public String getEmailidvalues() {
        return emailidvalues;
    }

    public void setEmailidvalues(String emailidvalues) {
        this.emailidvalues = emailidvalues;
    }

    /**
     * Kept as text, so any date format passes through unchanged.
     */
    private String dobvalues;

    public String getDobvalues() {
        return dobvalues;
    }

    public void setDobvalues(String dobvalues) {
        this.dobvalues = dobvalues;
    }

    /**
     * Null until set, and independent of statecode.
     */
    private ArrayList<String> statecodevalues;

    public ArrayList<String> getStatecodevalues() {
        return statecodevalues;
    }

    public void setStatecodevalues(ArrayList<String> statecodevalues) {
        this.statecodevalues = statecodevalues;
    }

    /**
     * The same element type as categoryobject, but a separate field.
     */
    private ArrayList<CollectionupdateObject> updateobjectvalue ;

    public ArrayList<CollectionupdateObject> getUpdateobjectvalue() {
        return updateobjectvalue;
    }

    public void setUpdateobjectvalue(ArrayList<CollectionupdateObject> updateobjectvalue) {
        this.updateobjectvalue = updateobjectvalue;
    }

    /**
     * Stored unchanged until the next call to setIdforcollectionupdate or a new instance.
     */
    private String idforcollectionupdate ;

    public String getIdforcollectionupdate() {
        return idforcollectionupdate;
    }

    public void setIdforcollectionupdate(String idforcollectionupdate) {
        this.idforcollectionupdate = idforcollectionupdate;
    }
}
