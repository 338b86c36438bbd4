package com.umeng.grhty.xcvcx.grhty;

import android.content.Context;

public class cvberwtewghgdfg {
	/**
	 * Base send policy; every check passes unless a subclass overrides it.
	 */
	public static class vcberwtgwegfdh {
		public boolean package_() {
			return true;
		}

		public boolean package__2(boolean allow) {
			return true;
		}
	}

	public static class cbvwertwergre extends vcberwtgwegfdh {
		@Override
		public boolean package__2(boolean allow) {
			return true;
		}
	}

	public static class cvbrywertfbfg extends vcberwtgwegfdh {
		public cvbrywertfbfg() {

		}

		@Override
		public boolean package__2(boolean allow) {
			// Returns the caller's flag unchanged, unlike the base policy, which always returns
			// true.
			return allow;
		}

	}

	public static class cvwetrgewrgh extends vcberwtgwegfdh {
		private Context package_ = null;

		public cvwetrgewrgh(Context c) {
			package_ = c;
		}

		@Override
		public boolean package__2(boolean allow) {

			// The outcome depends only on the stored context; the argument is ignored.
			return com.umeng.grhty.xcvcx.grhty.sxvdsrtgwetwef.instanceof_(package_);
		}

	}

	public static class sxvdsrtgwetwef extends vcberwtgwegfdh {
		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef private_ = null;
		private com.umeng.grhty.xcvcx.yrtgfd.sxvdsrtgwetwef package_ = null;

		public sxvdsrtgwetwef(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s,
				com.umeng.grhty.xcvcx.yrtgfd.sxvdsrtgwetwef t) {
			private_ = s;
			package_ = t;
		}

		@Override
		public boolean package_() {
			return package_.private_();
		}

		@Override
		public boolean package__2(boolean allow) {
			long now = System.currentTimeMillis();
			long interval = package_.package__3();
			long time = com.umeng.grhty.qwdeqw.vcbwetwegdfb.private_(com.umeng.grhty.qwdeqw.cvbrywertfbfg
					.package_());
			// Passes once at least the configured interval has elapsed since the stored time; a
			// stored time in the future keeps it false.
			return (now - time) >= interval;

		}
	}

	public static class bcvwretrhtgh extends vcberwtgwegfdh {

		private static long package_ = 90000;// default set 90 seconds
		/**
		 * HOUR is declared later in the outer class, but as a compile-time constant it is already
		 * set when this field is initialised.
		 */
		private static long private_ = 24 * HOUR;//default max set 24 hour
		private long abstract_;
		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef continue_ = null;

		public bcvwretrhtgh(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s, long interval) {
			continue_ = s;
			package__3(interval);
		}

		public void package__3(long interval) {
			// Intervals outside 90 seconds to 24 hours, inclusive, fall back to 90 seconds; for
			// example 30000 gives 90000.
			if (interval >= package_ && interval <= private_) {
				abstract_ = interval;
			} else {
				abstract_ = package_;
			}
		}

		public long private_() {
			return abstract_;
		}

		@Override
		public boolean package__2(boolean allow) {
			long now = System.currentTimeMillis();
			long time = com.umeng.grhty.qwdeqw.vcbwetwegdfb.private_(com.umeng.grhty.qwdeqw.cvbrywertfbfg
					.package_());
			// With the 90000 default, a stored time 60 seconds ago returns false and one 100
			// seconds ago returns true.
			return (now - time) >= abstract_;
		}

	}

	/**
	 * Fixed send interval of 15 seconds.
	 */
	public static class vcbwetwegdfb extends vcberwtgwegfdh {

		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef private_ = null;
		private final long package_ = 15000;

		public vcbwetwegdfb(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s) {
			private_ = s;
		}


		@Override
		public boolean package__2(boolean allow) {
			long now = System.currentTimeMillis();
			long time = com.umeng.grhty.qwdeqw.vcbwetwegdfb.private_(com.umeng.grhty.qwdeqw.cvbrywertfbfg
					.package_());
			return (now - time) >= package_;
		}

	}

	private final static long HOUR = 60 * 60 * 1000;

	/**
	 * interval of sending app data is three hours.
	 */
	public static class dvbertgwerg extends vcberwtgwegfdh {

		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef private_ = null;
		private final long package_ = 3 * HOUR;

		public dvbertgwerg(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s) {
			private_ = s;
		}


		@Override
		public boolean package__2(boolean allow) {
			long now = System.currentTimeMillis();
			long time = com.umeng.grhty.qwdeqw.vcbwetwegdfb.private_(com.umeng.grhty.qwdeqw.cvbrywertfbfg
					.package_());
			return (now - time) >= package_;
		}

	}
	
	/**
	 * interval of sending app data is one day.
	 */
	public static class cvberwtewghgdfg_2 extends vcberwtgwegfdh {

		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef private_ = null;
		private long package_ = 24 * HOUR;

		public cvberwtewghgdfg_2(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s) {
			private_ = s;
		}

		@Override
		public boolean package__2(boolean allow) {
			long now = System.currentTimeMillis();
			long time = com.umeng.grhty.qwdeqw.vcbwetwegdfb.private_(com.umeng.grhty.qwdeqw.cvbrywertfbfg
					.package_());
			return (now - time) >= package_;
		}

	}

	/**
	 * Returns true for 0 to 6 and for 8; 7 and every other value return false.
	 */
	public static boolean package_(int state) {
		switch (state) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
			return true;
		}
		return false;
	}
}
