package app.rate;

/**
 * String resource ids used by the rate dialog.
 */
public final class RateDialogStrings {

    /**
     * These are plain int constants, so they do not follow resource ids that change on a rebuild.
     */
    public static final int rate_dialog_cancel = 2131689583;
    public static final int rate_dialog_message = 2131689584;
    public static final int rate_dialog_no = 2131689585;
    public static final int rate_dialog_ok = 2131689586;
    public static final int rate_dialog_title = 2131689587;
}
