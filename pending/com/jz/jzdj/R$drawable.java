/*
 * Maps drawable resource names to fixed int identifiers, so that code elsewhere in the package can
 * refer to a drawable by a Java name instead of a literal number. The class holds only public
 * static final int constants and a private constructor, with no methods or mutable state, so there
 * is no call order to respect. The 685 constants are listed in ordinal order of their names, and
 * their values run from 0x7f070009 to 0x7f0702b5, rising by exactly one from one name to the next.
 * Because of this, a constant's value follows from its position: the first entry plus its
 * zero-based index.
 */
package com.jz.jzdj;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and every member is reached statically by name. Each field is a compile-time
 * constant expression, so the Java language lets it appear in switch case labels and annotation
 * values. Classes that read these fields have the value fixed into them when they are compiled, so
 * changing a number here does not reach callers that are not recompiled with it.
 */
public final class R$drawable {
  /**
   * The lowest identifier in the table, index 0, holding 0x7f070009. Every later value is this one
   * plus the entry's index: the entry right below is index 1 and holds 0x7f07000a. The low byte
   * shows the sequence does not begin at 0x7f070000. Any name inserted before this one in sort
   * order would push every value that follows it up by one.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070009;
  
  public static final int abc_action_bar_item_background_material = 0x7f07000a;
  
  public static final int abc_btn_borderless_material = 0x7f07000b;
  
  public static final int abc_btn_check_material = 0x7f07000c;
  
  public static final int abc_btn_check_material_anim = 0x7f07000d;
  
  /**
   * Names that differ only in a trailing digit run are ordered by comparing characters, not by
   * numeric value. Here "000" sorts before "015" because '0' precedes '1' at the first differing
   * position. That places this entry at index 9 with 0x7f07000e and its sibling at index 10 with
   * 0x7f07000f. Zero padding makes this character order agree with numeric order, which does not
   * hold for unpadded suffixes further down.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000e;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000f;
  
  public static final int abc_btn_colored_material = 0x7f070010;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f070011;
  
  /**
   * The "material" and "material_anim" pairs show the ordering rule for prefixes: a name that is a
   * prefix of another sorts first. So abc_btn_radio_material gets 0x7f070012 and
   * abc_btn_radio_material_anim gets the next value, 0x7f070013, just as the check pair above
   * holds 0x7f07000c and 0x7f07000d.
   */
  public static final int abc_btn_radio_material = 0x7f070012;
  
  public static final int abc_btn_radio_material_anim = 0x7f070013;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070014;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070015;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070016;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070017;
  
  public static final int abc_cab_background_internal_bg = 0x7f070018;
  
  public static final int abc_cab_background_top_material = 0x7f070019;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07001a;
  
  public static final int abc_control_background_material = 0x7f07001b;
  
  public static final int abc_dialog_material_background = 0x7f07001c;
  
  public static final int abc_edit_text_material = 0x7f07001d;
  
  public static final int abc_ic_ab_back_material = 0x7f07001e;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001f;
  
  public static final int abc_ic_clear_material = 0x7f070020;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070021;
  
  public static final int abc_ic_go_search_api_material = 0x7f070022;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070023;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070024;
  
  public static final int abc_ic_menu_overflow_material = 0x7f070025;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070026;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070027;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070028;
  
  public static final int abc_ic_search_api_material = 0x7f070029;
  
  public static final int abc_ic_voice_search_api_material = 0x7f07002a;
  
  public static final int abc_item_background_holo_dark = 0x7f07002b;
  
  public static final int abc_item_background_holo_light = 0x7f07002c;
  
  public static final int abc_list_divider_material = 0x7f07002d;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f07002e;
  
  public static final int abc_list_focused_holo = 0x7f07002f;
  
  public static final int abc_list_longpressed_holo = 0x7f070030;
  
  public static final int abc_list_pressed_holo_dark = 0x7f070031;
  
  public static final int abc_list_pressed_holo_light = 0x7f070032;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070033;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070034;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070035;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f070036;
  
  public static final int abc_list_selector_holo_dark = 0x7f070037;
  
  public static final int abc_list_selector_holo_light = 0x7f070038;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070039;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f07003a;
  
  public static final int abc_ratingbar_indicator_material = 0x7f07003b;
  
  public static final int abc_ratingbar_material = 0x7f07003c;
  
  public static final int abc_ratingbar_small_material = 0x7f07003d;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003e;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003f;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070040;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070041;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070042;
  
  public static final int abc_seekbar_thumb_material = 0x7f070043;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f070044;
  
  public static final int abc_seekbar_track_material = 0x7f070045;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070046;
  
  public static final int abc_spinner_textfield_background_material = 0x7f070047;
  
  public static final int abc_star_black_48dp = 0x7f070048;
  
  public static final int abc_star_half_black_48dp = 0x7f070049;
  
  public static final int abc_switch_thumb_material = 0x7f07004a;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f07004b;
  
  public static final int abc_tab_indicator_material = 0x7f07004c;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004d;
  
  public static final int abc_text_cursor_material = 0x7f07004e;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f07004f;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f070050;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f070051;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070052;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070053;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070054;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070055;
  
  public static final int abc_textfield_search_material = 0x7f070056;
  
  /**
   * Last of the 79 entries that share the abc_ prefix. They run from index 0 to index 78, so this
   * one holds 0x7f070009 + 78 = 0x7f070057. The next prefix group starts at 0x7f070058 with no
   * gap.
   */
  public static final int abc_vector_test = 0x7f070057;
  
  /**
   * First of the authsdk_ group, at index 79: 0x7f070009 + 79 = 0x7f070058. The twelve entries of
   * this group take 0x7f070058 through 0x7f070063. A new authsdk_ name sorting among them would
   * shift this group's later values and everything after it by one.
   */
  public static final int authsdk_bg_loading_dialog = 0x7f070058;
  
  public static final int authsdk_checkbox_checked_bg = 0x7f070059;
  
  public static final int authsdk_checkbox_uncheck_bg = 0x7f07005a;
  
  public static final int authsdk_dialog_login_btn_bg = 0x7f07005b;
  
  public static final int authsdk_dialog_shape_corner = 0x7f07005c;
  
  public static final int authsdk_load_dot_white = 0x7f07005d;
  
  public static final int authsdk_privacy_btn = 0x7f07005e;
  
  public static final int authsdk_privacy_btn_normal = 0x7f07005f;
  
  public static final int authsdk_privacy_btn_press = 0x7f070060;
  
  public static final int authsdk_privacyclose_bg = 0x7f070061;
  
  public static final int authsdk_return_bg = 0x7f070062;
  
  public static final int authsdk_waiting_icon = 0x7f070063;
  
  /**
   * Start of a short stretch of names sorted under "a" and "b" after the authsdk_ group. It begins
   * at index 91, which gives 0x7f070009 + 91 = 0x7f070064. The two entries under this comment hold
   * 0x7f070064 and 0x7f070065, and the bg_ and bitmap_ entries that follow continue at 0x7f070066.
   */
  public static final int avd_hide_password = 0x7f070064;
  
  public static final int avd_show_password = 0x7f070065;
  
