package util;

import android.content.Context;

import com.bellarex.customgamepad.enumeration.GamepadComponentType;

import java.util.ArrayList;
import java.util.List;

import app.gamepad.ui.GamepadLayoutActivity;

/**
 * The component types of a template, looked up by the template's name in the layout groups that
 * the profile chooser built.
 */
public class TemplateLoader {

    @SuppressWarnings("unchecked")
    public static List<GamepadComponentType> getComponentTypes(Context context, String templateName) {
        List<GamepadComponentType> types = (List<GamepadComponentType>) GamepadLayoutActivity.layoutGroups.get(templateName);
        return types != null ? types : new ArrayList<>();
    }

    /**
     * The same template with the shoulder and volume buttons swapped for their remote variants,
     * the only ones the remote dock offers.
     */
    public static List<GamepadComponentType> getRemoteComponentTypes(Context context, String templateName) {
        List<GamepadComponentType> types = new ArrayList<>();
        for (GamepadComponentType type : getComponentTypes(context, templateName)) {
            switch (type) {
                case SHOULDER_BUTTON_LEFT: types.add(GamepadComponentType.SHOULDER_BUTTON_LEFT_REMOTE); break;
                case SHOULDER_BUTTON_RIGHT: types.add(GamepadComponentType.SHOULDER_BUTTON_RIGHT_REMOTE); break;
                case SOFTWARE_VOLUME_BUTTON_LEFT: types.add(GamepadComponentType.SOFTWARE_VOLUME_BUTTON_LEFT_REMOTE); break;
                case SOFTWARE_VOLUME_BUTTON_RIGHT: types.add(GamepadComponentType.SOFTWARE_VOLUME_BUTTON_RIGHT_REMOTE); break;
                default: types.add(type);
            }
        }
        return types;
    }
}
