/*
 * The four box edges a binding can name as its target side.
 */
package io.bidmachine.rendering.model;

public enum SideType {
    Left, Top, Right, Bottom
}