  public static final int bg_splash = 0x7f070066;
  
  public static final int bg_update = 0x7f070067;
  
  public static final int bg_update_btn = 0x7f070068;
  
  public static final int bg_update_dialog = 0x7f070069;
  
  /**
   * The only bitmap_ entry, at index 97 with 0x7f07006a. It sorts after the bg_ names because 'i'
   * follows 'g' at the second character, and before the btn_ names because 'i' precedes 't'.
   */
  public static final int bitmap_welcome_bg = 0x7f07006a;
  
  /**
   * The btn_ entries come in on/off and checked/unchecked pairs, each followed by a matching
   * "_to_..._animation" name. They sort by full string, so every "_animation" name lands right
   * after the shorter name it extends. The block spans 0x7f07006b through 0x7f070072, which is
   * eight consecutive values.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f07006b;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006c;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f07006d;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006e;
  
  public static final int btn_radio_off_mtrl = 0x7f07006f;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070070;
  
  public static final int btn_radio_on_mtrl = 0x7f070071;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070072;
  
  /**
   * The design_ entries begin at index 106: 0x7f070009 + 106 = 0x7f070073. The block holds five
   * values, ending at 0x7f070077. design_ic_visibility_off follows design_ic_visibility because a
   * name sorts after any name that is its prefix.
   */
  public static final int design_fab_background = 0x7f070073;
  
  public static final int design_ic_visibility = 0x7f070074;
  
  public static final int design_ic_visibility_off = 0x7f070075;
  
  public static final int design_password_eye = 0x7f070076;
  
  public static final int design_snackbar_background = 0x7f070077;
  
  /**
   * First of the 25 gdt_ entries, at index 111 with 0x7f070078. The group runs through 0x7f070090.
   * Inside it, names with the "express" and "native" infixes are grouped by plain character order
   * rather than by what they depict.
   */
  public static final int gdt_ic_back = 0x7f070078;
  
  public static final int gdt_ic_browse = 0x7f070079;
  
  public static final int gdt_ic_download = 0x7f07007a;
  
  public static final int gdt_ic_enter_fullscreen = 0x7f07007b;
  
  public static final int gdt_ic_exit_fullscreen = 0x7f07007c;
  
  public static final int gdt_ic_express_back_to_port = 0x7f07007d;
  
  public static final int gdt_ic_express_close = 0x7f07007e;
  
  public static final int gdt_ic_express_enter_fullscreen = 0x7f07007f;
  
  public static final int gdt_ic_express_pause = 0x7f070080;
  
  public static final int gdt_ic_express_play = 0x7f070081;
  
  public static final int gdt_ic_express_volume_off = 0x7f070082;
  
  public static final int gdt_ic_express_volume_on = 0x7f070083;
  
  public static final int gdt_ic_native_back = 0x7f070084;
  
  public static final int gdt_ic_native_download = 0x7f070085;
  
  public static final int gdt_ic_native_volume_off = 0x7f070086;
  
  public static final int gdt_ic_native_volume_on = 0x7f070087;
  
  public static final int gdt_ic_pause = 0x7f070088;
  
  public static final int gdt_ic_play = 0x7f070089;
  
  public static final int gdt_ic_progress_thumb_normal = 0x7f07008a;
  
  public static final int gdt_ic_replay = 0x7f07008b;
  
  public static final int gdt_ic_seekbar_background = 0x7f07008c;
  
  public static final int gdt_ic_seekbar_progress = 0x7f07008d;
  
  public static final int gdt_ic_video_detail_close = 0x7f07008e;
  
  public static final int gdt_ic_volume_off = 0x7f07008f;
  
  public static final int gdt_ic_volume_on = 0x7f070090;
  
  /**
   * Start of the ic_ group at index 136: 0x7f070009 + 136 = 0x7f070091. The ic_ names all sort
   * before icon_collect further down. At the third character, '_' (0x5F) is lower than 'o' (0x6F),
   * so every "ic_" name precedes every "ico" name.
   */
  public static final int ic_back = 0x7f070091;
  
  public static final int ic_clock_black_24dp = 0x7f070092;
  
  public static final int ic_keyboard_black_24dp = 0x7f070093;
  
  public static final int ic_launcher_foreground = 0x7f070094;
  
  public static final int ic_login_clear = 0x7f070095;
  
  public static final int ic_login_header = 0x7f070096;
  
  public static final int ic_login_pwd = 0x7f070097;
  
  public static final int ic_login_user = 0x7f070098;
  
  public static final int ic_m3_chip_check = 0x7f070099;
  
  public static final int ic_m3_chip_checked_circle = 0x7f07009a;
  
  public static final int ic_m3_chip_close = 0x7f07009b;
  
  public static final int ic_mtrl_checked_circle = 0x7f07009c;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f07009d;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f07009e;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f07009f;
  
  /**
   * ic_password_see and ic_password_see_on hold 0x7f0700a0 and 0x7f0700a1. The shorter name takes
   * the lower value because it is a prefix of the longer one. This is the last pair of ic_ entries
   * before the ic_update_logo entry at 0x7f0700a2.
   */
  public static final int ic_password_see = 0x7f0700a0;
  
  public static final int ic_password_see_on = 0x7f0700a1;
  
  public static final int ic_update_logo = 0x7f0700a2;
  
  /**
   * The two icon_ names sit at index 154 and 155, giving 0x7f0700a3 and 0x7f0700a4. They come
   * after every ic_ entry because of the '_' versus 'o' comparison at the third character.
   */
  public static final int icon_collect = 0x7f0700a3;
  
  public static final int icon_lok = 0x7f0700a4;
  
