package com.example.easychatgpt;

/**
 * Wrapper class for the resources. It provides an IDE-friendly way of accessing the resources
 * without remembering foreign keys to access resources. Clients of Android Asset Packaging Tool
 * access resources using unique integer keys (R.java).
 *
 * This class provides a Java namespace to separate and access resources. For example availability
 * of color resources via R.color class. Android IDE relies on R.java for syntax highlighting,
 * auto-completion and other IDE features.
 */
public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int fullscreenBackgroundColor = 0x7F04020A;

    public static final int fullscreenTextColor = 0x7F04020B;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7F060021;

    public static final int black_overlay = 0x7F060022;

    public static final int dark_blue = 0x7F06004F;

    public static final int greyed_dark_blue = 0x7F060086;

    public static final int ic_launcher_background = 0x7F060089;

    public static final int light_blue_600 = 0x7F06008A;

    public static final int light_blue_900 = 0x7F06008B;

    public static final int light_blue_A200 = 0x7F06008C;

    public static final int light_blue_A400 = 0x7F06008D;

    public static final int purple_200 = 0x7F0602A1;

    public static final int purple_500 = 0x7F0602A2;

    public static final int purple_700 = 0x7F0602A3;

    public static final int teal_200 = 0x7F0602B0;

    public static final int teal_700 = 0x7F0602B1;

    public static final int white = 0x7F0602B4;

    public static final int yellow = 0x7F0602B5;
  }

  public static final class drawable {
    private drawable() {}

    public static final int background_1 = 0x7F08007A;

    public static final int background_2 = 0x7F08007B;

    public static final int baseline_chat_24 = 0x7F08007C;

    public static final int baseline_check_24 = 0x7F08007D;

    public static final int baseline_close_24 = 0x7F08007E;

    public static final int baseline_cloud_download_24 = 0x7F08007F;

    public static final int baseline_edit_calendar_24 = 0x7F080080;

    public static final int baseline_folder_copy_24 = 0x7F080081;

    public static final int baseline_image_24 = 0x7F080082;

    public static final int baseline_remove_24 = 0x7F080083;

    public static final int bgscreen = 0x7F080084;

    public static final int bgscreen3 = 0x7F080085;

    public static final int help_bot = 0x7F08010F;

    public static final int help_bot_mini = 0x7F080110;

    public static final int ic_baseline_send_24 = 0x7F080112;

    public static final int ic_launcher_background = 0x7F080116;

    public static final int ic_launcher_foreground = 0x7F080117;

    public static final int loading_animation = 0x7F080120;

    public static final int premium_ic = 0x7F080171;

    public static final int rounded_button = 0x7F080172;

    public static final int rounded_button2 = 0x7F080173;

    public static final int rounded_button3 = 0x7F080174;

    public static final int rounded_corner = 0x7F080175;

    public static final int rounded_corner_bot = 0x7F080176;

    public static final int rounded_corner_user = 0x7F080177;

    public static final int screen_1 = 0x7F080178;

    public static final int screen_2 = 0x7F080179;

    public static final int screen_3 = 0x7F08017A;
  }

  public static final class id {
    private id() {}

    public static final int SplashScreenImage = 0x7F0A000C;

    public static final int bottom_layout = 0x7F0A0063;

    public static final int btnNext = 0x7F0A006E;

    public static final int btnNextCity = 0x7F0A006F;

    public static final int btnNextCountry = 0x7F0A0070;

    public static final int btn_close = 0x7F0A0071;

    public static final int btn_close2 = 0x7F0A0072;

    public static final int btn_close_Video = 0x7F0A0073;

    public static final int buttonEnter = 0x7F0A0075;

    public static final int chatbot_description = 0x7F0A0084;

    public static final int chatbot_image = 0x7F0A0085;

    public static final int chatbot_list = 0x7F0A0086;

    public static final int chatbot_number_of_ratings = 0x7F0A0087;

    public static final int chatbot_rating_number = 0x7F0A0088;

    public static final int chatbot_rating_star = 0x7F0A0089;

    public static final int chatbot_title = 0x7F0A008A;

    public static final int checkBoxDoNotShowAgain = 0x7F0A008B;

    public static final int container = 0x7F0A00A4;

    public static final int discoverBirthChart = 0x7F0A00C5;

    public static final int dots_indicator = 0x7F0A00C9;

    public static final int etCityName = 0x7F0A00DF;

    public static final int fullImageViewPaywall = 0x7F0A0127;

    public static final int fullImageViewPaywall2 = 0x7F0A0128;

    public static final int imageOnboarding = 0x7F0A013F;

    public static final int imageOnboarding2 = 0x7F0A0140;

    public static final int imageOnboarding3 = 0x7F0A0141;

    public static final int left_chat_text_view = 0x7F0A0153;

    public static final int left_chat_view = 0x7F0A0154;

    public static final int linearLayoutPicker = 0x7F0A015A;

    public static final int linearLayoutTimePicker = 0x7F0A015B;

    public static final int linear_layout_birth_chart = 0x7F0A015C;

    public static final int ll_bot = 0x7F0A015F;

    public static final int ll_bot2 = 0x7F0A0160;

    public static final int ll_bot_Video = 0x7F0A0161;

    public static final int loadingMessageTextView = 0x7F0A0162;

    public static final int loadingMessageTextViewMain = 0x7F0A0163;

    public static final int message_edit_text = 0x7F0A0181;

    public static final int picker_ampm = 0x7F0A01CB;

    public static final int picker_country = 0x7F0A01CC;

    public static final int picker_day = 0x7F0A01CD;

    public static final int picker_hour = 0x7F0A01CE;

    public static final int picker_minute = 0x7F0A01CF;

    public static final int picker_month = 0x7F0A01D0;

    public static final int picker_year = 0x7F0A01D1;

    public static final int player_view = 0x7F0A01D3;

    public static final int priceTextViewX = 0x7F0A01D8;

    public static final int priceTextViewX2 = 0x7F0A01D9;

    public static final int priceTextViewX_Video = 0x7F0A01DA;

    public static final int progress_bar = 0x7F0A01DC;

    public static final int ratingBar = 0x7F0A01E0;

    public static final int recycler_view = 0x7F0A01E3;

    public static final int restorePurchasesText = 0x7F0A01E4;

    public static final int restorePurchasesText2 = 0x7F0A01E5;

    public static final int restorePurchasesText_Video = 0x7F0A01E6;

    public static final int right_chat_text_view = 0x7F0A01EA;

    public static final int right_chat_view = 0x7F0A01EB;

    public static final int scrollView = 0x7F0A01F8;

    public static final int send_btn = 0x7F0A0215;

    public static final int subscribeButton = 0x7F0A023F;

    public static final int subscribeButton2 = 0x7F0A0240;

    public static final int subscribeButton_Video = 0x7F0A0241;

    public static final int termsConditionsLayout = 0x7F0A0252;

    public static final int termsConditionsLayout2 = 0x7F0A0253;

    public static final int termsConditionsLayout_Video = 0x7F0A0254;

    public static final int titleChartTextView = 0x7F0A0268;

    public static final int tvDescription = 0x7F0A0277;

    public static final int tvDescription1 = 0x7F0A0278;

    public static final int tvDescription2 = 0x7F0A0279;

    public static final int tvDescription3 = 0x7F0A027A;

    public static final int tvDontKnow = 0x7F0A027B;

    public static final int tvTitle = 0x7F0A027C;

    public static final int tvTitle1 = 0x7F0A027D;

    public static final int tvTitle2 = 0x7F0A027E;

    public static final int tvTitle3 = 0x7F0A027F;

    public static final int txt_conditions = 0x7F0A0280;

    public static final int txt_conditions2 = 0x7F0A0281;

    public static final int txt_conditions_Video = 0x7F0A0282;

    public static final int txt_terms = 0x7F0A0283;

    public static final int txt_terms2 = 0x7F0A0284;

    public static final int txt_terms_Video = 0x7F0A0285;

    public static final int viewPager = 0x7F0A028E;

    public static final int welcomeButton = 0x7F0A0297;

    public static final int welcome_text = 0x7F0A0298;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_birth_chart = 0x7F0D001C;

    public static final int activity_chatbot_selection = 0x7F0D001D;

    public static final int activity_city_input = 0x7F0D001E;

    public static final int activity_country_selection = 0x7F0D001F;

    public static final int activity_date_of_birth = 0x7F0D0020;

    public static final int activity_main = 0x7F0D0021;

    public static final int activity_onboarding = 0x7F0D0022;

    public static final int activity_paywall_vid = 0x7F0D0023;

    public static final int activity_paywall_xactivity = 0x7F0D0024;

    public static final int activity_paywall_xactivity2 = 0x7F0D0025;

    public static final int activity_splash = 0x7F0D0026;

    public static final int activity_time_of_birth = 0x7F0D0027;

    public static final int chat_item = 0x7F0D002A;

    public static final int chatbot_item = 0x7F0D002B;

    public static final int dialog_date_picker = 0x7F0D0041;

    public static final int dialog_rating = 0x7F0D0042;

    public static final int onboarding_screen1 = 0x7F0D0096;

    public static final int onboarding_screen2 = 0x7F0D0097;

    public static final int onboarding_screen3 = 0x7F0D0098;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7F0F0000;

    public static final int ic_launcher_foreground = 0x7F0F0001;

    public static final int ic_launcher_round = 0x7F0F0002;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7F11001C;

    public static final int conditionsLink = 0x7F110051;

    public static final int dummy_button = 0x7F110052;

    public static final int dummy_content = 0x7F110053;

    public static final int facebook_app_id = 0x7F11008E;

    public static final int facebook_client_token = 0x7F11008F;

    public static final int termsLink = 0x7F1100FF;

    public static final int title_activity_paywall_xactivity = 0x7F110100;
  }

  public static final class style {
    private style() {}

    public static final int CustomButtonStyle = 0x7F12011C;

    public static final int ThemeOverlay_EasyChatGPT_FullscreenContainer = 0x7F1202A3;

    public static final int Theme_EasyChatGPT = 0x7F12024D;

    public static final int Theme_EasyChatGPT_Fullscreen = 0x7F12024E;

    public static final int Widget_Theme_EasyChatGPT_ActionBar_Fullscreen = 0x7F12047D;

    public static final int Widget_Theme_EasyChatGPT_ButtonBar_Fullscreen = 0x7F12047E;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FullscreenAttrs = { 0x7F04020A, 0x7F04020B };

    public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;

    public static final int FullscreenAttrs_fullscreenTextColor = 1;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7F140000;

    public static final int data_extraction_rules = 0x7F140001;
  }
}
