package com.evlalor.fur.whatsapp.deutsch;

/** Application resources */
public final class R {

    public static final class anim {
        public static int slide_in_bottom = 2130772019;

        private anim() {
        }
    }

    public static final class array {
        public static int str_categories = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int album_title = 2131099675;
        public static int colorAccent = 2131099698;
        public static int colorBlack = 2131099699;
        public static int colorOffWhite = 2131099700;
        public static int colorPrimary = 2131099701;
        public static int colorPrimaryDark = 2131099702;
        public static int colorWhite = 2131099703;
        public static int gray_background = 2131099761;
        public static int grey_bg = 2131099762;
        public static int grey_hard = 2131099763;
        public static int grey_medium = 2131099764;
        public static int grey_soft = 2131099765;
        public static int grey_text = 2131099766;
        public static int slate_black = 2131100416;
        public static int tab_indicator_color = 2131100423;
        public static int white = 2131100427;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int album_cover_height = 2131165267;
        public static int album_title = 2131165268;
        public static int album_title_padding = 2131165269;
        public static int appbar_padding_top = 2131165270;
        public static int backdrop_subtitle = 2131165272;
        public static int backdrop_title = 2131165273;
        public static int card_album_radius = 2131165276;
        public static int card_insets = 2131165277;
        public static int card_margin = 2131165278;
        public static int detail_backdrop_height = 2131165340;
        public static int explorer_item_size = 2131165343;
        public static int fab_margin = 2131165344;
        public static int fading_edge_length = 2131165347;
        public static int ic_album_overflow_height = 2131165358;
        public static int ic_album_overflow_margin_top = 2131165359;
        public static int ic_album_overflow_width = 2131165360;
        public static int item_offset = 2131165361;
        public static int margin_from_tray_to_name = 2131165728;
        public static int nav_header_height = 2131166001;
        public static int nav_header_vertical_spacing = 2131166002;
        public static int preview_side_margin = 2131166018;
        public static int recycler_item_size = 2131166019;
        public static int songs_count = 2131166020;
        public static int songs_count_padding_bottom = 2131166021;
        public static int spacing_large = 2131166022;
        public static int spacing_medium = 2131166023;
        public static int spacing_middle = 2131166024;
        public static int spacing_mlarge = 2131166025;
        public static int spacing_mxlarge = 2131166026;
        public static int spacing_small = 2131166027;
        public static int spacing_xlarge = 2131166028;
        public static int spacing_xsmall = 2131166029;
        public static int sticker_pack_details_image_padding = 2131166030;
        public static int sticker_pack_details_image_size = 2131166031;
        public static int sticker_pack_list_item_preview_image_padding = 2131166032;
        public static int sticker_pack_list_item_preview_image_size = 2131166033;
        public static int sticker_pack_list_item_row_dot_horizontal_padding = 2131166034;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background_image = 2131230844;
        public static int background_splash = 2131230845;
        public static int btn_green = 2131230850;
        public static int btn_green_normal = 2131230851;
        public static int btn_green_pressed = 2131230852;
        public static int button_background = 2131230858;
        public static int button_bg = 2131230859;
        public static int button_bg_ads = 2131230860;
        public static int buttonshape = 2131230861;
        public static int header = 2131230890;
        public static int ic_action_cancel = 2131230891;
        public static int ic_action_downlaod = 2131230892;
        public static int ic_action_share = 2131230893;
        public static int ic_action_wallpaer = 2131230894;
        public static int ic_android_black = 2131230896;
        public static int ic_cancel = 2131230898;
        public static int ic_close = 2131230901;
        public static int ic_decrease = 2131230902;
        public static int ic_download = 2131230903;
        public static int ic_fb = 2131230904;
        public static int ic_increase = 2131230905;
        public static int ic_info_loc_w = 2131230906;
        public static int ic_instagram = 2131230907;
        public static int ic_launcher_background = 2131230909;
        public static int ic_left = 2131230910;
        public static int ic_logo_white = 2131230911;
        public static int ic_love_medium = 2131230912;
        public static int ic_love_small = 2131230913;
        public static int ic_menu_camera = 2131230917;
        public static int ic_menu_gallery = 2131230918;
        public static int ic_menu_manage = 2131230919;
        public static int ic_menu_send = 2131230920;
        public static int ic_menu_share = 2131230921;
        public static int ic_menu_slideshow = 2131230922;
        public static int ic_mosque = 2131230923;
        public static int ic_no_item = 2131230928;
        public static int ic_play = 2131230929;
        public static int ic_play1 = 2131230930;
        public static int ic_right = 2131230931;
        public static int ic_save_icon = 2131230932;
        public static int ic_search = 2131230933;
        public static int ic_share = 2131230935;
        public static int ic_stock_small = 2131230936;
        public static int ic_thumb_up_black_24dp = 2131230937;
        public static int ic_video_ad = 2131230938;
        public static int ic_whatsapp = 2131230939;
        public static int icon_share = 2131230940;
        public static int lg2 = 2131230941;
        public static int load = 2131230942;
        public static int logo2 = 2131230943;
        public static int md_transparent = 2131230977;
        public static int no = 2131231022;
        public static int no_thumbnail = 2131231023;
        public static int no_thumbnail_2 = 2131231024;
        public static int popup_bg_rounded = 2131231037;
        public static int round_button = 2131231038;
        public static int round_layout_otp = 2131231039;
        public static int round_layout_white_otp = 2131231040;
        public static int shape = 2131231041;
        public static int shape_overlay = 2131231042;
        public static int side_nav_bar = 2131231043;
        public static int sticker_3rdparty_added = 2131231044;
        public static int sticker_3rdparty_wa = 2131231045;
        public static int sticker_error = 2131231046;
        public static int toolbar_gradient = 2131231048;
        public static int wall = 2131231051;

