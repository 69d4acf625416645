package com.beltara;

public final class R {
  private R() {}

  public static final class anim {
    public static final int button_click = 0x7f020018;

    public static final int slide_down = 0x7f02002d;

    public static final int slide_up = 0x7f02002e;

    private anim() {}
  }

  public static final class array {
    public static final int language_code = 0x7f030000;

    public static final int language_code_india = 0x7f030001;

    public static final int language_display_name = 0x7f030002;

    public static final int language_display_name_india = 0x7f030003;

    public static final int language_image_name = 0x7f030004;

    public static final int language_image_name_india = 0x7f030005;

    private array() {}
  }

  public static final class color {
    public static final int black = 0x7f060021;

    public static final int colorAccent = 0x7f060032;

    public static final int colorBackgroundAdPlaceholder = 0x7f060033;

    public static final int colorBackgroundAdsImage = 0x7f060034;

    public static final int colorBlueGrey0 = 0x7f060035;

    public static final int colorBlueGrey1 = 0x7f060036;

    public static final int colorBlueGrey2 = 0x7f060037;

    public static final int colorBottomSheet = 0x7f060038;

    public static final int colorGreen0 = 0x7f060039;

    public static final int colorGreen1 = 0x7f06003a;

    public static final int colorGreen2 = 0x7f06003b;

    public static final int colorGreen3 = 0x7f06003c;

    public static final int colorGrey0 = 0x7f06003d;

    public static final int colorGrey1 = 0x7f06003e;

    public static final int colorGrey2 = 0x7f06003f;

    public static final int colorGrey3 = 0x7f060040;

    public static final int colorGrey4 = 0x7f060041;

    public static final int colorGrey5 = 0x7f060042;

    public static final int colorGrey6 = 0x7f060043;

    public static final int colorMain = 0x7f060044;

    public static final int colorPrimary = 0x7f060045;

    public static final int colorPrimaryDark = 0x7f060046;

    public static final int colorPrimaryLight1 = 0x7f060047;

    public static final int colorPrimaryLight2 = 0x7f060048;

    public static final int colorPrimaryLight3 = 0x7f060049;

    public static final int colorPrimaryLight4 = 0x7f06004a;

    public static final int colorPureBlack = 0x7f06004b;

    public static final int colorPureWhite = 0x7f06004c;

    public static final int colorRed0 = 0x7f06004d;

    public static final int colorRed1 = 0x7f06004e;

    public static final int colorRed2 = 0x7f06004f;

    public static final int colorRed3 = 0x7f060050;

    public static final int colorShape = 0x7f060051;

    public static final int colorText = 0x7f060052;

    public static final int colorTextBold = 0x7f060053;

    public static final int colorTextLight = 0x7f060054;

    public static final int colorWhite = 0x7f060055;

    public static final int colorYellow0 = 0x7f060056;

    public static final int colorYellow1 = 0x7f060057;

    public static final int colorYellow2 = 0x7f060058;

    public static final int color_background = 0x7f060059;

    public static final int color_divider = 0x7f06005a;

    public static final int color_divider_dark = 0x7f06005b;

    public static final int color_menu = 0x7f06005c;

    public static final int color_shape_light = 0x7f06005d;

    public static final int color_text_blue = 0x7f06005e;

    public static final int color_text_dark = 0x7f06005f;

    public static final int color_text_disable = 0x7f060060;

    public static final int color_text_grey = 0x7f060061;

    public static final int color_text_white = 0x7f060062;

    public static final int purple_200 = 0x7f060333;

    public static final int purple_500 = 0x7f060334;

    public static final int purple_700 = 0x7f060335;

    public static final int teal_200 = 0x7f060342;

    public static final int teal_700 = 0x7f060343;

    public static final int transparent = 0x7f060346;

    public static final int white = 0x7f060347;

    public static final int white_transparent_10 = 0x7f060348;

    public static final int white_transparent_12 = 0x7f060349;

    private color() {}
  }

  public static final class dimen {
    public static final int big_corners_radius = 0x7f070052;

    public static final int big_image_size = 0x7f070053;

    public static final int big_image_size2 = 0x7f070054;

    public static final int big_line_spacing = 0x7f070055;

    public static final int big_margin = 0x7f070056;

    public static final int big_margin2 = 0x7f070057;

    public static final int big_margin_padding = 0x7f070058;

    public static final int big_margin_padding2 = 0x7f070059;

    public static final int big_padding = 0x7f07005a;

    public static final int big_padding2 = 0x7f07005b;

    public static final int button_height = 0x7f07005e;

    public static final int button_height2 = 0x7f07005f;

    public static final int button_height3 = 0x7f070060;

    public static final int button_height_ads = 0x7f070061;

    public static final int button_height_banner = 0x7f070062;

    public static final int button_height_lesson = 0x7f070063;

    public static final int corners_radius = 0x7f07006f;

    public static final int divider_height = 0x7f0700a3;

    public static final int divider_height2 = 0x7f0700a4;

    public static final int giant_margin = 0x7f0700a8;

    public static final int giant_margin2 = 0x7f0700a9;

    public static final int giant_margin_padding = 0x7f0700aa;

    public static final int giant_margin_padding1 = 0x7f0700ab;

    public static final int giant_margin_padding2 = 0x7f0700ac;

    public static final int giant_margin_padding3 = 0x7f0700ad;

    public static final int giant_padding = 0x7f0700ae;