  /**
   * First of the ksad_ entries, at index 156 with 0x7f0700a5. With 203 names, this is the
   * second-largest prefix group and runs through 0x7f07016f. Adding or removing a name anywhere in
   * it moves every identifier that follows it up to the end of the table.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f0700a5;
  
  public static final int ksad_ad_dislike_gray = 0x7f0700a6;
  
  public static final int ksad_ad_dislike_white = 0x7f0700a7;
  
  public static final int ksad_ad_hand = 0x7f0700a8;
  
  public static final int ksad_ad_live_end = 0x7f0700a9;
  
  public static final int ksad_api_default_app_icon = 0x7f0700aa;
  
  public static final int ksad_arrow_left = 0x7f0700ab;
  
  public static final int ksad_author_icon_bg = 0x7f0700ac;
  
  public static final int ksad_click_wave_bg = 0x7f0700ad;
  
  public static final int ksad_compliance_view_bg = 0x7f0700ae;
  
  public static final int ksad_compliance_white_bg = 0x7f0700af;
  
  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f0700b0;
  
  public static final int ksad_coupon_dialog_bg = 0x7f0700b1;
  
  public static final int ksad_default_app_icon = 0x7f0700b2;
  
  public static final int ksad_download_progress_mask_bg = 0x7f0700b3;
  
  public static final int ksad_draw_bottom_bg = 0x7f0700b4;
  
  public static final int ksad_draw_card_close = 0x7f0700b5;
  
  public static final int ksad_draw_card_white_bg = 0x7f0700b6;
  
  public static final int ksad_draw_concert_light_bg = 0x7f0700b7;
  
  public static final int ksad_draw_convert_light_press = 0x7f0700b8;
  
  public static final int ksad_draw_convert_light_unpress = 0x7f0700b9;
  
  public static final int ksad_draw_convert_normal_bg = 0x7f0700ba;
  
  public static final int ksad_draw_download_progress = 0x7f0700bb;
  
  public static final int ksad_feed_app_download_before_bg = 0x7f0700bc;
  
  public static final int ksad_feed_download_progress = 0x7f0700bd;
  
  public static final int ksad_feed_immerse_image_bg = 0x7f0700be;
  
  public static final int ksad_feed_immerse_video_bg = 0x7f0700bf;
  
  public static final int ksad_feed_shake_bg = 0x7f0700c0;
  
  public static final int ksad_feed_webview_bg = 0x7f0700c1;
  
  public static final int ksad_ic_arrow_right = 0x7f0700c2;
  
  public static final int ksad_ic_arrow_right_main_color = 0x7f0700c3;
  
  public static final int ksad_ic_clock = 0x7f0700c4;
  
  public static final int ksad_ic_clock_grey = 0x7f0700c5;
  
  public static final int ksad_ic_default_user_avatar = 0x7f0700c6;
  
  public static final int ksad_ic_fire = 0x7f0700c7;
  
  public static final int ksad_ic_reflux_recommend = 0x7f0700c8;
  
  public static final int ksad_ic_rotate_line = 0x7f0700c9;
  
  public static final int ksad_ic_rotate_phone = 0x7f0700ca;
  
  public static final int ksad_ic_shake_hand = 0x7f0700cb;
  
  public static final int ksad_ic_shake_phone = 0x7f0700cc;
  
  public static final int ksad_icon_auto_close = 0x7f0700cd;
  
  public static final int ksad_install_dialog_bg = 0x7f0700ce;
  
  public static final int ksad_install_tips_bg = 0x7f0700cf;
  
  public static final int ksad_install_tips_bottom_bg = 0x7f0700d0;
  
  public static final int ksad_install_tips_btn_install_bg = 0x7f0700d1;
  
  public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f0700d2;
  
  public static final int ksad_install_tips_ic_close = 0x7f0700d3;
  
  public static final int ksad_interstitail_guide_bg = 0x7f0700d4;
  
  public static final int ksad_interstitail_guide_landing_page_bg = 0x7f0700d5;
  
  public static final int ksad_interstitial_actionbar_app_progress = 0x7f0700d6;
  
  public static final int ksad_interstitial_btn_bg = 0x7f0700d7;
  
  public static final int ksad_interstitial_btn_voice = 0x7f0700d8;
  
  public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f0700d9;
  
  public static final int ksad_interstitial_close = 0x7f0700da;
  
  public static final int ksad_interstitial_guide_button_img = 0x7f0700db;
  
  public static final int ksad_interstitial_guide_button_img_vertical = 0x7f0700dc;
  
  public static final int ksad_interstitial_guide_h_bg = 0x7f0700dd;
  
  public static final int ksad_interstitial_guide_v_bg = 0x7f0700de;
  
  public static final int ksad_interstitial_intercept_dialog_bg = 0x7f0700df;
  
  public static final int ksad_interstitial_left_arrow = 0x7f0700e0;
  
  public static final int ksad_interstitial_left_slide_bg = 0x7f0700e1;
  
  public static final int ksad_interstitial_mute = 0x7f0700e2;
  
  public static final int ksad_interstitial_playable_timer_bg = 0x7f0700e3;
  
  public static final int ksad_interstitial_right_arrow = 0x7f0700e4;
  
  public static final int ksad_interstitial_right_slide_bg = 0x7f0700e5;
  
  public static final int ksad_interstitial_toast_bg = 0x7f0700e6;
  
  public static final int ksad_interstitial_toast_logo = 0x7f0700e7;
  
  public static final int ksad_interstitial_unmute = 0x7f0700e8;
  
  public static final int ksad_interstitial_video_play = 0x7f0700e9;
  
  public static final int ksad_jinniu_light_sweep = 0x7f0700ea;
  
  /**
   * ksad_ksad_reward_btn_blue_bg follows ksad_jinniu_light_sweep because 'k' follows 'j' after the
   * shared "ksad_" prefix. The doubled prefix is part of the name as it stands. This entry sits at
   * index 226 and holds 0x7f0700eb.
   */
  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f0700eb;
  
  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0700ec;
  
  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0700ed;
  
  public static final int ksad_live_icon_corner_badge_bg = 0x7f0700ee;
  
  public static final int ksad_live_top_back = 0x7f0700ef;
  
  public static final int ksad_logo_bg_big_radius = 0x7f0700f0;
  
  public static final int ksad_logo_gray = 0x7f0700f1;
  
  public static final int ksad_logo_white = 0x7f0700f2;
  
  public static final int ksad_main_color_card_bg = 0x7f0700f3;
  
  public static final int ksad_message_toast_2_bg = 0x7f0700f4;
  
  public static final int ksad_message_toast_bg = 0x7f0700f5;
  
  public static final int ksad_native_video_duration_bg = 0x7f0700f6;
  
  public static final int ksad_navi_back_selector = 0x7f0700f7;
  
  public static final int ksad_navi_close_selector = 0x7f0700f8;
  
  public static final int ksad_navigation_back = 0x7f0700f9;
  
  public static final int ksad_navigation_back_pressed = 0x7f0700fa;
  
  public static final int ksad_navigation_close = 0x7f0700fb;
  
  public static final int ksad_navigation_close_pressed = 0x7f0700fc;
  
  public static final int ksad_notification_control_btn_bg_checked = 0x7f0700fd;
  
  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f0700fe;
  
  public static final int ksad_notification_default_icon = 0x7f0700ff;
  
  public static final int ksad_notification_install_bg = 0x7f070100;
  
  public static final int ksad_notification_progress = 0x7f070101;
  
  public static final int ksad_notification_small_icon = 0x7f070102;
  
  public static final int ksad_page_close = 0x7f070103;
  
  public static final int ksad_photo_video_play_icon_2 = 0x7f070104;
  
  public static final int ksad_play_again_dialog_img = 0x7f070105;
  
  public static final int ksad_play_again_dialog_img_bg = 0x7f070106;
  
  public static final int ksad_playable_pre_tips_bg = 0x7f070107;
  
  public static final int ksad_reward_apk_stars_divider = 0x7f070108;
  
  public static final int ksad_reward_apk_tags_divider = 0x7f070109;
  
  public static final int ksad_reward_call_bg = 0x7f07010a;
  
  public static final int ksad_reward_card_bg = 0x7f07010b;
  
  public static final int ksad_reward_card_close = 0x7f07010c;
  
  public static final int ksad_reward_card_tag_bg = 0x7f07010d;
  
  public static final int ksad_reward_card_tag_white_bg = 0x7f07010e;
  
  public static final int ksad_reward_deep_task_icon_bg = 0x7f07010f;
  
