package com.rennotix.sdk;

public final class R {

	public static final class layout {
		public static final int activity_splash = 0x7f0b001d;
	}
	
	public static final class drawable {
		public static final int ic_action_search = 0x7f070064;
		public static final int ic_launcher = 0x7f070065;
	}
	
	public static final class dimen {
        public static final int ss_padding_large = 0x7f0600cf;
        public static final int ss_padding_medium = 0x7f0600d0;
        public static final int ss_padding_small = 0x7f0600d1;
	}
	
	public static final class style {
        public static final int AppTheme = 0x7f0e0007;
	}
	
	public static final class id {
		public static final int ss_menu_settings = 0x7f0800ab;
	}
	
	public static final class menu {
		public static final int activity_splash = 0x7f0c0000;
	}
	
	public static final class string {
		public static final int ss_app_name = 0x7f0d0037;
		public static final int title_activity_splash = 0x7f0d003a;
		public static final int ss_menu_settings = 0x7f0d0038;
	}

}
