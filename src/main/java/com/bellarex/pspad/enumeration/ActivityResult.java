/*
 * Twelve plain constants without fields or methods; ordinals run 0 to 11 in declaration order, so
 * inserting one shifts every later ordinal.
 */
package com.bellarex.pspad.enumeration;

public enum ActivityResult {
    REGISTER_ACTIVITY,
    REMOTE_ACTIVITY,
    PIN_DIALOG_ACTIVITY,
    ENTER_IP_DIALOG_ACTIVITY,
    ENTER_MAPPING_PROFILE_NAME_ACTIVITY,
    PSN_LOGIN_ACTIVITY,
    PROFILE_SETTINGS_ACTIVITY,
    INTRODUCTION,
    CUSTOMIZATION_ACTIVITY,
    MAPPING_ACTIVITY,
    SHOP_RESULT,
    CHOOSE_PROFILE
}
