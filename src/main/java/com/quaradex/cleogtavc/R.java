package com.quaradex.cleogtavc;

public final class R {
  private R() {}

  public static final class array {
    public static final int library_authors=0x7f030000;
    public static final int library_links=0x7f030001;
    public static final int library_names=0x7f030002;
    private array() {}
  }

  public static final class color {
    public static final int black=0x7f060021;
    public static final int blue_dark=0x7f060022;
    public static final int blue_extra_light=0x7f060023;
    public static final int blue_light=0x7f060024;
    public static final int blue_normal=0x7f060025;
    public static final int bottom_navigation_colors=0x7f060026;
    public static final int colorPrimary=0x7f060037;
    public static final int dark_gray=0x7f060043;
    public static final int extra_light_gray=0x7f06007a;
    public static final int gray=0x7f06007d;
    public static final int ic_launcher_background=0x7f060080;
    public static final int light_gray=0x7f060081;
    public static final int pinky=0x7f06028d;
    public static final int pinky_1=0x7f06028e;
    public static final int pinky_2=0x7f06028f;
    public static final int pinky_3=0x7f060290;
    public static final int white=0x7f0602a9;
    private color() {}
  }

  public static final class dimen {
    public static final int banner_margin=0x7f070052;
    public static final int card_corner_radius=0x7f070055;
    public static final int card_corner_radius_default=0x7f070056;
    public static final int card_elevation=0x7f070057;
    public static final int large_spacing=0x7f0700e4;
    public static final int middle_spacing=0x7f070230;
    public static final int native_favicon_size=0x7f0702f4;
    public static final int native_icon_size=0x7f0702f5;
    public static final int page_indicator_radius=0x7f070308;
    public static final int small_spacing=0x7f070311;
    public static final int text_size_large=0x7f070319;
    public static final int text_size_medium=0x7f07031a;
    public static final int text_size_medium_small=0x7f07031b;
    public static final int text_size_small=0x7f07031c;
    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_search=0x7f08007c;
    public static final int empty_image=0x7f0800a0;
    public static final int ic_arrow_down=0x7f0800a5;
    public static final int ic_arrow_right_black=0x7f0800a7;
    public static final int ic_arrow_right_white=0x7f0800a8;
    public static final int ic_bonus_black=0x7f0800a9;
    public static final int ic_character=0x7f0800aa;
    public static final int ic_control=0x7f0800ad;
    public static final int ic_dff=0x7f0800ae;
    public static final int ic_favorite_false=0x7f0800af;
    public static final int ic_favorite_true=0x7f0800b0;
    public static final int ic_gameplay=0x7f0800b1;
    public static final int ic_gameplay_without=0x7f0800b2;
    public static final int ic_global=0x7f0800b3;
    public static final int ic_help_black=0x7f0800b4;
    public static final int ic_home_black=0x7f0800b5;
    public static final int ic_launcher_background=0x7f0800b7;
    public static final int ic_launcher_foreground=0x7f0800b8;
    public static final int ic_screen=0x7f0800c1;
    public static final int ic_search_white=0x7f0800c3;
    public static final int ic_vehicle=0x7f0800c4;
    public static final int ic_vehicle1=0x7f0800c5;
    public static final int ic_with_black=0x7f0800c6;
    public static final int ic_without_black=0x7f0800c7;
    public static final int loading_background=0x7f0800c8;
    private drawable() {}
  }

  public static final class font {
    public static final int aldrichregular=0x7f090000;
    public static final int aldrichregularru=0x7f090001;
    public static final int app_font=0x7f090002;
    private font() {}
  }

