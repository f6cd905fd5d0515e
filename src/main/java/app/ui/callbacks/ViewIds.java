/*
 * Declares int ids as static final compile-time constants, which Java copies into each class that
 * reads them, so a changed value only takes effect in code recompiled against it. Values are
 * distinct and rise with each declaration, and names are declared in ASCII order, so an id's rank
 * by value matches its name's rank. Because the values are distinct, any mix of these ids can
 * serve as case labels in one switch.
 */
package app.ui.callbacks;

/**
 * Resource ids.
 */
public final class ViewIds {
    /**
     * The action_ ids take consecutive values except for a step of two after action_bar_title, so
     * code must not treat this group as a dense range counted from action_bar.
     */
    public static final int action_bar = 0x7f090040;

    public static final int action_bar_activity_content = 0x7f090041;

    public static final int action_bar_container = 0x7f090042;

    public static final int action_bar_root = 0x7f090043;

    public static final int action_bar_spinner = 0x7f090044;

    public static final int action_bar_subtitle = 0x7f090045;

    public static final int action_bar_title = 0x7f090046;

    public static final int action_container = 0x7f090048;

    public static final int action_context_bar = 0x7f090049;

    public static final int action_divider = 0x7f09004a;

    public static final int action_image = 0x7f09004b;

    public static final int action_menu_divider = 0x7f09004c;

    public static final int action_menu_presenter = 0x7f09004d;

    public static final int action_mode_bar = 0x7f09004e;

    public static final int action_mode_bar_stub = 0x7f09004f;

    public static final int action_mode_close_button = 0x7f090050;

    public static final int action_text = 0x7f090051;

    public static final int actions = 0x7f090052;

    public static final int activity_chooser_view_content = 0x7f090053;

    /**
     * Values jump between groups, as from activity_chooser_view_content to add, so the distance
     * between two ids says nothing about how many names lie between them.
     */
    public static final int add = 0x7f09005c;

    public static final int alertTitle = 0x7f090061;

    public static final int async = 0x7f090129;

    public static final int blocking = 0x7f090137;

    public static final int bottom = 0x7f090138;

    /**
     * btnNegative, btnNone and btnPositive hold three consecutive values, in the same order as
     * their names.
     */
    public static final int btnNegative = 0x7f090141;

    public static final int btnNone = 0x7f090142;

    public static final int btnPositive = 0x7f090143;

    public static final int buttonPanel = 0x7f090145;

    public static final int checkbox = 0x7f09015b;

    public static final int chronometer = 0x7f090162;

    /**
     * content and contentPanel, like custom and customPanel, place the plain name just before its
     * longer form, with the next value.
     */
    public static final int content = 0x7f090179;

    public static final int contentPanel = 0x7f09017a;

    public static final int custom = 0x7f090182;

    public static final int customPanel = 0x7f090183;

    public static final int decor_content_parent = 0x7f090189;

    public static final int default_activity_button = 0x7f09018a;

    public static final int edit_query = 0x7f0901aa;

    public static final int end = 0x7f0901b2;

    public static final int expand_activities_button = 0x7f0901b7;

    public static final int expanded_menu = 0x7f0901b8;

    public static final int forever = 0x7f0901c6;

    public static final int group_divider = 0x7f0901d3;

    public static final int home = 0x7f0901d9;

    public static final int icon = 0x7f0901e1;

    public static final int icon_group = 0x7f0901e2;

    public static final int image = 0x7f0901e7;

    public static final int info = 0x7f0901f0;

    public static final int italic = 0x7f0901f4;

    /**
     * lAnimation comes before left because an uppercase letter sorts before any lowercase one in
     * ASCII, which is why it gets the smaller value.
     */
    public static final int lAnimation = 0x7f0901f8;

    public static final int left = 0x7f0901ff;

    public static final int line1 = 0x7f090202;

    public static final int line3 = 0x7f090203;

