/*
 * Groups dimension resource ids as int constants on one final class, so other code can refer to a
 * dimension by field name instead of a raw number. Most fields have a literal initializer, which
 * makes them compile-time constants that the Java compiler copies into each class that reads them.
 * The two cp_dialog fields are instead set in the static block at the end. Values rise in
 * declaration order, from the abc_ group through cp_, disabled_, highlight_, hint_ and
 * notification_, so every field holds a different value.
 */
package app.resources.dimen;

/** Dimension resource ids. */

@SuppressWarnings("unused")
public final class DimenRes {

    /**
     * This initializer is a constant expression, so a class that reads the field gets the number
     * baked in when it is compiled. After a number here is edited, every class that reads it must
     * be recompiled, or it keeps the old value.
     */
    public static final int abc_action_bar_content_inset_material = 2131100308;

    public static final int abc_action_bar_content_inset_with_nav = 2131100309;

    public static final int abc_action_bar_default_height_material = 2131100310;

    public static final int abc_action_bar_default_padding_end_material = 2131100311;

    public static final int abc_action_bar_default_padding_start_material = 2131100312;

    public static final int abc_action_bar_elevation_material = 2131100313;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131100314;

    public static final int abc_action_bar_overflow_padding_end_material = 2131100315;

    public static final int abc_action_bar_overflow_padding_start_material = 2131100316;

    public static final int abc_action_bar_stacked_max_height = 2131100317;

    public static final int abc_action_bar_stacked_tab_max_width = 2131100318;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100319;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131100320;

    public static final int abc_action_button_min_height_material = 2131100321;

    public static final int abc_action_button_min_width_material = 2131100322;

    public static final int abc_action_button_min_width_overflow_material = 2131100323;

    public static final int abc_alert_dialog_button_bar_height = 2131100324;

    /**
     * Ids are not consecutive: the field above holds 2131100324 and this one 2131100326. Nothing
     * may derive one id from another by adding an offset.
     */
    public static final int abc_button_inset_horizontal_material = 2131100326;

    public static final int abc_button_inset_vertical_material = 2131100327;

    public static final int abc_button_padding_horizontal_material = 2131100328;

    public static final int abc_button_padding_vertical_material = 2131100329;

    public static final int abc_cascading_menus_min_smallest_width = 2131100330;

    public static final int abc_config_prefDialogWidth = 2131100331;

    public static final int abc_control_corner_material = 2131100332;

    public static final int abc_control_inset_material = 2131100333;

    public static final int abc_control_padding_material = 2131100334;

    /**
     * Another gap in the sequence: 2131100334 above, 2131100336 here.
     */
    public static final int abc_dialog_fixed_height_major = 2131100336;

    public static final int abc_dialog_fixed_height_minor = 2131100337;

    public static final int abc_dialog_fixed_width_major = 2131100338;

    public static final int abc_dialog_fixed_width_minor = 2131100339;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100340;

    public static final int abc_dialog_list_padding_top_no_title = 2131100341;

    public static final int abc_dialog_min_width_major = 2131100342;

    public static final int abc_dialog_min_width_minor = 2131100343;

    public static final int abc_dialog_padding_material = 2131100344;

    public static final int abc_dialog_padding_top_material = 2131100345;

    public static final int abc_dialog_title_divider_material = 2131100346;

    /**
     * Despite the similar name, this is not disabled_alpha_material_dark further down (2131100347
     * here, 2131100507 there), and the two are not interchangeable.
     */
    public static final int abc_disabled_alpha_material_dark = 2131100347;

    public static final int abc_disabled_alpha_material_light = 2131100348;

    public static final int abc_dropdownitem_icon_width = 2131100349;

    public static final int abc_dropdownitem_text_padding_left = 2131100350;

    public static final int abc_dropdownitem_text_padding_right = 2131100351;

    public static final int abc_edit_text_inset_bottom_material = 2131100352;

    public static final int abc_edit_text_inset_horizontal_material = 2131100353;

    public static final int abc_edit_text_inset_top_material = 2131100354;

    public static final int abc_floating_window_z = 2131100355;