  public static final class id {
    public static final int agree_button=0x7f0a0056;
    public static final int app_icon=0x7f0a0061;
    public static final int banner_layout=0x7f0a0069;
    public static final int body=0x7f0a0072;
    public static final int bottomNavigationView=0x7f0a0075;
    public static final int buttonDelete=0x7f0a007f;
    public static final int call_to_action=0x7f0a0083;
    public static final int cardView=0x7f0a0086;
    public static final int constraintLayout=0x7f0a009f;
    public static final int constraintLayoutLoading=0x7f0a00a0;
    public static final int container_layout=0x7f0a00a2;
    public static final int contentad_advertiser=0x7f0a00a5;
    public static final int descriptionHideLayout=0x7f0a00b9;
    public static final int descriptionShowLayout=0x7f0a00ba;
    public static final int descriptionTextView=0x7f0a00bb;
    public static final int description_image_view=0x7f0a00bc;
    public static final int dot_indicator=0x7f0a00dc;
    public static final int download_button=0x7f0a00dd;
    public static final int edittext=0x7f0a00ed;
    public static final int empty_text_view=0x7f0a00f0;
    public static final int favorite=0x7f0a00fb;
    public static final int frame_layout=0x7f0a010c;
    public static final int headline=0x7f0a0119;
    public static final int imageView=0x7f0a012b;
    public static final int layout_native_ad=0x7f0a013e;
    public static final int layout_native_ad_yandex_list=0x7f0a013f;
    public static final int left_scroll_control_button=0x7f0a0142;
    public static final int lessTextView=0x7f0a0144;
    public static final int linearLayout=0x7f0a0149;
    public static final int list_view=0x7f0a014c;
    public static final int loading_layout=0x7f0a014e;
    public static final int loading_length_text_view=0x7f0a014f;
    public static final int loading_percent_text_view=0x7f0a0150;
    public static final int loading_progress_bar=0x7f0a0151;
    public static final int loading_text_view=0x7f0a0152;
    public static final int main_container=0x7f0a0156;
    public static final int media=0x7f0a0170;
    public static final int message_text_view=0x7f0a0174;
    public static final int minicon=0x7f0a0177;
    public static final int mobile_navigation=0x7f0a0178;
    public static final int nav_host_fragment=0x7f0a0199;
    public static final int navigation_bonus=0x7f0a01a1;
    public static final int navigation_favorite=0x7f0a01a2;
    public static final int navigation_help=0x7f0a01a4;
    public static final int navigation_home=0x7f0a01a5;
    public static final int number_picker=0x7f0a01b2;
    public static final int pageIndicatorView=0x7f0a01bd;
    public static final int parent=0x7f0a01bf;
    public static final int price=0x7f0a01cf;
    public static final int progressBar=0x7f0a01d0;
    public static final int progress_bar=0x7f0a01d1;
    public static final int rate=0x7f0a01d5;
    public static final int rating=0x7f0a01d6;
    public static final int recyclerView=0x7f0a01db;
    public static final int relatedTextView=0x7f0a01dd;
    public static final int related_recycler_view=0x7f0a01de;
    public static final int relative_layout=0x7f0a01df;
    public static final int replacechooser=0x7f0a01e0;
    public static final int replacetext=0x7f0a01e1;
    public static final int right_scroll_control_button=0x7f0a01e7;
    public static final int search=0x7f0a01f8;
    public static final int settings=0x7f0a0216;
    public static final int share=0x7f0a0217;
    public static final int store=0x7f0a0242;
    public static final int tabLayout=0x7f0a0249;
    public static final int textView=0x7f0a0261;
    public static final int textViewTitle=0x7f0a0262;
    public static final int textdesc=0x7f0a0267;
    public static final int titleTextView=0x7f0a0274;
    public static final int title_text_view=0x7f0a0276;
    public static final int toolbar=0x7f0a0278;
    public static final int viewPager=0x7f0a0294;
    public static final int yandexbody=0x7f0a02aa;
    public static final int yandexcallToAction=0x7f0a02ab;
    public static final int yandexdomain=0x7f0a02ac;
    public static final int yandexfavicon=0x7f0a02ad;
    public static final int yandexfeedback=0x7f0a02ae;
    public static final int yandexicon=0x7f0a02af;
    public static final int yandexmedia=0x7f0a02b0;
    public static final int yandexprice=0x7f0a02b1;
    public static final int yandexrating=0x7f0a02b2;
    public static final int yandexsponsored=0x7f0a02b3;
    public static final int yandextitle=0x7f0a02b4;
    public static final int yandexwarning=0x7f0a02b5;
    private id() {}
  }

