/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.sydalor;

public class CollAccfragment {}
