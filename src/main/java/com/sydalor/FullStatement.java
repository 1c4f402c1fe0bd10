package com.sydalor;

/**
 * Full statement form (the Report screen's "Full Statement" tab): the statement form of
 * MTFullStatementFragment, handing its search to FullStatementViewTable through the
 * "FULLSTATEMENT" preferences.
 */
public class FullStatement extends MTFullStatementFragment {

    /**
     * These fields are set in the constructor, so they are in place before any lifecycle callback
     * of the form runs.
     */
    public FullStatement() {
        statementprefs = "FULLSTATEMENT";
        statementview = FullStatementViewTable.class;
    }
}
