package com.sydalor;

/**
 * Only used as a list element type.
 */
public class RowItem {
}
