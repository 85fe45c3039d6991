/*
 * Holds the app's color palette as public, mutable static ints. When the class loads, each field
 * takes a value from the application's color resources or from a parsed hex string, and this needs
 * the application instance to exist already. refreshTheme then overwrites chosen fields in a fixed
 * order. Device-list colors come first. Next comes either the default theme, the dark panel
 * colors, or transparent button and toolbar colors. The highlight theme runs last. FlavorConfig
 * flags decide each stage, and a later stage wins wherever it assigns the same field, so colors
 * read before refreshTheme runs may be stale.
 */
package config;

import android.app.Application;
import android.graphics.Color;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

public class ThemeColors {
    /**
     * Read once at class load. Every getColor initializer below calls it, so if the application
     * instance is still null then, class initialization fails with an exception and the class
     * cannot be used.
     */
    private static Application appContext = WAApplication.applicationInstance;
    /**
     * These two stay 0 unless useQueueAccentColors or the highlight theme sets them. As an ARGB
     * int, 0 is fully transparent.
     */
    public static int queueAccentColorA;
    public static int queueAccentColorB;
    /**
     * Static initializers run top to bottom. appContext must stay declared above them, because
     * each of these initializers reads it.
     */
    public static int primaryColor = appContext.getColor(R.color.color_03b18c);
    public static int contentBackgroundColor = appContext.getColor(R.color.content_bg);
    public static int surfaceColor = appContext.getColor(R.color.white);
    public static int surfaceColorAlt = appContext.getColor(R.color.white);
    public static int headerBackgroundColor = appContext.getColor(R.color.header_bg);
    public static int panelColor = appContext.getColor(R.color.white);
    public static int grayColor = appContext.getColor(R.color.gray);
    public static int cardColor = appContext.getColor(R.color.white);
    public static int accentColor = appContext.getColor(R.color.color_03b18c);
    public static int dividerColor = appContext.getColor(R.color.gray);
    public static int toolbarColor = appContext.getColor(R.color.color_0A232a);
    public static int iconColor = appContext.getColor(R.color.white);
    public static int navColor = appContext.getColor(R.color.color_14272d);
    public static int highlightColor = appContext.getColor(R.color.color_03b18c);
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, which Android reads as opaque white.
     */
    public static int noColor = -1;
    public static int tabColor = appContext.getColor(R.color.white);
    public static int tabGrayColor = appContext.getColor(R.color.gray);
    public static int selectedColor = appContext.getColor(R.color.color_03b18c);
    public static int pressedColor = appContext.getColor(R.color.color_406C63);
    public static int volumeGrayColor = appContext.getColor(R.color.vol_gray);
    public static int listTextColor = appContext.getColor(R.color.white);
    public static int subtitleColor = appContext.getColor(R.color.white);
    public static int activeTextColor = appContext.getColor(R.color.color_03b18c);
    public static int hintColor = appContext.getColor(R.color.gray);
    public static int disabledColor = appContext.getColor(R.color.color_406C63);
    public static int buttonColor = appContext.getColor(R.color.color_03b18c);
    public static int buttonTextColor = appContext.getColor(R.color.white);
    public static int buttonBackgroundColor = appContext.getColor(R.color.white);
    public static int blackColor = appContext.getColor(R.color.black);
    public static int borderGrayColor = appContext.getColor(R.color.gray);
    public static int inputColor = appContext.getColor(R.color.white);
    public static int inputHintColor = appContext.getColor(R.color.gray);
    public static int sheetColor = appContext.getColor(R.color.white);
    public static int sheetTextColor = appContext.getColor(R.color.color_0A232a);
    public static int sheetIconColor = appContext.getColor(R.color.white);
    public static int progressColor = appContext.getColor(R.color.color_03b18c);
    public static int progressBarColor = appContext.getColor(R.color.color_03b18c);
    public static int seekGrayColor = appContext.getColor(R.color.gray);
    public static int placeholderColor = appContext.getColor(R.color.color_acacac);
    public static int linkColor = appContext.getColor(R.color.color_1e87f6);
    public static int switchColor = appContext.getColor(R.color.white);
    public static int switchGrayColor = appContext.getColor(R.color.gray);
    public static int translucentWhiteColor = appContext.getColor(R.color.color_4dffffff);
    public static int menuColor = appContext.getColor(R.color.white);
    public static int menuTextColor = appContext.getColor(R.color.white);
    public static int menuAccentColor = appContext.getColor(R.color.color_03b18c);
    public static int menuGrayColor = appContext.getColor(R.color.gray);
    /**
     * Color.parseColor reads an eight-digit string as AARRGGBB. Here B2 gives an alpha of 178 out
     * of 255, about 70% opaque.
     */
    public static int shadowColor = Color.parseColor("#B2003240");
    public static int shadowAltColor = Color.parseColor("#B2003240");
    public static int tealDarkColor = Color.parseColor("#054351");
    public static int whiteFixedColor = Color.parseColor("#ffffff");
    public static int deviceBgDarkColor = Color.parseColor("#052B30");
    public static int deviceBgDarkAltColor = Color.parseColor("#021F23");
    public static int deviceBgDarkAltColorB = Color.parseColor("#031419");
    public static int panelDarkColor = Color.parseColor("#08242B");
    /**
     * These panel fields share one value but are separate, so a theme stage can change some of
     * them and leave the rest. applyDarkPanelColors, for example, changes only the first three.
     */
    public static int panelDarkColorB = Color.parseColor("#08242B");
    public static int panelDarkColorC = Color.parseColor("#08242B");
    public static int panelDarkColorD = Color.parseColor("#08242B");
    public static int panelDarkColorE = Color.parseColor("#08242B");
    public static int panelDarkColorF = Color.parseColor("#08242B");
    public static int footerColor = appContext.getColor(R.color.white);
    public static int footerTextColor = appContext.getColor(R.color.white);
    public static int footerGrayColor = appContext.getColor(R.color.gray);
    public static int footerIconColor = appContext.getColor(R.color.white);
    public static int footerAccentColor = appContext.getColor(R.color.color_03b18c);
    public static int footerVolumeColor = appContext.getColor(R.color.vol_gray);
    public static int dividerDarkColor = Color.parseColor("#092128");
    public static int dividerLightColor = Color.parseColor("#B3B5B7");
    /**
     * Red of warnings and of the selected tab of some music services, and the deep grey of their
     * unselected tabs.
     */
    public static int b_font_red = Color.parseColor("#E53935");
    public static int g_deepgrey = Color.parseColor("#333333");

