/*
 * Holds a View together with the ElementParams it was created with; both references are set once
 * at construction and never change.
 */
package io.bidmachine.rendering.internal;

import android.view.View;

import io.bidmachine.rendering.model.ElementParams;

public class ElementController {

    private final View view;
    private final ElementParams params;

    public ElementController(View view, ElementParams params) {
        this.view = view;
        this.params = params;
    }

    public View getView() {
        return view;
    }

    public ElementParams getParams() {
        return params;
    }

}