  public static final class layout {
    public static final int activity_category=0x7f0d001c;
    public static final int activity_content=0x7f0d001d;
    public static final int activity_favorite=0x7f0d001e;
    public static final int activity_licenses=0x7f0d001f;
    public static final int activity_loading=0x7f0d0020;
    public static final int activity_main=0x7f0d0021;
    public static final int activity_search=0x7f0d0022;
    public static final int activity_settings=0x7f0d0023;
    public static final int fragment_bonus=0x7f0d0038;
    public static final int fragment_category=0x7f0d0039;
    public static final int fragment_favorite=0x7f0d003a;
    public static final int fragment_help=0x7f0d003b;
    public static final int fragment_recycler_view=0x7f0d003c;
    public static final int fragment_tab_item=0x7f0d003d;
    public static final int fragment_tab_list=0x7f0d003e;
    public static final int fragment_tab_pager=0x7f0d003f;
    public static final int holder_category_item=0x7f0d0040;
    public static final int holder_content_item=0x7f0d0041;
    public static final int layout_admob_native_view=0x7f0d0043;
    public static final int layout_appbar=0x7f0d0044;
    public static final int layout_dffspinner=0x7f0d0045;
    public static final int layout_expandable_view=0x7f0d0046;
    public static final int layout_image_view=0x7f0d0047;
    public static final int layout_image_view2=0x7f0d0048;
    public static final int layout_item_category_grid=0x7f0d0049;
    public static final int layout_item_content_grid=0x7f0d004a;
    public static final int layout_loading_progress=0x7f0d004b;
    public static final int layout_navigation_fragment_host=0x7f0d004c;
    public static final int layout_preference=0x7f0d004d;
    public static final int layout_recommended_content=0x7f0d004e;
    public static final int layout_tab=0x7f0d004f;
    public static final int layout_toolbar=0x7f0d0050;
    public static final int layout_view_pager_with_indicator=0x7f0d0051;
    public static final int layout_yandex_multibanner=0x7f0d0052;
    public static final int layout_yandex_native_slider_view=0x7f0d0053;
    public static final int layout_yandex_native_view=0x7f0d0054;
    public static final int term_of_use_dialog=0x7f0d00ab;
    private layout() {}
  }

  public static final class menu {
    public static final int bottom_navigation_menu=0x7f0f0000;
    public static final int toolbar_category_menu=0x7f0f0001;
    public static final int toolbar_content_menu=0x7f0f0002;
    public static final int toolbar_main_menu=0x7f0f0003;
    public static final int toolbar_searh_nav_menu=0x7f0f0004;
    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f100000;
    public static final int ic_launcher_foreground=0x7f100001;
    public static final int ic_launcher_round=0x7f100002;
    private mipmap() {}
  }

  public static final class navigation {
    public static final int fragment_navigation=0x7f110000;
    private navigation() {}
  }

