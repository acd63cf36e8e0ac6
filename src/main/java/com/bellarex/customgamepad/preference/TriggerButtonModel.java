package com.bellarex.customgamepad.preference;

/**
 * A trigger has a shoulder button's settings: both flags stay false until resetToStandardValues turns on
 * vibration on press.
 */
public class TriggerButtonModel extends ShoulderButtonModel {
}