  public static final int ksad_reward_deep_task_view_bg = 0x7f070110;
  
  public static final int ksad_reward_follow_add = 0x7f070111;
  
  public static final int ksad_reward_follow_arrow_down = 0x7f070112;
  
  public static final int ksad_reward_gift = 0x7f070113;
  
  public static final int ksad_reward_install_btn_bg = 0x7f070114;
  
  public static final int ksad_reward_jinniu_close = 0x7f070115;
  
  public static final int ksad_reward_live_action_bottom_bg = 0x7f070116;
  
  public static final int ksad_reward_live_app_download_bg = 0x7f070117;
  
  public static final int ksad_reward_live_download_progress = 0x7f070118;
  
  public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f070119;
  
  public static final int ksad_reward_live_end_bottom_bg = 0x7f07011a;
  
  public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f07011b;
  
  public static final int ksad_reward_open_land_page_time_bg = 0x7f07011c;
  
  public static final int ksad_reward_order_card_coupon_divider = 0x7f07011d;
  
  public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f07011e;
  
  public static final int ksad_reward_origrin_live_button_bg = 0x7f07011f;
  
  public static final int ksad_reward_preload = 0x7f070120;
  
  public static final int ksad_reward_preview_skip_div = 0x7f070121;
  
  public static final int ksad_reward_preview_skip_image = 0x7f070122;
  
  public static final int ksad_reward_red_right_arrow = 0x7f070123;
  
  public static final int ksad_reward_reflux_recommand = 0x7f070124;
  
  public static final int ksad_reward_reflux_title_close = 0x7f070125;
  
  public static final int ksad_reward_step_big_icon_forground = 0x7f070126;
  
  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f070127;
  
  public static final int ksad_reward_step_icon_checked = 0x7f070128;
  
  public static final int ksad_reward_task_dialog_bg = 0x7f070129;
  
  public static final int ksad_sdk_logo = 0x7f07012a;
  
  public static final int ksad_seekbar_btn_slider = 0x7f07012b;
  
  public static final int ksad_seekbar_btn_slider_gray = 0x7f07012c;
  
  public static final int ksad_shake_center_bg = 0x7f07012d;
  
  public static final int ksad_shake_layout_bg = 0x7f07012e;
  
  public static final int ksad_shake_tips_bg = 0x7f07012f;
  
  public static final int ksad_shake_tips_icon_bg = 0x7f070130;
  
  public static final int ksad_skip_view_bg = 0x7f070131;
  
  public static final int ksad_splash_actionbar_bg = 0x7f070132;
  
  public static final int ksad_splash_bg_slide = 0x7f070133;
  
  public static final int ksad_splash_endcard_btn_bg = 0x7f070134;
  
  public static final int ksad_splash_endcard_close = 0x7f070135;
  
  public static final int ksad_splash_endcard_close_bg = 0x7f070136;
  
  public static final int ksad_splash_endcard_giftbox = 0x7f070137;
  
  public static final int ksad_splash_endcard_title = 0x7f070138;
  
  public static final int ksad_splash_float_white_bg = 0x7f070139;
  
  public static final int ksad_splash_hand = 0x7f07013a;
  
  public static final int ksad_splash_hand_lb = 0x7f07013b;
  
  public static final int ksad_splash_hand_lt = 0x7f07013c;
  
  public static final int ksad_splash_hand_rb = 0x7f07013d;
  
  public static final int ksad_splash_hand_rt = 0x7f07013e;
  
  public static final int ksad_splash_logo = 0x7f07013f;
  
  public static final int ksad_splash_logo_bg = 0x7f070140;
  
  public static final int ksad_splash_mute = 0x7f070141;
  
  public static final int ksad_splash_mute_pressed = 0x7f070142;
  
  public static final int ksad_splash_side_bg = 0x7f070143;
  
  public static final int ksad_splash_sound_selector = 0x7f070144;
  
  public static final int ksad_splash_unmute = 0x7f070145;
  
  public static final int ksad_splash_unmute_pressed = 0x7f070146;
  
  public static final int ksad_splash_vplus_close = 0x7f070147;
  
  public static final int ksad_split_mini_video_close_btn = 0x7f070148;
  
  public static final int ksad_star_checked = 0x7f070149;
  
  public static final int ksad_star_half = 0x7f07014a;
  
  public static final int ksad_star_unchecked = 0x7f07014b;
  
  public static final int ksad_tips_card_bg = 0x7f07014c;
  
  public static final int ksad_toast_corner_bg = 0x7f07014d;
  
  public static final int ksad_toast_text = 0x7f07014e;
  
  public static final int ksad_video_actionbar_app_progress = 0x7f07014f;
  
  public static final int ksad_video_actionbar_cover_bg = 0x7f070150;
  
  public static final int ksad_video_actionbar_cover_normal = 0x7f070151;
  
  public static final int ksad_video_actionbar_cover_pressed = 0x7f070152;
  
  public static final int ksad_video_actionbar_h5_bg = 0x7f070153;
  
  /**
   * Here the digit parts "12", "16" and "20" happen to be the same length, so character order and
   * numeric order agree. This gives 0x7f070154, 0x7f070155 and 0x7f070156 in that order.
   */
  public static final int ksad_video_app_12_bg = 0x7f070154;
  
  public static final int ksad_video_app_16_bg = 0x7f070155;
  
  public static final int ksad_video_app_20_bg = 0x7f070156;
  
  public static final int ksad_video_btn_bg = 0x7f070157;
  
  public static final int ksad_video_closedialog_bg = 0x7f070158;
  
  public static final int ksad_video_install_bg = 0x7f070159;
  
  /**
   * ksad_video_play_165 and ksad_video_play_176 compare first at the third digit, where '6' is
   * lower than '7'. That gives 0x7f07015a to the first and 0x7f07015b to the second.
   */
  public static final int ksad_video_play_165 = 0x7f07015a;
  
  public static final int ksad_video_play_176 = 0x7f07015b;
  
  public static final int ksad_video_player_back_btn = 0x7f07015c;
  
  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f07015d;
  
  public static final int ksad_video_player_fullscreen_btn = 0x7f07015e;
  
  public static final int ksad_video_player_pause_btn = 0x7f07015f;
  
  public static final int ksad_video_player_pause_center = 0x7f070160;
  
  public static final int ksad_video_player_play_btn = 0x7f070161;
  
  public static final int ksad_video_progress = 0x7f070162;
  
  public static final int ksad_video_progress_normal = 0x7f070163;
  
  public static final int ksad_video_reward_deep_task_icon = 0x7f070164;
  
  public static final int ksad_video_reward_icon = 0x7f070165;
  
  public static final int ksad_video_skip_icon = 0x7f070166;
  
  public static final int ksad_video_sound_close = 0x7f070167;
  
  public static final int ksad_video_sound_open = 0x7f070168;
  
  public static final int ksad_video_sound_selector = 0x7f070169;
  
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f07016a;
  
  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f07016b;
  
  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f07016c;
  
  public static final int ksad_web_reward_task_img = 0x7f07016d;
  
  public static final int ksad_web_reward_task_text_bg = 0x7f07016e;
  
