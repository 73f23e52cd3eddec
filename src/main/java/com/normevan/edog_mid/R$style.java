/*
 * Twenty-five style identifiers held as int constants, with values covering 2131361792 to
 * 2131361816. Like the other identifier classes, they are compile-time constants, so code that
 * reads them holds copies of the numbers. Declaration is alphabetical, while the values group the
 * names differently.
 */
package com.normevan.edog_mid;

public final class R$style {
    /**
     * AppBaseTheme, AppTheme and AppTheme_FullScreen take the three lowest values, 2131361792 to
     * 2131361794, and PopupWindowAnim comes next at 2131361795.
     */
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int AppTheme_FullScreen = 2131361794;
    public static final int Button = 2131361801;
    public static final int CheckBox = 2131361802;
    public static final int Dialog_Fullscreen = 2131361804;
    public static final int Dialog_Transparent = 2131361803;
    public static final int ImageView = 2131361812;
    public static final int ImageView_Line = 2131361813;
    public static final int LinearLayout = 2131361807;
    public static final int LinearLayout_DialogListItem = 2131361809;
    public static final int LinearLayout_DialogListItem_Center = 2131361810;
    public static final int LinearLayout_Setting = 2131361811;
    public static final int LinearLayout_White = 2131361808;
    public static final int PopupWindowAnim = 2131361795;
    public static final int ProgressBar_Mini = 2131361816;
    public static final int RadioButton_DialogListItem = 2131361806;
    public static final int Record = 2131361814;
    public static final int Record_Group = 2131361815;
    /**
     * TextView, TextView_Gray, TextView_Setting, TextView_Discolor and TextView_Discolor_Blue2Gray
     * run from 2131361796 to 2131361800. TextView_DialogListItem sits apart at 2131361805, next to
     * RadioButton_DialogListItem at 2131361806.
     */
    public static final int TextView = 2131361796;
    public static final int TextView_DialogListItem = 2131361805;
    public static final int TextView_Discolor = 2131361799;
    public static final int TextView_Discolor_Blue2Gray = 2131361800;
    public static final int TextView_Gray = 2131361797;
    public static final int TextView_Setting = 2131361798;
}