    public static final int giant_padding1 = 0x7f0700af;

    public static final int giant_padding2 = 0x7f0700b0;

    public static final int huge_corner_radius = 0x7f0700b8;

    public static final int huge_margin = 0x7f0700b9;

    public static final int huge_margin_padding = 0x7f0700ba;

    public static final int huge_padding = 0x7f0700bb;

    public static final int image_share = 0x7f0700bc;

    public static final int image_share_border = 0x7f0700bd;

    public static final int line_spacing = 0x7f0700c1;

    public static final int normal_image_size = 0x7f07032a;

    public static final int normal_image_size1 = 0x7f07032b;

    public static final int normal_image_size2 = 0x7f07032c;

    public static final int normal_margin = 0x7f07032d;

    public static final int normal_margin1 = 0x7f07032e;

    public static final int normal_margin2 = 0x7f07032f;

    public static final int normal_margin_padding = 0x7f070330;

    public static final int normal_margin_padding1 = 0x7f070331;

    public static final int normal_margin_padding2 = 0x7f070332;

    public static final int normal_margin_padding3 = 0x7f070333;

    public static final int normal_margin_padding4 = 0x7f070334;

    public static final int normal_padding = 0x7f070335;

    public static final int normal_padding1 = 0x7f070336;

    public static final int normal_padding2 = 0x7f070337;

    public static final int normal_padding3 = 0x7f070338;

    public static final int normal_padding4 = 0x7f070339;

    public static final int small_corners_radius = 0x7f070349;

    public static final int small_image_size = 0x7f07034a;

    public static final int small_image_size_2 = 0x7f07034b;

    public static final int small_image_size_3 = 0x7f07034c;

    public static final int small_line_spacing = 0x7f07034d;

    public static final int small_margin = 0x7f07034e;

    public static final int small_margin1 = 0x7f07034f;

    public static final int small_margin2 = 0x7f070350;

    public static final int small_margin3 = 0x7f070351;

    public static final int small_margin_padding = 0x7f070352;

    public static final int small_margin_padding1 = 0x7f070353;

    public static final int small_margin_padding2 = 0x7f070354;

    public static final int small_margin_padding3 = 0x7f070355;

    public static final int small_margin_padding4 = 0x7f070356;

    public static final int small_padding = 0x7f070357;

    public static final int small_padding1 = 0x7f070358;

    public static final int small_padding2 = 0x7f070359;

    public static final int small_padding3 = 0x7f07035a;

    public static final int text_ads_body = 0x7f07035b;

    public static final int text_ads_title = 0x7f07035c;

    public static final int text_app_name = 0x7f07035d;

    public static final int text_content = 0x7f07035e;

    public static final int text_normal = 0x7f07035f;

    public static final int text_question = 0x7f070360;

    public static final int text_question_2 = 0x7f070361;

    public static final int text_small = 0x7f070362;

    public static final int text_small2 = 0x7f070363;

    public static final int text_small3 = 0x7f070364;

    public static final int text_small4 = 0x7f070365;

    public static final int text_tiny = 0x7f070366;

    public static final int text_tiny2 = 0x7f070367;

    public static final int text_title = 0x7f070368;

    public static final int text_title2 = 0x7f070369;

    public static final int text_title3 = 0x7f07036a;

    public static final int tiny_image_size = 0x7f07036b;

    public static final int tiny_image_size1 = 0x7f07036c;

    public static final int tiny_image_size2 = 0x7f07036d;

    public static final int tiny_line_spacing = 0x7f07036e;

    public static final int tiny_margin = 0x7f07036f;

    public static final int tiny_margin1 = 0x7f070370;

    public static final int tiny_margin2 = 0x7f070371;

    public static final int tiny_margin_padding = 0x7f070372;

    public static final int tiny_margin_padding1 = 0x7f070373;

    public static final int tiny_margin_padding2 = 0x7f070374;

    public static final int tiny_margin_padding3 = 0x7f070375;

    public static final int tiny_padding = 0x7f070376;

    public static final int tiny_padding1 = 0x7f070377;

    public static final int tiny_padding2 = 0x7f070378;

    public static final int tiny_padding3 = 0x7f070379;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ar = 0x7f0800b8;

    public static final int bg_ad_attribution = 0x7f0800bb;

    public static final int bg_ad_attribution2 = 0x7f0800bc;

    public static final int bg_archive_files = 0x7f0800bd;

    public static final int bg_box = 0x7f0800be;

    public static final int bg_button = 0x7f0800bf;

    public static final int bg_button_dialog_center = 0x7f0800c0;

    public static final int bg_button_dialog_left = 0x7f0800c1;

    public static final int bg_button_dialog_right = 0x7f0800c2;

    public static final int bg_dialog = 0x7f0800c3;

    public static final int bg_dialog_top = 0x7f0800c4;

    public static final int bg_duration = 0x7f0800c5;

    public static final int bg_external_storage = 0x7f0800c6;

    public static final int bg_install = 0x7f0800c7;

    public static final int bg_internal_storage = 0x7f0800c8;

    public static final int bg_menu = 0x7f0800c9;

    public static final int bg_recent_files = 0x7f0800ca;

    public static final int bg_round_grey = 0x7f0800cb;

    public static final int bg_rounded_corner_grey = 0x7f0800cc;

    public static final int bg_search_bar = 0x7f0800cd;

    public static final int bg_settings = 0x7f0800ce;