  /**
   * Last of the 203 ksad_ entries, at index 358: 0x7f070009 + 358 = 0x7f07016f. The following
   * entry, load_empty, continues at 0x7f070170.
   */
  public static final int ksad_web_tip_bar_close_button = 0x7f07016f;
  
  /**
   * The two load_ entries hold 0x7f070170 and 0x7f070171. They sit between the "k" and "m" groups
   * in the sort. load_empty precedes load_error because 'm' precedes 'r' at the sixth character.
   */
  public static final int load_empty = 0x7f070170;
  
  public static final int load_error = 0x7f070171;
  
  /**
   * The m3_ names come before the material_ names because the digit '3' (0x33) is lower than the
   * letter 'a' (0x61) at the second character. This first m3_ entry is index 361, so it holds
   * 0x7f070009 + 361 = 0x7f070172.
   */
  public static final int m3_appbar_background = 0x7f070172;
  
  public static final int m3_popupmenu_background_overlay = 0x7f070173;
  
  public static final int m3_radiobutton_ripple = 0x7f070174;
  
  public static final int m3_selection_control_ripple = 0x7f070175;
  
  public static final int m3_tabs_background = 0x7f070176;
  
  public static final int m3_tabs_line_indicator = 0x7f070177;
  
  public static final int m3_tabs_rounded_line_indicator = 0x7f070178;
  
  public static final int m3_tabs_transparent_background = 0x7f070179;
  
  public static final int material_cursor_drawable = 0x7f07017a;
  
  public static final int material_ic_calendar_black_24dp = 0x7f07017b;
  
  public static final int material_ic_clear_black_24dp = 0x7f07017c;
  
  public static final int material_ic_edit_black_24dp = 0x7f07017d;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f07017e;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f07017f;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070180;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070181;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070182;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070183;
  
  /**
   * Start of the md_ entries at index 379 with 0x7f070184. Each "_dark" variant follows its base
   * name directly, because the base name is a prefix of it. For example, md_btn_selected is
   * 0x7f070184 and md_btn_selected_dark is 0x7f070185.
   */
  public static final int md_btn_selected = 0x7f070184;
  
  public static final int md_btn_selected_dark = 0x7f070185;
  
  public static final int md_btn_selector = 0x7f070186;
  
  public static final int md_btn_selector_dark = 0x7f070187;
  
  public static final int md_btn_shape = 0x7f070188;
  
  public static final int md_item_selected = 0x7f070189;
  
  public static final int md_item_selected_dark = 0x7f07018a;
  
  public static final int md_item_selector = 0x7f07018b;
  
  public static final int md_item_selector_dark = 0x7f07018c;
  
  public static final int md_item_shape = 0x7f07018d;
  
  public static final int md_nav_back = 0x7f07018e;
  
  public static final int md_transparent = 0x7f07018f;
  
  /**
   * The mtrl_ block starts at index 391, that is 0x7f070190. It sorts after md_ because 't'
   * follows 'd' at the second character.
   */
  public static final int mtrl_dialog_background = 0x7f070190;
  
  public static final int mtrl_dropdown_arrow = 0x7f070191;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f070192;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f070193;
  
  public static final int mtrl_ic_cancel = 0x7f070194;
  
  public static final int mtrl_ic_error = 0x7f070195;
  
  public static final int mtrl_navigation_bar_item_background = 0x7f070196;
  
  public static final int mtrl_popupmenu_background = 0x7f070197;
  
  public static final int mtrl_popupmenu_background_overlay = 0x7f070198;
  
  public static final int mtrl_tabs_default_indicator = 0x7f070199;
  
  /**
   * navigation_empty_icon is the only name starting with "na", at index 401 with 0x7f07019a. It
   * comes before the notification_ block because 'a' precedes 'o' at the second character.
   */
  public static final int navigation_empty_icon = 0x7f07019a;
  
  /**
   * The notification_ entries run from 0x7f07019b to 0x7f0701a5. The "_low" and "_normal" variants
   * cluster under their shared stem. notify_panel_notification_icon_bg follows them at 0x7f0701a6
   * because 'y' follows 'i' at the sixth character.
   */
  public static final int notification_action_background = 0x7f07019b;
  
  public static final int notification_bg = 0x7f07019c;
  
  public static final int notification_bg_low = 0x7f07019d;
  
  public static final int notification_bg_low_normal = 0x7f07019e;
  
  public static final int notification_bg_low_pressed = 0x7f07019f;
  
  public static final int notification_bg_normal = 0x7f0701a0;
  
  public static final int notification_bg_normal_pressed = 0x7f0701a1;
  
  public static final int notification_icon_background = 0x7f0701a2;
  
  public static final int notification_template_icon_bg = 0x7f0701a3;
  
  public static final int notification_template_icon_low_bg = 0x7f0701a4;
  
  public static final int notification_tile_bg = 0x7f0701a5;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0701a6;
  
  /**
   * The two entries under the "q" initial hold 0x7f0701a7 and 0x7f0701a8. The selector_ entries
   * then continue at 0x7f0701a9.
   */
  public static final int qmedia_player_play_pause_level_list = 0x7f0701a7;
  
  public static final int qmedia_player_play_selector = 0x7f0701a8;
  
  public static final int selector_login_key_visible = 0x7f0701a9;
  
  public static final int selector_nav_color = 0x7f0701aa;
  
  /**
   * Within the shape_ entries, names whose next character is a digit sort before names whose next
   * character is a letter, and letters then follow alphabetical order. Index 418 therefore gives
   * this first entry 0x7f0701ab, and shape_white_top_10 closes the block at 0x7f0701b3.
   */
  public static final int shape_000000_50 = 0x7f0701ab;
  
  public static final int shape_back = 0x7f0701ac;
  
  public static final int shape_dd504a_15 = 0x7f0701ad;
  
  public static final int shape_ff2b2b_20 = 0x7f0701ae;
  
  public static final int shape_login_btn = 0x7f0701af;
  
  public static final int shape_login_edit = 0x7f0701b0;
  
  public static final int shape_white_10 = 0x7f0701b1;
  
  public static final int shape_white_6 = 0x7f0701b2;
  
  public static final int shape_white_top_10 = 0x7f0701b3;
  
  /**
   * The tab_ entries start at index 427: 0x7f070009 + 427 = 0x7f0701b4. There are three of them,
   * through 0x7f0701b6. The test_ entries that follow begin at 0x7f0701b7.
   */
  public static final int tab_con_bg = 0x7f0701b4;
  
  public static final int tab_home_bg = 0x7f0701b5;
  
  public static final int tab_me_bg = 0x7f0701b6;
  
  public static final int test_custom_background = 0x7f0701b7;
  
  public static final int test_level_drawable = 0x7f0701b8;
  
  /**
   * These six entries hold 0x7f0701b9 through 0x7f0701be. The "_normal" and "_selected" variants
   * of the last stem follow character order, 'n' before 's'.
   */
  public static final int tiktok_comment_normal = 0x7f0701b9;
  
  public static final int tiktok_douyin_icon = 0x7f0701ba;
  
