package com.sydalor;

import android.content.Context;

/**
 * The same labelled icon grid as AgentGrid, under the name Gridcheck and DashboardActivity use.
 */
public class CustomGridActivity extends AgentGrid {

	public CustomGridActivity(Context context, String[] gridViewString, int[] gridViewImageId) {
		// Passes everything to AgentGrid unchanged; this class adds no behaviour.
		super(context, gridViewString, gridViewImageId);
	}
}
