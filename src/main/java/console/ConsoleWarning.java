package console;

/** Which consoles the account service currently warns about. */
public enum ConsoleWarning {
    NONE,
    PS5,
    PS4,
    PS5_PS4
}