    public static final int bg_shape = 0x7f0800cf;

    public static final int bg_shape_selected = 0x7f0800d0;

    public static final int bg_splash = 0x7f0800d1;

    public static final int bg_status_bar = 0x7f0800d2;

    public static final int bg_storage = 0x7f0800d3;

    public static final int bg_suggestion = 0x7f0800d4;

    public static final int bg_suggestion_selected = 0x7f0800d5;

    public static final int bn = 0x7f0800d6;

    public static final int custom_thumb = 0x7f0800f2;

    public static final int custom_track = 0x7f0800f3;

    public static final int de = 0x7f0800f4;

    public static final int en = 0x7f0800fa;

    public static final int es = 0x7f0800fb;

    public static final int fr = 0x7f0800fc;

    public static final int hi = 0x7f0800ff;

    public static final int ic_add = 0x7f080100;

    public static final int ic_anti_virus = 0x7f080101;

    public static final int ic_apk = 0x7f080102;

    public static final int ic_apk_file = 0x7f080103;

    public static final int ic_app_logo = 0x7f080104;

    public static final int ic_archive_file_round = 0x7f080105;

    public static final int ic_archive_files = 0x7f080106;

    public static final int ic_arrow = 0x7f080107;

    public static final int ic_asc = 0x7f080109;

    public static final int ic_audio = 0x7f08010a;

    public static final int ic_audio_file = 0x7f08010b;

    public static final int ic_back = 0x7f08010c;

    public static final int ic_checked = 0x7f08010d;

    public static final int ic_clear_text_grey = 0x7f08010f;

    public static final int ic_complete = 0x7f080111;

    public static final int ic_compress = 0x7f080112;

    public static final int ic_copy = 0x7f080113;

    public static final int ic_delete = 0x7f080114;

    public static final int ic_desc = 0x7f080115;

    public static final int ic_directory = 0x7f080116;

    public static final int ic_document = 0x7f080117;

    public static final int ic_done = 0x7f080118;

    public static final int ic_download = 0x7f080119;

    public static final int ic_empty_list = 0x7f08011a;

    public static final int ic_error = 0x7f08011b;

    public static final int ic_excel = 0x7f08011c;

    public static final int ic_extract = 0x7f08011d;

    public static final int ic_favorite = 0x7f08011e;

    public static final int ic_feedback = 0x7f08011f;

    public static final int ic_file = 0x7f080120;

    public static final int ic_file_path = 0x7f080121;

    public static final int ic_folder = 0x7f080122;

    public static final int ic_hide = 0x7f080123;

    public static final int ic_home = 0x7f080124;

    public static final int ic_home_selected = 0x7f080125;

    public static final int ic_html = 0x7f080126;

    public static final int ic_image = 0x7f080127;

    public static final int ic_image_default = 0x7f080128;

    public static final int ic_info = 0x7f080129;

    public static final int ic_internal_strorage = 0x7f08012a;

    public static final int ic_invite_rate = 0x7f08012b;

    public static final int ic_language = 0x7f08012d;

    public static final int ic_launcher_background = 0x7f08012e;

    public static final int ic_launcher_foreground = 0x7f08012f;

    public static final int ic_library = 0x7f080130;

    public static final int ic_library_selected = 0x7f080131;

    public static final int ic_list_file = 0x7f080132;

    public static final int ic_me = 0x7f080136;

    public static final int ic_me_selected = 0x7f080137;

    public static final int ic_menu = 0x7f080138;

    public static final int ic_more = 0x7f080139;

    public static final int ic_move = 0x7f08013a;

    public static final int ic_option = 0x7f08013f;

    public static final int ic_pdf = 0x7f080140;

    public static final int ic_phone = 0x7f080141;

    public static final int ic_play = 0x7f080142;

    public static final int ic_ppt = 0x7f080143;

    public static final int ic_privacy_policy = 0x7f080144;

    public static final int ic_radio_button_checked = 0x7f080145;

    public static final int ic_radio_button_unchecked = 0x7f080146;

    public static final int ic_rar_file = 0x7f080147;

    public static final int ic_rate = 0x7f080148;

    public static final int ic_recent = 0x7f080149;

    public static final int ic_recent_selected = 0x7f08014a;

    public static final int ic_reload = 0x7f08014b;

    public static final int ic_rename = 0x7f08014c;

    public static final int ic_sd_card = 0x7f08014d;

    public static final int ic_sd_card2 = 0x7f08014e;

    public static final int ic_search = 0x7f08014f;

    public static final int ic_search2 = 0x7f080150;

    public static final int ic_search_disable = 0x7f080152;

    public static final int ic_search_white = 0x7f080153;

    public static final int ic_select_all = 0x7f080154;

    public static final int ic_selected = 0x7f080155;

    public static final int ic_setting = 0x7f080156;

    public static final int ic_share = 0x7f080157;

    public static final int ic_share_app = 0x7f080158;

    public static final int ic_show = 0x7f080159;

    public static final int ic_storage = 0x7f08015a;

    public static final int ic_txt = 0x7f08015b;

    public static final int ic_unchecked = 0x7f08015c;

    public static final int ic_upgrade = 0x7f08015d;

    public static final int ic_vault = 0x7f08015e;

    public static final int ic_video = 0x7f08015f;

    public static final int ic_video_default = 0x7f080160;

    public static final int ic_word = 0x7f080161;

    public static final int ic_zip_file = 0x7f080162;

