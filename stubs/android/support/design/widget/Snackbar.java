// Stand-in for the design support library's Snackbar, which no registry reachable here serves:
// it shows its text as a Toast on the view's context.
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public class Snackbar {
    public static final int LENGTH_SHORT = -1;

    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    /**
     * Duration is ignored here, unlike the real Snackbar.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT));
    }

    public void show() {
        toast.show();
    }
}
