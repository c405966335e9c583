package com.evviren.vaktija;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;

        private anim() {
        }
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class attr {
        public static int appWidgetInnerRadius = 2130968631;
        public static int appWidgetPadding = 2130968632;
        public static int appWidgetRadius = 2130968633;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int btn_end = 2131099688;
        public static int btn_start = 2131099689;
        public static int darkred = 2131099709;
        public static int green = 2131099756;
        public static int ic_launcher_background = 2131099759;
        public static int light_blue_200 = 2131099760;
        public static int light_blue_50 = 2131099761;
        public static int light_blue_600 = 2131099762;
        public static int light_blue_900 = 2131099763;
        public static int transparent = 2131100442;
        public static int white = 2131100443;

        private color() {
        }
    }

    public static final class dimen {
        public static int widget_margin = 2131165987;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int alarm_ic = 2131230840;
        public static int app_widget_background = 2131230841;
        public static int app_widget_inner_view_background = 2131230842;
        public static int back = 2131230845;
        public static int back_ic = 2131230846;
        public static int back_ic_dark = 2131230847;
        public static int block_ic = 2131230848;
        public static int btn_style = 2131230857;
        public static int calendar_ic = 2131230858;
        public static int chat_ic = 2131230859;
        public static int chat_ic_dark = 2131230860;
        public static int check_ic = 2131230861;
        public static int close_ic = 2131230862;
        public static int close_ic_dark = 2131230863;
        public static int compass_arrow_ic = 2131230883;
        public static int compass_ic = 2131230884;
        public static int compass_ic_dark = 2131230885;
        public static int custom_seekbar_progress = 2131230886;
        public static int custom_seekbar_progress_dark = 2131230887;
        public static int custom_thumb = 2131230888;
        public static int empty = 2131230894;
        public static int example_appwidget_preview = 2131230895;
        public static int exclamation_ic = 2131230896;
        public static int fix_ic = 2131230897;
        public static int ic_launcher_background = 2131230910;
        public static int ic_launcher_foreground = 2131230911;
        public static int icon = 2131230920;
        public static int iconnotif = 2131230921;
        public static int info_ic = 2131230923;
        public static int info_ic_dark = 2131230924;
        public static int kaaba = 2131230925;
        public static int kaaba_image = 2131230926;
        public static int location_ic = 2131230927;
        public static int location_ic_dark = 2131230928;
        public static int menu_ic = 2131230950;
        public static int mosque_image = 2131230951;
        public static int news_back = 2131230990;
        public static int people_ic = 2131231004;
        public static int phone_ic = 2131231005;
        public static int priority_ic = 2131231006;
        public static int selected_bg = 2131231007;
        public static int selected_style = 2131231008;
        public static int selected_town_style = 2131231009;
        public static int settings_ic = 2131231010;
        public static int settings_ic_dark = 2131231011;
        public static int share_ic = 2131231012;
        public static int share_ic_dark = 2131231013;
        public static int star_ic = 2131231014;
        public static int star_ic_dark = 2131231015;
        public static int transparent_icon = 2131231019;
        public static int vaktija_logo = 2131231020;
        public static int warning_ic = 2131231021;
        public static int warning_ic_dark = 2131231022;

        private drawable() {
        }
    }

    public static final class font {
        public static int amiko = 2131296256;
        public static int ar_one_sans_medium = 2131296257;
        public static int dm_mono_light = 2131296258;
        public static int jetbrains_mono_medium = 2131296259;
        public static int montserrat = 2131296260;
        public static int montserrat_extrabold = 2131296261;
        public static int montserrat_medium = 2131296262;
        public static int montserrat_mono = 2131296263;
        public static int montserrat_semibold = 2131296264;
        public static int roboto_mono = 2131296265;
        public static int roboto_mono_bold = 2131296266;
        public static int roboto_mono_medium = 2131296267;
        public static int space_mono = 2131296268;

        private font() {
        }
    }

    public static final class id {
        public static int aksam = 2131361865;
        public static int bg = 2131361887;
        public static int bg1 = 2131361888;
        public static int bg2 = 2131361889;
        public static int bg3 = 2131361890;
        public static int bg4 = 2131361891;
        public static int checkBox = 2131361911;
        public static int checkBox1 = 2131361912;
        public static int checked1 = 2131361915;
        public static int checked2 = 2131361916;
        public static int checked3 = 2131361917;
        public static int checked4 = 2131361918;
        public static int close_button = 2131361925;
        public static int constr1 = 2131361930;
        public static int constr2 = 2131361931;
        public static int constr3 = 2131361932;
        public static int constr4 = 2131361933;
        public static int content_frame = 2131361938;
        public static int date = 2131361950;
        public static int dateArabTxtv = 2131361951;
        public static int dateTxtv = 2131361952;
        public static int date_arab = 2131361953;
        public static int datum = 2131361955;
        public static int diff_lay = 2131361968;
        public static int drawer_layout = 2131361984;
        public static int grad = 2131362023;
        public static int gradTxtv = 2131362024;
        public static int gradovi = 2131362025;
        public static int header_title = 2131362031;
        public static int ikindija = 2131362044;
        public static int imageView = 2131362046;
        public static int imageView11 = 2131362047;
        public static int imageView12 = 2131362048;
        public static int imageView13 = 2131362049;
        public static int imageView14 = 2131362050;
        public static int imageView15 = 2131362051;
        public static int imageView2 = 2131362052;
        public static int imageView3 = 2131362053;
        public static int imageView4 = 2131362054;
        public static int imageView5 = 2131362055;
        public static int imageView6 = 2131362056;
        public static int imageView7 = 2131362057;
        public static int imageView8 = 2131362058;
        public static int imageView9 = 2131362059;
        public static int imageView98 = 2131362060;
        public static int izlazak = 2131362069;
        public static int jacija = 2131362070;
        public static int lin_gan_guli_guli = 2131362079;
        public static int linearLayout1 = 2131362083;
        public static int linearLayout11 = 2131362084;
        public static int linearLayout1166 = 2131362085;
        public static int linearLayout2 = 2131362086;
        public static int linearLayout21 = 2131362087;
        public static int linearLayout211 = 2131362088;
        public static int linearLayout212 = 2131362089;
        public static int linearLayout22 = 2131362090;
        public static int linearLayout221 = 2131362091;
        public static int linearLayout222 = 2131362092;
        public static int linearLayout23 = 2131362093;
        public static int linearLayout231 = 2131362094;
        public static int linearLayout232 = 2131362095;
        public static int linearLayout24 = 2131362096;
        public static int linearLayout241 = 2131362097;
        public static int linearLayout242 = 2131362098;
        public static int linearLayout25 = 2131362099;
        public static int linearLayout251 = 2131362100;
        public static int linearLayout252 = 2131362101;
        public static int linearLayout26 = 2131362102;
        public static int linearLayout261 = 2131362103;
        public static int linearLayout262 = 2131362104;
        public static int linearLayout3 = 2131362105;
        public static int linearLayout4 = 2131362106;
        public static int linearLayout5 = 2131362107;
        public static int linearLayout6 = 2131362108;
        public static int linearLayoutMain = 2131362109;
        public static int linearLayoutNavigation = 2131362110;
        public static int linear_getout = 2131362111;
        public static int link_btn = 2131362112;
        public static int main_compass = 2131362116;
        public static int main_image = 2131362117;
        public static int main_info = 2131362118;
        public static int main_layout = 2131362119;
        public static int main_lokacije = 2131362120;
        public static int main_main = 2131362121;
        public static int main_notif = 2131362122;
        public static int main_postavke = 2131362123;
        public static int menu_about = 2131362149;
        public static int menu_lokacija = 2131362150;
        public static int menu_settings = 2131362151;
        public static int mycompassview = 2131362186;
        public static int namazi = 2131362187;
        public static int navigation_view = 2131362195;
        public static int notif_r = 2131362204;
        public static int open_button = 2131362211;
        public static int podne = 2131362241;
        public static int popup_text = 2131362242;
        public static int popup_title = 2131362243;
        public static int radioButton2 = 2131362250;
        public static int radioButton3 = 2131362251;
        public static int radioButton4 = 2131362252;
        public static int radioButton5 = 2131362253;
        public static int radioButton6 = 2131362254;
        public static int radioButton7 = 2131362255;
        public static int radioButton8 = 2131362256;
        public static int radioButton9 = 2131362257;
        public static int scrollLayout = 2131362276;
        public static int scrollView2 = 2131362278;
        public static int scrollView3 = 2131362279;
        public static int seekBar2 = 2131362291;
        public static int seekBar3 = 2131362292;
        public static int seekBar4 = 2131362293;
        public static int seekBar5 = 2131362294;
        public static int seekBar6 = 2131362295;
        public static int seekBar7 = 2131362296;
        public static int share_button = 2131362300;
        public static int space = 2131362316;
        public static int space2 = 2131362317;
        public static int space3 = 2131362318;
        public static int spinner_gradovi = 2131362321;
        public static int starter_logo = 2131362336;
        public static int t1 = 2131362344;
        public static int t2 = 2131362345;
        public static int t3 = 2131362346;
        public static int t4 = 2131362347;
        public static int t5 = 2131362348;
        public static int t6 = 2131362349;
        public static int text12 = 2131362365;
        public static int text14 = 2131362366;
        public static int text22 = 2131362368;
        public static int text24 = 2131362369;
        public static int text32 = 2131362370;
        public static int text34 = 2131362371;
        public static int textAksam = 2131362372;
        public static int textAksam0 = 2131362373;
        public static int textDatum = 2131362374;
        public static int textGrad = 2131362376;
        public static int textIkindija = 2131362377;
        public static int textIkindija0 = 2131362378;
        public static int textIzlaz = 2131362379;
        public static int textIzlaz0 = 2131362380;
        public static int textJacija = 2131362381;
        public static int textJacija0 = 2131362382;
        public static int textPodne = 2131362383;
        public static int textPodne0 = 2131362384;
        public static int textView = 2131362389;
        public static int textView10 = 2131362390;
        public static int textView100 = 2131362391;
        public static int textView1000 = 2131362392;
        public static int textView1001 = 2131362393;
        public static int textView1002 = 2131362394;
        public static int textView1003 = 2131362395;
        public static int textView1004 = 2131362396;
        public static int textView1005 = 2131362397;
        public static int textView11 = 2131362398;
        public static int textView12 = 2131362399;
        public static int textView13 = 2131362400;
        public static int textView14 = 2131362401;
        public static int textView15 = 2131362402;
        public static int textView16 = 2131362403;
        public static int textView17 = 2131362404;
        public static int textView18 = 2131362405;
        public static int textView19 = 2131362406;
        public static int textView2 = 2131362407;
        public static int textView20 = 2131362408;
        public static int textView21 = 2131362409;
        public static int textView22 = 2131362410;
        public static int textView3 = 2131362411;
        public static int textView4 = 2131362412;
        public static int textView5 = 2131362413;
        public static int textView6 = 2131362414;
        public static int textView7 = 2131362415;
        public static int textView9 = 2131362416;
        public static int textView90 = 2131362417;
        public static int textZora = 2131362418;
        public static int textZora0 = 2131362419;
        public static int theme = 2131362429;
        public static int timeTxtv = 2131362431;
        public static int toolbar = 2131362436;
        public static int toolbar_title = 2131362437;
        public static int warning = 2131362466;
        public static int widget_r = 2131362469;
        public static int zora = 2131362478;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_compass = 2131558428;
        public static int activity_info_acitvity = 2131558429;
        public static int activity_lokacije = 2131558430;
        public static int activity_main = 2131558431;
        public static int activity_settings_acivity = 2131558432;
        public static int custom_noification = 2131558434;
        public static int custom_spinner_item_2 = 2131558435;
        public static int drawer_header = 2131558451;
        public static int layout_new = 2131558454;
        public static int new_app_widget = 2131558506;
        public static int news_popup = 2131558507;
        public static int rate_dialog = 2131558514;

        private layout() {
        }
    }

    public static final class menu {
        public static int drawer_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int notification_sound = 2131886080;
        public static int times_final = 2131886081;
        public static int times_new = 2131886082;
        public static int times_renewed = 2131886083;

        private raw() {
        }
    }

    public static final class string {
        public static int _00_00 = 2131951616;
        public static int _00_00_0000 = 2131951617;
        public static int _387_61_364_637 = 2131951618;
        public static int add_widget = 2131951646;
        public static int ak_am = 2131951647;
        public static int app_name = 2131951649;
        public static int app_widget_description = 2131951650;
        public static int appwidget_text = 2131951652;
        public static int ikindija = 2131951695;
        public static int image_background = 2131951696;
        public static int info = 2131951697;
        public static int info_evviren_com = 2131951698;
        public static int info_icon = 2131951699;
        public static int izlazak = 2131951701;
        public static int jacija = 2131951702;
        public static int kompas = 2131951703;
        public static int kompas_dummy = 2131951704;
        public static int kompas_lokacija = 2131951705;
        public static int kompas_short = 2131951706;
        public static int kontakt_telefon = 2131951707;
        public static int koristi_notifikacije_za_namaze = 2131951708;
        public static int koristi_stalnu_notifikaciju_sa_vremenima = 2131951709;
        public static int lokacija_i_datum = 2131951710;
        public static int navigation_drawer_close = 2131951811;
        public static int navigation_drawer_open = 2131951812;
        public static int notifikacija = 2131951813;
        public static int notifikacije = 2131951814;
        public static int ocijeni = 2131951815;
        public static int otvori = 2131951816;
        public static int podijeli = 2131951822;
        public static int podne = 2131951823;
        public static int postavke = 2131951824;
        public static int pozadinska_slika = 2131951825;
        public static int razvoj_mobilnih_aplikacija = 2131951826;
        public static int settings_icon = 2131951831;
        public static int sistem = 2131951834;
        public static int svijetla = 2131951836;
        public static int tamna = 2131951837;
        public static int tema = 2131951838;
        public static int todo = 2131951839;
        public static int todo_text = 2131951840;
        public static int verzija = 2131951841;
        public static int vremena_preuzeta_sa = 2131951842;
        public static int widget = 2131951843;
        public static int www_evviren_com = 2131951844;
        public static int www_rijaset_ba = 2131951845;
        public static int za_bosnu_i_hercegovinu = 2131951846;
        public static int zora = 2131951847;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Vaktija_Theme = 2132017346;
        public static int Theme_Vaktija = 2132017781;
        public static int Theme_Vaktija_AppWidgetContainer = 2132017782;
        public static int Theme_Vaktija_AppWidgetContainerParent = 2132017783;
        public static int Widget_Vaktija_AppWidget_Container = 2132018282;
        public static int Widget_Vaktija_AppWidget_InnerView = 2132018283;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] AppWidgetAttrs = {R.attr.appWidgetInnerRadius, R.attr.appWidgetPadding, R.attr.appWidgetRadius};
        public static int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static int AppWidgetAttrs_appWidgetPadding = 1;
        public static int AppWidgetAttrs_appWidgetRadius = 2;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int new_app_widget_info = 2132148226;

        private xml() {
        }
    }
}
