/*
 * Mutable set of rate dialog options whose defaults are the first store, a shown title, all three
 * buttons shown, and no cancel by back or outside touch.
 */
package app.rate;

/**
 * What the rate dialog shows. A text left null falls back to its string id.
 */
public final class RateConfig {

    public StoreType storeType = StoreType.GOOGLEPLAY;
    public boolean showTitle = true;
    public boolean showNeutral = true;
    public boolean showNegative = true;
    public boolean cancelable = false;
    public String title = null;
    public String message = null;
    public String positiveText = null;
    public String neutralText = null;
    public String negativeText = null;
    public int titleResId = RateDialogStrings.rate_dialog_title;
    public int messageResId = RateDialogStrings.rate_dialog_message;
    public int positiveResId = RateDialogStrings.rate_dialog_ok;
    /**
     * By default the neutral button uses the cancel string and the negative button uses the no
     * string.
     */
    public int neutralResId = RateDialogStrings.rate_dialog_cancel;
    public int negativeResId = RateDialogStrings.rate_dialog_no;
}
