/*
 * Names a target element and the side of it to bind to; both values are fixed at construction and
 * are not checked for null.
 */
package io.bidmachine.rendering.model;

public class SideBindParams {

    private final String targetName;
    private final SideType targetSideType;

    public SideBindParams(String targetName, SideType targetSideType) {
        this.targetName = targetName;
        this.targetSideType = targetSideType;
    }

    public String getTargetName() {
        return targetName;
    }

    public SideType getTargetSideType() {
        return targetSideType;
    }

}
