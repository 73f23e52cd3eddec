/*
 * Integer constants naming views and other identifiable items, one per field, with values from
 * 2131427328 (my_redio_button_tag_key) up to 2131427596 (action_settings). Each is a static final
 * int set to a literal, so Java treats it as a constant expression. It can serve as a case label
 * in a switch, and its value is copied at compile time into any class that reads it, so a changed
 * value reaches callers only after they are recompiled. Fields are declared in alphabetical order
 * of name rather than in order of value, so items that sit next to each other by value are
 * scattered through the list.
 */
package com.normevan.edog_mid;

/**
 * The class is final and has no instance members, so callers read the constants statically.
 * Several names differ only slightly from one another yet carry different values, so each constant
 * must be picked by its exact name.
 */
public final class R$id {
    public static final int aboutView = 2131427334;
    /**
     * action_settings holds the highest value in the class, 2131427596, and dataText and text1 sit
     * just below it at 2131427595 and 2131427594.
     */
    public static final int action_settings = 2131427596;
    public static final int addButton = 2131427350;
    public static final int addRecordView = 2131427376;
    public static final int addTimeText = 2131427403;
    public static final int addrEdit = 2131427556;
    public static final int addrText = 2131427446;
    public static final int agreeCheckBox = 2131427514;
    public static final int alertTitle = 2131427470;
    public static final int arrowView = 2131427352;
    public static final int backButton = 2131427506;
    public static final int backView = 2131427365;
    public static final int baiduMapView = 2131427579;
    public static final int bigButton = 2131427341;
    public static final int bmapView = 2131427338;
    public static final int bmapsView = 2131427415;
    public static final int brightnessButton = 2131427492;
    public static final int broadcastModeView = 2131427568;
    public static final int btButton = 2131427483;
    public static final int btToggle = 2131427581;
    /**
     * button1, button2 and button3 (2131427476, 2131427478, 2131427480) interleave by value with
     * layout_button1 to layout_button3 (2131427475, 2131427477, 2131427479).
     */
    public static final int button1 = 2131427476;
    public static final int button2 = 2131427478;
    public static final int button3 = 2131427480;
    public static final int buttonPanel = 2131427474;
    public static final int buttonText1 = 2131427413;
    public static final int buttonText2 = 2131427414;
    public static final int button_scan = 2131427464;
    public static final int buyButton = 2131427557;
    public static final int buyNumsText = 2131427591;
    public static final int cameraView = 2131427374;
    public static final int cancelView = 2131427364;
    public static final int carText = 2131427431;
    public static final int carView = 2131427430;
    public static final int categoryText = 2131427559;
    public static final int certificateNumEdit = 2131427426;
    public static final int changePwdView = 2131427528;
    public static final int checkButton = 2131427331;
    public static final int checkEdit = 2131427544;
    public static final int city = 2131427345;
    public static final int cityList = 2131427441;
    public static final int cityText = 2131427563;
    public static final int cityView = 2131427562;
    public static final int common_image_show = 2131427509;
    public static final int compassView = 2131427485;
    public static final int connected_devices = 2131427453;
    public static final int contactView = 2131427335;
    public static final int container = 2131427493;
    public static final int contentPanel = 2131427471;
    public static final int customInfoView = 2131427378;
    public static final int dataText = 2131427595;
    public static final int dateText = 2131427445;
    public static final int deleteButton = 2131427351;
    public static final int deviceList = 2131427417;
    public static final int directionText = 2131427356;
    public static final int distanceText = 2131427505;
    public static final int editButton = 2131427428;
    public static final int engineNumEdit = 2131427425;
    public static final int exitButton = 2131427583;
    public static final int faqView = 2131427332;
    public static final int feedbackView = 2131427582;
    public static final int fineText = 2131427444;
    public static final int flipText = 2131427508;
    public static final int focusLayout = 2131427337;
    public static final int forgetPwdText = 2131427513;
    /**
     * By value the direction buttons run singledirecButton 2131427368, retrundirecButton
     * 2131427369, twodirecButton 2131427370 and fourdirecButton 2131427371, an order that differs
     * from their alphabetical placement.
     */
    public static final int fourdirecButton = 2131427371;
    public static final int friendsView = 2131427584;
    public static final int getCheckView = 2131427545;
    public static final int getVerifyButton = 2131427541;
    public static final int gpsAlarmLy = 2131427502;
    public static final int gpsButton = 2131427484;
    public static final int gpsLy = 2131427501;
    public static final int handleText = 2131427448;
    public static final int highwayButton = 2131427567;
    public static final int hudButton = 2131427482;
    public static final int icon = 2131427469;
    public static final int illegalButton = 2131427566;
    /**
     * image1 and image2 take consecutive values, 2131427407 and 2131427408.
     */
    public static final int image1 = 2131427407;
    public static final int image2 = 2131427408;
    public static final int imageView1 = 2131427373;
    public static final int infoText = 2131427411;
    public static final int introduceView = 2131427333;
    public static final int itemView = 2131427355;
    public static final int languageView = 2131427571;
    public static final int latitudeText = 2131427361;
    /**
     * Each layout_buttonN is exactly one less than buttonN; for example layout_button2 is
     * 2131427477 and button2 is 2131427478.
     */
    public static final int layout_button1 = 2131427475;
    public static final int layout_button2 = 2131427477;
    public static final int layout_button3 = 2131427479;
    public static final int licenseText = 2131427429;
    public static final int lightButton = 2131427340;
    /**
     * line1 to line3 alternate with tableRow1 to tableRow3 by value: line1 is 2131427433,
     * tableRow1 is 2131427434, line2 is 2131427435, and so on up to tableRow3 at 2131427438.
     */
    public static final int line1 = 2131427433;
    public static final int line2 = 2131427435;
    public static final int line3 = 2131427437;
    public static final int lineHorizontal = 2131427507;
    /**
     * The numeric suffixes of the linearLayout fields do not follow their values. linearLayout9 is
     * 2131427388, yet linearLayout20 (2131427390) and linearLayout30 (2131427391) fall between it
     * and linearLayout10 (2131427392). Because declaration follows string order, linearLayout10 to
     * linearLayout18 come right after linearLayout1.
     */
    public static final int linearLayout1 = 2131427379;
    public static final int linearLayout10 = 2131427392;
    public static final int linearLayout11 = 2131427393;
    public static final int linearLayout12 = 2131427394;
    public static final int linearLayout13 = 2131427395;
    public static final int linearLayout14 = 2131427396;
    public static final int linearLayout15 = 2131427397;
    public static final int linearLayout16 = 2131427398;
    public static final int linearLayout17 = 2131427399;
    public static final int linearLayout18 = 2131427400;
    public static final int linearLayout2 = 2131427380;
    public static final int linearLayout20 = 2131427390;
    public static final int linearLayout3 = 2131427381;
    public static final int linearLayout30 = 2131427391;
    /**
     * linearLayout31 (2131427382) lies between linearLayout3 (2131427381) and linearLayout4
     * (2131427383) by value, far from linearLayout30.
     */
    public static final int linearLayout31 = 2131427382;
    public static final int linearLayout4 = 2131427383;
    public static final int linearLayout5 = 2131427384;
    public static final int linearLayout6 = 2131427385;
    public static final int linearLayout7 = 2131427386;
    public static final int linearLayout8 = 2131427387;
    public static final int linearLayout9 = 2131427388;
    public static final int linkmanText = 2131427520;
    public static final int listView = 2131427532;
    public static final int locationButton = 2131427339;
    public static final int lockScreenButton = 2131427569;
    public static final int logo_ly = 2131427519;
    public static final int longitudeText = 2131427359;
    public static final int manageView = 2131427577;
    public static final int map_next_data = 2131427348;
    public static final int message = 2131427473;
    public static final int messageText = 2131427521;
    public static final int messageView = 2131427575;
    public static final int mineView = 2131427523;
    public static final int msgEdit = 2131427498;
    public static final int msgText = 2131427330;
    /**
     * my_redio_button_tag_key holds the lowest value in the class, 2131427328, and versionNameText
     * and msgText follow it at 2131427329 and 2131427330.
     */
    public static final int my_redio_button_tag_key = 2131427328;
    /**
     * nameEdit (2131427533) and nameEditText (2131427362) are two separate constants despite their
     * shared prefix, as are numEdit and numEditFragmentContainer.
     */
    public static final int nameEdit = 2131427533;
    public static final int nameEditText = 2131427362;
    public static final int nameText = 2131427354;
    public static final int naviButton = 2131427490;
    public static final int netImage = 2131427558;
    public static final int newDataText = 2131427538;
    public static final int newPwdEdit = 2131427450;
    public static final int new_devices = 2131427463;
    public static final int nextButton = 2131427542;
    public static final int numEdit = 2131427535;
    public static final int numEditFragmentContainer = 2131427554;
    public static final int numText = 2131427525;
    public static final int numsText = 2131427405;
    public static final int offlineView = 2131427578;
    public static final int oldPwdEdit = 2131427449;
    public static final int paired_devices = 2131427461;
    public static final int parentPanel = 2131427466;
    public static final int phoneBindingView = 2131427526;
    public static final int photoImageView = 2131427524;
    public static final int photoView = 2131427454;
    public static final int placeText = 2131427420;
    public static final int placeView = 2131427419;
    public static final int plateNumEdit = 2131427423;
    public static final int plateNumText = 2131427442;
    public static final int pointView = 2131427377;
    public static final int pointsText = 2131427443;
    /**
     * By value, popleft, popinfo, textcache, popdown and popright run consecutively from
     * 2131427455 to 2131427459 in that order, which differs from the alphabetical order used here.
     */
    public static final int popdown = 2131427458;
    public static final int popinfo = 2131427456;
    public static final int popleft = 2131427455;
    public static final int popright = 2131427459;
    public static final int powerSavingButton = 2131427570;
    public static final int priceText = 2131427553;
    public static final int productList = 2131427560;
    public static final int productRadio = 2131427548;
    public static final int productRecordRadio = 2131427549;
    public static final int productView = 2131427580;
    public static final int product_install_usage = 2131427555;
    public static final int product_net_image = 2131427551;
    public static final int progressBar = 2131427495;
    public static final int progressBar1 = 2131427416;
    public static final int protocolText = 2131427515;
    public static final int provinceText = 2131427440;
    public static final int provinceView = 2131427561;
    public static final int pwdEditText = 2131427511;
    public static final int pwdRepEditText = 2131427543;
    public static final int qqText = 2131427530;
    public static final int qqView = 2131427517;
    public static final int radioGroup1 = 2131427547;
    public static final int reNewPwdEdit = 2131427451;
    public static final int receiverNameText = 2131427593;
    public static final int recordExList = 2131427401;
    public static final int recordList = 2131427349;
    public static final int record_net_image = 2131427590;
    public static final int registerButton = 2131427516;
    public static final int relativeLayout1 = 2131427494;
    public static final int rememberCheckBox = 2131427512;
    public static final int retrundirecButton = 2131427369;
    public static final int ruleView = 2131427529;
    public static final int saveButton = 2131427427;
    public static final int saveView = 2131427366;
    public static final int scoreText = 2131427406;
    public static final int scrollView = 2131427472;
    public static final int search = 2131427347;
    public static final int searchButton = 2131427432;
    public static final int searchEdit = 2131427588;
    public static final int searchLayout = 2131427343;
    public static final int searchView = 2131427589;
    public static final int searchkey = 2131427346;
    public static final int secureView = 2131427375;
    public static final int selfdomView = 2131427574;
    public static final int settingButton = 2131427491;
    public static final int shareButton = 2131427336;
    public static final int show = 2131427500;
    public static final int simulationButton = 2131427573;
    public static final int simulationView = 2131427496;
    public static final int sinaView = 2131427586;
    public static final int singledirecButton = 2131427368;
    public static final int sizeText = 2131427537;
    public static final int smallButton = 2131427342;
    public static final int speedBoard = 2131427487;
    /**
     * speedImage (2131427504), speedImageView (2131427357) and speedImgView (2131427409) are three
     * distinct identifiers despite their similar names.
     */
    public static final int speedImage = 2131427504;
    public static final int speedImageView = 2131427357;
    public static final int speedImgView = 2131427409;
    public static final int speedLimitButton = 2131427565;
    public static final int speedText = 2131427488;
    public static final int stepView = 2131427539;
    /**
     * subTitleText (2131427367) and subTitletext (2131427389) differ only in the case of one
     * letter. Java names are case-sensitive, so these are two separate constants with different
     * values.
     */
    public static final int subTitleText = 2131427367;
    public static final int subTitletext = 2131427389;
    public static final int subTypeImgView = 2131427410;
    public static final int subTypeText = 2131427402;
    public static final int submitButton = 2131427439;
    public static final int submitView = 2131427363;
    public static final int subtractButton = 2131427534;
    public static final int suggestList = 2131427344;
    public static final int tableRow1 = 2131427434;
    public static final int tableRow2 = 2131427436;
    public static final int tableRow3 = 2131427438;
    public static final int telEdit = 2131427497;
    public static final int telEditText = 2131427510;
    public static final int telText = 2131427527;
    public static final int text = 2131427499;
    public static final int text1 = 2131427594;
    /**
     * textView (2131427465) is not in sequence with textView1 to textView4, whose values are
     * 2131427358, 2131427360, 2131427372 and 2131427418.
     */
    public static final int textView = 2131427465;
    public static final int textView1 = 2131427358;
    public static final int textView2 = 2131427360;
    public static final int textView3 = 2131427372;
    public static final int textView4 = 2131427418;
    public static final int textcache = 2131427457;
    public static final int timeText = 2131427353;
    public static final int titleText = 2131427412;
    /**
     * Each title device value is one below its list counterpart: title_connected_devices
     * 2131427452 against connected_devices 2131427453, title_paired_devices 2131427460 against
     * paired_devices 2131427461, and title_new_devices 2131427462 against new_devices 2131427463.
     */
    public static final int title_connected_devices = 2131427452;
    public static final int title_new_devices = 2131427462;
    public static final int title_paired_devices = 2131427460;
    public static final int title_template = 2131427468;
    public static final int topLy = 2131427481;
    public static final int topPanel = 2131427467;
    public static final int totalText = 2131427486;
    public static final int trading_usage_lyt = 2131427592;
    public static final int trafficStateButton = 2131427564;
    public static final int twodirecButton = 2131427370;
    public static final int txWeiboView = 2131427587;
    public static final int tyepText = 2131427422;
    public static final int typeImage = 2131427503;
    public static final int typeText = 2131427404;
    public static final int typeView = 2131427421;
    public static final int userIdText = 2131427522;
    public static final int verifyEditText = 2131427540;
    public static final int versionNameText = 2131427329;
    public static final int versionText = 2131427536;
    public static final int viewpager = 2131427550;
    public static final int vinNumEdit = 2131427424;
    public static final int violationText = 2131427447;
    public static final int violationView = 2131427576;
    public static final int voiceButton = 2131427489;
    public static final int walkView = 2131427546;
    public static final int weatherButton = 2131427572;
    public static final int weiboText = 2131427531;
    public static final int weiboView = 2131427518;
    public static final int weixinView = 2131427585;
    public static final int wordText = 2131427552;
}
