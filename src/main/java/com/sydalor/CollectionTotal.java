package com.sydalor;

/**
 * Collection total; only used as a type.
 */
public class CollectionTotal {
}
