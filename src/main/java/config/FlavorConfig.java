package config;

/**
 * The build flavour's theme switches, read by ThemeColors.refreshTheme. No flavour is selected
 * here, so each is off.
 */
public class FlavorConfig {
    public static boolean useDefaultTheme = false;
    public static boolean useDarkPanelColors = false;
    public static boolean useHighlightTheme = false;
    public static boolean useTransparentBackground = false;
    public static boolean useQueueAccentColors = false;
}
