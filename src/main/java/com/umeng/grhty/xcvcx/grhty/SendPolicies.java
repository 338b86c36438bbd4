/*
 * Send policies decide whether data may be sent now, each answering isValid and shouldSend(allow).
 * The time-based ones compare the milliseconds since EnvelopeTime's last build time with a
 * threshold: a fixed 15 seconds, 3 hours or 24 hours, a configurable interval limited to 90
 * seconds through 24 hours, or a ServerInterval value. The others ignore the clock: one always
 * sends, one returns the caller's flag, and one defers to UploadCheck. isValidPolicy accepts the
 * integer state codes 0–6 and 8.
 */
package com.umeng.grhty.xcvcx.grhty;

import android.content.Context;

import com.umeng.grhty.qwdeqw.EnvelopeTime;
import com.umeng.grhty.qwdeqw.SdkContext;
import com.umeng.grhty.xcvcx.yrtgfd.ServerInterval;

public class SendPolicies {
	/**
	 * Base send policy; every check passes unless a subclass overrides it.
	 */
	public static class Policy {
		/**
		 * Only ServerIntervalPolicy overrides this, returning false until its ServerInterval
		 * reports being set.
		 */
		public boolean isValid() {
			return true;
		}

		/**
		 * Of the subclasses, only FlagPolicy reads allow.
		 */
		public boolean shouldSend(boolean allow) {
			return true;
		}
	}

	public static class AlwaysPolicy extends Policy {
		@Override
		public boolean shouldSend(boolean allow) {
			return true;
		}
	}

	public static class FlagPolicy extends Policy {
		public FlagPolicy() {

		}

		@Override
		public boolean shouldSend(boolean allow) {
			return allow;
		}

	}

	public static class NetworkPolicy extends Policy {
		private Context package_ = null;

		public NetworkPolicy(Context c) {
			package_ = c;
		}

		@Override
		public boolean shouldSend(boolean allow) {

			// allow is ignored; the answer depends only on UploadCheck for the stored context.
			return UploadCheck.canUpload(package_);
		}

	}

	public static class ServerIntervalPolicy extends Policy {
		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef private_ = null;
		private ServerInterval package_ = null;

		public ServerIntervalPolicy(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s,
				ServerInterval t) {
			private_ = s;
			package_ = t;
		}

		@Override
		public boolean isValid() {
			return package_.isSet();
		}

		@Override
		public boolean shouldSend(boolean allow) {
			// For example, with an interval of 60000 and a last build 45 seconds ago this returns
			// false, and once 60 seconds have passed it returns true.
			long now = System.currentTimeMillis();
			long interval = package_.getInterval();
			long time = EnvelopeTime.getLastBuildTime(SdkContext.getContext());
			return (now - time) >= interval;

		}
	}

	public static class IntervalPolicy extends Policy {

		private static long package_ = 90000;// default set 90 seconds
		/**
		 * 24 × 3,600,000 = 86,400,000 ms, the largest accepted interval.
		 */
		private static long private_ = 24 * HOUR;//default max set 24 hour
		private long abstract_;
		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef continue_ = null;

		public IntervalPolicy(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s, long interval) {
			continue_ = s;
			setInterval(interval);
		}

		public void setInterval(long interval) {
			// Both bounds are inclusive, and an out-of-range value falls back to the minimum
			// rather than the nearest bound: 30000 and 48 hours both become 90000, while 120000 is
			// kept.
			if (interval >= package_ && interval <= private_) {
				abstract_ = interval;
			} else {
				abstract_ = package_;
			}
		}

		public long getInterval() {
			return abstract_;
		}

		@Override
		public boolean shouldSend(boolean allow) {
			long now = System.currentTimeMillis();
			long time = EnvelopeTime.getLastBuildTime(SdkContext.getContext());
			// Uses the interval chosen by setInterval, which may be changed after construction.
			return (now - time) >= abstract_;
		}

	}

	/**
	 * Fixed send interval of 15 seconds.
	 */
	public static class FifteenSecondPolicy extends Policy {

		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef private_ = null;
		private final long package_ = 15000;

		public FifteenSecondPolicy(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s) {
			private_ = s;
		}


		@Override
		public boolean shouldSend(boolean allow) {
			long now = System.currentTimeMillis();
			long time = EnvelopeTime.getLastBuildTime(SdkContext.getContext());
			// Sends once at least 15000 ms have passed since the last build.
			return (now - time) >= package_;
		}

	}

	/**
	 * 3,600,000 ms, shared by IntervalPolicy's upper bound and the three-hour and daily
	 * thresholds.
	 */
	private final static long HOUR = 60 * 60 * 1000;

	/**
	 * interval of sending app data is three hours.
	 */
	public static class ThreeHourPolicy extends Policy {

		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef private_ = null;
		/**
		 * 3 × 3,600,000 = 10,800,000 ms.
		 */
		private final long package_ = 3 * HOUR;

		public ThreeHourPolicy(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s) {
			private_ = s;
		}


		@Override
		public boolean shouldSend(boolean allow) {
			long now = System.currentTimeMillis();
			long time = EnvelopeTime.getLastBuildTime(SdkContext.getContext());
			return (now - time) >= package_;
		}

	}
	
	/**
	 * interval of sending app data is one day.
	 */
	public static class DailyPolicy extends Policy {

		private com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef private_ = null;
		private long package_ = 24 * HOUR;

		public DailyPolicy(com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef s) {
			private_ = s;
		}

		@Override
		public boolean shouldSend(boolean allow) {
			long now = System.currentTimeMillis();
			long time = EnvelopeTime.getLastBuildTime(SdkContext.getContext());
			// Sends once 86,400,000 ms have passed since the last build.
			return (now - time) >= package_;
		}

	}

	public static boolean isValidPolicy(int state) {
		switch (state) {
		// Codes 0–6 and 8 are accepted; 7, negative codes and codes above 8 return false.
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
