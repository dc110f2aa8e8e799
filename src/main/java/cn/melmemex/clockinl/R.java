package cn.melmemex.clockinl;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int dialog_in_from_bottom=2130772015;

    public static int dialog_in_from_top=2130772016;

    public static int dialog_out_from_bottom=2130772017;

    public static int dialog_out_from_top=2130772018;

    public static int slide_in_left=2130772080;

    public static int slide_in_right=2130772081;

    public static int slide_out_left=2130772082;

    public static int slide_out_right=2130772083;
  }

  public static final class array {
    private array() {}

    public static int filter_title=2130903040;
  }

  public static final class color {
    private color() {}

    public static int black=2131099701;

    public static int colorAccent=2131099718;

    public static int colorPrimary=2131099719;

    public static int colorPrimaryVariant=2131099720;

    public static int errorColor=2131099764;

    public static int gray=2131099769;

    public static int hintTextColor=2131099868;

    public static int midDarkGray=2131100474;

    public static int purple_200=2131100593;

    public static int purple_500=2131100594;

    public static int purple_700=2131100595;

    public static int runningColor=2131100598;

    public static int subTextColor=2131100609;

    public static int tabUncheckTextColor=2131100616;

    public static int teal_200=2131100617;

    public static int teal_700=2131100618;

    public static int textColor=2131100619;

    public static int transparent=2131100622;

    public static int white=2131100705;

    public static int yahei=2131100706;
  }

  public static final class drawable {
    private drawable() {}

    public static int addr_indicator=2131230840;

    public static int baseline_visibility_24=2131230861;

    public static int baseline_visibility_off_24=2131230862;

    public static int btn_wxlogin_bg=2131231023;

    public static int cartoon=2131231027;

    public static int chk_bg=2131231028;

    public static int clock_indicator=2131231029;

    public static int clockin_top=2131231030;

    public static int color_pan=2131231032;

    public static int daka_divider=2131231034;

    public static int edittext_frame_bg=2131231048;

    public static int enlarge=2131231049;

    public static int filter_bg=2131231050;

    public static int floating_mock_bar_bg=2131231051;

    public static int good_item_top=2131231054;

    public static int help=2131231055;

    public static int ic_back=2131231119;

    public static int ic_back_round_bg=2131231120;

    public static int ic_browser=2131231121;

    public static int ic_checked=2131231128;

    public static int ic_clock=2131231130;

    public static int ic_daka=2131231132;

    public static int ic_delete=2131231133;

    public static int ic_douyin=2131231134;

    public static int ic_download=2131231135;

    public static int ic_fangxiang=2131231136;

    public static int ic_location=2131231138;

    public static int ic_location_indicator=2131231139;

    public static int ic_problem=2131231147;

    public static int ic_pwd=2131231148;

    public static int ic_pwd_visible=2131231149;

    public static int ic_qq=2131231150;

    public static int ic_right_arrow=2131231151;

    public static int ic_right_arrow1=2131231152;

    public static int ic_search=2131231153;

    public static int ic_toggle_off=2131231156;

    public static int ic_toggle_on=2131231157;

    public static int ic_uncheck=2131231158;

    public static int ic_warning=2131231159;

    public static int ic_wechat=2131231160;

    public static int item_bg=2131231171;

    public static int locate=2131231421;

    public static int logo=2131231422;

    public static int matting=2131231445;

    public static int mine_head=2131231446;

    public static int mine_top=2131231447;

    public static int pay_top=2131231500;

    public static int remark=2131231563;

    public static int rotate_screen=2131231565;

    public static int save=2131231566;

    public static int shrink=2131231569;

    public static int tab_1=2131231577;

    public static int tab_1_checked=2131231578;

    public static int tab_2=2131231579;

    public static int tab_2_checked=2131231580;

    public static int tab_3=2131231581;

    public static int tab_3_checked=2131231582;

    public static int tool_bar_back=2131231584;

    public static int tool_bar_move=2131231585;

    public static int tool_bar_stop=2131231586;

    public static int trans_bg=2131231589;

    public static int white_round_10dp_bg=2131231749;

    public static int white_round_2dp_bg=2131231750;

    public static int white_round_4dp_bg=2131231751;

    public static int white_round_5dp_bg=2131231752;

    public static int white_round_8dp_bg=2131231753;
  }

  public static final class id {
    private id() {}

    public static int adContainer=2131296334;

    public static int addressBar=2131296348;

    public static int addressIndicator=2131296349;

    public static int btnNext=2131296546;

    public static int btnWXLogin=2131296550;

    public static int chkAgree=2131296586;

    public static int chkBackground=2131296587;

    public static int chkJitter=2131296588;

    public static int chkLatLng=2131296589;

    public static int colorView=2131296602;

    public static int container=2131296632;

    public static int customSplashContainer=2131296652;

    public static int dateIndicator=2131296659;

    public static int divider=2131296686;

    public static int divider1=2131296687;

    public static int divider2=2131296688;

    public static int divider3=2131296689;

    public static int divider4=2131296690;

    public static int downProgressIndicator=2131296694;

    public static int et=2131296732;

    public static int etAddress=2131296733;

    public static int etCode=2131296734;

    public static int etContact=2131296735;

    public static int etContent=2131296736;

    public static int etPassword=2131296738;

    public static int etPhone=2131296739;

    public static int etRemark=2131296740;

    public static int frequencyView=2131296780;

    public static int guideline=2131296793;

    public static int itemBack=2131296922;

    public static int itemDouYin=2131296923;

    public static int itemMove=2131296924;

    public static int itemPwd=2131296925;

    public static int itemQQ=2131296926;

    public static int itemStop=2131296927;

    public static int iv=2131296929;

    public static int ivAddressArrow=2131296931;

    public static int ivAlertWindow=2131296932;

    public static int ivBack=2131296934;

    public static int ivBat=2131296935;

    public static int ivBg=2131296936;

    public static int ivCartoon=2131296937;

    public static int ivClockIn=2131296938;

    public static int ivEnd=2131296941;

    public static int ivFilter=2131296942;

    public static int ivFlashlight=2131296943;

    public static int ivFx=2131296944;

    public static int ivHead=2131296945;

    public static int ivIndicator=2131296948;

    public static int ivLocate=2131296949;

    public static int ivLogo=2131296950;

    public static int ivMatting=2131296951;

    public static int ivNotification=2131296952;

    public static int ivPersonalAds=2131296953;

    public static int ivProblem=2131296956;

    public static int ivQrCode=2131296957;

    public static int ivTime=2131296958;

    public static int ivTimeArrow=2131296959;

    public static int ivTop=2131296960;

    public static int labelAddress=2131297641;

    public static int labelCity=2131297644;

    public static int labelColor=2131297645;

    public static int labelFrequency=2131297647;

    public static int labelId=2131297649;

    public static int labelInfo=2131297650;

    public static int labelLat=2131297651;

    public static int labelLatLng=2131297652;

    public static int labelLng=2131297653;

    public static int labelMode=2131297654;

    public static int labelOpen=2131297657;

    public static int labelRemark=2131297661;

    public static int labelTime=2131297664;

    public static int layoutAction=2131297670;

    public static int layoutAgree=2131297672;

    public static int layoutBottom=2131297673;

    public static int layoutContent=2131297674;

    public static int layoutMock=2131297675;

    public static int layoutPrice=2131297679;

    public static int mapView=2131297712;

    public static int previewView=2131297881;

    public static int progressBar=2131297885;

    public static int recyclerView=2131297912;

    public static int remarkIndicator=2131297913;

    public static int scrollView=2131297962;

    public static int searchView=2131297968;

    public static int space=2131298014;

    public static int timeBar=2131298087;

    public static int titleView=2131298093;

    public static int topTip=2131298100;

    public static int tv=2131298150;

    public static int tvAccountSettings=2131298151;

    public static int tvAction=2131298152;

    public static int tvAdTip=2131298153;

    public static int tvAddress=2131298154;

    public static int tvAgreeText=2131298155;

    public static int tvAgreement=2131298156;

    public static int tvAppName=2131298158;

    public static int tvAuthPwdLoginDev=2131298159;

    public static int tvBind=2131298160;

    public static int tvCancel=2131298162;

    public static int tvCancelAccount=2131298163;

    public static int tvChangeCity=2131298164;

    public static int tvChangeMode=2131298165;

    public static int tvContact=2131298169;

    public static int tvContent=2131298170;

    public static int tvDate=2131298171;

    public static int tvDownProgress=2131298174;

    public static int tvEdit=2131298175;

    public static int tvEnlarge=2131298176;

    public static int tvFeedback=2131298179;

    public static int tvGoOfficial=2131298180;

    public static int tvHelp=2131298182;

    public static int tvIcp=2131298183;

    public static int tvLat=2131298184;

    public static int tvLatLng=2131298185;

    public static int tvLng=2131298186;

    public static int tvLogin=2131298187;

    public static int tvLoginType=2131298188;

    public static int tvLogout=2131298189;

    public static int tvMaskSettings=2131298190;

    public static int tvMockSettings=2131298191;

    public static int tvMockTitle=2131298192;

    public static int tvMode=2131298193;

    public static int tvModifyMock=2131298194;

    public static int tvName=2131298198;

    public static int tvNegative=2131298199;

    public static int tvNoPermission=2131298201;

    public static int tvNumber=2131298204;

    public static int tvOk=2131298206;

    public static int tvOnlineCustomerService=2131298207;

    public static int tvOriginPrice=2131298208;

    public static int tvPay=2131298209;

    public static int tvPerMgrTip=2131298211;

    public static int tvPersonalAds=2131298212;

    public static int tvPersonalInfo=2131298213;

    public static int tvPhone=2131298214;

    public static int tvPolicy=2131298215;

    public static int tvPositive=2131298216;

    public static int tvPrivacySettings=2131298217;

    public static int tvRefresh=2131298221;

    public static int tvRefund=2131298222;

    public static int tvRemark=2131298223;

    public static int tvRenew=2131298224;

    public static int tvRequest=2131298225;

    public static int tvResetPwd=2131298226;

    public static int tvRunMock=2131298228;

    public static int tvSave=2131298229;

    public static int tvSdkList=2131298230;

    public static int tvSelectOtherType=2131298231;

    public static int tvSend=2131298232;

    public static int tvShrink=2131298234;

    public static int tvState=2131298236;

    public static int tvSubTitle=2131298238;

    public static int tvSubmit=2131298239;

    public static int tvTime=2131298240;

    public static int tvTips=2131298242;

    public static int tvTitle=2131298243;

    public static int tvUsername=2131298245;

    public static int tvVersion=2131298246;

    public static int tvVipExpire=2131298247;

    public static int tvVipExpires=2131298248;

    public static int tvWatchAd=2131298249;

    public static int viewfinderView=2131298300;

    public static int webView=2131298303;
  }

  public static final class layout {
    private layout() {}

    public static int account_settings_activity=2131492892;

    public static int amap_pickup_activity=2131492896;

    public static int background_settings_dialog=2131492898;

    public static int bind_phone_activity=2131492932;

    public static int cartoon_activity=2131492935;

    public static int clock_in_generate_activity=2131492936;

    public static int clock_mask_view=2131492937;

    public static int clockin_fragment=2131492938;

    public static int edit_clock_activity=2131492963;

    public static int feedback_activity=2131492964;

    public static int filter_activity=2131492965;

    public static int filter_item=2131492966;

    public static int floating_mock_view=2131492967;

    public static int function_fragment=2131492968;

    public static int goods_item=2131492969;

    public static int help_activity=2131492971;

    public static int latlng_mask_view=2131493204;

    public static int load_dialog=2131493215;

    public static int login_activity=2131493216;

    public static int main_activity=2131493223;

    public static int matting_activity=2131493238;

    public static int mine_fragment=2131493239;

    public static int mock_fragment=2131493241;

    public static int mock_history_item=2131493242;

    public static int mock_settings=2131493243;

    public static int pay_activity=2131493285;

    public static int phone_confirm_dialog=2131493289;

    public static int phone_login_activity=2131493290;

    public static int policy_dialog=2131493293;

    public static int preview_activity=2131493294;

    public static int privacy_settings_activity=2131493295;

    public static int refund_activity=2131493319;

    public static int remark_edittext=2131493322;

    public static int request_pwd_login_auth_activity=2131493323;

    public static int reset_password_activity=2131493324;

    public static int scan_qr_code_activity=2131493325;

    public static int search_addr_activity=2131493326;

    public static int search_result_item=2131493327;

    public static int select_login_type_dialog=2131493331;

    public static int select_mock_history_activity=2131493332;

    public static int set_remark_for_mock=2131493334;

    public static int splash_activity=2131493336;

    public static int tencent_map_pickup_activity=2131493338;

    public static int title_view=2131493339;

    public static int water_mask_settings_activity=2131493348;

    public static int web_view_activity=2131493349;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int amaro_map=2131623936;

    public static int black_board1024=2131623953;

    public static int brannan_blowout=2131623954;

    public static int brannan_contrast=2131623955;

    public static int brannan_luma=2131623956;

    public static int brannan_process=2131623957;

    public static int brannan_screen=2131623958;

    public static int early_bird_curves=2131623959;

    public static int earlybird_blowout=2131623960;

    public static int earlybird_map=2131623961;

    public static int earlybird_overlay_map=2131623962;

    public static int edge_burn=2131623963;

    public static int hefe_gradient_map=2131623964;

    public static int hefe_map=2131623965;

    public static int hefe_metal=2131623966;

    public static int hefe_soft_light=2131623967;

    public static int hudson_background=2131623968;

    public static int hudson_map=2131623969;

    public static int if1977_blowout=2131623970;

    public static int if1977_map=2131623971;

    public static int inkwell_map=2131623972;

    public static int kelvin_map=2131623973;

    public static int lomo_map=2131623976;

    public static int my_launcher_icon=2131623977;

    public static int nashville_map=2131623978;

    public static int overlay_map=2131623979;

    public static int rise_map=2131623980;

    public static int sierra_map=2131623981;

    public static int sierra_vignette=2131623982;

    public static int soft_light=2131623983;

    public static int sutro_curves=2131623984;

    public static int sutro_edge_burn=2131623985;

    public static int sutro_metal=2131623986;

    public static int toaster_color_shift=2131623987;

    public static int toaster_curves=2131623988;

    public static int toaster_metal=2131623989;

    public static int toaster_overlay_map_warm=2131623990;

    public static int toaster_soft_light=2131623991;

    public static int valencia_gradient_map=2131623992;

    public static int valencia_map=2131623993;

    public static int vignette_map=2131623994;

    public static int walden_map=2131623995;

    public static int xpro_map=2131623996;
  }

  public static final class string {
    private string() {}

    public static int mock_tips=2131820885;

    public static int pay_tips=2131820953;

    public static int select_mock_app_tips=2131821042;

    public static int tencent_map_approval_number=2131821213;
  }

  public static final class style {
    private style() {}

    public static int DialogAnimFromBottom=2131886390;

    public static int Theme_Mkcxclockin=2131886773;

    public static int Theme_Splash=2131886774;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config=2132017161;
  }
}
