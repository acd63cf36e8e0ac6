package app.gamepad.ui;

import com.bellarex.pspad.R;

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
	// The names the editor uses, on the layouts aapt builds
	public static final int createProfileDialog=R.layout.activity_create_profile_dialog;
	public static final int componentItem=R.layout.component_list_item;
	public static final int profileNameItem=R.layout.profile_name_item;
}