        private drawable() {
        }
    }

    public static final class id {
        public static int LinearLayoutKeyBoard = 2131296261;
        public static int LinearLayoutKeyBoardLeft = 2131296262;
        public static int LinearLayoutKeyBoardright = 2131296263;
        public static int a = 2131296273;
        public static int action_cancle = 2131296319;
        public static int action_keyboard = 2131296324;
        public static int action_save_image = 2131296330;
        public static int action_search = 2131296331;
        public static int action_share_image = 2131296332;
        public static int activity_main_layout = 2131296336;
        public static int adView = 2131296337;
        public static int ad_advertiser = 2131296338;
        public static int ad_attribution = 2131296339;
        public static int ad_body = 2131296340;
        public static int ad_call_to_action = 2131296341;
        public static int ad_headline = 2131296342;
        public static int ad_icon = 2131296343;
        public static int ad_media = 2131296344;
        public static int ad_price = 2131296345;
        public static int ad_stars = 2131296346;
        public static int ad_store = 2131296347;
        public static int ad_view = 2131296348;
        public static int ad_view_container2 = 2131296349;
        public static int ad_view_container3 = 2131296350;
        public static int ad_view_container4 = 2131296351;
        public static int ad_view_container5 = 2131296352;
        public static int add_button_on_list = 2131296354;
        public static int add_to_whatsapp_button = 2131296355;
        public static int already_added_text = 2131296362;
        public static int appBarLayout = 2131296368;
        public static int app_image = 2131296369;
        public static int appbar = 2131296370;
        public static int author = 2131296374;
        public static int btnNextPage = 2131296395;
        public static int btnPriviousPage = 2131296396;
        public static int btn_edit_photo = 2131296397;
        public static int btn_fb = 2131296398;
        public static int btn_howto = 2131296399;
        public static int btn_instagram = 2131296400;
        public static int btn_install = 2131296401;
        public static int btn_no = 2131296402;
        public static int btn_okay = 2131296403;
        public static int btn_spotify = 2131296405;
        public static int btn_wallpaper = 2131296406;
        public static int btn_whatsapp = 2131296407;
        public static int button_lock_screen = 2131296409;
        public static int button_set_wallpaper = 2131296410;
        public static int card_view = 2131296415;
        public static int constraintLayout = 2131296439;
        public static int container = 2131296440;
        public static int coordinatorLayout = 2131296446;
        public static int count = 2131296448;
        public static int divider = 2131296476;
        public static int drawer_layout = 2131296486;
        public static int err_btn = 2131296501;
        public static int err_msg = 2131296502;
        public static int error_layout = 2131296503;
        public static int fab_menu = 2131296508;
        public static int fab_save = 2131296509;
        public static int fab_share = 2131296510;
        public static int fab_wallpaper = 2131296511;
        public static int gifView = 2131296534;
        public static int grp1 = 2131296542;
        public static int grp2 = 2131296543;
        public static int grp3 = 2131296544;
        public static int grp4 = 2131296545;
        public static int image = 2131296559;
        public static int imageView = 2131296560;
        public static int image_cancel = 2131296561;
        public static int like = 2131296580;
        public static int load_more_view = 2131296587;
        public static int loader = 2131296588;
        public static int loading_layout = 2131296589;
        public static int loading_msg = 2131296590;
        public static int loading_progress = 2131296591;
        public static int lyt_img = 2131296592;
        public static int lyt_notfound = 2131296593;
        public static int lyt_parent = 2131296594;
        public static int myviewpager = 2131296673;
        public static int nav_gif = 2131296674;
        public static int nav_more = 2131296675;
        public static int nav_privacy_policy = 2131296676;
        public static int nav_share = 2131296677;
        public static int nav_view = 2131296678;
        public static int overflow = 2131296702;
        public static int pack_name = 2131296704;
        public static int pager = 2131296706;
        public static int pagerImg = 2131296707;
        public static int popupDesc = 2131296719;
        public static int popupTitle = 2131296720;
        public static int prgressbar = 2131296724;
        public static int progressBar = 2131296725;
        public static int recyclerView = 2131296731;
        public static int root_container = 2131296738;
        public static int sticker_list = 2131296812;
        public static int sticker_pack_info = 2131296813;
        public static int sticker_pack_list_item_image = 2131296814;
        public static int sticker_pack_publisher = 2131296815;
        public static int sticker_pack_title = 2131296816;
        public static int sticker_packs_list_item_image_list = 2131296817;
        public static int sticker_preview = 2131296818;
        public static int sticker_store_row_container = 2131296819;
        public static int stock = 2131296820;
        public static int tabs = 2131296827;
        public static int text = 2131296841;
        public static int thumbnail = 2131296857;
        public static int title = 2131296859;
        public static int toolbar = 2131296863;
        public static int total = 2131296866;
        public static int tray_image = 2131296875;
        public static int tvAd = 2131296877;
        public static int tv_cancel = 2131296879;
        public static int tv_set_lock_screen = 2131296881;
        public static int tv_set_wallpaper = 2131296882;
        public static int tv_watch_now = 2131296886;
        public static int txt_appname = 2131296887;
        public static int txt_file_path = 2131296888;
        public static int txt_notfound = 2131296889;
        public static int txtmsg = 2131296890;
        public static int viewpager = 2131296903;
        public static int web = 2131296906;
        public static int webView = 2131296907;
        public static int webview = 2131296908;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_detail = 2131492892;
        public static int activity_dpslider = 2131492893;
        public static int activity_explore = 2131492894;
        public static int activity_explore_dp_images = 2131492895;
        public static int activity_gif_viewer = 2131492896;
        public static int activity_gifslider = 2131492897;
        public static int activity_image_slider = 2131492898;
        public static int activity_image_viewer = 2131492899;
        public static int activity_main = 2131492900;
        public static int activity_progress = 2131492901;
        public static int activity_slider = 2131492902;
        public static int activity_splash = 2131492903;
        public static int ad_unified = 2131492904;
        public static int album_card = 2131492906;
        public static int custom_dialogbox_otp = 2131492910;
        public static int dialog_wallpaper_options = 2131492926;
        public static int error_layout = 2131492928;
        public static int fragment_discover = 2131492929;
        public static int fragment_featured = 2131492930;
        public static int fragment_image = 2131492931;
        public static int hint_row = 2131492932;
        public static int item_app = 2131492933;
        public static int item_grid = 2131492934;
        public static int item_grid_explore = 2131492935;
        public static int item_list = 2131492936;
        public static int item_list_gifview = 2131492937;
        public static int keyboard_view = 2131492938;
        public static int layout_privacy = 2131492939;
        public static int loader_sticker_image = 2131492940;
        public static int loader_sticker_pack_details = 2131492941;
        public static int loader_sticker_pack_list_item_image = 2131492942;
        public static int loader_sticker_packs_list_item = 2131492943;
        public static int modal_bottomsheet_dialog = 2131492982;
        public static int nav_header_main = 2131493016;
        public static int pager_item = 2131493033;
        public static int rewarded_app_popup = 2131493034;
        public static int toolbar = 2131493039;
        public static int wallpaper_popup = 2131493040;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 2131623936;
        public static int main_menu = 2131623937;
        public static int menu_detail = 2131623938;
        public static int menu_slider = 2131623939;
        public static int toolbar = 2131623940;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
        public static int infoonetwo = 2131689475;

