package mapping;

import com.bellarex.remoteplay.gamepad.mapping.GamepadMappingInput;

import java.util.List;

/**
 * One mapped input and the key codes that must be held together to press it.
 */
public class MappingEntry {
    private final List<Integer> codes;
    private final GamepadMappingInput input;

    public MappingEntry(List<Integer> codes, GamepadMappingInput input) {
        this.codes = codes;
        this.input = input;
    }

    public List<Integer> getCodes() {
        return codes;
    }

    public GamepadMappingInput getInput() {
        return input;
    }
}