    /**
     * The step from 2131100355 above to 2131100359 here skips three values.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131100359;

    public static final int abc_panel_menu_list_width = 2131100360;

    public static final int abc_progress_bar_height_material = 2131100361;

    public static final int abc_search_view_preferred_height = 2131100362;

    public static final int abc_search_view_preferred_width = 2131100363;

    public static final int abc_seekbar_track_background_height_material = 2131100364;

    public static final int abc_seekbar_track_progress_height_material = 2131100365;

    public static final int abc_select_dialog_padding_start_material = 2131100366;

    public static final int abc_switch_padding = 2131100367;

    public static final int abc_text_size_body_1_material = 2131100368;

    public static final int abc_text_size_body_2_material = 2131100369;

    public static final int abc_text_size_button_material = 2131100370;

    public static final int abc_text_size_caption_material = 2131100371;

    public static final int abc_text_size_display_1_material = 2131100372;

    public static final int abc_text_size_display_2_material = 2131100373;

    public static final int abc_text_size_display_3_material = 2131100374;

    public static final int abc_text_size_display_4_material = 2131100375;

    public static final int abc_text_size_headline_material = 2131100376;

    public static final int abc_text_size_large_material = 2131100377;

    public static final int abc_text_size_medium_material = 2131100378;

    public static final int abc_text_size_menu_header_material = 2131100379;

    public static final int abc_text_size_menu_material = 2131100380;

    public static final int abc_text_size_small_material = 2131100381;

    public static final int abc_text_size_subhead_material = 2131100382;

    public static final int abc_text_size_subtitle_material_toolbar = 2131100383;

    public static final int abc_text_size_title_material = 2131100384;

    public static final int abc_text_size_title_material_toolbar = 2131100385;

    /**
     * A blank final with no initializer, which Java requires the static block to assign exactly
     * once. It cannot serve as a switch case label or an annotation value. Each read fetches it at
     * run time, which first runs this class's initialization.
     */
    public static final int cp_dialog_height;

    /**
     * Treated the same way as cp_dialog_height, with 2131100451 directly after that field's
     * 2131100450.
     */
    public static final int cp_dialog_width;

    /**
     * The literal constants resume here. 2131100507 is larger than both cp_dialog values, so the
     * ascending order holds across the static block.
     */
    public static final int disabled_alpha_material_dark = 2131100507;

    public static final int disabled_alpha_material_light = 2131100508;

    public static final int highlight_alpha_material_colored = 2131100523;

    public static final int highlight_alpha_material_dark = 2131100524;

    public static final int highlight_alpha_material_light = 2131100525;

    public static final int hint_alpha_material_dark = 2131100526;

    public static final int hint_alpha_material_light = 2131100527;

    public static final int hint_pressed_alpha_material_dark = 2131100528;

    public static final int hint_pressed_alpha_material_light = 2131100529;

    /**
     * Opens the notification_ group, whose fifteen fields run without gaps from 2131100740 to
     * 2131100754.
     */
    public static final int notification_action_icon_size = 2131100740;

    public static final int notification_action_text_size = 2131100741;

    public static final int notification_big_circle_margin = 2131100742;

    public static final int notification_content_margin_start = 2131100743;

    public static final int notification_large_icon_height = 2131100744;

    public static final int notification_large_icon_width = 2131100745;

    public static final int notification_main_column_padding_top = 2131100746;

    public static final int notification_media_narrow_margin = 2131100747;

    public static final int notification_right_icon_size = 2131100748;

    public static final int notification_right_side_padding_top = 2131100749;

    public static final int notification_small_icon_background_padding = 2131100750;

    public static final int notification_small_icon_size_as_large = 2131100751;

    public static final int notification_subtext_size = 2131100752;

    public static final int notification_top_pad = 2131100753;

    /**
     * The last literal constant and the largest value in the class.
     */
    public static final int notification_top_pad_large_text = 2131100754;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once, when the class is initialized. If either assignment were removed, the class
        // would not compile, because a blank static final must be definitely assigned by the end
        // of the static initializers.
        cp_dialog_height = 2131100450;
        // The order of these two assignments does not matter, since neither reads the other.
        cp_dialog_width = 2131100451;
    }

}
