// Stand-in for com.navdrawer.SimpleSideDrawer (a jar-only side-drawer library with no Maven
// artifact). Own code, not the library: the app only declares a field of this type.
package com.navdrawer;

public class SimpleSideDrawer {
}