  public static final int tiktok_music_play = 0x7f0701bb;
  
  public static final int tiktok_play_tiktok = 0x7f0701bc;
  
  public static final int tiktok_star_normal = 0x7f0701bd;
  
  public static final int tiktok_star_selected = 0x7f0701be;
  
  /**
   * The tooltip_ pair holds 0x7f0701bf and 0x7f0701c0. The name with "dark" precedes the one with
   * "light" because 'd' is lower than 'l'.
   */
  public static final int tooltip_frame_dark = 0x7f0701bf;
  
  public static final int tooltip_frame_light = 0x7f0701c0;
  
  /**
   * tt_appdownloader_ names sort before ttdownloader_ names because, at the third character, '_'
   * (0x5F) is lower than 'd' (0x64). This entry sits at index 440: 0x7f070009 + 440 = 0x7f0701c1.
   */
  public static final int tt_appdownloader_action_bg = 0x7f0701c1;
  
  public static final int tt_appdownloader_action_new_bg = 0x7f0701c2;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0701c3;
  
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0701c4;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0701c5;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0701c6;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0701c7;
  
  /**
   * First ttdownloader_ entry, at index 447 with 0x7f0701c8. The group ends at 0x7f0701d2. It
   * comes before ttdp_ because 'o' precedes 'p' at the fourth character.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f0701c8;
  
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f0701c9;
  
  public static final int ttdownloader_bg_button_blue_corner = 0x7f0701ca;
  
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f0701cb;
  
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f0701cc;
  
  public static final int ttdownloader_bg_transparent = 0x7f0701cd;
  
  public static final int ttdownloader_bg_white_corner = 0x7f0701ce;
  
  public static final int ttdownloader_dash_line = 0x7f0701cf;
  
  public static final int ttdownloader_icon_back_arrow = 0x7f0701d0;
  
  public static final int ttdownloader_icon_download = 0x7f0701d1;
  
  public static final int ttdownloader_icon_yes = 0x7f0701d2;
  
  /**
   * First of the 222 ttdp_ entries, the largest prefix group, at index 458 with 0x7f0701d3. The
   * group runs through 0x7f0702b0. Only four entries follow it before the end of the table.
   */
  public static final int ttdp_ad_close = 0x7f0701d3;
  
  public static final int ttdp_ad_logo = 0x7f0701d4;
  
  public static final int ttdp_ad_play = 0x7f0701d5;
  
  public static final int ttdp_arrow_circle_icon = 0x7f0701d6;
  
  public static final int ttdp_author_draw_mix_enter_icon = 0x7f0701d7;
  
  public static final int ttdp_author_header_bg = 0x7f0701d8;
  
  public static final int ttdp_author_like = 0x7f0701d9;
  
  public static final int ttdp_avatar_live_pendant = 0x7f0701da;
  
  public static final int ttdp_back = 0x7f0701db;
  
  /**
   * ttdp_back1 sorts between ttdp_back and ttdp_back_author. The digit '1' (0x31) is lower than
   * '_' (0x5F), and the bare ttdp_back is a prefix of both. The three hold 0x7f0701db, 0x7f0701dc
   * and 0x7f0701dd.
   */
  public static final int ttdp_back1 = 0x7f0701dc;
  
  public static final int ttdp_back_author = 0x7f0701dd;
  
  public static final int ttdp_back_author_pack = 0x7f0701de;
  
  /**
   * The name is used as spelled. It sorts before ttdp_background_author_draw_mix_item because 'a'
   * precedes 'o' at the position after "backgr". That places it at index 470 with 0x7f0701df, and
   * the ttdp_background_ run starts right after at 0x7f0701e0.
   */
  public static final int ttdp_backgraoud_drama_home = 0x7f0701df;
  
  public static final int ttdp_background_author_draw_mix_item = 0x7f0701e0;
  
  public static final int ttdp_background_banner_title = 0x7f0701e1;
  
  public static final int ttdp_background_bubble = 0x7f0701e2;
  
  public static final int ttdp_background_comment_count = 0x7f0701e3;
  
  public static final int ttdp_background_comment_view = 0x7f0701e4;
  
  public static final int ttdp_background_cps_grid_card = 0x7f0701e5;
  
  public static final int ttdp_background_drama_btn = 0x7f0701e6;
  
  public static final int ttdp_background_drama_card = 0x7f0701e7;
  
  public static final int ttdp_background_drama_leave_reward_btn = 0x7f0701e8;
  
  public static final int ttdp_background_drama_reward_dialog = 0x7f0701e9;
  
  public static final int ttdp_background_drama_show_reward_btn = 0x7f0701ea;
  
  public static final int ttdp_background_drama_title = 0x7f0701eb;
  
  public static final int ttdp_background_empty_card = 0x7f0701ec;
  
  public static final int ttdp_background_enter_live_btn = 0x7f0701ed;
  
  public static final int ttdp_background_enter_live_btn_inner = 0x7f0701ee;
  
  public static final int ttdp_background_expand_text = 0x7f0701ef;
  
  public static final int ttdp_background_grid_card = 0x7f0701f0;
  
  public static final int ttdp_background_linear_gradient_white = 0x7f0701f1;
  
  public static final int ttdp_background_news_item_close = 0x7f0701f2;
  
  public static final int ttdp_background_privacy_dialog = 0x7f0701f3;
  
  public static final int ttdp_background_push = 0x7f0701f4;
  
  public static final int ttdp_background_search = 0x7f0701f5;
  
  public static final int ttdp_background_search_word = 0x7f0701f6;
  
  public static final int ttdp_background_shake_btn = 0x7f0701f7;
  
  public static final int ttdp_background_survey_option = 0x7f0701f8;
  
  public static final int ttdp_background_survey_option_checked = 0x7f0701f9;
  
  public static final int ttdp_background_tab = 0x7f0701fa;
  
  public static final int ttdp_banner_default_indicator = 0x7f0701fb;
  
  public static final int ttdp_banner_select_indicator = 0x7f0701fc;
  
  public static final int ttdp_block_author = 0x7f0701fd;
  
  public static final int ttdp_block_icon_white = 0x7f0701fe;
  
  public static final int ttdp_browser_progress_style = 0x7f0701ff;
  
  public static final int ttdp_button_arrow_right = 0x7f070200;
  
  public static final int ttdp_close = 0x7f070201;
  
  public static final int ttdp_close1 = 0x7f070202;
  
  public static final int ttdp_comment = 0x7f070203;
  
  public static final int ttdp_comment_icon = 0x7f070204;
  
  public static final int ttdp_comment_input_icon = 0x7f070205;
  
  public static final int ttdp_default_follow_item_avatar = 0x7f070206;
  
  public static final int ttdp_delete_comment_layout_bg = 0x7f070207;
  
  public static final int ttdp_detail_video_ad_text_bg = 0x7f070208;
  
  public static final int ttdp_dialog_close = 0x7f070209;
  
  public static final int ttdp_dislike_arrow_down_popup = 0x7f07020a;
  
  public static final int ttdp_dislike_arrow_up_popup = 0x7f07020b;
  