    // Applies the base colors first, then the overrides selected by the build flavor flags.
    public static void refreshTheme() {
        // This stage runs first and always, so its values are the base that the stages below may
        // overwrite. With useTransparentBackground and useDefaultTheme both set, buttonColor
        // becomes title_device_list here and then transparent in applyDefaultTheme. Nothing resets
        // fields to their class-load values first, so a field that no stage assigns keeps its
        // initial value.
        applyDeviceListTheme();
        // useDefaultTheme takes precedence: when it is set, useDarkPanelColors is not checked at
        // all.
        if (FlavorConfig.useDefaultTheme)
            applyDefaultTheme();
        else if (FlavorConfig.useDarkPanelColors) {
            applyDarkPanelColors();
        } else {
            // This branch runs only when neither flag is set. It clears buttonColor and
            // toolbarColor even if applyDeviceListTheme just set them to title_device_list.
            ThemeColors.buttonColor = appContext.getColor(R.color.transparent);
            ThemeColors.toolbarColor = appContext.getColor(R.color.transparent);

        }
        // This check is independent of the branch above and runs last, so its assignments override
        // all earlier stages. For example, activeTextColor ends as #7FBC42 whatever the
        // device-list or default theme set.
        if (FlavorConfig.useHighlightTheme) {
            applyHighlightTheme();
        }
    }