    public static final int it = 0x7f080163;

    public static final int ja = 0x7f080164;

    public static final int ko = 0x7f080165;

    public static final int pl = 0x7f0801af;

    public static final int pt = 0x7f0801b0;

    public static final int selector_item_home = 0x7f0801b1;

    public static final int selector_item_library = 0x7f0801b2;

    public static final int selector_item_me = 0x7f0801b3;

    public static final int selector_nav_item = 0x7f0801b4;

    public static final int th = 0x7f0801b6;

    public static final int tr = 0x7f0801b9;

    public static final int ur = 0x7f0801ba;

    public static final int vi = 0x7f0801bb;

    public static final int zh = 0x7f0801bc;

    private drawable() {}
  }

  public static final class id {
    public static final int abl_top = 0x7f09000e;

    public static final int ad_call_to_action = 0x7f090047;

    public static final int ad_media = 0x7f090048;

    public static final int bnv_main = 0x7f090062;

    public static final int bt_enable_permission = 0x7f09006d;

    public static final int cl_ad = 0x7f09007f;

    public static final int cl_ad_content = 0x7f090080;

    public static final int cl_album = 0x7f090081;

    public static final int cl_archive_files = 0x7f090082;

    public static final int cl_bottom_sheet = 0x7f090083;

    public static final int cl_button = 0x7f090084;

    public static final int cl_category = 0x7f090085;

    public static final int cl_change_language = 0x7f090086;

    public static final int cl_compress_level = 0x7f090087;

    public static final int cl_destination_folder = 0x7f090088;

    public static final int cl_empty_list = 0x7f090089;

    public static final int cl_external_storage = 0x7f09008a;

    public static final int cl_feedback = 0x7f09008b;

    public static final int cl_file = 0x7f09008c;

    public static final int cl_file_actions = 0x7f09008d;

    public static final int cl_file_path = 0x7f09008e;

    public static final int cl_header = 0x7f09008f;

    public static final int cl_list_file = 0x7f090090;

    public static final int cl_loading = 0x7f090091;

    public static final int cl_main = 0x7f090092;

    public static final int cl_main_config = 0x7f090093;

    public static final int cl_media = 0x7f090094;

    public static final int cl_menu = 0x7f090095;

    public static final int cl_no_results_found = 0x7f090096;

    public static final int cl_password = 0x7f090097;

    public static final int cl_paste_files = 0x7f090098;

    public static final int cl_privacy_policy = 0x7f090099;

    public static final int cl_rate = 0x7f09009a;

    public static final int cl_recent_files = 0x7f09009b;

    public static final int cl_sd_card = 0x7f09009c;

    public static final int cl_search = 0x7f09009d;

    public static final int cl_search_bar = 0x7f09009e;

    public static final int cl_send_feedback = 0x7f09009f;

    public static final int cl_setting = 0x7f0900a0;

    public static final int cl_share = 0x7f0900a1;

    public static final int cl_sort_by_name_asc = 0x7f0900a2;

    public static final int cl_sort_by_name_desc = 0x7f0900a3;

    public static final int cl_sort_by_size_asc = 0x7f0900a4;

    public static final int cl_sort_by_size_desc = 0x7f0900a5;

    public static final int cl_sort_by_time_asc = 0x7f0900a6;

    public static final int cl_sort_by_time_desc = 0x7f0900a7;

    public static final int cl_title = 0x7f0900a8;

    public static final int ctl_top = 0x7f0900bb;

    public static final int cv_media = 0x7f0900c0;

    public static final int dl_main = 0x7f0900d6;

    public static final int et_compress_folder_name = 0x7f0900ec;

    public static final int et_extract_folder_name = 0x7f0900ed;

    public static final int et_file_name = 0x7f0900ee;

    public static final int et_folder_name = 0x7f0900ef;

    public static final int et_password = 0x7f0900f0;

    public static final int et_search = 0x7f0900f1;

    public static final int fl_ad_placeholder = 0x7f090100;

    public static final int fl_container = 0x7f090101;

    public static final int fl_media = 0x7f090102;

    public static final int fl_recent_files = 0x7f090103;

    public static final int iv_access_storage = 0x7f090128;

    public static final int iv_app_icon = 0x7f090129;

    public static final int iv_archive_files = 0x7f09012a;

    public static final int iv_arrow = 0x7f09012b;

    public static final int iv_arrow_change_language = 0x7f09012c;

    public static final int iv_arrow_destination_folder = 0x7f09012d;

    public static final int iv_arrow_feedback = 0x7f09012e;

    public static final int iv_arrow_privacy_policy = 0x7f09012f;

    public static final int iv_arrow_rate = 0x7f090130;

    public static final int iv_arrow_share = 0x7f090131;

    public static final int iv_back = 0x7f090132;

    public static final int iv_category = 0x7f090133;

    public static final int iv_change_language = 0x7f090134;

    public static final int iv_checked = 0x7f090135;

    public static final int iv_cl_list_file = 0x7f090136;

    public static final int iv_clear_text = 0x7f090137;

    public static final int iv_compress = 0x7f090138;

    public static final int iv_copy = 0x7f090139;

    public static final int iv_delete = 0x7f09013a;

    public static final int iv_destination_folder = 0x7f09013b;

    public static final int iv_empty_list = 0x7f09013c;

    public static final int iv_external_storage = 0x7f09013d;

    public static final int iv_extract = 0x7f09013e;