  public static final int ttdp_dislike_dialog_bg = 0x7f07020c;
  
  public static final int ttdp_dislike_item_icon = 0x7f07020d;
  
  public static final int ttdp_dislike_label_bg = 0x7f07020e;
  
  public static final int ttdp_down = 0x7f07020f;
  
  public static final int ttdp_drama_close = 0x7f070210;
  
  public static final int ttdp_drama_default_cover = 0x7f070211;
  
  public static final int ttdp_drama_grid_title = 0x7f070212;
  
  public static final int ttdp_drama_grip_icon = 0x7f070213;
  
  public static final int ttdp_drama_hot_icon = 0x7f070214;
  
  public static final int ttdp_drama_hot_title = 0x7f070215;
  
  public static final int ttdp_drama_lock = 0x7f070216;
  
  public static final int ttdp_draw_ad_coupon_bg = 0x7f070217;
  
  public static final int ttdp_draw_ad_coupon_divider = 0x7f070218;
  
  public static final int ttdp_draw_ad_coupon_rmb = 0x7f070219;
  
  public static final int ttdp_draw_follow_succ = 0x7f07021a;
  
  public static final int ttdp_draw_follow_succ_arrow = 0x7f07021b;
  
  public static final int ttdp_draw_item_ringtone_title_bg = 0x7f07021c;
  
  public static final int ttdp_draw_item_video_ad_big_card_bg = 0x7f07021d;
  
  public static final int ttdp_draw_item_video_ad_btn_bg = 0x7f07021e;
  
  public static final int ttdp_draw_item_video_ad_btn_bg_blue = 0x7f07021f;
  
  public static final int ttdp_draw_item_video_ad_btn_bg_dark = 0x7f070220;
  
  public static final int ttdp_draw_item_video_ad_small_card_bg = 0x7f070221;
  
  public static final int ttdp_draw_mix_dialog_bg = 0x7f070222;
  
  public static final int ttdp_draw_mix_enter_icon = 0x7f070223;
  
  public static final int ttdp_draw_mix_expand_icon = 0x7f070224;
  
  public static final int ttdp_draw_mix_icon = 0x7f070225;
  
  public static final int ttdp_draw_mix_inner_layout_bg = 0x7f070226;
  
  public static final int ttdp_draw_progress = 0x7f070227;
  
  public static final int ttdp_draw_progress_blue = 0x7f070228;
  
  public static final int ttdp_draw_progress_drag = 0x7f070229;
  
  public static final int ttdp_draw_progress_drag_blue = 0x7f07022a;
  
  public static final int ttdp_draw_share_layout_bg = 0x7f07022b;
  
  public static final int ttdp_draw_thumb_dragged = 0x7f07022c;
  
  public static final int ttdp_draw_thumb_normal = 0x7f07022d;
  
  public static final int ttdp_edit_cursor = 0x7f07022e;
  
  /**
   * The emoji suffixes sort by character, not by number. "106" comes first because its leading '1'
   * is lower than the '2', '5', '6' and '9' that open the others. So this entry holds 0x7f07022f
   * and ttdp_emoji_96 ends the run at 0x7f070233.
   */
  public static final int ttdp_emoji_106 = 0x7f07022f;
  
  public static final int ttdp_emoji_28 = 0x7f070230;
  
  public static final int ttdp_emoji_52 = 0x7f070231;
  
  public static final int ttdp_emoji_65 = 0x7f070232;
  
  public static final int ttdp_emoji_96 = 0x7f070233;
  
  public static final int ttdp_enter_live = 0x7f070234;
  
  public static final int ttdp_fav_invalid_layout_bg = 0x7f070235;
  
  public static final int ttdp_feed_bg_follow_sky_live_tag = 0x7f070236;
  
  public static final int ttdp_feed_survey_check = 0x7f070237;
  
  public static final int ttdp_follow_no = 0x7f070238;
  
  public static final int ttdp_follow_nodata_arrow1 = 0x7f070239;
  
  public static final int ttdp_follow_nodata_arrow2 = 0x7f07023a;
  
  public static final int ttdp_follow_yes = 0x7f07023b;
  
  public static final int ttdp_gird_divider = 0x7f07023c;
  
  public static final int ttdp_go_to_watch_video_background = 0x7f07023d;
  
  public static final int ttdp_goto_watch_arrow_left = 0x7f07023e;
  
  public static final int ttdp_goto_watch_arrow_right = 0x7f07023f;
  
  public static final int ttdp_grid_dislike = 0x7f070240;
  
  public static final int ttdp_grid_item_bg = 0x7f070241;
  
  public static final int ttdp_guide_arrow = 0x7f070242;
  
  public static final int ttdp_guide_function_demo = 0x7f070243;
  
  public static final int ttdp_guide_hand = 0x7f070244;
  
  public static final int ttdp_head = 0x7f070245;
  
  public static final int ttdp_icon_drama = 0x7f070246;
  
  public static final int ttdp_icon_empty_favourite_video = 0x7f070247;
  
  public static final int ttdp_icon_empty_follow_list = 0x7f070248;
  
  public static final int ttdp_icon_enter_live_room_arrow_right = 0x7f070249;
  
  public static final int ttdp_icon_enter_live_room_btn = 0x7f07024a;
  
  public static final int ttdp_icon_like = 0x7f07024b;
  
  public static final int ttdp_layer_bottom_progress = 0x7f07024c;
  
  public static final int ttdp_left_quote = 0x7f07024d;
  
  public static final int ttdp_like = 0x7f07024e;
  
  public static final int ttdp_like_big = 0x7f07024f;
  
  public static final int ttdp_like_finger = 0x7f070250;
  
  public static final int ttdp_like_gesture = 0x7f070251;
  
  public static final int ttdp_like_yes = 0x7f070252;
  
  public static final int ttdp_link_anchor_1 = 0x7f070253;
  
  public static final int ttdp_link_anchor_2 = 0x7f070254;
  
  public static final int ttdp_link_anchor_3 = 0x7f070255;
  
  public static final int ttdp_live_sale_tag = 0x7f070256;
  
  public static final int ttdp_loading_light = 0x7f070257;
  
  public static final int ttdp_logo_pangle = 0x7f070258;
  
  public static final int ttdp_menu_author = 0x7f070259;
  
  public static final int ttdp_menu_author_pack = 0x7f07025a;
  
  public static final int ttdp_mix_like = 0x7f07025b;
  
  public static final int ttdp_more_left = 0x7f07025c;
  
  public static final int ttdp_music_avatar_default = 0x7f07025d;
  
  public static final int ttdp_music_bk = 0x7f07025e;
  
  public static final int ttdp_music_note1 = 0x7f07025f;
  
  public static final int ttdp_music_note2 = 0x7f070260;
  
  public static final int ttdp_music_note3 = 0x7f070261;
  
  public static final int ttdp_news_detail_ic_more = 0x7f070262;
  
  public static final int ttdp_news_detail_video_ic_more = 0x7f070263;
  
  public static final int ttdp_news_dislike = 0x7f070264;
  
  public static final int ttdp_news_dislike_close_icon = 0x7f070265;
  
