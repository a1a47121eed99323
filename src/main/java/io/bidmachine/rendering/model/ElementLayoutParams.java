/*
 * Collects an element's size, percent scale, margins and up to six side bindings through setters,
 * then hands them out with dp values converted to pixels for a given display density. Width and
 * height default to WRAP_CONTENT and both percents to 1, margins to 0 and bindings to null.
 * Conversion happens on every getter call against the Context passed in, so the stored values stay
 * in dp and the same object can be read for screens of different density.
 */
package io.bidmachine.rendering.model;

import android.content.Context;
import android.view.ViewGroup;

// Sizes and margins in dp; MATCH_PARENT and WRAP_CONTENT pass to px unchanged.
public class ElementLayoutParams {

    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Percent factors are stored and returned as given, with no range check.
     */
    private float widthPercent = 1;
    private float heightPercent = 1;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    /**
     * Each binding stays null until its setter is called.
     */
    private SideBindParams leftSideBindParams;
    private SideBindParams topSideBindParams;
    private SideBindParams rightSideBindParams;
    private SideBindParams bottomSideBindParams;
    private SideBindParams centerXSideBindParams;
    private SideBindParams centerYSideBindParams;

    /**
     * Rounds to the nearest pixel: at density 2 (xhdpi) 10 dp gives 20 px, and at density 1.5 a 5
     * dp margin gives 7.5, rounded to 8.
     */
    private static int toPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidthPercent(float widthPercent) {
        this.widthPercent = widthPercent;
    }

    public void setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;
    }

    /**
     * All four margins are set together in dp, so changing one side means passing the other three
     * again.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setLeftSideBindParams(SideBindParams params) {
        leftSideBindParams = params;
    }

    public void setTopSideBindParams(SideBindParams params) {
        topSideBindParams = params;
    }

    public void setRightSideBindParams(SideBindParams params) {
        rightSideBindParams = params;
    }

    public void setBottomSideBindParams(SideBindParams params) {
        bottomSideBindParams = params;
    }

    public void setCenterXSideBindParams(SideBindParams params) {
        centerXSideBindParams = params;
    }

    public void setCenterYSideBindParams(SideBindParams params) {
        centerYSideBindParams = params;
    }

    public int getWidthPx(Context context) {
        // Any negative width is returned as is, not only MATCH_PARENT (-1) or WRAP_CONTENT (-2);
        // zero and positive values are scaled, so 100 dp at xhdpi gives 200 px.
        return width < 0 ? width : toPx(context, width);
    }

    public int getHeightPx(Context context) {
        return height < 0 ? height : toPx(context, height);
    }

    public float getWidthPercent() {
        return widthPercent;
    }

    public float getHeightPercent() {
        return heightPercent;
    }

    /**
     * Margins have no negative-value check, so a negative margin is scaled like any other: -4 dp
     * at density 2 gives -8 px.
     */
    public int getMarginLeftPx(Context context) {
        return toPx(context, marginLeft);
    }

    public int getMarginTopPx(Context context) {
        return toPx(context, marginTop);
    }

    public int getMarginRightPx(Context context) {
        return toPx(context, marginRight);
    }

    public int getMarginBottomPx(Context context) {
        return toPx(context, marginBottom);
    }

    public SideBindParams getLeftSideBindParams() {
        return leftSideBindParams;
    }

    public SideBindParams getTopSideBindParams() {
        return topSideBindParams;
    }

    public SideBindParams getRightSideBindParams() {
        return rightSideBindParams;
    }

    public SideBindParams getBottomSideBindParams() {
        return bottomSideBindParams;
    }

    public SideBindParams getCenterXSideBindParams() {
        return centerXSideBindParams;
    }

    public SideBindParams getCenterYSideBindParams() {
        return centerYSideBindParams;
    }

}