  public static final class string {
    public static final int ad=0x7f14001b;
    public static final int app_name=0x7f14001d;
    public static final int bonus=0x7f14001f;
    public static final int browse_with=0x7f140026;
    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f14002b;
    public static final int complete=0x7f14003e;
    public static final int copying=0x7f140041;
    public static final int default_web_client_id=0x7f140042;
    public static final int description=0x7f140043;
    public static final int download=0x7f140044;
    public static final int download_cancel_dialog_description=0x7f140045;
    public static final int download_file=0x7f140046;
    public static final int download_gta_file=0x7f140047;
    public static final int downloading=0x7f140048;
    public static final int error=0x7f140049;
    public static final int favorite=0x7f140053;
    public static final int favorite_is_empty=0x7f140054;
    public static final int firebase_database_url=0x7f140055;
    public static final int game_folder_not_exist_description=0x7f140056;
    public static final int game_folder_not_exist_title=0x7f140057;
    public static final int gcm_defaultSenderId=0x7f140058;
    public static final int get_it_on_google_play=0x7f140059;
    public static final int google_api_key=0x7f14005a;
    public static final int google_app_id=0x7f14005b;
    public static final int google_crash_reporting_api_key=0x7f14005c;
    public static final int google_storage_bucket=0x7f14005d;
    public static final int help=0x7f14005e;
    public static final int home=0x7f140060;
    public static final int imageforcontentdesc=0x7f140062;
    public static final int install=0x7f140063;
    public static final int launch_game=0x7f140065;
    public static final int less=0x7f140066;
    public static final int licenses=0x7f140067;
    public static final int loading=0x7f140068;
    public static final int network_is_not_connected=0x7f1400cd;
    public static final int no=0x7f1400ce;
    public static final int not_email_client=0x7f1400cf;
    public static final int privacy_policy=0x7f1400de;
    public static final int privacy_policy_url=0x7f1400df;
    public static final int project_id=0x7f1400e0;
    public static final int rate=0x7f1400e1;
    public static final int recommended=0x7f1400e2;
    public static final int replace=0x7f1400e3;
    public static final int retry=0x7f1400e4;
    public static final int search=0x7f1400ec;
    public static final int select=0x7f1400f1;
    public static final int send=0x7f1400f2;
    public static final int settings=0x7f1400f3;
    public static final int settings_category_title_general=0x7f1400f4;
    public static final int settings_category_title_social=0x7f1400f5;
    public static final int settings_category_title_support=0x7f1400f6;
    public static final int settings_confidentiality_link=0x7f1400f7;
    public static final int settings_key_consent_policy=0x7f1400f8;
    public static final int settings_key_open_licenses=0x7f1400f9;
    public static final int settings_key_policy_privacy=0x7f1400fa;
    public static final int settings_key_user_agreement=0x7f1400fb;
    public static final int settings_message_about_app=0x7f1400fc;
    public static final int settings_summary_about_app=0x7f1400fd;
    public static final int settings_summary_consent_policy=0x7f1400fe;
    public static final int settings_summary_licenses=0x7f1400ff;
    public static final int settings_summary_policy_privacy=0x7f140100;
    public static final int settings_summary_rate=0x7f140101;
    public static final int settings_summary_share=0x7f140102;
    public static final int settings_summary_user_agreement=0x7f140103;
    public static final int settings_summary_write_us=0x7f140104;
    public static final int settings_title_about_app=0x7f140105;
    public static final int settings_title_consent_policy=0x7f140106;
    public static final int settings_title_licenses=0x7f140107;
    public static final int settings_title_policy_privacy=0x7f140108;
    public static final int settings_title_user_agreement=0x7f140109;
    public static final int settings_title_write_us=0x7f14010a;
    public static final int settings_user_agreement_link=0x7f14010b;
    public static final int share=0x7f14010c;
    public static final int support_mail=0x7f140111;
    public static final int term_of_use_message=0x7f140112;
    public static final int toast_permissions=0x7f140113;
    public static final int unpacking=0x7f140114;
    public static final int user_agreement=0x7f140115;
    public static final int user_agreement_url=0x7f140116;
    public static final int with_cleo=0x7f140119;
    public static final int without_cleo=0x7f14011a;
    public static final int year_of_birth=0x7f14013c;
    public static final int yes=0x7f14013d;
    private string() {}
  }

  public static final class style {
    public static final int TextLargeStyle=0x7f150229;
    public static final int TextLargeStyle_Black=0x7f15022a;
    public static final int TextLargeStyle_White=0x7f15022b;
    public static final int TextMediumStyle=0x7f15022c;
    public static final int TextMediumStyle_Black=0x7f15022d;
    public static final int TextMediumStyle_White=0x7f15022e;
    public static final int TextSmallStyle=0x7f15022f;
    public static final int TextSmallStyle_Black=0x7f150230;
    public static final int TextSmallStyle_White=0x7f150231;
    public static final int Theme_CLEOMODMaster=0x7f150248;
    public static final int TitleText=0x7f15030a;
    public static final int ToolBarStyle=0x7f15030b;
    public static final int ToolBarTheme=0x7f15030c;
    private style() {}
  }

  public static final class xml {
    public static final int licenses_preference=0x7f170001;
    public static final int settings_preference=0x7f170002;
    private xml() {}
  }
}
