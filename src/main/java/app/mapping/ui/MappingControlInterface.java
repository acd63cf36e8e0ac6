/*
 * Callbacks a mapping page sends to its host: two button actions and one checkbox change.
 */
package app.mapping.ui;

import com.bellarex.remoteplay.gamepad.mapping.GamepadMappingInput;

public interface MappingControlInterface {

    void onSecondaryAction();

    void onPrimaryAction();

    void onInputToggled(GamepadMappingInput input, boolean isChecked);
}