    public static final int iv_feedback = 0x7f09013f;

    public static final int iv_file_icon = 0x7f090140;

    public static final int iv_flag = 0x7f090141;

    public static final int iv_icon_ad = 0x7f090142;

    public static final int iv_info = 0x7f090143;

    public static final int iv_menu = 0x7f090144;

    public static final int iv_more = 0x7f090145;

    public static final int iv_move = 0x7f090146;

    public static final int iv_next = 0x7f090147;

    public static final int iv_no_result_found = 0x7f090148;

    public static final int iv_phone = 0x7f090149;

    public static final int iv_privacy_policy = 0x7f09014a;

    public static final int iv_rate = 0x7f09014b;

    public static final int iv_refresh = 0x7f09014c;

    public static final int iv_rename = 0x7f09014d;

    public static final int iv_sd_card = 0x7f09014e;

    public static final int iv_search = 0x7f09014f;

    public static final int iv_search_icon = 0x7f090150;

    public static final int iv_select_all = 0x7f090151;

    public static final int iv_select_compress_level = 0x7f090152;

    public static final int iv_select_folder = 0x7f090153;

    public static final int iv_set_password = 0x7f090154;

    public static final int iv_share = 0x7f090155;

    public static final int iv_show_password = 0x7f090156;

    public static final int iv_sort_by_name_asc = 0x7f090157;

    public static final int iv_sort_by_name_asc_checked = 0x7f090158;

    public static final int iv_sort_by_name_desc = 0x7f090159;

    public static final int iv_sort_by_name_desc_checked = 0x7f09015a;

    public static final int iv_sort_by_size_asc = 0x7f09015b;

    public static final int iv_sort_by_size_asc_checked = 0x7f09015c;

    public static final int iv_sort_by_size_desc = 0x7f09015d;

    public static final int iv_sort_by_size_desc_checked = 0x7f09015e;

    public static final int iv_sort_by_time_asc = 0x7f09015f;

    public static final int iv_sort_by_time_asc_checked = 0x7f090160;

    public static final int iv_sort_by_time_desc = 0x7f090161;

    public static final int iv_sort_by_time_desc_checked = 0x7f090162;

    public static final int iv_state = 0x7f090163;

    public static final int iv_thumbnail = 0x7f090164;

    public static final int iv_video = 0x7f090165;

    public static final int layout_empty_list = 0x7f09016a;

    public static final int layout_file_actions = 0x7f09016b;

    public static final int layout_menu = 0x7f09016c;

    public static final int layout_navigation_drawer = 0x7f09016d;

    public static final int layout_no_results_found = 0x7f09016e;

    public static final int ll_default_folder_name = 0x7f090178;

    public static final int main = 0x7f09017a;

    public static final int nav_home = 0x7f0901b6;

    public static final int nav_library = 0x7f0901b7;

    public static final int nav_me = 0x7f0901b8;

    public static final int nv_main = 0x7f0901cb;

    public static final int pb_loader = 0x7f0901ec;

    public static final int pb_loading_view = 0x7f0901ed;

    public static final int rl_title_ad = 0x7f0901ff;

    public static final int rv_category = 0x7f090202;

    public static final int rv_language = 0x7f090203;

    public static final int rv_list_file = 0x7f090204;

    public static final int rv_path = 0x7f090205;

    public static final int rv_progress = 0x7f090206;

    public static final int sc_delete_file_after_compress = 0x7f09020a;

    public static final int sc_delete_file_after_extract = 0x7f09020b;

    public static final int sc_show_hidden_file = 0x7f09020c;

    public static final int spinner_compress_level = 0x7f090232;

    public static final int sv_default_folder_name = 0x7f090248;

    public static final int tl_document = 0x7f09026b;

    public static final int tl_image_video = 0x7f09026c;

    public static final int tl_library = 0x7f09026d;

    public static final int tv_access_storage = 0x7f09027a;

    public static final int tv_access_storage_content = 0x7f09027b;

    public static final int tv_ad = 0x7f09027c;

    public static final int tv_ad_attribution = 0x7f09027d;

    public static final int tv_app_name = 0x7f09027e;

    public static final int tv_archive_files = 0x7f09027f;

    public static final int tv_archive_files_count = 0x7f090280;

    public static final int tv_body_ad = 0x7f090281;

    public static final int tv_cancel = 0x7f090282;

    public static final int tv_cancel_search = 0x7f090283;

    public static final int tv_caution = 0x7f090284;

    public static final int tv_change_language = 0x7f090285;

    public static final int tv_child_count = 0x7f090286;

    public static final int tv_cl_list_file = 0x7f090287;

    public static final int tv_compress = 0x7f090288;

    public static final int tv_compress_destination = 0x7f090289;

    public static final int tv_compress_folder_name = 0x7f09028a;

    public static final int tv_content = 0x7f09028b;

    public static final int tv_copy = 0x7f09028c;

    public static final int tv_current_destination_folder = 0x7f09028d;

    public static final int tv_delete = 0x7f09028e;

    public static final int tv_delete_file_after_compress = 0x7f09028f;

    public static final int tv_delete_file_after_extract = 0x7f090290;

    public static final int tv_destination_folder = 0x7f090291;

    public static final int tv_directory_count = 0x7f090292;

    public static final int tv_directory_name = 0x7f090293;

    public static final int tv_display_name = 0x7f090294;

    public static final int tv_divider = 0x7f090295;

