package com.jalnolor.megatile;

/** Application resources class.
*/
public final class R
{
    public static final class string
    {
        public static final int app_name = 2131624121;
        public static final int game_view_content_description = 2131624122;
    }

    public static final class mipmap
    {
        public static final int app_icon = 2131492864;
        public static final int app_icon_round = 2131492865;
    }

    public static final class id
    {
        public static final int unitySurfaceView = 2131231231;
    }

    public static final class drawable
    {
        public static final int app_banner = 2131165477;
    }

    public static final class style
    {
        public static final int BaseUnityTheme = 2131690154;
        public static final int UnityThemeSelector = 2131690155;
        public static final int UnityThemeSelector_Translucent = 2131690156;
    }
}
