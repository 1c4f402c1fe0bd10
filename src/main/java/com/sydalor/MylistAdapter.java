/*
 * Declares an empty class with no fields or methods.
 */
package com.sydalor;

public class MylistAdapter{ 

}