    public static final int tv_divider2 = 0x7f090296;

    public static final int tv_divider3 = 0x7f090297;

    public static final int tv_divider4 = 0x7f090298;

    public static final int tv_divider5 = 0x7f090299;

    public static final int tv_divider6 = 0x7f09029a;

    public static final int tv_divider_destination_folder = 0x7f09029b;

    public static final int tv_divider_refresh = 0x7f09029c;

    public static final int tv_duration = 0x7f09029d;

    public static final int tv_empty_list = 0x7f09029e;

    public static final int tv_external_storage = 0x7f09029f;

    public static final int tv_extract = 0x7f0902a0;

    public static final int tv_extract_destination = 0x7f0902a1;

    public static final int tv_extract_folder_name = 0x7f0902a2;

    public static final int tv_extract_selected_files = 0x7f0902a3;

    public static final int tv_feedback = 0x7f0902a4;

    public static final int tv_file_count = 0x7f0902a5;

    public static final int tv_file_description = 0x7f0902a6;

    public static final int tv_file_name = 0x7f0902a7;

    public static final int tv_file_path = 0x7f0902a8;

    public static final int tv_files_count = 0x7f0902a9;

    public static final int tv_finish = 0x7f0902aa;

    public static final int tv_info = 0x7f0902ab;

    public static final int tv_language = 0x7f0902ac;

    public static final int tv_last_modified = 0x7f0902ad;

    public static final int tv_message = 0x7f0902ae;

    public static final int tv_message2 = 0x7f0902af;

    public static final int tv_move = 0x7f0902b0;

    public static final int tv_name = 0x7f0902b1;

    public static final int tv_new_folder = 0x7f0902b2;

    public static final int tv_no_result_found = 0x7f0902b3;

    public static final int tv_ok = 0x7f0902b4;

    public static final int tv_open_location = 0x7f0902b5;

    public static final int tv_paste = 0x7f0902b6;

    public static final int tv_paste_files_count = 0x7f0902b7;

    public static final int tv_privacy_policy = 0x7f0902b8;

    public static final int tv_progress_title = 0x7f0902b9;

    public static final int tv_rate = 0x7f0902ba;

    public static final int tv_rated = 0x7f0902bb;

    public static final int tv_recent_files = 0x7f0902bc;

    public static final int tv_refresh = 0x7f0902bd;

    public static final int tv_rename = 0x7f0902be;

    public static final int tv_sd_card = 0x7f0902bf;

    public static final int tv_search = 0x7f0902c0;

    public static final int tv_select_compress_level = 0x7f0902c1;

    public static final int tv_select_folder = 0x7f0902c2;

    public static final int tv_set_password = 0x7f0902c3;

    public static final int tv_share = 0x7f0902c4;

    public static final int tv_show_all_recent_files = 0x7f0902c5;

    public static final int tv_show_hidden_file = 0x7f0902c6;

    public static final int tv_skip = 0x7f0902c7;

    public static final int tv_sort = 0x7f0902c8;

    public static final int tv_sort_by_name_asc = 0x7f0902c9;

    public static final int tv_sort_by_name_desc = 0x7f0902ca;

    public static final int tv_sort_by_size_asc = 0x7f0902cb;

    public static final int tv_sort_by_size_desc = 0x7f0902cc;

    public static final int tv_sort_by_time_asc = 0x7f0902cd;

    public static final int tv_sort_by_time_desc = 0x7f0902ce;

    public static final int tv_start = 0x7f0902cf;

    public static final int tv_start_by_agree_policy = 0x7f0902d0;

    public static final int tv_text_directory_count = 0x7f0902d1;

    public static final int tv_text_file_count = 0x7f0902d2;

    public static final int tv_text_file_name = 0x7f0902d3;

    public static final int tv_text_file_path = 0x7f0902d4;

    public static final int tv_text_last_modified = 0x7f0902d5;

    public static final int tv_text_total_size = 0x7f0902d6;

    public static final int tv_title = 0x7f0902d7;

    public static final int tv_title_ad = 0x7f0902d8;

    public static final int tv_total_size = 0x7f0902d9;

    public static final int tv_try_again = 0x7f0902da;

    public static final int tv_used_space = 0x7f0902db;

    public static final int vp_document = 0x7f0902ea;

    public static final int vp_image_video = 0x7f0902eb;

    public static final int vp_library = 0x7f0902ec;

    public static final int vp_main = 0x7f0902ed;

    private id() {}
  }

  public static final class layout {
    public static final int activity_compress_config = 0x7f0c001c;

    public static final int activity_document = 0x7f0c001d;

    public static final int activity_extract_config = 0x7f0c001e;

    public static final int activity_file_info = 0x7f0c001f;

    public static final int activity_image_video = 0x7f0c0020;

    public static final int activity_main = 0x7f0c0021;

    public static final int activity_request_permission = 0x7f0c0022;

    public static final int activity_select_language = 0x7f0c0023;

    public static final int activity_splash = 0x7f0c0024;

    public static final int activity_storage = 0x7f0c0025;

    public static final int dialog_delete_confirm = 0x7f0c0039;

    public static final int dialog_error = 0x7f0c003a;

    public static final int dialog_invite_rate_app = 0x7f0c003b;

    public static final int dialog_new_folder = 0x7f0c003c;

    public static final int dialog_password = 0x7f0c003d;

    public static final int dialog_rate_app = 0x7f0c003e;

    public static final int dialog_rename_file = 0x7f0c003f;

