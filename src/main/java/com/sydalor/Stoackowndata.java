package com.sydalor;

/**
 * One own stock account: member id (number) and name.
 */
public class Stoackowndata {
    private String number;
    private String name;

    /**
     * Both arguments are Strings, so swapping number and name still compiles.
     */
    public Stoackowndata(String number, String name) {
        this.number = number;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