    private static void applyDefaultTheme() {
        // This reassigns most accent, text, surface and menu fields from the resource colors
        // below. Fields it leaves alone, such as disabledColor, shadowColor and linkColor, keep
        // the values they had before this call.
        primaryColor = appContext.getColor(R.color.color_E5000000);
        headerBackgroundColor = appContext.getColor(R.color.white);
        panelColor = appContext.getColor(R.color.color_E5000000);
        grayColor = appContext.getColor(R.color.color_55000000);
        surfaceColorAlt = appContext.getColor(R.color.color_E5000000);
        hintColor = appContext.getColor(R.color.color_666666);
        subtitleColor = appContext.getColor(R.color.color_E5000000);
        activeTextColor = appContext.getColor(R.color.color_E5000000);
        contentBackgroundColor = appContext.getColor(R.color.white);
        surfaceColor = appContext.getColor(R.color.color_E5000000);
        highlightColor = appContext.getColor(R.color.color_E5000000);
        toolbarColor = appContext.getColor(R.color.transparent);
        iconColor = appContext.getColor(R.color.color_E5000000);
        tabColor = appContext.getColor(R.color.color_E5000000);
        tabGrayColor = appContext.getColor(R.color.color_55000000);
        accentColor = appContext.getColor(R.color.color_E5000000);
        dividerColor = appContext.getColor(R.color.color_666666);
        cardColor = appContext.getColor(R.color.color_E5000000);
        navColor = appContext.getColor(R.color.white);
        buttonTextColor = appContext.getColor(R.color.color_E5000000);
        buttonBackgroundColor = appContext.getColor(R.color.white);
        buttonColor = appContext.getColor(R.color.transparent);
        inputColor = appContext.getColor(R.color.color_E5000000);
        inputHintColor = appContext.getColor(R.color.color_55000000);
        blackColor = appContext.getColor(R.color.color_E5000000);
        borderGrayColor = appContext.getColor(R.color.color_666666);
        sheetTextColor = appContext.getColor(R.color.transparent);
        sheetIconColor = appContext.getColor(R.color.color_E5000000);
        progressColor = appContext.getColor(R.color.color_E5000000);
        progressBarColor = appContext.getColor(R.color.color_E5000000);
        selectedColor = appContext.getColor(R.color.color_E5000000);
        pressedColor = appContext.getColor(R.color.color_55000000);
        listTextColor = appContext.getColor(R.color.white);
        menuColor = appContext.getColor(R.color.white);
        menuTextColor = appContext.getColor(R.color.white);
        menuAccentColor = appContext.getColor(R.color.color_E5000000);
        menuGrayColor = appContext.getColor(R.color.gray);
        tealDarkColor = appContext.getColor(R.color.color_55000000);

        // These extra overrides apply only on the default-theme path. The same flag in
        // applyDeviceListTheme covers a different and smaller set of fields.
        if (FlavorConfig.useTransparentBackground) {
            contentBackgroundColor = appContext.getColor(R.color.transparent);
            buttonBackgroundColor = appContext.getColor(R.color.transparent);
            deviceBgDarkColor = appContext.getColor(R.color.color_E5000000);
            deviceBgDarkAltColor = appContext.getColor(R.color.color_E5000000);
            deviceBgDarkAltColorB = appContext.getColor(R.color.color_E5000000);
            panelDarkColor = appContext.getColor(R.color.white);
            panelDarkColorB = appContext.getColor(R.color.white);
            panelDarkColorC = appContext.getColor(R.color.white);
            panelDarkColorD = appContext.getColor(R.color.white);
            panelDarkColorE = appContext.getColor(R.color.white);
            panelDarkColorF = appContext.getColor(R.color.white);
            footerIconColor = appContext.getColor(R.color.color_666666);
            footerAccentColor = appContext.getColor(R.color.white);
        }
        // Under the same flag, this overwrites the #2DFFD2 and #1ABE82 queue accents that
        // applyDeviceListTheme set moments earlier.
        if (FlavorConfig.useQueueAccentColors) {
            queueAccentColorA = appContext.getColor(R.color.color_E5000000);
            queueAccentColorB = appContext.getColor(R.color.color_E5000000);
        }

    }

