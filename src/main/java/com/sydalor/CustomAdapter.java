package com.sydalor;

/**
 * Declared as the left-drawer adapter field in the drawer activities, which fill that drawer with
 * a SimpleAdapter instead.
 */
public class CustomAdapter {
}
