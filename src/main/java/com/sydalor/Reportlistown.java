package com.sydalor;

/**
 * One own sub account: member id and name.
 */
public class Reportlistown {
    private String id;
    private String name;

    /**
     * Both values are fixed here, and there are no setters.
     */
    public Reportlistown(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
