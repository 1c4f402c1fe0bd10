package com.sydalor;

/**
 * Declared as a field type in MTChargesActivity and never built there.
 */
public class NewMTCharges {
}
