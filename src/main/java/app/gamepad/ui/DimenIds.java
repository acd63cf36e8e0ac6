package app.gamepad.ui;

// Resource id constants, named after their values
public abstract class DimenIds
{
	/**
	 * The suffix is the value in hex, e.g. 0x7f0c001e = 2131492894.
	 */
	public static final int layoutId7f0c001e=2131492894;
	public static final int layoutId7f0c001f=2131492895;
	public static final int layoutId7f0c003f=2131492927;
	public static final int layoutId7f0c00a2=2131493026;
	// The names the editor uses (activity_create_profile_dialog, component_list_item, profile_name_item)
	public static final int createProfileDialog=layoutId7f0c001f;
	public static final int componentItem=layoutId7f0c003f;
	public static final int profileNameItem=layoutId7f0c00a2;
}