        private mipmap() {
        }
    }

    public static final class string {
        public static int EnableAnimatedStickerKeyboard = 2131886080;
        public static int InvalidAction = 2131886081;
        public static int InvalidActionMSG = 2131886082;
        public static int Notice = 2131886083;
        public static int NoticeMSG = 2131886084;
        public static int UI_MSG_Checking = 2131886085;
        public static int action_exit = 2131886113;
        public static int action_more_app = 2131886114;
        public static int action_ok = 2131886115;
        public static int action_rate_us = 2131886116;
        public static int action_save_image = 2131886117;
        public static int action_settings = 2131886118;
        public static int action_share_app = 2131886119;
        public static int action_share_image = 2131886120;
        public static int ad_nativeunit_id = 2131886122;
        public static int ad_unit_id = 2131886123;
        public static int add_to_whatsapp = 2131886124;
        public static int admob_app_id = 2131886125;
        public static int app_id = 2131886127;
        public static int app_name = 2131886128;
        public static int banner_ad_id = 2131886130;
        public static int banner_ad_id2 = 2131886131;
        public static int check_internet = 2131886141;
        public static int description = 2131886162;
        public static int details_pack_already_added = 2131886163;
        public static int discover = 2131886164;
        public static int download = 2131886165;
        public static int download_more_from_link = 2131886166;
        public static int dp = 2131886167;
        public static int error = 2131886168;
        public static int error_adding_sticker_pack = 2131886170;
        public static int featured = 2131886179;
        public static int gcm_defaultSenderId = 2131886180;
        public static int gif = 2131886181;
        public static int goback = 2131886182;
        public static int google_api_key = 2131886183;
        public static int google_app_id = 2131886184;
        public static int google_crash_reporting_api_key = 2131886185;
        public static int google_storage_bucket = 2131886186;
        public static int id_app = 2131886189;
        public static int inter_ad_instagram_id = 2131886190;
        public static int inter_ad_unit_id = 2131886191;
        public static int inter_ad_whatsapp_id = 2131886192;
        public static int menu_title_2 = 2131886231;
        public static int mime_type = 2131886232;
        public static int navigation_drawer_close = 2131886298;
        public static int navigation_drawer_open = 2131886299;
        public static int network_connectivity = 2131886300;
        public static int network_error = 2131886301;
        public static int no = 2131886302;
        public static int no_record = 2131886303;
        public static int open_app_ad_key = 2131886311;
        public static int please_wait = 2131886317;
        public static int pref_rewarded_ad_counter = 2131886318;
        public static int privacy_policy = 2131886319;
        public static int project_id = 2131886320;
        public static int recommended = 2131886321;
        public static int retry = 2131886322;
        public static int rewarded_ad_key = 2131886323;
        public static int rewarded_ad_unit_id = 2131886324;
        public static int section_format = 2131886336;
        public static int stcikers_text = 2131886340;
        public static int succesfully = 2131886341;
        public static int title_activity_detail_acivity = 2131886342;
        public static int title_activity_sticker_pack_details_multiple_pack = 2131886343;
        public static int title_activity_sticker_pack_details_single_pack = 2131886344;
        public static int title_sacing = 2131886345;
        public static int title_validation_error = 2131886346;
        public static int token_id = 2131886347;
        public static int url_post = 2131886348;
        public static int view_image = 2131886349;
        public static int wallpaper = 2131886350;
        public static int wallpaper_lock = 2131886351;
        public static int yes = 2131886353;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951625;
        public static int AppTheme1 = 2131951628;
        public static int AppTheme_AppBarOverlay = 2131951626;
        public static int AppTheme_PopupOverlay = 2131951627;
        public static int CustomAlertDialogStyle = 2131951904;
        public static int CustomBottomSheetDialogTheme = 2131951905;
        public static int CustomBottomSheetStyle = 2131951906;
        public static int CustomDialogTheme = 2131951907;
        public static int MyCustomTabLayout = 2131951937;
        public static int MyCustomTabTextAppearance = 2131951938;
        public static int RippleStyleBlack = 2131951953;
        public static int RippleStyleWhite = 2131951954;
        public static int StickerPreviewButtonText = 2131952031;
        public static int TabTextAppearance = 2131952032;
        public static int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131952179;
        public static int sticker_packs_list_item_author_style = 2131952756;

        private style() {
        }
    }

    public static final class xml {
        public static int mywallpaper = 2132082690;
        public static int prefs = 2132082691;
        public static int provider_paths = 2132082692;

        private xml() {
        }
    }

    private R() {
    }
}
