/*
 * Maps every LemonadeIcons value to the Compose Multiplatform DrawableResource that draws it,
 * through one read-only extension property. The property's getter is a single exhaustive when
 * expression. Each of its branches returns a generated accessor on LemonadeRes.drawable, so no
 * state is kept and calls may happen in any order. Callers hold a LemonadeIcons value and read
 * drawableResource to get something they can pass to resource-loading APIs such as
 * painterResource.
 */
package com.belrono.lemonade

import com.belrono.lemonade.core.LemonadeIcons
import org.jetbrains.compose.resources.DrawableResource

/**
 * Declared as an extension with only a getter, so it has no backing field: each read re-runs the
 * when below and returns whichever accessor matches the receiver. The returned value only
 * describes a resource; the drawable is loaded and decoded later, wherever the caller passes it to
 * a resource API. The receiver type is non-null, so a nullable icon must be unwrapped before this
 * property is read, for example with ?., which then yields null instead of a resource.
 */
public val LemonadeIcons.drawableResource: DrawableResource
  get() = when (this) {
    // Each branch follows one naming rule: the icon name is split before every capital letter, the
    // parts are lower-cased and joined with underscores, and gen_ is put in front. Airplane
    // becomes gen_airplane. The next line's ArrowCornerDownLeft splits into Arrow, Corner, Down
    // and Left, and becomes gen_arrow_corner_down_left. With this rule, the accessor for a new
    // icon can be derived from its name alone.
    LemonadeIcons.Airplane -> LemonadeRes.drawable.gen_airplane
    LemonadeIcons.ArrowCornerDownLeft -> LemonadeRes.drawable.gen_arrow_corner_down_left
    // Variants that add a word keep the base name's parts in the same order and append the extra
    // part. ArrowCornerDownLeftSlash therefore maps to gen_arrow_corner_down_left_slash, its own
    // accessor, not to a modified form of the plain arrow's resource.
    LemonadeIcons.ArrowCornerDownLeftSlash -> LemonadeRes.drawable.gen_arrow_corner_down_left_slash
    LemonadeIcons.ArrowCornerDownRight -> LemonadeRes.drawable.gen_arrow_corner_down_right
    LemonadeIcons.ArrowCornerLeftDown -> LemonadeRes.drawable.gen_arrow_corner_left_down
    LemonadeIcons.ArrowCornerLeftUp -> LemonadeRes.drawable.gen_arrow_corner_left_up
    LemonadeIcons.ArrowCornerRightDown -> LemonadeRes.drawable.gen_arrow_corner_right_down
    LemonadeIcons.ArrowCornerRightUp -> LemonadeRes.drawable.gen_arrow_corner_right_up
    LemonadeIcons.ArrowCornerTopLeft -> LemonadeRes.drawable.gen_arrow_corner_top_left
    LemonadeIcons.ArrowCornerTopRight -> LemonadeRes.drawable.gen_arrow_corner_top_right
    LemonadeIcons.ArrowDown -> LemonadeRes.drawable.gen_arrow_down
    LemonadeIcons.ArrowDownLeft -> LemonadeRes.drawable.gen_arrow_down_left
    LemonadeIcons.ArrowDownRight -> LemonadeRes.drawable.gen_arrow_down_right
    LemonadeIcons.ArrowLeft -> LemonadeRes.drawable.gen_arrow_left
    LemonadeIcons.ArrowLeftRight -> LemonadeRes.drawable.gen_arrow_left_right
    LemonadeIcons.ArrowRight -> LemonadeRes.drawable.gen_arrow_right
    // Short parts written with one capital stay a single part, so ArrowRotateCcw gives
    // gen_arrow_rotate_ccw. The Money suffix on the next line adds one more part.
    LemonadeIcons.ArrowRotateCcw -> LemonadeRes.drawable.gen_arrow_rotate_ccw
    LemonadeIcons.ArrowRotateCcwMoney -> LemonadeRes.drawable.gen_arrow_rotate_ccw_money
    LemonadeIcons.ArrowRotateCw -> LemonadeRes.drawable.gen_arrow_rotate_cw
    LemonadeIcons.ArrowRotateRightLeft -> LemonadeRes.drawable.gen_arrow_rotate_right_left
    LemonadeIcons.ArrowSplit -> LemonadeRes.drawable.gen_arrow_split
    LemonadeIcons.ArrowUp -> LemonadeRes.drawable.gen_arrow_up
    LemonadeIcons.ArrowUpLeft -> LemonadeRes.drawable.gen_arrow_up_left
    LemonadeIcons.ArrowUpRight -> LemonadeRes.drawable.gen_arrow_up_right
    LemonadeIcons.ArrowUpToLine -> LemonadeRes.drawable.gen_arrow_up_to_line
    // Branches are sorted by character code, not by dictionary order, which places ArrowsExchange
    // after ArrowUpToLine. At the sixth character, capital U sorts before lower-case s. Keeping
    // the same sort when inserting a new icon makes a missing or repeated branch easy to spot.
    LemonadeIcons.ArrowsExchange -> LemonadeRes.drawable.gen_arrows_exchange
    LemonadeIcons.AtSign -> LemonadeRes.drawable.gen_at_sign
    LemonadeIcons.Bank -> LemonadeRes.drawable.gen_bank
    // Solid variants are separate constants with their own accessors. BankSolid maps to
    // gen_bank_solid rather than reusing gen_bank, so switching between the plain and Solid forms
    // means choosing the other LemonadeIcons value.
    LemonadeIcons.BankSolid -> LemonadeRes.drawable.gen_bank_solid
    LemonadeIcons.Basket -> LemonadeRes.drawable.gen_basket
    LemonadeIcons.BasketPlus -> LemonadeRes.drawable.gen_basket_plus
    LemonadeIcons.BasketRemove -> LemonadeRes.drawable.gen_basket_remove
    LemonadeIcons.BatteryHalf -> LemonadeRes.drawable.gen_battery_half
    LemonadeIcons.Bell -> LemonadeRes.drawable.gen_bell
    LemonadeIcons.BrandTeya -> LemonadeRes.drawable.gen_brand_teya
    LemonadeIcons.BrandTeyaSymbol -> LemonadeRes.drawable.gen_brand_teya_symbol
    LemonadeIcons.Briefcase -> LemonadeRes.drawable.gen_briefcase
    LemonadeIcons.Bubbles -> LemonadeRes.drawable.gen_bubbles
    LemonadeIcons.Bug -> LemonadeRes.drawable.gen_bug
    LemonadeIcons.Buildings -> LemonadeRes.drawable.gen_buildings
    LemonadeIcons.Calculator -> LemonadeRes.drawable.gen_calculator
    LemonadeIcons.Calendar -> LemonadeRes.drawable.gen_calendar
    LemonadeIcons.CalendarArrowUp -> LemonadeRes.drawable.gen_calendar_arrow_up
    LemonadeIcons.CalendarCheck -> LemonadeRes.drawable.gen_calendar_check
    LemonadeIcons.CalendarCheckSolid -> LemonadeRes.drawable.gen_calendar_check_solid
    LemonadeIcons.CalendarDay -> LemonadeRes.drawable.gen_calendar_day
    LemonadeIcons.CalendarSearch -> LemonadeRes.drawable.gen_calendar_search
    LemonadeIcons.Camera -> LemonadeRes.drawable.gen_camera
    LemonadeIcons.Car -> LemonadeRes.drawable.gen_car
    LemonadeIcons.Card -> LemonadeRes.drawable.gen_card
    LemonadeIcons.CardCog -> LemonadeRes.drawable.gen_card_cog
    LemonadeIcons.CardMachine -> LemonadeRes.drawable.gen_card_machine
    LemonadeIcons.CardRestricted -> LemonadeRes.drawable.gen_card_restricted
    // The same character-code sort puts Cards after CardRestricted, because capital R sorts before
    // lower-case s.
    LemonadeIcons.Cards -> LemonadeRes.drawable.gen_cards
    LemonadeIcons.Chart -> LemonadeRes.drawable.gen_chart
    LemonadeIcons.ChartSolid -> LemonadeRes.drawable.gen_chart_solid
    LemonadeIcons.ChartTrending -> LemonadeRes.drawable.gen_chart_trending
    LemonadeIcons.Check -> LemonadeRes.drawable.gen_check
    LemonadeIcons.CheckDouble -> LemonadeRes.drawable.gen_check_double
    LemonadeIcons.CheckPartial -> LemonadeRes.drawable.gen_check_partial
    // Size variants such as CheckSmall also map to their own resource. Nothing here scales the
    // base drawable; Check and CheckSmall are distinct resources.
    LemonadeIcons.CheckSmall -> LemonadeRes.drawable.gen_check_small
    LemonadeIcons.ChevronDown -> LemonadeRes.drawable.gen_chevron_down
    LemonadeIcons.ChevronDownSmall -> LemonadeRes.drawable.gen_chevron_down_small
    LemonadeIcons.ChevronLeft -> LemonadeRes.drawable.gen_chevron_left
    LemonadeIcons.ChevronLeftSmall -> LemonadeRes.drawable.gen_chevron_left_small
    LemonadeIcons.ChevronRight -> LemonadeRes.drawable.gen_chevron_right
    LemonadeIcons.ChevronRightSmall -> LemonadeRes.drawable.gen_chevron_right_small
    LemonadeIcons.ChevronTop -> LemonadeRes.drawable.gen_chevron_top
    LemonadeIcons.ChevronTopSmall -> LemonadeRes.drawable.gen_chevron_top_small
    LemonadeIcons.ChevronUpDown -> LemonadeRes.drawable.gen_chevron_up_down
    LemonadeIcons.CircleAlert -> LemonadeRes.drawable.gen_circle_alert
    LemonadeIcons.CircleCheck -> LemonadeRes.drawable.gen_circle_check
    LemonadeIcons.CircleCheckSolid -> LemonadeRes.drawable.gen_circle_check_solid
    LemonadeIcons.CircleEllipsis -> LemonadeRes.drawable.gen_circle_ellipsis
    LemonadeIcons.CircleHelp -> LemonadeRes.drawable.gen_circle_help
    LemonadeIcons.CircleInfo -> LemonadeRes.drawable.gen_circle_info
    LemonadeIcons.CircleX -> LemonadeRes.drawable.gen_circle_x
    // Single-letter parts count as parts: CircleXSolid splits into Circle, X and Solid, and gives
    // gen_circle_x_solid.
    LemonadeIcons.CircleXSolid -> LemonadeRes.drawable.gen_circle_x_solid
    LemonadeIcons.Clock -> LemonadeRes.drawable.gen_clock
    LemonadeIcons.ClockArrowDown -> LemonadeRes.drawable.gen_clock_arrow_down
    LemonadeIcons.ClockArrowUp -> LemonadeRes.drawable.gen_clock_arrow_up
    LemonadeIcons.Coins -> LemonadeRes.drawable.gen_coins
    LemonadeIcons.CoinsStack -> LemonadeRes.drawable.gen_coins_stack
    LemonadeIcons.Compass -> LemonadeRes.drawable.gen_compass
    LemonadeIcons.Cookie -> LemonadeRes.drawable.gen_cookie
    LemonadeIcons.Copy -> LemonadeRes.drawable.gen_copy
    LemonadeIcons.CornerUpLeft -> LemonadeRes.drawable.gen_corner_up_left
    LemonadeIcons.Download -> LemonadeRes.drawable.gen_download
    LemonadeIcons.EllipsisHorizontal -> LemonadeRes.drawable.gen_ellipsis_horizontal
    LemonadeIcons.EllipsisVertical -> LemonadeRes.drawable.gen_ellipsis_vertical
    LemonadeIcons.EmojiAnnoyed -> LemonadeRes.drawable.gen_emoji_annoyed
    LemonadeIcons.EmojiSad -> LemonadeRes.drawable.gen_emoji_sad
    LemonadeIcons.EmojiSmile -> LemonadeRes.drawable.gen_emoji_smile
    LemonadeIcons.Envelope -> LemonadeRes.drawable.gen_envelope
    LemonadeIcons.Equal -> LemonadeRes.drawable.gen_equal
    LemonadeIcons.EqualApproximately -> LemonadeRes.drawable.gen_equal_approximately
    LemonadeIcons.ExternalLink -> LemonadeRes.drawable.gen_external_link
    LemonadeIcons.EyeClosed -> LemonadeRes.drawable.gen_eye_closed
    LemonadeIcons.EyeOpen -> LemonadeRes.drawable.gen_eye_open
    LemonadeIcons.File -> LemonadeRes.drawable.gen_file
    LemonadeIcons.FileChart -> LemonadeRes.drawable.gen_file_chart
    LemonadeIcons.FileCheck -> LemonadeRes.drawable.gen_file_check
    LemonadeIcons.FileGear -> LemonadeRes.drawable.gen_file_gear
    LemonadeIcons.FileMoney -> LemonadeRes.drawable.gen_file_money
    LemonadeIcons.FileSpreadsheet -> LemonadeRes.drawable.gen_file_spreadsheet
    LemonadeIcons.FileText -> LemonadeRes.drawable.gen_file_text
    // The split follows the constant's capitals, not how the word is usually spelled, so
    // FingerPrint becomes gen_finger_print with an underscore inside the word.
    LemonadeIcons.FingerPrint -> LemonadeRes.drawable.gen_finger_print
    LemonadeIcons.FloppyDisk -> LemonadeRes.drawable.gen_floppy_disk
    LemonadeIcons.Gauge -> LemonadeRes.drawable.gen_gauge
    LemonadeIcons.Gear -> LemonadeRes.drawable.gen_gear
    LemonadeIcons.GearSolid -> LemonadeRes.drawable.gen_gear_solid
    LemonadeIcons.Gift -> LemonadeRes.drawable.gen_gift
    LemonadeIcons.Globe -> LemonadeRes.drawable.gen_globe
    LemonadeIcons.Grid -> LemonadeRes.drawable.gen_grid
    LemonadeIcons.Group -> LemonadeRes.drawable.gen_group
    LemonadeIcons.Hammer -> LemonadeRes.drawable.gen_hammer
    LemonadeIcons.HandCoins -> LemonadeRes.drawable.gen_hand_coins
    LemonadeIcons.Handshake -> LemonadeRes.drawable.gen_handshake
    LemonadeIcons.Heart -> LemonadeRes.drawable.gen_heart
    LemonadeIcons.HeartSolid -> LemonadeRes.drawable.gen_heart_solid
    LemonadeIcons.Home -> LemonadeRes.drawable.gen_home
    LemonadeIcons.HomeSolid -> LemonadeRes.drawable.gen_home_solid
    LemonadeIcons.Hourglass -> LemonadeRes.drawable.gen_hourglass
    LemonadeIcons.Image -> LemonadeRes.drawable.gen_image
    LemonadeIcons.Inbox -> LemonadeRes.drawable.gen_inbox
    LemonadeIcons.Incognito -> LemonadeRes.drawable.gen_incognito
    LemonadeIcons.Key -> LemonadeRes.drawable.gen_key
    LemonadeIcons.Laptop -> LemonadeRes.drawable.gen_laptop
    LemonadeIcons.Lightbulb -> LemonadeRes.drawable.gen_lightbulb
    LemonadeIcons.Lightning -> LemonadeRes.drawable.gen_lightning
    LemonadeIcons.Limit -> LemonadeRes.drawable.gen_limit
    LemonadeIcons.Link -> LemonadeRes.drawable.gen_link
    LemonadeIcons.List -> LemonadeRes.drawable.gen_list
    LemonadeIcons.Loader -> LemonadeRes.drawable.gen_loader
    // LogIn and LogOut become gen_log_in and gen_log_out for the same reason, and QrCode further
    // down becomes gen_qr_code.
    LemonadeIcons.LogIn -> LemonadeRes.drawable.gen_log_in
    LemonadeIcons.LogOut -> LemonadeRes.drawable.gen_log_out
    LemonadeIcons.MapPin -> LemonadeRes.drawable.gen_map_pin
    LemonadeIcons.Maximize -> LemonadeRes.drawable.gen_maximize
    LemonadeIcons.MaximizeMini -> LemonadeRes.drawable.gen_maximize_mini
    LemonadeIcons.Megaphone -> LemonadeRes.drawable.gen_megaphone
    LemonadeIcons.Menu -> LemonadeRes.drawable.gen_menu
    LemonadeIcons.Microphone -> LemonadeRes.drawable.gen_microphone
    LemonadeIcons.MicrophoneSlash -> LemonadeRes.drawable.gen_microphone_slash
    LemonadeIcons.Minus -> LemonadeRes.drawable.gen_minus
    LemonadeIcons.Money -> LemonadeRes.drawable.gen_money
    LemonadeIcons.MoneyArrowDown -> LemonadeRes.drawable.gen_money_arrow_down
    LemonadeIcons.MoneyArrowUp -> LemonadeRes.drawable.gen_money_arrow_up
    LemonadeIcons.MoneyDollar -> LemonadeRes.drawable.gen_money_dollar
    LemonadeIcons.MoneyDollarPlus -> LemonadeRes.drawable.gen_money_dollar_plus
    LemonadeIcons.MoneyEuro -> LemonadeRes.drawable.gen_money_euro
    LemonadeIcons.MoneyHandSolid -> LemonadeRes.drawable.gen_money_hand_solid
    LemonadeIcons.MoneyPounds -> LemonadeRes.drawable.gen_money_pounds
    LemonadeIcons.Nfc -> LemonadeRes.drawable.gen_nfc
    LemonadeIcons.Numpad -> LemonadeRes.drawable.gen_numpad
    LemonadeIcons.Package -> LemonadeRes.drawable.gen_package
    LemonadeIcons.Padlock -> LemonadeRes.drawable.gen_padlock
    LemonadeIcons.PadlockOpen -> LemonadeRes.drawable.gen_padlock_open
    LemonadeIcons.Paperclip -> LemonadeRes.drawable.gen_paperclip
    LemonadeIcons.Passport -> LemonadeRes.drawable.gen_passport
    // Character-code order also puts PenSignature before PencilLine, since capital S sorts before
    // lower-case c.
    LemonadeIcons.PenSignature -> LemonadeRes.drawable.gen_pen_signature
    LemonadeIcons.PencilLine -> LemonadeRes.drawable.gen_pencil_line
    LemonadeIcons.Percentage -> LemonadeRes.drawable.gen_percentage
    LemonadeIcons.Phone -> LemonadeRes.drawable.gen_phone
    LemonadeIcons.Plus -> LemonadeRes.drawable.gen_plus
    LemonadeIcons.PlusSmall -> LemonadeRes.drawable.gen_plus_small
    LemonadeIcons.Pound -> LemonadeRes.drawable.gen_pound
    LemonadeIcons.Printer -> LemonadeRes.drawable.gen_printer
    LemonadeIcons.QrCode -> LemonadeRes.drawable.gen_qr_code
    LemonadeIcons.Receipt -> LemonadeRes.drawable.gen_receipt
    LemonadeIcons.ReceiptTax -> LemonadeRes.drawable.gen_receipt_tax
    LemonadeIcons.RescueRing -> LemonadeRes.drawable.gen_rescue_ring
    LemonadeIcons.RotateMoney -> LemonadeRes.drawable.gen_rotate_money
    LemonadeIcons.ScanFace -> LemonadeRes.drawable.gen_scan_face
    LemonadeIcons.Search -> LemonadeRes.drawable.gen_search
    LemonadeIcons.Send -> LemonadeRes.drawable.gen_send
    LemonadeIcons.SettingsSlider -> LemonadeRes.drawable.gen_settings_slider
    LemonadeIcons.Share -> LemonadeRes.drawable.gen_share
    LemonadeIcons.Shield -> LemonadeRes.drawable.gen_shield
    LemonadeIcons.ShieldKeyhole -> LemonadeRes.drawable.gen_shield_keyhole
    LemonadeIcons.ShoppingBag -> LemonadeRes.drawable.gen_shopping_bag
    LemonadeIcons.Smartphone -> LemonadeRes.drawable.gen_smartphone
    LemonadeIcons.Snowflake -> LemonadeRes.drawable.gen_snowflake
    LemonadeIcons.Sparkles -> LemonadeRes.drawable.gen_sparkles
    LemonadeIcons.SquarePencil -> LemonadeRes.drawable.gen_square_pencil
    LemonadeIcons.SquarePlus -> LemonadeRes.drawable.gen_square_plus
    LemonadeIcons.SquarePlusSolid -> LemonadeRes.drawable.gen_square_plus_solid
    LemonadeIcons.StackThree -> LemonadeRes.drawable.gen_stack_three
    LemonadeIcons.Star -> LemonadeRes.drawable.gen_star
    LemonadeIcons.StarSolid -> LemonadeRes.drawable.gen_star_solid
    LemonadeIcons.Stocks -> LemonadeRes.drawable.gen_stocks
    LemonadeIcons.Store -> LemonadeRes.drawable.gen_store
    LemonadeIcons.Stores -> LemonadeRes.drawable.gen_stores
    LemonadeIcons.SupportChat -> LemonadeRes.drawable.gen_support_chat
    LemonadeIcons.ThumbDown -> LemonadeRes.drawable.gen_thumb_down
    LemonadeIcons.ThumbUp -> LemonadeRes.drawable.gen_thumb_up
    LemonadeIcons.Times -> LemonadeRes.drawable.gen_times
    LemonadeIcons.Translate -> LemonadeRes.drawable.gen_translate
    LemonadeIcons.Trash -> LemonadeRes.drawable.gen_trash
    LemonadeIcons.TriangleAlert -> LemonadeRes.drawable.gen_triangle_alert
    LemonadeIcons.Trophy -> LemonadeRes.drawable.gen_trophy
    LemonadeIcons.Truck -> LemonadeRes.drawable.gen_truck
    LemonadeIcons.Undo -> LemonadeRes.drawable.gen_undo
    LemonadeIcons.User -> LemonadeRes.drawable.gen_user
    LemonadeIcons.UserCoins -> LemonadeRes.drawable.gen_user_coins
    LemonadeIcons.UserGear -> LemonadeRes.drawable.gen_user_gear
    LemonadeIcons.UserKey -> LemonadeRes.drawable.gen_user_key
    LemonadeIcons.UserPlus -> LemonadeRes.drawable.gen_user_plus
    LemonadeIcons.UserRemove -> LemonadeRes.drawable.gen_user_remove
    LemonadeIcons.UserSuccess -> LemonadeRes.drawable.gen_user_success
    LemonadeIcons.Users -> LemonadeRes.drawable.gen_users
    // This last branch closes the list, and a new icon whose name sorts after Wifi goes below it.
    // The when still needs no else branch as long as every LemonadeIcons value has a line.
    LemonadeIcons.Wifi -> LemonadeRes.drawable.gen_wifi
  }