    public static final int dialog_request_permission = 0x7f0c0040;

    public static final int fragment_album = 0x7f0c0041;

    public static final int fragment_home = 0x7f0c0042;

    public static final int fragment_image_video = 0x7f0c0043;

    public static final int fragment_library = 0x7f0c0044;

    public static final int fragment_list_file = 0x7f0c0045;

    public static final int fragment_me = 0x7f0c0046;

    public static final int item_ad_placeholder = 0x7f0c0047;

    public static final int item_album = 0x7f0c0048;

    public static final int item_archive_file = 0x7f0c0049;

    public static final int item_category = 0x7f0c004a;

    public static final int item_compress_level = 0x7f0c004b;

    public static final int item_file = 0x7f0c004c;

    public static final int item_image_video_file = 0x7f0c004d;

    public static final int item_language = 0x7f0c004e;

    public static final int layout_directory_path = 0x7f0c004f;

    public static final int layout_empty_list = 0x7f0c0050;

    public static final int layout_external_storage_path = 0x7f0c0051;

    public static final int layout_file_actions = 0x7f0c0052;

    public static final int layout_menu = 0x7f0c0053;

    public static final int layout_native_ad_extract_compress = 0x7f0c0054;

    public static final int layout_native_ad_language = 0x7f0c0055;

    public static final int layout_native_advanced_ad = 0x7f0c0056;

    public static final int layout_native_advanced_ad_item = 0x7f0c0057;

    public static final int layout_navigation_drawer = 0x7f0c0058;

    public static final int layout_no_results_found = 0x7f0c0059;

    public static final int layout_sd_card = 0x7f0c005a;

    public static final int layout_show_ad_before_exit = 0x7f0c005b;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_navigation = 0x7f0e0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;

    private mipmap() {}
  }

  public static final class string {
    public static final int access_storage = 0x7f12001b;

    public static final int ad_attribution = 0x7f12001c;

    public static final int admob_application_id = 0x7f12001d;

    public static final int agree_terms_of_service_and_privacy_policy = 0x7f12001e;

    public static final int album = 0x7f12001f;

    public static final int already_rated = 0x7f120020;

    public static final int an_error_occurred = 0x7f120021;

    public static final int android_version = 0x7f120022;

    public static final int anti_virus = 0x7f120024;

    public static final int apk = 0x7f120025;

    public static final int app_name = 0x7f120026;

    public static final int app_open_id = 0x7f120027;

    public static final int app_version = 0x7f120028;

    public static final int april = 0x7f12002a;

    public static final int archive = 0x7f12002b;

    public static final int august = 0x7f12002c;

    public static final int cancel = 0x7f120033;

    public static final int cancel_dialog = 0x7f120034;

    public static final int change_language = 0x7f120035;

    public static final int compress = 0x7f12004c;

    public static final int compress_config = 0x7f12004d;

    public static final int compress_error = 0x7f12004e;

    public static final int compress_level = 0x7f12004f;

    public static final int compress_level_fast = 0x7f120050;

    public static final int compress_level_fastest = 0x7f120051;

    public static final int compress_level_maximum = 0x7f120052;

    public static final int compress_level_normal = 0x7f120053;

    public static final int compress_level_store = 0x7f120054;

    public static final int compress_level_ultra = 0x7f120055;

    public static final int compress_successfully = 0x7f120056;

    public static final int compressed = 0x7f120057;

    public static final int compressing = 0x7f120058;

    public static final int copied_text_message = 0x7f120059;

    public static final int copy = 0x7f12005a;

    public static final int december = 0x7f12005c;

    public static final int default_destination_folder = 0x7f12005d;

    public static final int default_web_client_id = 0x7f12005e;

    public static final int delete = 0x7f12005f;

    public static final int delete_confirm = 0x7f120060;

    public static final int delete_files_after_compress = 0x7f120061;

    public static final int delete_files_after_extract = 0x7f120062;

    public static final int device = 0x7f120063;

    public static final int document = 0x7f120064;

    public static final int document_all = 0x7f120065;

    public static final int document_excel = 0x7f120066;

    public static final int document_html = 0x7f120067;

    public static final int document_pdf = 0x7f120068;

    public static final int document_ppt = 0x7f120069;

    public static final int document_text = 0x7f12006a;

    public static final int document_word = 0x7f12006b;

    public static final int download = 0x7f12006c;

    public static final int duplicate_file_name_error = 0x7f12006d;

    public static final int empty_list = 0x7f12006e;

    public static final int enable_permission = 0x7f12006f;

    public static final int enter_password_caution = 0x7f120070;

    public static final int enter_password_to_extract = 0x7f120071;

    public static final int error = 0x7f120072;

    public static final int error_no_email_app = 0x7f120075;

    public static final int error_try_again = 0x7f120076;

    public static final int external_storage = 0x7f120078;

    public static final int extract = 0x7f120079;

    public static final int extract_config = 0x7f12007a;

    public static final int extract_error = 0x7f12007b;

    public static final int extract_successfully = 0x7f12007c;

    public static final int extracted = 0x7f12007d;

    public static final int extracting = 0x7f12007e;

    public static final int facebook_is_not_installed = 0x7f120081;

    public static final int february = 0x7f120085;

    public static final int feedback = 0x7f120086;

    public static final int feedback_from = 0x7f120087;

    public static final int feedback_mail = 0x7f120088;