    private static void applyHighlightTheme() {
        // This local variable hides the static field of the same name. That is why the field
        // itself is written as ThemeColors.highlightColor. A six-digit hex string parses as a
        // fully opaque color.
        int highlightColor = Color.parseColor("#7FBC42");
        activeTextColor = highlightColor;
        accentColor = highlightColor;
        ThemeColors.highlightColor = highlightColor;
        ThemeColors.blackColor = appContext.getColor(R.color.color_E5000000);
        progressColor = highlightColor;
        primaryColor = highlightColor;
        menuAccentColor = highlightColor;
        selectedColor = highlightColor;
        pressedColor = Color.parseColor("#dcdcdc");
        listTextColor = Color.parseColor("#000000");
        shadowColor = Color.parseColor("#4F5583");
        // -1 is opaque white as an ARGB int, so the alternate shadow turns white with this theme.
        shadowAltColor = -1;
        headerBackgroundColor = appContext.getColor(R.color.transparent);
        buttonColor = appContext.getColor(R.color.transparent);
        toolbarColor = appContext.getColor(R.color.transparent);
        ThemeColors.progressColor = highlightColor;
        progressBarColor = highlightColor;
        // These are set whatever useQueueAccentColors says, so with this theme both queue accents
        // always equal the highlight color.
        queueAccentColorA = highlightColor;
        queueAccentColorB = highlightColor;

        // Unlike in applyDefaultTheme, these background, device and panel overrides do not depend
        // on useTransparentBackground. All six panel fields end up white here, whatever
        // applyDarkPanelColors set.
        ThemeColors.contentBackgroundColor = appContext.getColor(R.color.transparent);
        ThemeColors.buttonBackgroundColor = appContext.getColor(R.color.transparent);
        deviceBgDarkColor = Color.parseColor("#F2F2F7");
        deviceBgDarkAltColor = Color.parseColor("#F2F2F7");
        deviceBgDarkAltColorB = Color.parseColor("#F2F2F7");
        panelDarkColor = appContext.getColor(R.color.white);
        panelDarkColorB = appContext.getColor(R.color.white);
        panelDarkColorC = appContext.getColor(R.color.white);
        panelDarkColorD = appContext.getColor(R.color.white);
        panelDarkColorE = appContext.getColor(R.color.white);
        panelDarkColorF = appContext.getColor(R.color.white);
        footerIconColor = appContext.getColor(R.color.color_666666);
        footerAccentColor = highlightColor;
        // This replaces the black that applyDeviceListTheme gave dividerDarkColor.
        dividerDarkColor = Color.parseColor("#3C3C43");
    }

    private static void applyDeviceListTheme() {

        // hintColor, subtitleColor and disabledColor get the same resources as their declarations,
        // so a repeated refreshTheme restores them before the later stages run. activeTextColor
        // and dividerDarkColor take values that differ from their declarations.
        ThemeColors.hintColor = appContext.getColor(R.color.gray);
        ThemeColors.activeTextColor = appContext.getColor(R.color.color_50E0C0);
        ThemeColors.subtitleColor = appContext.getColor(R.color.white);
        ThemeColors.disabledColor = appContext.getColor(R.color.color_406C63);
        ThemeColors.dividerDarkColor = appContext.getColor(R.color.black);

        // With a transparent background, the title-bar fields (buttonColor, toolbarColor,
        // headerBackgroundColor) share the title_device_list resource. The content and button
        // backgrounds become transparent.
        if (FlavorConfig.useTransparentBackground) {
            ThemeColors.contentBackgroundColor = appContext.getColor(R.color.transparent);
            ThemeColors.buttonColor = appContext.getColor(R.color.title_device_list);
            ThemeColors.toolbarColor = appContext.getColor(R.color.title_device_list);
            ThemeColors.headerBackgroundColor = appContext.getColor(R.color.title_device_list);
            ThemeColors.blackColor = appContext.getColor(R.color.white);
            ThemeColors.buttonBackgroundColor = appContext.getColor(R.color.transparent);
            ThemeColors.selectedColor = appContext.getColor(R.color.color_01B28E);
        }

        if (FlavorConfig.useQueueAccentColors) {
            // Both accents are replaced later if applyDefaultTheme runs with this same flag, or if
            // applyHighlightTheme runs.
            queueAccentColorA = Color.parseColor("#2DFFD2");
            queueAccentColorB = Color.parseColor("#1ABE82");
        }
    }

    private static void applyDarkPanelColors() {
        // This runs only when useDefaultTheme is off. panelDarkColorD to F keep #08242B here, and
        // if the highlight theme is enabled it then sets all six to white.
        ThemeColors.panelDarkColor = Color.parseColor("#2a2d31");
        ThemeColors.panelDarkColorB = Color.parseColor("#2a2d31");
        ThemeColors.panelDarkColorC = Color.parseColor("#2a2d31");
    }
}
