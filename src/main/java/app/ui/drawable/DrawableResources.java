/*
 * Holds named integer constants, one public static final int per drawable-style name, and has no
 * methods or other behaviour. Names run in alphabetical order and the values rise strictly with
 * them, so declaration order and numeric order agree. Each field is a primitive final set from a
 * literal, so Java treats it as a compile-time constant and copies its value into every class that
 * reads it. A changed value therefore reaches callers only when they are recompiled.
 */
package app.ui.drawable;

/**
 * Declared final, so no subclass can add or hide constants. No constructor is declared, so Java
 * supplies a public no-argument one, but an instance carries nothing because every field is
 * static.
 */
public final class DrawableResources {
   /**
    * Starts a run of 86 consecutive values, from 2131165190 here up to 2131165275 on
    * abc_vector_test. Each value is exactly one more than the line before, so a name inserted
    * inside this run has no free number between its neighbours.
    */
   public final static int abc_ab_share_pack_mtrl_alpha=2131165190;
   public final static int abc_action_bar_item_background_material=2131165191;
   public final static int abc_btn_borderless_material=2131165192;
   public final static int abc_btn_check_material=2131165193;
   public final static int abc_btn_check_material_anim=2131165194;
   /**
    * The 000 and 015 suffixes belong to the names only. The values still step by one, 2131165195
    * then 2131165196, and the suffixes are not added to them.
    */
   public final static int abc_btn_check_to_on_mtrl_000=2131165195;
   public final static int abc_btn_check_to_on_mtrl_015=2131165196;
   public final static int abc_btn_colored_material=2131165197;
   public final static int abc_btn_default_mtrl_shape=2131165198;
   public final static int abc_btn_radio_material=2131165199;
   public final static int abc_btn_radio_material_anim=2131165200;
   public final static int abc_btn_radio_to_on_mtrl_000=2131165201;
   public final static int abc_btn_radio_to_on_mtrl_015=2131165202;
   /**
    * The same holds for the 00001 and 00012 suffixes: the two values are 2131165203 and
    * 2131165204, adjacent despite the larger gap the names suggest.
    */
   public final static int abc_btn_switch_to_on_mtrl_00001=2131165203;
   public final static int abc_btn_switch_to_on_mtrl_00012=2131165204;
   public final static int abc_cab_background_internal_bg=2131165205;
   public final static int abc_cab_background_top_material=2131165206;
   public final static int abc_cab_background_top_mtrl_alpha=2131165207;
   public final static int abc_control_background_material=2131165208;
   public final static int abc_dialog_material_background=2131165209;
   public final static int abc_edit_text_material=2131165210;
   public final static int abc_ic_ab_back_material=2131165211;
   /**
    * All values in the class are distinct. Because they are constant expressions, they can serve
    * as case labels in one switch, where two equal values would be rejected as duplicate labels at
    * compile time.
    */
   public final static int abc_ic_arrow_drop_right_black_24dp=2131165212;
   public final static int abc_ic_clear_material=2131165213;
   public final static int abc_ic_commit_search_api_mtrl_alpha=2131165214;
   public final static int abc_ic_go_search_api_material=2131165215;
   public final static int abc_ic_menu_copy_mtrl_am_alpha=2131165216;
   public final static int abc_ic_menu_cut_mtrl_alpha=2131165217;
   public final static int abc_ic_menu_overflow_material=2131165218;
   public final static int abc_ic_menu_paste_mtrl_am_alpha=2131165219;
   public final static int abc_ic_menu_selectall_mtrl_alpha=2131165220;
   public final static int abc_ic_menu_share_mtrl_alpha=2131165221;
   public final static int abc_ic_search_api_material=2131165222;
   public final static int abc_ic_star_black_16dp=2131165223;
   public final static int abc_ic_star_black_36dp=2131165224;
   public final static int abc_ic_star_black_48dp=2131165225;
   public final static int abc_ic_star_half_black_16dp=2131165226;
   public final static int abc_ic_star_half_black_36dp=2131165227;
   public final static int abc_ic_star_half_black_48dp=2131165228;
   public final static int abc_ic_voice_search_api_material=2131165229;
   public final static int abc_item_background_holo_dark=2131165230;
   public final static int abc_item_background_holo_light=2131165231;
   public final static int abc_list_divider_material=2131165232;
   public final static int abc_list_divider_mtrl_alpha=2131165233;
   public final static int abc_list_focused_holo=2131165234;
   public final static int abc_list_longpressed_holo=2131165235;
   public final static int abc_list_pressed_holo_dark=2131165236;
   public final static int abc_list_pressed_holo_light=2131165237;
   public final static int abc_list_selector_background_transition_holo_dark=2131165238;
   public final static int abc_list_selector_background_transition_holo_light=2131165239;
   public final static int abc_list_selector_disabled_holo_dark=2131165240;
   public final static int abc_list_selector_disabled_holo_light=2131165241;
   public final static int abc_list_selector_holo_dark=2131165242;
   public final static int abc_list_selector_holo_light=2131165243;
   public final static int abc_menu_hardkey_panel_mtrl_mult=2131165244;
   public final static int abc_popup_background_mtrl_mult=2131165245;
   public final static int abc_ratingbar_indicator_material=2131165246;
   public final static int abc_ratingbar_material=2131165247;
   public final static int abc_ratingbar_small_material=2131165248;
   public final static int abc_scrubber_control_off_mtrl_alpha=2131165249;
   public final static int abc_scrubber_control_to_pressed_mtrl_000=2131165250;
   public final static int abc_scrubber_control_to_pressed_mtrl_005=2131165251;
   public final static int abc_scrubber_primary_mtrl_alpha=2131165252;
   public final static int abc_scrubber_track_mtrl_alpha=2131165253;
   public final static int abc_seekbar_thumb_material=2131165254;
   public final static int abc_seekbar_tick_mark_material=2131165255;
   public final static int abc_seekbar_track_material=2131165256;
   public final static int abc_spinner_mtrl_am_alpha=2131165257;
   public final static int abc_spinner_textfield_background_material=2131165258;
   public final static int abc_switch_thumb_material=2131165259;
   public final static int abc_switch_track_mtrl_alpha=2131165260;
   public final static int abc_tab_indicator_material=2131165261;
   public final static int abc_tab_indicator_mtrl_alpha=2131165262;
   public final static int abc_text_cursor_material=2131165263;
   public final static int abc_text_select_handle_left_mtrl_dark=2131165264;
   public final static int abc_text_select_handle_left_mtrl_light=2131165265;
   public final static int abc_text_select_handle_middle_mtrl_dark=2131165266;
   public final static int abc_text_select_handle_middle_mtrl_light=2131165267;
   public final static int abc_text_select_handle_right_mtrl_dark=2131165268;
   public final static int abc_text_select_handle_right_mtrl_light=2131165269;
   public final static int abc_textfield_activated_mtrl_alpha=2131165270;
   public final static int abc_textfield_default_mtrl_alpha=2131165271;
   public final static int abc_textfield_search_activated_mtrl_alpha=2131165272;
   public final static int abc_textfield_search_default_mtrl_alpha=2131165273;
   public final static int abc_textfield_search_material=2131165274;
   /**
    * Ends the first run. The next value, 2131165422, skips the 146 numbers from 2131165276 through
    * 2131165421, so the values are not dense. Using one as an array index would need both an
    * offset and a bound check.
    */
   public final static int abc_vector_test=2131165275;
   public final static int avd_hide_password=2131165422;
   public final static int avd_show_password=2131165423;
   public final static int btn_checkbox_checked_mtrl=2131165430;
   public final static int btn_checkbox_checked_to_unchecked_mtrl_animation=2131165431;
   public final static int btn_checkbox_unchecked_mtrl=2131165432;
   public final static int btn_checkbox_unchecked_to_checked_mtrl_animation=2131165433;
   public final static int btn_radio_off_mtrl=2131165434;
   public final static int btn_radio_off_to_on_mtrl_animation=2131165435;
   public final static int btn_radio_on_mtrl=2131165436;
   public final static int btn_radio_on_to_off_mtrl_animation=2131165437;
   /**
    * The design_ names form a run of six, 2131165484 through 2131165489, after skipping 46 numbers
    * above 2131165437.
    */
   public final static int design_bottom_navigation_item_background=2131165484;
   public final static int design_fab_background=2131165485;
   public final static int design_ic_visibility=2131165486;
   public final static int design_ic_visibility_off=2131165487;
   public final static int design_password_eye=2131165488;
   public final static int design_snackbar_background=2131165489;
   /**
    * These two names sit side by side but their values differ by four, 2131165823 and 2131165827.
    * Neighbouring names do not imply neighbouring values, so lookups should use the constant, not
    * arithmetic on a neighbour.
    */
   public final static int ic_clock_black_24dp=2131165823;
   public final static int ic_keyboard_black_24dp=2131165827;
   /**
    * A run of four consecutive values, 2131165832 through 2131165835, covering the ic_mtrl names.
    */
   public final static int ic_mtrl_checked_circle=2131165832;
   public final static int ic_mtrl_chip_checked_black=2131165833;
   public final static int ic_mtrl_chip_checked_circle=2131165834;
   public final static int ic_mtrl_chip_close_circle=2131165835;
   /**
    * The material_ names take seven consecutive values, 2131165859 through 2131165865.
    */
   public final static int material_ic_calendar_black_24dp=2131165859;
   public final static int material_ic_clear_black_24dp=2131165860;
   public final static int material_ic_edit_black_24dp=2131165861;
   public final static int material_ic_keyboard_arrow_left_black_24dp=2131165862;
   public final static int material_ic_keyboard_arrow_right_black_24dp=2131165863;
   public final static int material_ic_menu_arrow_down_black_24dp=2131165864;
   public final static int material_ic_menu_arrow_up_black_24dp=2131165865;
   /**
    * Ten consecutive values follow, 2131165876 through 2131165885. The run crosses from the mtrl_
    * prefix into navigation_empty_icon, so the value order follows the alphabetical name order
    * rather than the prefix groups.
    */
   public final static int mtrl_dialog_background=2131165876;
   public final static int mtrl_dropdown_arrow=2131165877;
   public final static int mtrl_ic_arrow_drop_down=2131165878;
   public final static int mtrl_ic_arrow_drop_up=2131165879;
   public final static int mtrl_ic_cancel=2131165880;
   public final static int mtrl_ic_error=2131165881;
   public final static int mtrl_popupmenu_background=2131165882;
   public final static int mtrl_popupmenu_background_dark=2131165883;
   public final static int mtrl_tabs_default_indicator=2131165884;
   public final static int navigation_empty_icon=2131165885;
   public final static int notification_action_background=2131165889;
   public final static int notification_bg=2131165890;
   public final static int notification_bg_low=2131165891;
   public final static int notification_bg_low_normal=2131165892;
   public final static int notification_bg_low_pressed=2131165893;
   public final static int notification_bg_normal=2131165894;
   public final static int notification_bg_normal_pressed=2131165895;
   public final static int notification_icon_background=2131165896;
   public final static int notification_template_icon_bg=2131165897;
   public final static int notification_template_icon_low_bg=2131165898;
   public final static int notification_tile_bg=2131165899;
   public final static int notify_panel_notification_icon_bg=2131165900;
   /**
    * The last three values, 2131165910 through 2131165912, are the largest in the class. Every
    * value lies below the int maximum of 2147483647, so none of the literals overflows or needs a
    * long.
    */
   public final static int test_custom_background=2131165910;
   public final static int tooltip_frame_dark=2131165911;
   public final static int tooltip_frame_light=2131165912;
}
