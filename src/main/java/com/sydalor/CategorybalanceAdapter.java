package com.sydalor;

/**
 * Declared as a field type in CollectionMemidActivity and never built there.
 */
public class CategorybalanceAdapter {
}
