// Stand-in for LoadSir (com.kingja.loadsir:loadsir, jcenter only, not served here): a load state that
// names the layout of its page.
package com.kingja.loadsir.callback;

public abstract class Callback {
    public Callback() {
    }

    /** The layout of this state's page. */
    protected abstract int onCreateView();
}