    public static final int file_already_exist_error = 0x7f120089;

    public static final int file_browser = 0x7f12008a;

    public static final int file_name = 0x7f12008b;

    public static final int files_count = 0x7f12008c;

    public static final int folder = 0x7f12008d;

    public static final int folder_already_exist_error = 0x7f12008e;

    public static final int folders_count = 0x7f12008f;

    public static final int gcm_defaultSenderId = 0x7f120090;

    public static final int give_us_five_stars = 0x7f120091;

    public static final int google_api_key = 0x7f120092;

    public static final int google_app_id = 0x7f120093;

    public static final int google_crash_reporting_api_key = 0x7f120094;

    public static final int google_storage_bucket = 0x7f120095;

    public static final int image = 0x7f120098;

    public static final int info = 0x7f120099;

    public static final int interstitial_ad_id = 0x7f12009a;

    public static final int items = 0x7f12009c;

    public static final int january = 0x7f12009d;

    public static final int july = 0x7f12009e;

    public static final int june = 0x7f12009f;

    public static final int last_modified = 0x7f1200a0;

    public static final int later = 0x7f1200a1;

    public static final int link_privacy_policy = 0x7f1200a2;

    public static final int list_file = 0x7f1200a3;

    public static final int loading = 0x7f1200a4;

    public static final int location = 0x7f1200a5;

    public static final int march = 0x7f1200b6;

    public static final int may = 0x7f1200cd;

    public static final int messenger_is_not_installed = 0x7f1200ce;

    public static final int more = 0x7f1200cf;

    public static final int move = 0x7f1200d0;

    public static final int music = 0x7f12010f;

    public static final int name = 0x7f120110;

    public static final int native_advanced_id = 0x7f120111;

    public static final int new_folder = 0x7f120115;

    public static final int new_folder_name = 0x7f120116;

    public static final int no_application_can_handle_this_request = 0x7f120117;

    public static final int no_results_found = 0x7f120118;

    public static final int november = 0x7f12011c;

    public static final int october = 0x7f12011d;

    public static final int ok = 0x7f120125;

    public static final int open_location = 0x7f120126;

    public static final int password = 0x7f120127;

    public static final int paste = 0x7f120129;

    public static final int please_enter_compress_file_name = 0x7f12012e;

    public static final int please_enter_extract_folder_name = 0x7f12012f;

    public static final int policy = 0x7f120130;

    public static final int privacy_policy = 0x7f120131;

    public static final int project_id = 0x7f120132;

    public static final int rate = 0x7f120133;

    public static final int rate_app = 0x7f120134;

    public static final int rate_app_message = 0x7f120135;

    public static final int rate_dialog_message = 0x7f120136;

    public static final int recent = 0x7f120137;

    public static final int refresh = 0x7f120138;

    public static final int rename = 0x7f120139;

    public static final int request_permission = 0x7f12013a;

    public static final int request_permission_message = 0x7f12013b;

    public static final int sd_card = 0x7f120143;

    public static final int search = 0x7f120144;

    public static final int select = 0x7f120149;

    public static final int select_your_language = 0x7f12014a;

    public static final int selected_items = 0x7f12014b;

    public static final int send_feedback = 0x7f12014c;

    public static final int september = 0x7f12014d;

    public static final int set_password = 0x7f12014e;

    public static final int share = 0x7f12014f;

    public static final int share_app_content = 0x7f120150;

    public static final int share_app_message = 0x7f120151;

    public static final int share_this_app = 0x7f120152;

    public static final int share_us = 0x7f120153;

    public static final int show_all = 0x7f120154;

    public static final int show_hidden_file = 0x7f120155;

    public static final int skip = 0x7f120158;

    public static final int sort = 0x7f120159;

    public static final int sort_by_name_asc = 0x7f12015a;

    public static final int sort_by_name_desc = 0x7f12015b;

    public static final int sort_by_size_asc = 0x7f12015c;

    public static final int sort_by_size_desc = 0x7f12015d;

    public static final int sort_by_time_asc = 0x7f12015e;

    public static final int sort_by_time_desc = 0x7f12015f;

    public static final int splash_message = 0x7f120160;

    public static final int start = 0x7f120161;

    public static final int sucessful = 0x7f120163;

    public static final int tap_to_exit = 0x7f120164;

    public static final int terms_of_service = 0x7f120165;

    public static final int test_device_id = 0x7f120166;

    public static final int title_library = 0x7f120167;

    public static final int title_me = 0x7f120168;

    public static final int title_topic = 0x7f120169;

    public static final int total_size = 0x7f12016a;

    public static final int try_again = 0x7f12016b;

    public static final int unsuccessful = 0x7f12016c;

    public static final int unzip = 0x7f12016d;

    public static final int video = 0x7f12016e;

    public static final int zip = 0x7f120170;

    private string() {}
  }

  public static final class style {
    public static final int BottomNavigationView = 0x7f13011f;

    public static final int BottomNavigationView_Active = 0x7f130120;

    public static final int MyCustomTextAppearance = 0x7f130138;

    public static final int MySwitch = 0x7f130139;

    public static final int NoActionBar = 0x7f13013a;

    public static final int NoActionBar_AdAttribution = 0x7f13013b;

    public static final int NoActionBar_AdAttribution2 = 0x7f13013c;

    public static final int Theme_UnZip = 0x7f130279;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;

    public static final int file_paths = 0x7f150002;

    private xml() {}
  }
}
