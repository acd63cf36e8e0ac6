/*
 * Builds four named gamepad layouts, each an ordered list of component types, and publishes them
 * in a static map shared by every instance of every subclass. A subclass must call
 * buildLayoutGroups before reading the map, which stays empty until then, and each call replaces
 * its whole contents.
 */
package app.gamepad.ui;

import android.app.Activity;

import com.bellarex.customgamepad.enumeration.GamepadComponentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GamepadLayoutActivity extends Activity
{
    /**
     * Static, so all activity instances share one map; a HashMap keeps no insertion order, so
     * iterating it will not list layouts in the order built below.
     */
    public static Map layoutGroups = new HashMap();
    
    protected void buildLayoutGroups()
    {
        // Full layout with eleven entries: both joysticks, four action buttons, POV, options,
        // share and PS, and both triggers and shoulders.
        List layout = new ArrayList();        
        layout.add(GamepadComponentType.JOYSTICK_MAIN);
        layout.add(GamepadComponentType.JOYSTICK_SECOND);
        layout.add(GamepadComponentType.ACTION_BUTTONS_FOUR);
        layout.add(GamepadComponentType.POV);
        layout.add(GamepadComponentType.OPTIONS_BUTTON);
        layout.add(GamepadComponentType.SHARE_BUTTON);
        layout.add(GamepadComponentType.PS_BUTTON);
        layout.add(GamepadComponentType.TRIGGER_BUTTON_LEFT);
        layout.add(GamepadComponentType.TRIGGER_BUTTON_RIGHT);
        layout.add(GamepadComponentType.SHOULDER_BUTTON_LEFT);
        layout.add(GamepadComponentType.SHOULDER_BUTTON_RIGHT);

        // The full layout minus POV and both triggers, eight entries.
        List movieLayout = new ArrayList();
        movieLayout.add(GamepadComponentType.JOYSTICK_MAIN);
        movieLayout.add(GamepadComponentType.JOYSTICK_SECOND);
        movieLayout.add(GamepadComponentType.ACTION_BUTTONS_FOUR);
        movieLayout.add(GamepadComponentType.OPTIONS_BUTTON);
        movieLayout.add(GamepadComponentType.SHARE_BUTTON);
        movieLayout.add(GamepadComponentType.PS_BUTTON);
        movieLayout.add(GamepadComponentType.SHOULDER_BUTTON_LEFT);
        movieLayout.add(GamepadComponentType.SHOULDER_BUTTON_RIGHT);

        // No joysticks; POV plus the two-button action cluster, seven entries.
        List browserLayout = new ArrayList();
        browserLayout.add(GamepadComponentType.POV);
        browserLayout.add(GamepadComponentType.ACTION_BUTTONS_TWO);
        browserLayout.add(GamepadComponentType.OPTIONS_BUTTON);
        browserLayout.add(GamepadComponentType.SHARE_BUTTON);
        browserLayout.add(GamepadComponentType.PS_BUTTON);
        browserLayout.add(GamepadComponentType.SHOULDER_BUTTON_LEFT);
        browserLayout.add(GamepadComponentType.SHOULDER_BUTTON_RIGHT);

        // Main joystick only, with the two-button action cluster, seven entries.
        List remoteLayout = new ArrayList();
        remoteLayout.add(GamepadComponentType.JOYSTICK_MAIN);
        remoteLayout.add(GamepadComponentType.ACTION_BUTTONS_TWO);
        remoteLayout.add(GamepadComponentType.OPTIONS_BUTTON);
        remoteLayout.add(GamepadComponentType.SHARE_BUTTON);
        remoteLayout.add(GamepadComponentType.PS_BUTTON);
        remoteLayout.add(GamepadComponentType.SHOULDER_BUTTON_LEFT);
        remoteLayout.add(GamepadComponentType.SHOULDER_BUTTON_RIGHT);

        // Layouts are keyed by their localized names
        layoutGroups.clear();
        // If two of these strings resolve to the same text, the later put overwrites the earlier
        // layout and the map holds fewer than four.
        layoutGroups.put(getResources().getString(StringIds.layoutName), layout);
        layoutGroups.put(getResources().getString(StringIds.movieLayoutName), movieLayout);
        layoutGroups.put(getResources().getString(StringIds.browserLayoutName), browserLayout);
        layoutGroups.put(getResources().getString(StringIds.remoteLayoutName), remoteLayout);
    }
}
