/*
 * Holds an element's name, fixed at construction with no null check.
 */
package io.bidmachine.rendering.model;

public class ElementParams {

    private final String name;

    public ElementParams(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
