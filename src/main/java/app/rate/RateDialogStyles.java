package app.rate;

/**
 * Style resource ids used by the rate dialog.
 */
public final class RateDialogStyles {

    public static final int CustomButtonBarButtonStyle = 2131755228;
    public static final int CustomButtonBarStyle = 2131755229;
    /**
     * RateManager passes this style only on API 21 and 22.
     */
    public static final int CustomLollipopDialogStyle = 2131755230;
}