    /**
     * listMode precedes list_item for the same reason: uppercase M sorts before the underscore.
     */
    public static final int listMode = 0x7f090208;

    public static final int list_item = 0x7f090209;

    public static final int lottie_layer_name = 0x7f09020e;

    public static final int message = 0x7f090228;

    public static final int multiply = 0x7f09024d;

    /**
     * none and normal take consecutive values, as do the three notification_ ids that follow after
     * one skipped value.
     */
    public static final int none = 0x7f090268;

    public static final int normal = 0x7f090269;

    public static final int notification_background = 0x7f09026b;

    public static final int notification_main_column = 0x7f09026c;

    public static final int notification_main_column_container = 0x7f09026d;

    public static final int parentPanel = 0x7f09027d;

    public static final int progress_circular = 0x7f09028c;

    public static final int progress_horizontal = 0x7f09028d;

    public static final int radio = 0x7f09028e;

    public static final int restart = 0x7f09029b;

    public static final int reverse = 0x7f09029c;

    public static final int right = 0x7f09029e;

    public static final int right_icon = 0x7f09029f;

    public static final int right_side = 0x7f0902a0;

    public static final int screen = 0x7f0902ae;

    public static final int scrollIndicatorDown = 0x7f0902b0;

    public static final int scrollIndicatorUp = 0x7f0902b1;

    public static final int scrollView = 0x7f0902b2;

    /**
     * The ten search_ ids are consecutive values, the longest unbroken run here.
     */
    public static final int search_badge = 0x7f0902b5;

    public static final int search_bar = 0x7f0902b6;

    public static final int search_button = 0x7f0902b7;

    public static final int search_close_btn = 0x7f0902b8;

    public static final int search_edit_frame = 0x7f0902b9;

    public static final int search_go_btn = 0x7f0902ba;

    public static final int search_mag_icon = 0x7f0902bb;

    public static final int search_plate = 0x7f0902bc;

    public static final int search_src_text = 0x7f0902bd;

    public static final int search_voice_btn = 0x7f0902be;

    public static final int select_dialog_listview = 0x7f0902c0;

    public static final int shortcut = 0x7f0902c8;

    public static final int spacer = 0x7f0902db;

    public static final int split_action_bar = 0x7f0902e0;

    public static final int src_atop = 0x7f0902e4;

    public static final int src_in = 0x7f0902e5;

    public static final int src_over = 0x7f0902e6;

    public static final int start = 0x7f0902e8;

    public static final int submenuarrow = 0x7f0902f2;

    public static final int submit_area = 0x7f0902f3;

    public static final int tabMode = 0x7f0902f4;

    public static final int tag_transition_group = 0x7f0902fe;

    public static final int tag_unhandled_key_event_manager = 0x7f0902ff;

    public static final int tag_unhandled_key_listeners = 0x7f090300;

    /**
     * text, text2, textSpacerNoButtons and textSpacerNoTitle show that a name sorts before any
     * longer name it begins, so the shortest comes first with the smallest value.
     */
    public static final int text = 0x7f090307;

    public static final int text2 = 0x7f090308;

    public static final int textSpacerNoButtons = 0x7f09030d;

    public static final int textSpacerNoTitle = 0x7f09030e;

    public static final int time = 0x7f090329;

    public static final int title = 0x7f09032d;

    public static final int titleDividerNoCustom = 0x7f09032e;

    /**
     * title_template comes after titleDividerNoCustom because the underscore sorts after uppercase
     * D.
     */
    public static final int title_template = 0x7f090330;

    public static final int top = 0x7f090335;

    public static final int topPanel = 0x7f090336;

    public static final int tvDescription = 0x7f090342;

    public static final int tvTitle = 0x7f090344;

    public static final int uniform = 0x7f090349;

    public static final int up = 0x7f09034d;

    /**
     * wrap_content has the largest value; a new name sorting after it needs a larger value to keep
     * the order.
     */
    public static final int wrap_content = 0x7f090365;
}