  public static final int ttdp_news_error_image = 0x7f070266;
  
  public static final int ttdp_news_favor = 0x7f070267;
  
  public static final int ttdp_news_item_bg = 0x7f070268;
  
  public static final int ttdp_news_item_close = 0x7f070269;
  
  public static final int ttdp_news_item_close_pressed = 0x7f07026a;
  
  public static final int ttdp_news_like = 0x7f07026b;
  
  public static final int ttdp_news_list_video_play = 0x7f07026c;
  
  public static final int ttdp_news_related_video_duration_bg = 0x7f07026d;
  
  public static final int ttdp_news_share = 0x7f07026e;
  
  public static final int ttdp_news_toast_bg = 0x7f07026f;
  
  public static final int ttdp_news_unfavor = 0x7f070270;
  
  public static final int ttdp_news_unlike = 0x7f070271;
  
  public static final int ttdp_news_video_duration_bg = 0x7f070272;
  
  public static final int ttdp_news_video_pause = 0x7f070273;
  
  public static final int ttdp_news_video_play = 0x7f070274;
  
  public static final int ttdp_note = 0x7f070275;
  
  public static final int ttdp_play = 0x7f070276;
  
  public static final int ttdp_progress = 0x7f070277;
  
  public static final int ttdp_recent_icon = 0x7f070278;
  
  public static final int ttdp_report_btn_background_selector = 0x7f070279;
  
  public static final int ttdp_report_item_radio_btn = 0x7f07027a;
  
  public static final int ttdp_report_link_guide_bg = 0x7f07027b;
  
  public static final int ttdp_report_link_guide_icons = 0x7f07027c;
  
  public static final int ttdp_report_radio = 0x7f07027d;
  
  public static final int ttdp_report_radio_select = 0x7f07027e;
  
  public static final int ttdp_right_quote = 0x7f07027f;
  
  public static final int ttdp_ringtone = 0x7f070280;
  
  public static final int ttdp_ringtone_shop = 0x7f070281;
  
  public static final int ttdp_search = 0x7f070282;
  
  public static final int ttdp_search2 = 0x7f070283;
  
  public static final int ttdp_shape_author2_follow = 0x7f070284;
  
  public static final int ttdp_shape_author2_follow_yes = 0x7f070285;
  
  public static final int ttdp_shape_author2_item_bottom_bg = 0x7f070286;
  
  public static final int ttdp_shape_author2_item_video_bg = 0x7f070287;
  
  public static final int ttdp_shape_draw_bottom_bg = 0x7f070288;
  
  public static final int ttdp_shape_draw_box_tab_bg = 0x7f070289;
  
  public static final int ttdp_shape_draw_comment_bg = 0x7f07028a;
  
  public static final int ttdp_shape_draw_error_btn = 0x7f07028b;
  
  public static final int ttdp_shape_draw_error_btn_white_bg = 0x7f07028c;
  
  public static final int ttdp_shape_enter_live_room_btn = 0x7f07028d;
  
  public static final int ttdp_shape_follow_nodata_btn1 = 0x7f07028e;
  
  public static final int ttdp_shape_follow_nodata_btn2 = 0x7f07028f;
  
  public static final int ttdp_shape_guide_step = 0x7f070290;
  
  public static final int ttdp_shape_item_follow_no = 0x7f070291;
  
  public static final int ttdp_shape_item_follow_yes = 0x7f070292;
  
  public static final int ttdp_shape_layer_bottom_bg = 0x7f070293;
  
  public static final int ttdp_shape_layer_error_bg = 0x7f070294;
  
  public static final int ttdp_shape_meiyou_bg = 0x7f070295;
  
  /**
   * The name is kept as written, and its digits only decide its sort position. The characters
   * after "ttdp_shape_r" put it before ttdp_shape_ringtone_shop because 'a' precedes 'i'. Its
   * value is 0x7f070296.
   */
  public static final int ttdp_shape_radius_4_solid_80000000 = 0x7f070296;
  
  public static final int ttdp_shape_ringtone_shop = 0x7f070297;
  
  public static final int ttdp_shape_shake_shake = 0x7f070298;
  
  public static final int ttdp_shape_toast = 0x7f070299;
  
  public static final int ttdp_shape_toast_draw = 0x7f07029a;
  
  public static final int ttdp_shape_video_card_bottom_bg = 0x7f07029b;
  
  public static final int ttdp_share = 0x7f07029c;
  
  public static final int ttdp_share_copylink = 0x7f07029d;
  
  public static final int ttdp_share_dislike = 0x7f07029e;
  
  public static final int ttdp_share_mine = 0x7f07029f;
  
  public static final int ttdp_share_privacy_setting = 0x7f0702a0;
  
  public static final int ttdp_share_report = 0x7f0702a1;
  
  public static final int ttdp_share_to_others = 0x7f0702a2;
  
  public static final int ttdp_swipe_shadow_bottom = 0x7f0702a3;
  
  public static final int ttdp_swipe_shadow_left = 0x7f0702a4;
  
  public static final int ttdp_swipe_shadow_right = 0x7f0702a5;
  
  public static final int ttdp_text_chain_hot = 0x7f0702a6;
  
  public static final int ttdp_user_avatar = 0x7f0702a7;
  
  public static final int ttdp_video_card_empty = 0x7f0702a8;
  
  public static final int ttdp_video_card_item_ad_bg = 0x7f0702a9;
  
  public static final int ttdp_video_fullscreen = 0x7f0702aa;
  
  public static final int ttdp_video_fullscreen_no = 0x7f0702ab;
  
  public static final int ttdp_video_progress = 0x7f0702ac;
  
  public static final int ttdp_video_replay = 0x7f0702ad;
  
  public static final int ttdp_watch_video_icon = 0x7f0702ae;
  
  public static final int ttdp_white_back_icon = 0x7f0702af;
  
  /**
   * Last of the ttdp_ entries, at index 679: 0x7f070009 + 679 = 0x7f0702b0.
   */
  public static final int ttdp_write_icon = 0x7f0702b0;
  
  /**
   * The pair under this prefix holds 0x7f0702b1 and 0x7f0702b2. It sorts after every "t" name, and
   * the entry with "large" takes the lower value because 'l' precedes 's'.
   */
  public static final int umeng_push_notification_default_large_icon = 0x7f0702b1;
  
  public static final int umeng_push_notification_default_small_icon = 0x7f0702b2;
  
  public static final int utils_toast_bg = 0x7f0702b3;
  
  /**
   * video_sk and video_sk_thumb are the last two names in sort order, holding 0x7f0702b4 and
   * 0x7f0702b5. The shorter name comes first because it is a prefix of the longer one.
   */
  public static final int video_sk = 0x7f0702b4;
  
  /**
   * The highest identifier in the table, at index 684: 0x7f070009 + 684 = 0x7f0702b5. With the
   * first entry at index 0, that makes 685 constants in all.
   */
  public static final int video_sk_thumb = 0x7f0702b5;
  
  /**
   * A private, empty constructor is the only one the class declares, so no code outside this class
   * can create an instance, and no instance exists.
   */
  private R$drawable() {}
}
